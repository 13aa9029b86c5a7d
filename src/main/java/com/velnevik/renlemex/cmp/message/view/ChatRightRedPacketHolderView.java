/*
 * Binds an outgoing red packet message: refresh fills the red packet view from the message
 * content, sends its long press to the quick action bar and sets the bubble background.
 */
package com.velnevik.renlemex.cmp.message.view;

import android.content.Context;
import android.view.View;

import com.velnevik.renlemex.message.R;

public class ChatRightRedPacketHolderView extends ChatRightBaseHolderView {

	private MessageRedPacketView messageRedPacketView;
	public ChatRightRedPacketHolderView(Context context, View convertView) {
		super(context, convertView);

		messageRedPacketView = (MessageRedPacketView) convertView.findViewById(R.id.message_redpacket_view);
	}

	@Override
	public void refresh() {

		super.refresh();
		if (mMessageUiVo != null) {
			messageRedPacketView.setContent(mMessageUiVo.getContent(), false);
			messageRedPacketView.setOnLongClickListener(new View.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					showChildQuickActionBar(v, "redPacket");
					return true;
				}
			});
		}
		// This sits outside the null check, so the background is applied even when no message is
		// bound.
		contentLayout.setBackgroundResource(R.drawable.skin_redpacket_right_bg);
	}

}
