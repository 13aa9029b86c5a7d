/*
 * Binds an outgoing message of this type: refresh passes the content to the message view with true
 * and sets the bubble background.
 */
package com.velnevik.renlemex.cmp.message.view;

import android.content.Context;
import android.view.View;

import com.velnevik.renlemex.message.R;

public class ChatRightXiaoYuHolderView extends ChatRightBaseHolderView {

	private XYMessageView xyMessageView;
	public ChatRightXiaoYuHolderView(Context context, View convertView) {
		super(context, convertView);
		xyMessageView = (XYMessageView) convertView.findViewById(R.id.xy_message_view);
		
		// Attached once in the constructor rather than on every refresh, since the handler reads
		// nothing from the bound message.
		xyMessageView.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				showChildQuickActionBar(v, "xiaoyu");
				return true;
			}
		});
	}

	@Override
	public void refresh() {
		super.refresh();
		if (mMessageUiVo != null) {
			xyMessageView.setContent(mMessageUiVo.getContent(), true);
		}
		contentLayout.setBackgroundResource(R.drawable.chat_send_meeting_msg_bg);
	}
}
