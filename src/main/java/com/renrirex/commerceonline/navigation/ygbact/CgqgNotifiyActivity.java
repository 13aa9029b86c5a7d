/*
 * Loads a URL passed in the intent extra url in a zoomable platform web view, after adding the
 * user's token, staff id and source-channel flag to its query. The back button steps back through
 * web history and closes the screen when no history is left.
 */
package com.renrirex.commerceonline.navigation.ygbact;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.webview.BasePlatformWebViewActivity;

public class CgqgNotifiyActivity extends BasePlatformWebViewActivity {

	/**
	 * Stays null until initViewDataMgr runs; getUrl returns it as it stands.
	 */
	private String url;
	String tokenFrom = "YGB";// 来源渠道标志YGB

	@Override
	public String getUrl() {
		return url;
	}

	@Override
	public boolean isShowTopView() {
		return true;
	}

	@Override
	public void saveWebLog(String URL) {

	}

	@Override
	public String getWinTitle() {
		return "超高强钢";
	}

	@Override
	protected void saveLog() {

	}

	@Override
	public boolean onlyLeftNaviButton() {
		return true;
	}

	@Override
	public boolean onlyTitle() {
		return false;
	}

	@Override
	public void setLeftButton(Button leftBtn) {
		leftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					finish();
				}
			}
		});
	}

	@Override
	public void setRightButton(Button rightBtn) {

	}

	@Override
	protected void getParentParas() {

	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void initViewDataMgr() {
		url = this.getIntent().getStringExtra("url");
		// Chooses the separator: page.html becomes page.html?access_token=..., while page.html?a=1
		// becomes page.html?a=1&access_token=...; a missing extra leaves url null, and contains
		// throws.
		if (url.contains("?")) {
			url = url + "&access_token="
					+ Utils.getLoginToken()
					+ "&staffId="
					+ Utils.getUserId(ExitApplication.context)
					+ "&tokenFrom=" + tokenFrom;
		} else {
			url = url + "?access_token="
					+ Utils.getLoginToken()
					+ "&staffId="
					+ Utils.getUserId(ExitApplication.context)
					+ "&tokenFrom=" + tokenFrom;
		}
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void findViews() {
		super.findViews();

		// Same web view settings as the fixed-page screen: wide viewport, overview fit and zoom.
		webView = (WebView) findViewById(R.id.webview);
		webView.setVerticalScrollbarOverlay(true);
		WebSettings settings = webView.getSettings();
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);
	}

}
