/*
 * Binds a collected share item to its list row, either a web page share or a "wcShare".
 * refreshView parses the JSON content, which holds an outer type and a data object. It then picks
 * a subtype icon or loads the page thumbnail, shows the title, and sets tap and long-press
 * handlers. Parsed values stay in fields that the tap handler and goToWebActivity read later. A
 * web share opens a web activity through the app store controller. Any other type opens a detail
 * screen from the WC controller with the message id.
 */
package com.velnevik.renlemex.cmp.mine.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevik.renlemex.cmp.appstore.controller.IAppStoreController;
import com.velnevik.renlemex.cmp.mime.R;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.utils.initdata.MoreMenuItemBean;
import com.velnevik.renlemex.utils.initdata.ParseXmlFile;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.json.JSONObject;

public class CollectionHolderViewShare extends CollectionHolderViewBase {
	public ImageView mImageViewIv;
	public TextView mContentTv;
	private LinearLayout mContentLayout;
	private DisplayImageOptions optionImage;
	/**
	 * Inner data.type: it picks the icon for wcShare and is sent as OA_FROM for web shares.
	 */
	private String shareType = "";
	/**
	 * Message id for the detail screen, set only when a wcShare item carries msgId.
	 */
	private long shareMsgId;
	private String shareContent = "";
	private String shareTitle = "";
	private String content;
	/**
	 * Outer type, "webShare" or "wcShare"; it decides where a tap goes.
	 */
	private String type = "";
	private String imgUrl = "";
	private String shareUrl = "";
	private RelativeLayout mIconLayout;
	public ImageView typeWcIv;

	public CollectionHolderViewShare(Context mContext, View converView) {
		super(mContext, converView);
		mImageViewIv = (ImageView) converView.findViewById(R.id.web_icon_iv);
		typeWcIv = (ImageView) converView.findViewById(R.id.type_iv);
		mContentTv = (TextView) converView.findViewById(R.id.content_tv);
		mContentLayout = (LinearLayout) converView
				.findViewById(R.id.content_layout);
		mIconLayout = (RelativeLayout) converView
				.findViewById(R.id.web_type_layout);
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

			// Parse failures are printed and skipped; the title and both handlers below are still
			// set.
			try {
				JSONObject jsonObject = new JSONObject(mCollectionBean.content);
				type = jsonObject.getString("type");
				// getString and getJSONObject throw when type or data is missing, so parsing stops
				// there.
				JSONObject object = jsonObject.getJSONObject("data");
				// Title and content are cleared first, so a reused view does not keep old text
				// when the data object lacks these keys.
				shareTitle = "";
				shareContent = "";
				if (object.has("title")) {
					shareTitle = object.getString("title");
				}
				if (object.has("content")) {
					shareContent = object.getString("content");
				}
				// type是类型：网页分享：
				// {"type":"webShare","data":{"title":"webShare测试","imgUrl":"XXXX","content":null,"url":"XXXX"}}
				// 微协同分享：{"type":"wcShare","data":{"msgId":27,"title":"活动","type":"activity"}}

				if (object.has("type")) {
					shareType = object.getString("type");
				}

				// Only the two known outer types change the views; any other type leaves
				// visibility and icons as they were.
				switch (type) {
				case "wcShare":// 微协同分享
					if (object.has("msgId")) {
						shareMsgId = object.getLong("msgId");
					}

					// wcShare rows hide the thumbnail and show the icon layout. A subtype outside
					// the four cases keeps the previous drawable, and "text" and "share" share one
					// icon.
					mImageViewIv.setVisibility(View.GONE);
					mIconLayout.setVisibility(View.VISIBLE);

					switch (shareType) {
					case "task":
						typeWcIv.setBackgroundResource(R.drawable.chat_share_wc_task);
						break;
					case "activity":
						typeWcIv.setBackgroundResource(R.drawable.chat_share_wc_activity);
						break;
					case "vote":
						typeWcIv.setBackgroundResource(R.drawable.chat_share_wc_vote);
						break;
					case "text":
					case "share":
						typeWcIv.setBackgroundResource(R.drawable.chat_share_wc_text);
						break;
					}
					break;
				case "webShare":// 网页分享
					// imgUrl and shareUrl are kept in fields because goToWebActivity sends them to
					// the web activity.
					if (object.has("imgUrl")) {
						imgUrl = object.getString("imgUrl");
					}
					if (object.has("url")) {
						shareUrl = object.getString("url");
					}

					// Web shares show the loaded thumbnail, with default_error as the placeholder
					// and failure image, and hide the icon layout.
					mImageViewIv.setVisibility(View.VISIBLE);
					mIconLayout.setVisibility(View.GONE);

					// 下载图片
					ImageLoader.getInstance().displayImage(imgUrl,
							mImageViewIv, optionImage);
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// 设置标题
			mContentTv.setText(shareTitle);

			mContentLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Any type other than webShare, including an item that failed to parse, takes
					// the detail-screen path with shareMsgId.
					if (TextUtils.equals(type, "webShare")) {
						goToWebActivity();
					} else {
						if (ICContext.getInstance().getWCController() != null) {
							Intent intent = ICContext
									.getInstance()
									.getWCController()
									.getWCDetailIntent(
											CollectionHolderViewShare.this.mContext);
							intent.putExtra("msgId", shareMsgId);
							CollectionHolderViewShare.this.mContext
									.startActivity(intent);
						}
					}
				}
			});

			mContentLayout.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					if (mAdapterOnItemOperate != null) {
						// position comes from the base holder and identifies the row for the
						// adapter's operation menu.
						mAdapterOnItemOperate.onItemOperate(position);
					}
					return true;
				}
			});

		}
	}

	// 跳转到web
	private void goToWebActivity() {
		// mContext must be an Activity. A failed cast or any error while building the intent is
		// caught and printed, so the tap then does nothing.
		IAppStoreController appStoreController = ICContext.getInstance()
				.getAppStoreController();
		try {
			if (appStoreController != null) {
				Intent intent = ICContext
						.getInstance()
						.getAppStoreController()
						.openWebActivity((Activity) mContext, shareUrl,
								shareTitle);

				// 将跳转的类型、图片、内容传递给WebActivity
				intent.putExtra("OA_FROM", shareType == null ? ""
						: shareType);
				intent.putExtra("OA_IMG_URL", imgUrl == null ? ""
						: imgUrl);

				// 强制显示顶部布局
				intent.putExtra("forceShowTopLayout", true);
				// 分享的内容描述
				intent.putExtra("OA_CONTENT_DES", shareContent);

				// 修改更多按钮图片背景
				intent.putExtra("moreItemMenuBgResId",
						R.drawable.base_more_operate_selector);

				// 设置显示更多
				ParseXmlFile parseXmlFile = new ParseXmlFile();
				// The more-menu items parsed by ParseXmlFile travel to the web activity as an
				// extra, along with the selector drawable for its more button.
				ArrayList<MoreMenuItemBean> list = parseXmlFile
						.getMoreMenuOperateItmeBean();
				intent.putExtra("moreItemMenus", list);

				mContext.startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
