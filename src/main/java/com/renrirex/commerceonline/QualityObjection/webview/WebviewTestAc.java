/*
 * Loads whatever address the starting intent passed under the "url" extra, inside the shared
 * platform web-view screen with only a left navigation button. getParentParas copies that extra
 * into the static url, and getUrl returns it. The left button drops the last title, shows the new
 * last one and goes back through web history, or closes the screen when there is no history.
 */
package com.renrirex.commerceonline.QualityObjection.webview;

import android.view.View;
import android.widget.Button;

import com.renrirex.commerceonline.webview.BasePlatformWebViewActivity;

public class WebviewTestAc extends BasePlatformWebViewActivity {

	public static String url = "";
	public static String title = "";

	@Override
	public String getUrl() {
		return url;
	}

	@Override
	public boolean isShowTopView() {
		return false;
	}

	@Override
	protected void saveLog() {

	}

	@Override
	protected void getParentParas() {
		if (getIntent() != null) {
			// The value lives in a static field, so every instance shares it until the next intent
			// overwrites it. A missing extra leaves it null.
			url = getIntent().getStringExtra("url");
		}
	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void initViewDataMgr() {

	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	public void saveWebLog(String url) {

	}

	/*
	 * 默认显示左标题按钮
	 */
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
				if (webView.canGoBack()) {// 判断webView点击空间顶部返回键时是否有返回历史记录，如果没有则关闭页面
					// 动态获取title
					titleList.remove(titleList.size() - 1);
					winTitle.setText(titleList.get(titleList.size() - 1));
					webView.goBack();
				} else {// 没有返回历史开始
					finish();
				}// 没有返回历史结束
			}
		});
	}

	@Override
	public void setRightButton(Button rightBtn) {

	}

	@Override
	public String getWinTitle() {
		return title;
	}

	@Override
	protected void onResume() {
		super.onResume();
		webView.loadUrl("javascript:refreshPage(1)");
	}

}
