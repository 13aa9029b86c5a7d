/*
 * Binds an outgoing share message by passing its content to the share view and opening the quick
 * action bar with the "expand" key on long press.
 */
package com.velnevik.renlemex.cmp.message.view;

import android.content.Context;
import android.view.View;

import com.velnevik.renlemex.message.R;

public class ChatRightShareHolderView extends ChatRightBaseHolderView {

	private MessageShareView messageShareView;
	public ChatRightShareHolderView(Context context, View convertView) {
		super(context, convertView);

		messageShareView = (MessageShareView) convertView.findViewById(R.id.message_share_view);
	}

	@Override
	public void refresh() {

		super.refresh();
		if (mMessageUiVo != null) {
			messageShareView.setContent(mMessageUiVo.getContent());
			
			messageShareView.setOnLongClickListener(new View.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					showChildQuickActionBar(v, "expand");
					return true;
				}
			});
		}
		// Runs whether or not a message is bound, so a recycled row always gets the share bubble
		// background.
		contentLayout.setBackgroundResource(R.drawable.skin_share_wc_right_nor);
	}

}
