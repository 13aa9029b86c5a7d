/*
 * Shows a received video message as a thumbnail. Refresh loads the attachment's "scale" download
 * URL into the image view, a tap starts the playback activity with the whole message as an extra,
 * and a long press opens the "video" quick-action bar. Both listeners are set on the bubble layout
 * rather than on the image, and nothing is rebound when no message is set.
 */
package com.velnevik.renlemex.cmp.message.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.velnevik.renlemex.cmp.message.activity.ScreenPalyAcitivity;
import com.velnevik.renlemex.message.R;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * @Description    对方视频消息
 */

public class ChatLeftVedioHolderView extends ChatLeftBaseHolderView{
    private ImageView mImageView;
    public ChatLeftVedioHolderView(Context context, View view) {
        super(context, view) ;
        mImageView = (ImageView) view.findViewById(R.id.video_image);
        // Thumbnails show a default background while loading and are cached in memory but not on
        // disk.
        mVedioOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.base_video_default_bg)
                .cacheInMemory(true).cacheOnDisk(false).build();
    }
    private DisplayImageOptions mVedioOptions;

    @Override
    public void refresh() {
        super.refresh();
        if(mMessageUiVo != null) {
            ImageLoader.getInstance().displayImage(ConfigUtil.getInst().getDownloadUrl(mMessageUiVo.getAttachId(), "scale"),
                    mImageView, mVedioOptions);
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(mContext, ScreenPalyAcitivity.class);
                    // The message object itself goes into the intent, under the extra key the
                    // playback activity defines, rather than a bare URL.
                    it.putExtra(ScreenPalyAcitivity.EXTRA_VODEO_URL, mMessageUiVo);
                    mContext.startActivity(it);
                }
            });
            contentLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showChildQuickActionBar(view, "video");
                    return true;
                }
            });

        }
    }
}
