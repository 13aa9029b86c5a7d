/*
 * Opens a fixed web page for the current user in a zoomable platform web view and customizes the
 * back button. When the view can go back and backWhere is longer than one character, the button
 * clears the stack of open activities down to the newest one, closes itself and starts
 * CommonPlatformWebsViewAct on the same URL. Otherwise it steps back in history, or closes when no
 * history is left.
 */
package com.renrirex.commerceonline.navigation.ygbact;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.webview.BasePlatformWebViewActivity;
import com.renrirex.commerceonline.webview.CommonPlatformWebsViewAct;

/**
 * 超高强钢项目
 */
public class CgqgActivity extends BasePlatformWebViewActivity {

	/**
	 * Read while url is built, so it must stay declared above url for field initialization order.
	 */
	String tokenFrom = "YGB";// 来源渠道标志YGB
	/**
	 * Built once at instance creation, so it holds the token and user id current at that moment,
	 * not at each load.
	 */
	public String url = "http://www.steelportal.example/portal/partRecord/index?access_token="
			+ Utils.getLoginToken()
			+ "&staffId="
			+ Utils.getUserId(ExitApplication.context)
			+ "&tokenFrom=" + tokenFrom + "&todayTask=show";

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
	protected void getParentParas() {

	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void initViewDataMgr() {

	}

	@Override
	protected void findViews() {
		super.findViews();

		// Looks the web view up again by R.id.webview after the base setup, then turns on wide
		// viewport, overview fit and zoom.
		webView = (WebView) findViewById(R.id.webview);
		webView.setVerticalScrollbarOverlay(true);
		WebSettings settings = webView.getSettings();
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);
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
					if (backWhere.length() > 1) {
						// Close every stacked page except the newest, then reopen the start page
						for (int i = activityList.size() - 1; i >= 0; i--) {
							// Skipping the last index keeps the newest activity; removing from the
							// top downward keeps lower indices valid during the loop.
							if (i != activityList.size() - 1) {
								activityList.get(i).finish();
								activityList.remove(i);
							}
						}
						CgqgActivity.this.finish();
						Intent intent = new Intent(CgqgActivity.this,
								CommonPlatformWebsViewAct.class);
						intent.putExtra("url", url);
						intent.putExtra("title", "");
						intent.putExtra("windowOrientation", false);
						startActivity(intent);
					} else {
						webView.goBack();
					}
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
	protected boolean setWindowOrientation() {
		return false;
	}

}
