/*
 * Shares a title, summary, link and image to QQ friends or to Qzone through the Tencent SDK.
 * getInstance creates the single manager and the static Tencent client, and must run before any
 * share. Without the client the posted share does nothing, and doShareToQQs and doShareToQzone
 * read resources from the static context. Each share method builds a Bundle on the calling thread
 * and posts the SDK call to the main handler, casting the stored context to Activity, with
 * qqShareListener toasting the outcome into that same context.
 */
package com.renrirex.commerceonline.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.yhyb.widget.ShareContent;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

/**
 * 分享到qq或者qq空间
 */

public class QQShareDataMgr {

	/**
	 * Static state shared by all callers. The instance comes from the first getInstance call;
	 * context follows the latest Activity passed to getInstance.
	 */
	public static QQShareDataMgr self;
	static Context context;
	public static Tencent mTencent;

	private QQShareDataMgr(Context context) {
		this.context = context;
	}

	/**
	 * The first call sets context, and each later call with an Activity replaces it. The share
	 * methods cast it to Activity, so the caller before a share must be an Activity.
	 */
	public static QQShareDataMgr getInstance(Context c) {
		if (self == null) {
			self = new QQShareDataMgr(c);
		} else if (c instanceof Activity) {
			context = c;
		}
		// APP_TYPE 0 and 1 select an app id; any other value leaves appid null.
		String appid = null;
		switch (ConstantData.APP_TYPE) {
		case 0:
			appid = "YOUR_QQ_APP_ID_0";
			break;
		case 1:
			appid = "YOUR_QQ_APP_ID_1";
			break;
		default:
			break;
		}
		// The client is created once; later calls, even with a different APP_TYPE or context,
		// reuse the first one.
		if (mTencent == null) {
			mTencent = Tencent.createInstance(appid, c);
		}
		return self;
	}

	/** QQ分享监听
	 */
	static IUiListener qqShareListener = new IUiListener() {
		@Override
		public void onCancel() {
			//QQ取消分享的时候会调用
			MyToast.showToast(context, "取消分享");
		}

		//QQ分享成功的会调用
		@Override
		public void onComplete(Object response) {
			MyToast.showToast(context, response.toString());
		}

		@Override
		public void onError(UiError e) {
			MyToast.showToast(context, e.errorDetail);
		}
	};

	/**
	 * 通过QQ分享好友或QQ空间
	 * 
	 * @param title
	 *            标题
	 * @param content
	 *            内容
	 * @param shareUrl
	 *            分享路径
	 * @param shareType
	 *            分享类型(1:qq，其它:qq空间)
	 */
	public static void doShareToQQ(String title, String content, String shareUrl, final int shareType,
			String imageurl) {
		final Bundle params = new Bundle();
		final Bundle paramss = new Bundle();
		// Type 1 fills params with a single imageUrl string for a friend share. Any other type
		// fills paramss with req_type 1 and the image wrapped in a one-element list, the form the
		// Qzone call here is given.
		if (shareType == 1) {
			params.putString("title", title);
			params.putString("summary", content); // 分享内容
			params.putString("targetUrl", shareUrl); // 跳转链接
			params.putString("appName", ConstantData.getAppName());
			params.putString("imageUrl", imageurl);
		} else {
			paramss.putInt("req_type", 1);
			paramss.putString("title", title);
			paramss.putString("targetUrl", shareUrl);
			paramss.putString("summary", content);
			ArrayList<String> arrays = new ArrayList<String>();
			arrays.add(imageurl);
			paramss.putStringArrayList("imageUrl", arrays);
		}

		// The bundles and shareType are final so the runnable can use them; the SDK call itself
		// runs on the main thread.
		ThreadManager.getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				if (mTencent != null) {
					if (shareType == 1) {
						mTencent.shareToQQ((Activity) context, params, qqShareListener);
					} else {
						mTencent.shareToQzone((Activity) context, paramss, qqShareListener);
					}
				}
			}
		});
	}

	/**
	 * qq好友分享
	 * 
	 * @param shareContent
	 */
	public static void doShareToQQs(final ShareContent shareContent) {
		final Bundle params = new Bundle();
		String iconUrl;
		// The icon depends on the title: an exact match with the share_title resource picks
		// share_image_url, any other title picks share_images_url.
		if (shareContent.getTitle().equals(context.getResources().getString(R.string.share_title))) {
			iconUrl = context.getResources().getString(R.string.share_image_url);
		} else {
			iconUrl = context.getResources().getString(R.string.share_images_url);
		}
		params.putString("summary", shareContent.getContent()); // 分享内容
		params.putString("title", shareContent.getTitle());
		params.putString("targetUrl", shareContent.getUrl()); // 跳转链接
		params.putString("appName", ConstantData.getAppName());
		params.putString("imageUrl", iconUrl);
		ThreadManager.getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				if (mTencent != null) {
					mTencent.shareToQQ((Activity) context, params, qqShareListener);
				}
			}
		});

	}

	/**
	 * qq空间分享
	 * 
	 * @param shareContent
	 */
	public static void doShareToQzone(final ShareContent shareContent) {
		final Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", shareContent.getTitle());
		params.putString("targetUrl", shareContent.getUrl());
		params.putString("summary", shareContent.getContent());

		String iconUrl;
		// Same icon rule as doShareToQQs, but the URL goes into a list as in the Qzone branch of
		// doShareToQQ.
		if (shareContent.getTitle().equals(context.getResources().getString(R.string.share_title))) {
			iconUrl = context.getResources().getString(R.string.share_image_url);
		} else {
			iconUrl = context.getResources().getString(R.string.share_images_url);
		}
		ArrayList<String> arr = new ArrayList<String>();
		arr.add(iconUrl);
		params.putStringArrayList("imageUrl", arr);
		ThreadManager.getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				if (mTencent != null) {
					mTencent.shareToQzone((Activity) context, params, qqShareListener);
				}
			}
		});
	}
}
