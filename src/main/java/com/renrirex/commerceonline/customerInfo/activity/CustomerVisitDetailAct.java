/*
 * Shows a visit-detail web page whose address arrives as the "url" intent extra and is printed to
 * standard output before use; no customer data is loaded. The back button walks the web history
 * and trims the title list before it closes the activity, and StatService records page timing
 * between onResume and onPause.
 */
package com.renrirex.commerceonline.customerInfo.activity;

import android.view.View;
import android.widget.Button;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

public class CustomerVisitDetailAct extends BaseWebViewActivity {

	@Override
	public String getUrl() {
		// Returns null when the intent carries no "url" extra.
		String url = getIntent().getStringExtra("url");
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
		return "";
	}

	@Override
	protected void saveLog() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this,"栏目_客户走访");

	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this,"栏目_客户走访");

	}

	@Override
	public boolean isShowTopView() {
		return true;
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
}
