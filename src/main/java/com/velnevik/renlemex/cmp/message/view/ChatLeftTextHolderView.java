/*
 * Shows a received text message. Refresh lets the adapter operation fill the text view and makes a
 * long press on it open the "text" quick-action bar. When no message is bound, it blanks the view
 * instead.
 */
package com.velnevik.renlemex.cmp.message.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velnevik.renlemex.message.R;

/**
 * 对方发送的文本消息
 */

public class ChatLeftTextHolderView extends ChatLeftBaseHolderView {
    public ChatLeftTextHolderView(Context context, View view) {
        super(context,view);
        this.msg = (TextView) view.findViewById(R.id.message);
    }

    private TextView msg;

    @Override
    public void refresh() {
        super.refresh();
        if (mMessageUiVo != null) {
			if(mChatAdapterOperate!=null){
				// With no adapter operation set, the text view is left untouched and keeps
				// whatever it showed before.
				mChatAdapterOperate.setTextMsg(mMessageUiVo, msg, false);
			}
            msg.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The tag marks the view as coming from a text long press before it is handed
                    // to the quick-action bar.
                    v.setTag("textOnLongClick");
                    showChildQuickActionBar(v, "text");
                    return true;
                }
            });
        } else {
            msg.setText("");
        }

    }
}
