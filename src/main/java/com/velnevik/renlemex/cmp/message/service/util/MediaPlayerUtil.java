/*
 * Static helpers around AudioManager and ToneGenerator. They set and read the audio mode, turning
 * the speakerphone on only in normal mode, and play short beeps at the start and end of voice
 * recording.
 */
package com.velnevik.renlemex.cmp.message.service.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * 语音消息的声音模式（听筒或扬声器）与录音开始、结束的提示音
 */
public class MediaPlayerUtil {

    /**
     * The speakerphone is on only for MODE_NORMAL and off for every other mode. Nothing happens
     * when no AudioManager is available.
     */
    public static void setMediaMode(Context context, int mode) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setMode(mode);
            audioManager.setSpeakerphoneOn(mode == AudioManager.MODE_NORMAL);
        }
    }

    public static int getMediaMode(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Falls back to MODE_NORMAL when no AudioManager is available.
        return audioManager == null ? AudioManager.MODE_NORMAL : audioManager.getMode();
    }

    /**
     * Plays a 120 ms tone on the notification stream at volume 60 of 100. Creating a ToneGenerator
     * can throw a RuntimeException; it is printed and does not reach the caller.
     */
    private static void beep(int tone) {
        try {
            ToneGenerator generator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 60);
            generator.startTone(tone, 120);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public static void playStartRecordVoice(Context context) {
        // The context argument is not used; only the tone differs from playSendOverRecordVoice.
        beep(ToneGenerator.TONE_PROP_BEEP);
    }

    public static void playSendOverRecordVoice(Context context) {
        beep(ToneGenerator.TONE_PROP_ACK);
    }
}
