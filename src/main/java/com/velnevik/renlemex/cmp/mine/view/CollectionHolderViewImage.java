/*
 * Binds a collected image item to its list row: refreshView parses the item's content into a
 * download URL, loads it into the image view through the shared ImageLoader, and sets tap and
 * long-press handlers. The content is either JSON carrying attachId and type, or a raw attachment
 * id when parsing fails. attachId and type are kept in fields so that the tap handler, which runs
 * later, can pass them to the big-image viewer. A long press hands the row position to the
 * inherited item-operation callback.
 */
package com.velnevik.renlemex.cmp.mine.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.velnevik.renlemex.bean.BasePhotoBean;
import com.velnevik.renlemex.cmp.mime.R;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.json.JSONObject;

public class CollectionHolderViewImage extends CollectionHolderViewBase {
	public ImageView mImageViewIv;

	/**
	 * The default_error drawable shows while loading, for an empty URI and on failure, and results
	 * are cached in memory and on disk.
	 */
	private DisplayImageOptions optionImage;
	/**
	 * Set on each refreshView and read by the click listener when tapped, so a tap always uses the
	 * last bound item.
	 */
	private String attachId;
	private int type;

	public CollectionHolderViewImage(Context mContext, View converView) {
		super(mContext, converView);
		mImageViewIv = (ImageView) converView
				.findViewById(R.id.content_image_iv);
		optionImage = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_error)
				.showImageForEmptyUri(R.drawable.default_error)
				.showImageOnFail(R.drawable.default_error).cacheInMemory(true)
				.cacheOnDisk(true).build();
	}

	// 刷新UI
	public void refreshView() {
		super.refreshView();
		if (mCollectionBean != null) {

			// Starts empty, so the startsWith check in the catch block always has a non-null
			// value.
			String url = "";
			try {
				JSONObject jsonObject = new JSONObject(mCollectionBean.content);
				// getString and getInt throw when their key is missing, so JSON without attachId
				// or type also ends in the catch branch.
				attachId = jsonObject.getString("attachId");
				type = jsonObject.getInt("type");
				if (attachId != null && !attachId.startsWith("http")) {
					// Type 1 maps to the contact head URL, 2 to the chat head URL, and any other
					// value to the generic download URL; {"attachId":"a1","type":2} gives
					// getDownloadChatHeadUrl("a1").
					switch (type) {
					case 1:// 联系人头像
						url = ConfigUtil.getInst().getDownloadContactHeadUrl(attachId);
						break;
					case 2:// 会话头像
						url = ConfigUtil.getInst().getDownloadChatHeadUrl(attachId);
						break;
					default:
						url = ConfigUtil.getInst().getDownloadUrl(attachId);
						break;
					}
				} else {
					url = ConfigUtil.getInst().getDownloadUrl(attachId);
				}

			} catch (Exception e) {
				// 不是一个json的数据
				attachId = mCollectionBean.content;
				// Raw content is handed to the viewer with type 0.
				type = 0;
				// url is still the empty string here, because every assignment is the last step of
				// its branch, so this check holds and the raw content is used as the attachment
				// id.
				if (url != null && !url.startsWith("http")) {
					url = ConfigUtil.getInst().getDownloadUrl(mCollectionBean.content);
				}
			}

			// 加载图片
			ImageLoader.getInstance().displayImage(url,
					mImageViewIv, optionImage);

			// Listeners are set again on every refresh, so a recycled row opens its current item.
			mImageViewIv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (ICContext.getInstance().getMessageController() != null) {
						// The viewer gets a one-element list with the originator name and id and
						// the attachment id and type parsed above.
						ArrayList<BasePhotoBean> list = new ArrayList<BasePhotoBean>();
						BasePhotoBean bean = new BasePhotoBean();
						bean.userName=mCollectionBean.originatorName;
						bean.userId=mCollectionBean.originatorId;
						bean.attachId = attachId;
						bean.type = type;
						list.add(bean);

						if (ICContext.getInstance().getMessageController() != null) {
							ICContext
									.getInstance()
									.getMessageController()
									.openBigImage(
											CollectionHolderViewImage.this.mContext,
											list);
						}
					}
				}
			});
			
			mImageViewIv.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					if (mAdapterOnItemOperate != null) {
						mAdapterOnItemOperate.onItemOperate(position);
					}
					// Returning true consumes the long press, so no click follows it.
					return true;
				}
			});
		}
	}

}
