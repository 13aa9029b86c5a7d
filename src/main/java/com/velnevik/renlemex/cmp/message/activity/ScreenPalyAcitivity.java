/*
 * Plays one video full-screen in a VideoView with standard media controls. videoUri chooses the
 * source. For a chat message it tries the message's filePath if that file exists, then a file
 * named by the message's file name in the video folder, then a download URL for its attach id.
 * Without a message it uses the videoId extra as the download id.
 */
package com.velnevik.renlemex.cmp.message.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.VideoView;

import com.velnevik.renlemex.cmp.message.service.vo.MessageUiVo;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.FilePathUtil;

import java.io.File;

/**
 * 全屏播放视频：聊天中的视频消息（EXTRA_VODEO_URL 为消息，先用本地文件），或工作圈的视频（videoId 为地址）
 */
public class ScreenPalyAcitivity extends Activity {
    /**
     * The key carries a serialized MessageUiVo, not a URL.
     */
    public static final String EXTRA_VODEO_URL = "EXTRA_VODEO_URL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setMediaController(new MediaController(this));
        Uri uri = videoUri();
        // With no usable source the view stays empty and playback never starts.
        if (uri != null) {
            videoView.setVideoURI(uri);
            videoView.start();
        }
    }

    private Uri videoUri() {
        MessageUiVo message = (MessageUiVo) getIntent().getSerializableExtra(EXTRA_VODEO_URL);
        if (message != null) {
            if (message.getFilePath() != null && new File(message.getFilePath()).exists()) {
                return Uri.fromFile(new File(message.getFilePath()));
            }
            // String.valueOf turns a null file name into "null", so this lookup still runs and
            // simply misses.
            File local = new File(FilePathUtil.getInstance().getVideoPath(), String.valueOf(message.getFileName()));
            if (local.exists()) {
                return Uri.fromFile(local);
            }
            // An empty attach id gives null rather than a URL for an empty id. Both branches pass
            // "org" as the second argument to getDownloadUrl.
            return TextUtils.isEmpty(message.getAttachId()) ? null
                    : Uri.parse(ConfigUtil.getInst().getDownloadUrl(message.getAttachId(), "org"));
        }
        // Reached only when no message extra was sent. The message branch never falls back to
        // videoId.
        String videoId = getIntent().getStringExtra("videoId");
        return TextUtils.isEmpty(videoId) ? null : Uri.parse(ConfigUtil.getInst().getDownloadUrl(videoId, "org"));
    }
}
