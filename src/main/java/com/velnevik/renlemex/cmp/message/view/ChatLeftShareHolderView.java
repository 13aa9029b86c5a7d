/*
 * Shows a received share message: each refresh puts the bound message's content into the share
 * card and makes a long press on the card open the quick-action bar with type "expand". It then
 * sets the left share bubble background.
 */
package com.velnevik.renlemex.cmp.message.view;

import android.content.Context;
import android.view.View;

import com.velnevik.renlemex.message.R;

/**
 * 分享消息
 */

public class ChatLeftShareHolderView extends ChatLeftBaseHolderView {
    private MessageShareView messageShareView;

    public ChatLeftShareHolderView(Context context, View view) {
        super(context, view);
        messageShareView = view.findViewById(R.id.message_share_view);
    }

    @Override
    public void refresh() {
        super.refresh();
        if (mMessageUiVo != null) {
            messageShareView.setContent(mMessageUiVo.getContent());
            messageShareView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showChildQuickActionBar(view, "expand");
                    return true;
                }
            });
        }
        // This sits outside the null check, so the background is applied even when no message is
        // bound.
        contentLayout.setBackgroundResource(R.drawable.skin_share_wc_left_nor);
    }
}
