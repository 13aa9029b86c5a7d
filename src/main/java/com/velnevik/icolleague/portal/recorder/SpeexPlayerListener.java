package com.velnevik.icolleague.portal.recorder;

/**
 * Told when a voice clip stops playing.
 */
public interface SpeexPlayerListener {
	void stopPlay();
}
