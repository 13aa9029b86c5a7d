package com.velnevik.icolleague.portal;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * Short sounds of the voice messages.
 */
public class MediaPlayerUtil {

	/** the short beep that ends a played voice message */
	public static void playPlayFinishRecordVoice(Context context) {
		try {
			ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80);
			tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
		} catch (RuntimeException e) {
			// no tone when the device has no audio output
		}
	}
}
