/*
 * Shows a received message in an XYMessageView. Refresh passes the content and false to that view
 * and makes a long press open the "xiaoyu" quick-action bar. It then sets the receive bubble
 * background.
 */
package com.velnevik.renlemex.cmp.message.view;

import android.content.Context;
import android.view.View;

import com.velnevik.renlemex.message.R;

public class ChatLeftXiaoYuHolderView extends ChatLeftBaseHolderView {
    private XYMessageView xyMessageView;

    public ChatLeftXiaoYuHolderView(Context context, View view) {
        super(context, view);
        xyMessageView = view.findViewById(R.id.xy_message_view);
    }

    @Override
    public void refresh() {
        super.refresh();
        if (mMessageUiVo != null) {
            xyMessageView.setContent(mMessageUiVo.getContent(), false);
            xyMessageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showChildQuickActionBar(view, "xiaoyu");
                    return true;
                }
            });
        }
        // This is applied even when no message is bound, since it sits outside the null check.
        contentLayout.setBackgroundResource(R.drawable.chat_recv_meeting_msg_bg);
    }
}
