/*
 * Shows a liaison list web page inside the shared web-view screen, passing the login token,
 * segment number and staff id in the query string. The left button walks back through the page
 * history, keeping the title bar in step with it, and closes the screen once no history is left.
 * onResume and onPause mark when the page starts and ends in Baidu statistics.
 */
package com.renrirex.commerceonline.query;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.customerInfo.dataMgr.CustomerProgramaDataMgr;
import com.renrirex.commerceonline.customerInfo.entity.CustomerInfo;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

public class LiaisonListAct extends BaseWebViewActivity {

	/**
	 * Filled in initViewDataMgr from the "username" entry of the "loginInfo" preferences.
	 */
	private String userid;
	private CustomerInfo customerInfo;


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
				// titles must hold one entry for each page in the web history, so that after the
				// last entry is dropped, the new last entry is the title of the page shown.
				if (webView.canGoBack()) {
					webView.goBack();
					titles.remove(titles.size() - 1);
					winTitle.setText(titles.get(titles.size() - 1));
				} else {
					// There is no web history left, so the button closes the screen.
					LiaisonListAct.this.finish();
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
	public String getUrl() {
		SharedPreferences share = getSharedPreferences("loginInfo", MODE_PRIVATE);
		share.getString("nickName", "");
		StringBuilder url = new StringBuilder();

		// Gives WEBURL_DYNAMIC_NATION + "/renrirex_mobile/liaisonList.do?token=<mToken>&segNo=<seg
		// no>&userName=&staffId=<user id>", with values appended as they are.
		url.append(ConstantData.WEBURL_DYNAMIC_NATION)
		.append("/renrirex_mobile/liaisonList.do")
		.append("?token=")
		.append(ConstantData.mToken)
		.append("&segNo=")
		.append(Utils.getSeg_no())
		.append("&userName=")
		.append("&staffId=")
		.append(Utils.getUserId(this));

		System.out.println(url.toString());
		return url.toString();

	}

	@Override
	public void saveWebLog(String url) {


	}

	@Override
	protected void onResume() {
		super.onResume();
		// The page name must be the same in onPageStart and onPageEnd so the two calls pair up
		// into one visit.
		StatService.onPageStart(this, "业务工具_联络单确认");
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "业务工具_联络单确认");
	}

	@Override
	protected void getParentParas() {

	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void initViewDataMgr() {
		// Gets the shared CustomerProgramaDataMgr for this context and keeps its customer info,
		// then reads the stored user name.
		this.viewDataMgr = CustomerProgramaDataMgr.getInstance(this.context);
		this.customerInfo = ((CustomerProgramaDataMgr) viewDataMgr).getCustomerInfo();
		SharedPreferences share = context.getSharedPreferences("loginInfo",
				Context.MODE_PRIVATE);
		userid = share.getString("username", "");
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}



	@Override
	public boolean isShowTopView() {
		return true;
	}



}
