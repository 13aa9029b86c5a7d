/*
 * Binds a collected video item to its row. refreshView reads the attachment id, file name and size
 * from the JSON content, sets tap and long-press handlers on the video layout, and loads a scaled
 * preview image. The tap handler reads videoId, videoName and videoSize from fields when pressed.
 * It passes them as extras to the play-video intent from the message controller.
 */
package com.velnevik.renlemex.cmp.mine.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velnevik.renlemex.cmp.mime.R;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

public class CollectionHolderViewVideo extends CollectionHolderViewBase {
	public RelativeLayout mVideoLayout;
	private ImageView mImageView;
	private DisplayImageOptions mVedioOptions;
	public String videoId;
	public String videoName;
	public long videoSize;

	public CollectionHolderViewVideo(Context context, View convertView) {
		super(context, convertView);
		mImageView = (ImageView) convertView.findViewById(R.id.video_image);
		mVideoLayout = (RelativeLayout) convertView
				.findViewById(R.id.video_layout);
		// The preview shows base_video_default_bg while loading and caches only in memory, not on
		// disk; no failure image is set.
		mVedioOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.base_video_default_bg)
				.cacheInMemory(true).cacheOnDisk(false).build();
	}

	// 刷新UI
	public void refreshView() {
		super.refreshView();
		if (mCollectionBean != null) {

			try {
				JSONObject jsonObject = new JSONObject(mCollectionBean.content);
				// attachId is required, and without it the catch below skips both listeners.
				// fileName and fileSize are optional and keep their earlier values when absent.
				videoId = jsonObject.getString("attachId");
				if (jsonObject.has("fileName")) {
					videoName = jsonObject.getString("fileName");
				}
				if (jsonObject.has("fileSize")) {
					videoSize = jsonObject.getLong("fileSize");
				}

				// Both listeners are set inside the try, so a parse failure leaves whatever
				// listeners the layout already had.
				mVideoLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (ICContext.getInstance().getMessageController() != null) {
							try {
								Intent intent2 = ICContext.getInstance()
										.getMessageController()
										.getPlayVideoIntent(
												CollectionHolderViewVideo.this.mContext);
								intent2.putExtra("videoId", videoId);
								intent2.putExtra("videoName", videoName);
								intent2.putExtra("fileSize", videoSize);
								CollectionHolderViewVideo.this.mContext
										.startActivity(intent2);
							} catch (Exception e) {
								// Errors building or starting the intent are printed, not thrown,
								// so a failed tap does nothing.
								e.printStackTrace();
							}
						}
					}
				});

				mVideoLayout.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						if (mAdapterOnItemOperate != null) {
							mAdapterOnItemOperate.onItemOperate(position);
						}
						return true;
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}

			// 下载图片
			ImageLoader.getInstance().displayImage(
					ConfigUtil.getInst().getDownloadUrl(videoId, "scale"),
					mImageView, mVedioOptions);
		}
	}
}
