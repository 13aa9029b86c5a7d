/*
 * Binds an outgoing video message as a thumbnail that plays on tap. refresh loads a scaled image
 * of the attachment through Universal Image Loader. A tap opens the full screen player with the
 * message object, and a long press opens the quick action bar.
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
 * 视频消息（右）
 *
 */
public class ChatRightVedioHolderView extends ChatRightBaseHolderView {
    private ImageView mImageView;
    private DisplayImageOptions mVedioOptions;

    public ChatRightVedioHolderView(Context context, View convertView) {
        super(context, convertView);
        mImageView = (ImageView) convertView.findViewById(R.id.video_image);
        // Options are built once per holder: a default video background shows while loading, and
        // the thumbnail is cached in memory only, never on disk.
        mVedioOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.base_video_default_bg)
                .cacheInMemory(true).cacheOnDisk(false)
                .build();
    }

    @Override
    public void refresh() {
        super.refresh();
        if (mMessageUiVo != null) {
            // The URL comes from ConfigUtil for this message's attachment id with the "scale"
            // argument, so the row shows that variant rather than the video file itself.
            ImageLoader.getInstance().displayImage(ConfigUtil.getInst().getDownloadUrl(mMessageUiVo.getAttachId(), "scale"), mImageView,
                    mVedioOptions);
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(mContext,
                            ScreenPalyAcitivity.class);
                    // The whole message object goes into the extra under this key, not a URL
                    // string.
                    it.putExtra(ScreenPalyAcitivity.EXTRA_VODEO_URL, mMessageUiVo);
                    mContext.startActivity(it);
                }
            });

            contentLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showChildQuickActionBar(v, "video");
                    return true;
                }
            });
        }
    }

}
