/*
 * Lazily created singleton that plays a voice file. It prefixes the file name with FilePathUtil's
 * audio path and hands the full path to the shared SpeexPlayer, which stops any clip already
 * playing first.
 */
package com.velnevik.icolleague.portal;

import com.velnevik.icolleague.portal.recorder.SpeexPlayer;
import com.velnevik.renlemex.utils.FilePathUtil;

/**
 * Plays a downloaded voice message from the audio folder.
 */
public class VoiceManager {
	private static VoiceManager instance;

	public static synchronized VoiceManager getInstance() {
		if (instance == null) {
			instance = new VoiceManager();
		}
		return instance;
	}

	public void start(String fileName) {
		SpeexPlayer.getIntance().startPlay(FilePathUtil.getInstance().getAudioPath() + fileName);
	}
}
