/*
 * Controls the chat screen's speaker and earpiece toggle and a floating toast that reports the
 * current audio route. init finds the toggle views, adds a hidden toast view to the WindowManager,
 * registers a receiver for the start-play-voice action, and sets the click handler.
 * destoryVoiceModeManager must later unregister the receiver and remove the window view. Clicks
 * flip isLoudspeaker and the MediaPlayerUtil mode, while each broadcast re-reads the mode and
 * shows the toggle, and both paths schedule hides on this Handler through the two shared
 * runnables.
 */
package com.velnevik.renlemex.cmp.message.actions;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnevik.renlemex.cmp.message.service.util.MediaPlayerUtil;
import com.velnevik.renlemex.message.R;
import com.velnevik.renlemex.utils.Constants;

public class VoiceModeManager extends Handler {

	private ImageView speakIcon;
	private TextView speakTv;
	private LinearLayout speakLayout;
	private Context context;
	// 声音切换广播接收
	private SpeakerReceiver speakerReceiver;
	/**
	 * True pairs with MODE_NORMAL (speaker) and false with MODE_IN_CALL (earpiece). Clicks and
	 * broadcasts set it.
	 */
	private boolean isLoudspeaker = true;
	/**
	 * Single instances, so removeCallbacks can cancel a pending hide before a new one is posted.
	 */
	private UpdateSpeakerRunnable speakerRunnable;
	private UpdateToastRunnable toastRunnable;
	// 系统Toast提示
	private FrameLayout toastLayout;
	private TextView toastTv;
	private WindowManager windowManager;
	private WindowManager.LayoutParams layoutParams;

	public VoiceModeManager(Context context) {
		this.context = context;
	}

	public void init() {
		initView((Activity) context);
		initData();
		initListeners();
	}

	private void initView(Activity activity) {
		speakLayout = (LinearLayout) activity.findViewById(R.id.speaker_phone_layout);
		speakIcon = (ImageView) activity.findViewById(R.id.speaker_phone_iv);
		speakTv = (TextView) activity.findViewById(R.id.speaker_phone_tv);
	}

	private void initData() {
		speakerRunnable = new UpdateSpeakerRunnable();
		toastRunnable = new UpdateToastRunnable();
		initWindow();
		registerSpeakerReceiver();
	}

	private void initListeners() {
		speakLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 声音切换
				if (isLoudspeaker) {
					isLoudspeaker = false;
					MediaPlayerUtil.setMediaMode(context, AudioManager.MODE_IN_CALL);
					speakTv.setText("听筒");
					speakIcon.setImageResource(R.drawable.aio_speaker_phone_nor);
					toastLayout.setVisibility(View.VISIBLE);
					toastTv.setText(context.getString(R.string.str_ptt_ear_mode));
				} else {
					isLoudspeaker = true;
					MediaPlayerUtil.setMediaMode(context, AudioManager.MODE_NORMAL);
					speakTv.setText("免提");
					speakIcon.setImageResource(R.drawable.aio_speaker_phone_over);
					toastLayout.setVisibility(View.VISIBLE);
					toastTv.setText(context.getString(R.string.str_ptt_speaker_phone_mode));

				}
				// Restarts the 4000 ms hide, so the toast stays four seconds after the latest
				// click.
				removeCallbacks(toastRunnable);
				postDelayed(toastRunnable, 4000);

			}
		});

	}

	public void initWindow() {
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		layoutParams = new WindowManager.LayoutParams();
		// The overlay takes neither focus nor touches, so input passes through to the chat screen
		// below.
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		layoutParams.format = 1; // 图像以32位动态
		layoutParams.x = 50;
		layoutParams.y = 50;
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

		LayoutInflater inflater = LayoutInflater.from(context);
		toastLayout = (FrameLayout) inflater.inflate(R.layout.custom_toast, null);
		toastTv = (TextView) toastLayout.findViewById(R.id.toast_msg);
		// Added once while still hidden; later code only changes its visibility.
		windowManager.addView(toastLayout, layoutParams);
		toastLayout.setVisibility(View.GONE);
	}

	public boolean isLoudspeaker() {
		return isLoudspeaker;
	}

	public void registerSpeakerReceiver() {
		// 注册广播接收
		speakerReceiver = new SpeakerReceiver();
		IntentFilter speakerFilter = new IntentFilter();
		speakerFilter.addAction(Constants.getStartPlayVoiceReceiverAction(context));
		// Registered on the Activity context and undone only through destoryVoiceModeManager.
		context.registerReceiver(speakerReceiver, speakerFilter);
	}

	private void unregisterSpeakerReceiver() {
		// 反注册广播
		if (speakerReceiver != null) {
			context.unregisterReceiver(speakerReceiver);
		}
	}

	private void destoryWindowView() {
		// getParent is non-null only while the view is attached, so a repeated call skips
		// removeView.
		if (windowManager != null && toastLayout != null && toastLayout.getParent() != null) {
			windowManager.removeView(toastLayout);
		}
	}

	public void destoryVoiceModeManager() {
		unregisterSpeakerReceiver();
		destoryWindowView();
	}

	// 声音切换广播接收器
	class SpeakerReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null) {
				return;
			}
			String action = intent.getAction();
			if (TextUtils.equals(action, Constants.getStartPlayVoiceReceiverAction(context))) {
				String message = context.getString(R.string.str_ptt_speaker_phone_mode);
				int mediaMode = MediaPlayerUtil.getMediaMode(context);
				// A mode other than in-call or normal leaves isLoudspeaker and the icon unchanged
				// and shows the speaker text.
				switch (mediaMode) {
					case AudioManager.MODE_IN_CALL:
						isLoudspeaker = false;
						message = context.getString(R.string.str_ptt_ear_mode);
						speakIcon.setImageResource(R.drawable.aio_speaker_phone_nor);
						break;
					case AudioManager.MODE_NORMAL:
						isLoudspeaker = true;
						message = context.getString(R.string.str_ptt_speaker_phone_mode);
						speakIcon.setImageResource(R.drawable.aio_speaker_phone_over);
						break;
				}
				// The toggle appears on each broadcast and stays for the time extra.
				speakLayout.setVisibility(View.VISIBLE);
				toastLayout.setVisibility(View.VISIBLE);
				toastTv.setText(message);
				int time = intent.getIntExtra("time", 5000);

				// Both pending hides are cancelled first, so the toast hides 4000 ms after the
				// latest broadcast and the toggle hides time*1000 ms after it. For example, time 3
				// hides the toggle after 3000 ms.
				removeCallbacks(speakerRunnable);
				removeCallbacks(toastRunnable);
				postDelayed(toastRunnable, 4000);
				postDelayed(speakerRunnable, time * 1000);
			}
		}

	}

	class UpdateSpeakerRunnable implements Runnable {
		@Override
		public void run() {
			if (speakLayout != null) {
				speakLayout.setVisibility(View.GONE);
			}
		}
	}

	class UpdateToastRunnable implements Runnable {
		@Override
		public void run() {
			if (toastLayout != null) {
				toastLayout.setVisibility(View.GONE);
			}
		}
	}

}
