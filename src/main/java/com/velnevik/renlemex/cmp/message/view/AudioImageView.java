/*
 * Plays a voice message when its speaker icon is tapped, and stops it on a second tap, on
 * completion or on error. The player and the icon now playing are static, so starting any icon
 * first stops whichever one was playing and clears its selected look. Resource notifications dim
 * the icon to half opacity until the resource reports it is finished.
 */
package com.velnevik.renlemex.cmp.message.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.velnevik.renlemex.cmp.message.service.vo.MessageUiVo;
import com.velnevik.renlemex.utils.FilePathUtil;
import com.velnevik.renlemex.utils.core.IResourceObserver;
import com.velnevik.renlemex.utils.core.ResourceMessage;

import java.io.File;

/**
 * 语音消息的喇叭图标：点击播放语音文件，再点停止；同一时间只播放一条；上传中显示为半透明
 */
public class AudioImageView extends ImageView implements IResourceObserver {
    private static MediaPlayer player;
    private static AudioImageView playing;

    public AudioImageView(Context context) {
        super(context);
    }

    public AudioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 播放这条语音；isRight 为自己发出的消息（文件在本地路径）
     */
    public void startPlayVoice(MessageUiVo message, boolean isRight) {
        // Read before stopPlayVoice clears playing, so tapping the icon that is playing only stops
        // it.
        boolean wasPlayingThis = playing == this;
        stopPlayVoice();
        if (wasPlayingThis) {
            return;
        }
        String path = isRight && message.getFilePath() != null ? message.getFilePath()
                : FilePathUtil.getInstance().getAudioPath() + message.getFileName();
        // A missing file returns quietly after the earlier stop, leaving nothing playing.
        if (path == null || !new File(path).exists()) {
            return;
        }
        try {
            player = new MediaPlayer();
            player.setDataSource(path);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Ending naturally goes through the same cleanup, which releases the player
                    // and unselects the icon.
                    stopPlayVoice();
                }
            });
            player.prepare();
            player.start();
            playing = this;
            setSelected(true);
        } catch (Exception e) {
            e.printStackTrace();
            // Releases a half-built player so the next tap starts fresh.
            stopPlayVoice();
        }
    }

    public static void stopPlayVoice() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            player.release();
            player = null;
        }
        if (playing != null) {
            playing.setSelected(false);
            playing = null;
        }
    }

    @Override
    public void notifyMessage(final ResourceMessage resourceMessage) {
        // post runs the change on the view's UI thread, whatever thread the notification came on.
        post(new Runnable() {
            @Override
            public void run() {
                setAlpha(resourceMessage.isFinish() ? 1f : 0.5f);
            }
        });
    }
}
