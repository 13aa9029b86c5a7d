/*
 * Shows a web page in a zoomable WebView inside the shared web-view activity, using the address
 * from the launching intent's "url" extra. getParentParas stores that extra in a static field, and
 * getUrl returns it. The left bar button steps back through web history, keeping the inherited
 * titles list in step, and closes the screen once there is no history left.
 */
package com.renrirex.commerceonline.navigation;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

public class CustomerDetailsActivity extends BaseWebViewActivity {
	/**
	 * Static, so every instance shares it and it outlives the activity. A launch without the "url"
	 * extra sets it to null.
	 */
	public static String url = "";
	public static String title = "";

	@Override
	public String getUrl() {
		return url;
	}

	/**
	 * 保存log 没有缓存
	 */
	public void saveWebLog(String accessLog) {
		// do no cache
	}

	@Override
	public boolean isShowTopView() {
		return false;
	}

	public void AndroidInterface() {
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
			public void onClick(View view) {
				// Removes the current page's title and shows the previous one before going back,
				// so titles must hold one entry per page in the history. With no history the
				// screen just closes.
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
		// INVISIBLE keeps the button's space in the bar while hiding it, and it is also made
		// unclickable.
		rightBtn.setVisibility(View.INVISIBLE);
		rightBtn.setClickable(false);
	}

	@Override
	public String getWinTitle() {
		return null;
	}

	@Override
	protected void saveLog() {

	}

	@Override
	protected void findViews() {
		// The WebView is looked up only after the base views are set up. Wide viewport plus
		// overview mode lets the page lay out at its own width and then scale to fit the screen.
		super.findViews();
		webView = (WebView) findViewById(R.id.webview);
		webView.setVerticalScrollbarOverlay(true);
		WebSettings webSettings = webView.getSettings();
		webSettings.setUseWideViewPort(true);// 关键点
		webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
		webSettings.setBuiltInZoomControls(true);// 设置显示缩放按钮
		webSettings.setSupportZoom(true); // 设置支持缩放
	}

	@Override
	protected void getParentParas() {
		url = getIntent().getStringExtra("url");
	}

	@Override
	protected void getShowData() {

	}

	@Override
	public void onBackPressed() {
		// Delegates to the base class, so the system back key does not use the left button's
		// history handling.
		super.onBackPressed();
	}

	@Override
	protected void initViewDataMgr() {

	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

}
