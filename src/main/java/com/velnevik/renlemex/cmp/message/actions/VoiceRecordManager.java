/*
 * Runs one hold-to-talk recording at a time. start creates a time-named .amr file under the audio
 * path, shows the animation area, starts MediaRecorder with AMR-NB, and schedules countDown on the
 * main-thread handler. stop cancels that timer, releases the recorder and hides both hint areas,
 * and it is also the cleanup path when recorder setup fails. If the 60-second timer fires first,
 * countDown sets the CacheUtil flag, stops, and sends the file itself through the
 * MessageListViewManager given to start.
 */
package com.velnevik.renlemex.cmp.message.actions;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.FilePathUtil;

import java.io.File;

/**
 * 按住说话的录音：录到语音目录下的文件，录音时显示提示区，满 60 秒自动结束并发出
 */
public class VoiceRecordManager {
    /**
     * 60 * 1000 ms is 60 s. countDown sends 60000 / 1000 = "60" as the duration string.
     */
    private static final long MAX_RECORD_MILLIS = 60 * 1000;

    private final Context context;
    private final RelativeLayout animArea;
    private final RelativeLayout cancelArea;
    /**
     * Bound to the main looper, so countDown and the hint timeout run on the UI thread whichever
     * thread calls start.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private File voiceFile;
    private MessageListViewManager messageListViewManager;

    private final Runnable countDown = new Runnable() {
        @Override
        public void run() {
            // 到最长时间：按已结束处理，松手时不再发送
            CacheUtil.getInstance().setCountDown(true);
            // stop also removes this runnable's pending post, which has no effect because the
            // runnable is already running.
            stop();
            if (voiceFile != null && messageListViewManager != null) {
                messageListViewManager.sendAudioMessage(voiceFile.getName(), voiceFile.getPath(),
                        String.valueOf(MAX_RECORD_MILLIS / 1000), null);
            }
        }
    };

    public VoiceRecordManager(Context context, RelativeLayout animArea, RelativeLayout cancelArea) {
        this.context = context;
        this.animArea = animArea;
        this.cancelArea = cancelArea;
    }

    public void init() {
        hide(animArea);
        hide(cancelArea);
    }

    private static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public void start(String chatId, MessageListViewManager manager) {
        this.messageListViewManager = manager;
        // The name is the current time in milliseconds plus .amr, so each start gets a new path.
        // voiceFile stays set after stop, so getVoiceFile can still return it.
        voiceFile = new File(FilePathUtil.getInstance().getAudioPath(), System.currentTimeMillis() + ".amr");
        if (animArea != null) {
            animArea.setVisibility(View.VISIBLE);
        }
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(voiceFile.getPath());
            // MediaRecorder needs this order: source, format, encoder and output file, then
            // prepare, then start. Calling them out of order throws IllegalStateException.
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            // The timer is not posted yet at this point. stop releases the half-built recorder and
            // hides the animation area, and voiceFile still names the intended file.
            stop();
            return;
        }
        handler.postDelayed(countDown, MAX_RECORD_MILLIS);
    }

    public void stop() {
        stopRecordCountDown();
        stopSpeexRecord();
        hide(animArea);
        hide(cancelArea);
    }

    public void stopRecordCountDown() {
        handler.removeCallbacks(countDown);
    }

    /**
     * 停止录音（界面离开时也调用）
     */
    public void stopSpeexRecord() {
        if (recorder != null) {
            try {
                // MediaRecorder.stop throws a RuntimeException when no valid audio was captured,
                // for example on release right after start. Catching it lets release run and
                // recorder be cleared.
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            recorder.release();
            recorder = null;
        }
    }

    /**
     * 界面离开时：结束录音并收起提示
     */
    public void stopPlay() {
        stop();
    }

    /**
     * 录音太短：短暂显示取消提示
     */
    public void showRecordShortLayout() {
        if (cancelArea != null) {
            cancelArea.setVisibility(View.VISIBLE);
            // Hides cancelArea after 1000 ms. stopRecordCountDown removes only countDown, so this
            // hide still runs after a later stop.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hide(cancelArea);
                }
            }, 1000);
        }
    }

    /**
     * The file from the most recent start, or null before any start.
     */
    public File getVoiceFile() {
        return voiceFile;
    }
}
