/*
 * Shows an app share message sent by the user. Refresh hands the context and content to the
 * app-store card and makes a long press on it open the "expand" quick-action bar. It then sets the
 * right-side share background.
 */
package com.velnevik.renlemex.cmp.message.view;

import android.content.Context;
import android.view.View;

import com.velnevik.renlemex.message.R;

/**
 * 自己分享的应用消息布局
 */

public class ChatRightAppStoreHolderView extends ChatRightBaseHolderView {
    private MessageAppStoreView messageAppStoreView;

    public ChatRightAppStoreHolderView(Context context, View view) {
        super(context, view);
        messageAppStoreView = view.findViewById(R.id.message_appstore_view);
    }

    @Override
    public void refresh() {
        super.refresh();
        if (mMessageUiVo != null) {
            messageAppStoreView.setContent(mContext,mMessageUiVo.getContent());
            messageAppStoreView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showChildQuickActionBar(view, "expand");
                    return true;
                }
            });
        }
        // This sits outside the null check, so the background is set on every refresh, bound
        // message or not.
        contentLayout.setBackgroundResource(R.drawable.skin_share_wc_right_nor);
    }
}
