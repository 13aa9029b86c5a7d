package com.velnevik.icolleague.portal.recorder;

import android.media.MediaPlayer;
import android.util.Log;

/**
 * Plays voice clips, one at a time, through the platform's media player; the listener hears
 * when a clip ends (or cannot be played, or is stopped by the next one).
 */
public class SpeexPlayer {
	private static SpeexPlayer instance;
	private MediaPlayer player;
	private SpeexPlayerListener listener;

	public static synchronized SpeexPlayer getIntance() {
		if (instance == null) {
			instance = new SpeexPlayer();
		}
		return instance;
	}

	public void setSpeexPlayerListener(SpeexPlayerListener listener) {
		this.listener = listener;
	}

	public synchronized void startPlay(String path) {
		stop();
		player = new MediaPlayer();
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				stop();
			}
		});
		try {
			player.setDataSource(path);
			player.prepare();
			player.start();
		} catch (Exception e) {
			Log.e("SpeexPlayer", path, e);
			stop();
		}
	}

	/** plays the clip again from its start */
	public void startReplay(String path) {
		startPlay(path);
	}

	public synchronized void stop() {
		if (player != null) {
			player.release();
			player = null;
			if (listener != null) {
				listener.stopPlay();
			}
		}
	}
}
