/*
 * Binds outgoing text: the adapter operate object writes the message text into the label, and a
 * long press on the label opens the quick action bar.
 */
package com.velnevik.renlemex.cmp.message.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velnevik.renlemex.message.R;

/**
 * 文本（右）
 */
public class ChatRightTextHolderView extends ChatRightBaseHolderView {

    private TextView msg;

    public ChatRightTextHolderView(Context context, View convertView) {
        super(context, convertView);
        msg = (TextView) convertView.findViewById(R.id.message);
    }

    @Override
    public void refresh() {
        super.refresh();
        if (mMessageUiVo != null) {
            if (mChatAdapterOperate != null) {
                mChatAdapterOperate.setTextMsg(mMessageUiVo, msg, true);
            }
            msg.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The tag is already on the view when showChildQuickActionBar receives it.
                    v.setTag("textOnLongClick");
                    showChildQuickActionBar(v, "text");
                    return true;
                }
            });
        } else {
            // With no message bound, the label is cleared so a recycled row does not keep the
            // previous text.
            msg.setText("");
        }
    }
}
