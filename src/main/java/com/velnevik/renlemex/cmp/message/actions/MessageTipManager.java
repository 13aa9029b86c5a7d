/*
 * Shows a short banner in the chat screen for an incoming message, and tapping it opens that
 * message's chat. The Activity passed to the constructor supplies the banner view in init, so init
 * must run before showTipMessage. showTipMessage stores the message as the view's tag, builds the
 * banner text, and uses this Handler to hide the banner ten seconds later. A tap reads the tag
 * back, updates the chat room record with the message id, and starts ChatActivity for that chat
 * id.
 */
package com.velnevik.renlemex.cmp.message.actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevik.emotion.EmotionType;
import com.velnevik.emotion.EmotionUtil;
import com.velnevik.renlemex.cmp.message.activity.ChatActivity;
import com.velnevik.renlemex.cmp.message.model.ChatRoomVo;
import com.velnevik.renlemex.cmp.message.model.ChatType;
import com.velnevik.renlemex.cmp.message.model.MimeType;
import com.velnevik.renlemex.cmp.message.model.SendStatus;
import com.velnevik.renlemex.cmp.message.service.core.MessageBizControl;
import com.velnevik.renlemex.cmp.message.service.sqlite3.ChatDBUtil;
import com.velnevik.renlemex.cmp.message.service.vo.MessageUiVo;
import com.velnevik.renlemex.message.R;
import com.velnevik.renlemex.utils.CacheUtil;

/**
 * Extends Handler so the hide runnable is posted to, and cancelled from, the Looper of the thread
 * that created this object.
 */
public class MessageTipManager extends Handler {
	private Context context;

	// 视图
	private TextView msgTipTv;

	/**
	 * The context is cast to Activity in init and in the click listener, so it must be an
	 * Activity.
	 */
	public MessageTipManager(Context context) {
		this.context = context;
	}

	public void init() {
		initView((Activity) context);
		initListeners();
	}

	private void initView(Activity activity) {
		msgTipTv = (TextView) activity.findViewById(R.id.chat_tv_msgtip);
	}

	private void initListeners() {
		msgTipTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// This is the message stored by the most recent showTipMessage call.
				MessageUiVo msgChatVo = (MessageUiVo) v.getTag();
				ChatDBUtil.getInstance().updateChatRoom(msgChatVo.getMessageId());

				Intent intent = new Intent(context, ChatActivity.class);
				intent.putExtra("chatId", msgChatVo.getChatId());
				intent.putExtra("isChatRoomExist", true);
				context.startActivity(intent);
				((Activity) context).overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);
			}
		});
	}

	/**
	 * One shared instance, so removeCallbacks can cancel a pending hide before a new one is
	 * posted.
	 */
	Runnable tipRunnable = new Runnable() {

		@Override
		public void run() {
			msgTipTv.setVisibility(View.GONE);
		}
	};

	public void showTipMessage(MessageUiVo messageUiVo) {

		msgTipTv.setTag(messageUiVo);

		StringBuffer tip = new StringBuffer();

		ChatRoomVo chatRoomVo = MessageBizControl.getInstance().getUiControlBizServiceContext()
				.getChatRoomControlBizService().getChatRoomControlLocalService()
				.getChatRoomById(messageUiVo.getChatId());

		// Non-private chats get the room title as a prefix, but only when the room is found and
		// its title is non-empty. For example, title Team, sender Ann and text hi give
		// Team-Ann:hi.
		if (!messageUiVo.getChatType().equals(ChatType.PRIVATE)
				&& (chatRoomVo != null && chatRoomVo.getTitle() != null && chatRoomVo.getTitle()
						.length() > 0)) {
			tip.append(chatRoomVo.getTitle() + "-");
		}
		tip.append(messageUiVo.getSenderName() + ":");
		MimeType mimeType = messageUiVo.getMimeType();
		// Audio, image, application and video messages show a bracketed label in place of their
		// content. Any other mime type shows the content text.
		if (mimeType == MimeType.AUDIO) {
			tip.append("[语音]");
		} else if (mimeType == MimeType.IMAGE) {
			tip.append("[图片]");
		} else if (mimeType == MimeType.APPLICATION) {
			tip.append("[文件]");
		} else if (mimeType == MimeType.VIDEO) {
			tip.append("[视频]");
		} else {
			tip.append(messageUiVo.getContent());
		}
		
		// Emotion codes in the text are turned into a spannable styled for the tip.
		msgTipTv.setText(EmotionUtil.getInstance().convertStringToSpannable(context, tip.toString(), EmotionType.MESSAGE_TIP));
		msgTipTv.setVisibility(View.VISIBLE);
		// Cancelling the earlier hide restarts the 10000 ms countdown, so each new message keeps
		// the banner up for a full ten seconds.
		removeCallbacks(tipRunnable);
		postDelayed(tipRunnable, 10000);
		// Only when the cached user id matches the sender name, ignoring case, does a toast report
		// the status. It shows success for SEND_SUCCESS and failure for any other status.
		if (CacheUtil.getInstance().getUserId().equalsIgnoreCase(messageUiVo.getSenderName())) {
			if (messageUiVo.getSendStatus() == SendStatus.SEND_SUCCESS) {
				Toast.makeText(context, "转发成功", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(context, "转发失败", Toast.LENGTH_SHORT).show();
			}
		}

	}

}
