/*
 * Shows one web page inside the shared platform web-view screen, with no top view and only a left
 * navigation button. getUrl builds the page address each time from a base constant plus query
 * parameters: token, user id (sent as both staffId and workNumber), channel number, type 0, system
 * type and user name. The left button steps back through web history and keeps the title list in
 * step with it. Each time the screen resumes, it asks the page to refresh itself through the
 * page's own script.
 */
package com.renrirex.commerceonline.QualityObjection.webview;

import android.view.View;
import android.widget.Button;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.webview.BasePlatformWebViewActivity;

public class WebViewActici extends BasePlatformWebViewActivity {

	public static String url = "";
	public static String title = "";

	@Override
	public String getUrl() {
		// Rebuilt on every call, so a change of user or token shows up the next time the address
		// is requested. The static field is shared, so this overwrites it for every instance.
		url = ConstantData.ZLYY +"/baosteelOnlineMobile/afterSaleSupport/afterSaleSupportDissten!toDoDissentList.action?token=" + Utils.getTestToken() + "&staffId="
				+ Utils.getUserId(ExitApplication.context) + "&channelNum=" + Utils.getSeg_no()
				+ "&type=0&workNumber=" + Utils.getUserId(ExitApplication.context) + "&systemType=" + ConstantData.getSystemType() + "&name=" + Utils.getUserName(ExitApplication.context);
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
