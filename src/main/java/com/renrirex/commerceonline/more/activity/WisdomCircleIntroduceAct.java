/*
 * Shows a fixed introduction page in a web view and reports page start and end to Baidu mobile
 * statistics on resume and pause. The back button first walks back through the web history,
 * keeping the titles list and the window title in step, and closes the screen only when there is
 * no history left.
 */
package com.renrirex.commerceonline.more.activity;

import android.view.View;
import android.widget.Button;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

public class WisdomCircleIntroduceAct extends BaseWebViewActivity {

	@Override
	public String getUrl() {
		// A constant address, also printed to standard output each time it is asked for.
		String url = "http://m.portal.example/zhq_gnjs.html";
		System.out.println(url);
		return url;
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
				// While there is history, the last title is dropped and the new last one is shown.
				// For example, titles [A, B] becomes [A] and shows A. This needs at least two
				// entries in titles at that point.
				if (webView.canGoBack()) {
					webView.goBack();
					titles.remove(titles.size() - 1);
					winTitle.setText(titles.get(titles.size() - 1));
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
	public String getWinTitle() {
		return "智慧圈介绍";
	}

	@Override
	protected void saveLog() {
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The same label is passed to onPageEnd in onPause, so start and end pair up.
		StatService.onPageStart(this,"更多_智慧圈介绍");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this,"更多_智慧圈介绍");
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
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	public void saveWebLog(String url) {
	}

	@Override
	public boolean isShowTopView() {
		return true;
	}
}
