/*
 * Shows an app-store style message: after the base refresh it fills MessageAppStoreView with the
 * content, and a long press opens the base action bar as type "expand".
 */
package com.velnevik.renlemex.cmp.message.view;

import android.content.Context;
import android.view.View;

import com.velnevik.renlemex.message.R;

public class ChatLeftAppStoreHolderView extends ChatLeftBaseHolderView {
    private MessageAppStoreView messageAppStoreView;
    public ChatLeftAppStoreHolderView(Context context, View convertView) {
        super(context, convertView);
        messageAppStoreView = (MessageAppStoreView) convertView.findViewById(R.id.message_appstore_view);
    }

    @Override
    public void refresh() {
        super.refresh();
        if (mMessageUiVo != null) {
            messageAppStoreView.setContent(mContext, mMessageUiVo.getContent());
            messageAppStoreView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showChildQuickActionBar(v, "expand");
                    return true;
                }
            });
        }
        // Placed after super.refresh() so it overrides the default friend bubble, and runs even
        // when no message is bound.
        contentLayout.setBackgroundResource(R.drawable.skin_share_wc_left_nor);
    }
}
