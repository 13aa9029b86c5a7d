/*
 * Shows a report screen by loading a bundled HTML page from the app's assets into a
 * JavaScript-enabled WebView. BaseControlActivity drives the screen through the overridden hooks:
 * findViews does the loading, getLayoutId and getWinTitle supply the layout and title, and the
 * left button closes the screen. The remaining hooks are empty.
 */
package com.renrirex.commerceonline.bbts.unfilled.act;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.BaseControlActivity;

import java.util.HashMap;

/**
 * 未完成合同表报
 */

public class UnfilledOrderReportActivity extends BaseControlActivity {

	private WebView webview;

	@Override
	public HashMap<String, String> getWinControl() {

		HashMap<String, String> winControl = new HashMap<String, String>();
		winControl.put("BUTTON_LETF_KEY", "2130839392");
		winControl.put("BUTTON_RIGHT_KEY", "2130839391");
		return winControl;
	}

	@Override
	public void leftButtonOnClickEvent() {

		finish();
	}

	@Override
	public void rightButtonOnClickEvent() {

	}

	@Override
	public String getWinTitle() {

		return getResources().getString(R.string.report_unfilledorder_title);
	}

	@Override
	protected void getParentParas() {

	}

	@Override
	protected void findViews() {
		// The page is loaded as soon as the view is found, so the report appears whenever the base
		// class calls findViews; no data is fetched by this activity.
		webview = (WebView) findViewById(R.id.webview);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.loadUrl("file:///android_asset/zfwfh.html");

	}

	@Override
	protected void setViews() {

	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void setViewsShow() {

	}

	@Override
	protected int getLayoutId() {

		return R.layout.report_sample;
	}

	@Override
	protected void initViewDataMgr() {

	}

	/**
	 * Every branch only closes the progress dialog, so a message has the same effect whatever its
	 * what value.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			msg.obj.toString();
			switch (msg.what) {
			case 0: {
				closeProgressDlg();
				break;
			}
			case 1: {
				closeProgressDlg();
				break;
			}
			default: {
				closeProgressDlg();
				break;
			}
			}
		};
	};

	/** 判断当前网络状态 */
	public static int getAPNType(Context context) {
		// Returns -1 when there is no active network and 1 for any active connection, whatever its
		// type.
		int netType = -1;
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo == null) {
			return netType;
		} else {
			netType = 1;
		}
		return netType;
	}

	@Override
	protected void saveLog() {

	}

	@Override
	protected boolean setWindowOrientation() {

		return false;
	}
}
