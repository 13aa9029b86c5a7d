/*
 * Shows a session-specific web page inside the shared web-view screen, with the top view hidden
 * and only the left navigation button in use. Back navigation walks the web history while keeping
 * the base class's stack of page titles in step. When a step back lands on the home title, the
 * login values are passed to the page script.
 */
package com.renrirex.commerceonline.navigation.webactivity;

import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

public class ZJDJKHActivity extends BaseWebViewActivity {

	/**
	 * Static, so one value is shared by every instance; getWinTitle returns it, and it starts
	 * empty.
	 */
	public static String title = "";

	@Override
	public String getUrl() {
		// The query carries the session token, service name, segNo, user id, a fixed randNum, the
		// functionCode searchGoodsContractInfo and the system type.
		String url = ConstantData.WEBURL_DYNAMIC_NATION
				+ "/renrirex_mobile/controlgoods/page/homezj.html?token="
				+ Utils.getLoginToken() + "&serviceName="
				+ Utils.getServiceName() + "&segNo=" + Utils.getSeg_no()
				+ "&workNumber=" + Utils.getUserId(ExitApplication.context)
				+ "&randNum=123&" + "functionCode=" + "searchGoodsContractInfo"
				+ "&systemType=" + ConstantData.getSystemType();
		return url;
	}

	@Override
	public boolean isShowTopView() {
		return false;
	}

	@Override
	public void saveWebLog(String URL) {

	}

	@Override
	public String getWinTitle() {
		return ZJDJKHActivity.title;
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
				if ("湛江定金控货".equals(winTitle.getText().toString())) {
					finish();
				}
				if (webView.canGoBack()) {
					// Pops the current page title and shows the one below it, so titles must hold
					// at least two entries at this point.
					titles.remove(titles.size() - 1);
					winTitle.setText(titles.get(titles.size() - 1));
					webView.goBack();
					if ("湛江定金控货".equals(winTitle.getText().toString())) {
						// Back on the home page: hand the login info back to the page script
						String info = Utils.getSeg_no() + ",";
						info = info + Utils.getUserId(context) + ",";
						info = info + Utils.getLoginToken();
						webView.loadUrl("javascript:turnBack(" + "'" + info
								+ "'" + ")");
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

		WebSettings webViewSet = webView.getSettings();
		webViewSet.setCacheMode(WebSettings.LOAD_DEFAULT);
		// JavaScript must be on both for the page itself and for the turnBack call made from the
		// back button.
		webViewSet.setJavaScriptEnabled(true);
		// Enable and setup web Storage
		webViewSet.setDomStorageEnabled(true);
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

}
