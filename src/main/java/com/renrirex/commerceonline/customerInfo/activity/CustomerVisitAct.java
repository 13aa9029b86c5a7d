/*
 * Shows the customer-visit web page for the current customer through the base WebView activity,
 * with the top view hidden. initViewDataMgr must run before getUrl, because it supplies the
 * customer from CustomerProgramaDataMgr and the staff ID from the loginInfo preferences.
 * saveWebLog takes the visit date out of URLs for visit records or visit plans and writes it to
 * the verbose log. StatService records page timing between onResume and onPause.
 */
package com.renrirex.commerceonline.customerInfo.activity;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.customerInfo.dataMgr.CustomerProgramaDataMgr;
import com.renrirex.commerceonline.customerInfo.entity.CustomerInfo;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

/**
 * 客户走访页面
 */
public class CustomerVisitAct extends BaseWebViewActivity {
	private CustomerInfo customerInfo;
	private String userid;

	@Override
	public String getUrl() {
		String url="";
		// Uses the full Chinese name as customerName when the short name is the empty string, and
		// the short name otherwise.
		if("".equals(customerInfo.getChineseUsnmAbbr())){
			url = ConstantData.WEBURL_DYNAMIC_NATION 
					+ "/renrirex_mobile/interview.do?" + "customerId="+customerInfo.getCustomerId()
					+ "&staffId="+userid+"&customerName="+customerInfo.getChineseUserName()
					+ "&token="+ ConstantData.mToken;
		}else {
			url = ConstantData.WEBURL_DYNAMIC_NATION 
					+ "/renrirex_mobile/interview.do?" + "customerId="+customerInfo.getCustomerId()
					+ "&staffId="+userid+"&customerName="+customerInfo.getChineseUsnmAbbr()
					+ "&token="+ ConstantData.mToken;
		}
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
				// Keeps the header title in step with the web history: going back drops the newest
				// title, and the activity closes only when there is nothing left to go back to.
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
		StatService.onPageStart(this,"客户_客户走访");
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this,"客户_客户走访");

	}

	@Override
	protected void getParentParas() {
	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = CustomerProgramaDataMgr.getInstance(context);
		customerInfo = ((CustomerProgramaDataMgr)viewDataMgr).getCustomerInfo();
		//自己
		SharedPreferences sp=context.getSharedPreferences("loginInfo", MODE_PRIVATE);
		userid = sp.getString("username", "");
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	public boolean isShowTopView() {
		return false;
	}


	@Override
	public void saveWebLog(String url) {
		//查看走访记录
		if(url.contains("visitActivtyInfo")){
			// Takes the text after thisTime= up to the character before customerName=, so
			// "thisTime=abc&customerName=x" gives "abc"; thisTime must come before customerName.
			String dateStr = url.substring(url.indexOf("thisTime=") + 9, url.indexOf("customerName=")-1);
			Log.v("查看走访记录","走访日期" + dateStr);
		}else if(url.contains("visitPlanInfo")){//查看走访计划
			// Same extraction as the visit-record case; only the log tag differs for visit-plan
			// pages.
			String dateStr = url.substring(url.indexOf("thisTime=") + 9, url.indexOf("customerName=")-1);
			Log.v("查看走访计划","走访日期" + dateStr);
		}
		
	}
}
