/*
 * Shows a web page inside the base web-view screen and takes both its address and its title from
 * the static url and title fields. This class never assigns them, so they stay empty strings
 * unless code outside the class sets them before the page loads.
 */
package com.renrirex.commerceonline.navigation.recommend.activity;

import android.view.View;
import android.widget.Button;

import com.renrirex.commerceonline.webview.BaseWebViewActivity;

public class SunCameCourtesyAct extends BaseWebViewActivity {
	public static String url = "";
	public static String title = "";

	@Override
	protected void getParentParas() {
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
		return title;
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

	/**
	 * Same history walk as in RecommendCourteousWebActivity: while history exists, it drops a
	 * title and goes back; otherwise it finishes.
	 */
	@Override
	public void setLeftButton(Button leftBtn) {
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

	}

	@Override
	public void saveWebLog(String url) {
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
}
