/*
 * Shows a red-packet message: after the base refresh it fills MessageRedPacketView with the
 * content, and a long press on that view opens the base action bar with type "redPacket".
 */
package com.velnevik.renlemex.cmp.message.view;

import android.content.Context;
import android.view.View;

import com.velnevik.renlemex.message.R;

public class ChatLeftRedPacketHolderView extends ChatLeftBaseHolderView{

    private MessageRedPacketView messageRedPacketView;
    public ChatLeftRedPacketHolderView(Context context, View convertView) {
        super(context, convertView);
        messageRedPacketView = (MessageRedPacketView) convertView.findViewById(R.id.message_redpacket_view);
    }

    @Override
    public void refresh() {
        super.refresh();
        if (mMessageUiVo != null) {
            messageRedPacketView.setContent(mMessageUiVo.getContent(), true);
            messageRedPacketView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showChildQuickActionBar(v, "redPacket");
                    return true;
                }
            });
        }
        // Placed after super.refresh() so it replaces the default bubble, even when no message is
        // bound.
        contentLayout.setBackgroundResource(R.drawable.chat_recv_meeting_msg_bg);
    }
}
