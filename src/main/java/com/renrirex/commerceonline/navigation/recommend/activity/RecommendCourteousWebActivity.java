/*
 * Shows the page named by the "url" intent extra inside the base web-view screen, with no top view
 * or window title and a hidden, unclickable right button.
 */
package com.renrirex.commerceonline.navigation.recommend.activity;

import android.view.View;
import android.widget.Button;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

public class RecommendCourteousWebActivity extends BaseWebViewActivity {
	/**
	 * Static, so every instance shares it; getParentParas overwrites it from the intent, and
	 * getUrl returns the latest value.
	 */
	public static String url = "";
	public static String title = "";

	@Override
	protected void getParentParas() {
		url = getIntent().getStringExtra("url");
	}

	@Override
	protected void initViewDataMgr() {
	}

	@Override
	protected void getShowData() {
	}

	@Override
	protected void saveLog() {
	}

	@Override
	public String getUrl() {
		return url;
	}

	@Override
	public String getWinTitle() {
		return null;
	}

	@Override
	public boolean onlyTitle() {
		return false;
	}

	@Override
	public boolean onlyLeftNaviButton() {
		return true;
	}

	@Override
	public boolean isShowTopView() {
		return false;
	}

	@Override
	public void setLeftButton(Button leftBtn) {
		// Steps back through the page history first. Each step drops the current page's title from
		// titles and shows the one before it, which needs at least two entries whenever the web
		// view can go back. With no history left, the screen finishes.
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (webView.canGoBack()) {
					titles.remove(titles.size() - 1);
					winTitle.setText(titles.get(titles.size() - 1));
					webView.goBack();
				} else {
					finish();
				}
			}
		});
	}

	@Override
	public void setRightButton(Button rightBtn) {
		rightBtn.setBackgroundResource(R.drawable.share);
		rightBtn.setHeight(20);
		rightBtn.setVisibility(View.INVISIBLE);
		rightBtn.setClickable(false);
	}

	@Override
	public void saveWebLog(String url) {
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	public void AndroidInterface() {
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
}
