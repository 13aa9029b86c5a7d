/*
 * Hosts the competition-situation maintenance web page inside BaseWebViewActivity. getUrl builds
 * the page address from the segment number, login token, user id and system type. It adds the
 * current customer from CustomerProgramaDataMgr, or blank customer fields when the screen is
 * opened with isFromIndex. As pages load, saveWebLog watches for detail pages, copies their
 * customer code and name back into the shared data manager and shows the share button. Back
 * navigation reopens CompetitionListAct, except when the screen came from the index and the web
 * view has no history.
 */
package com.renrirex.commerceonline.yhyb.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.DialogUtils;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.customerInfo.dataMgr.CustomerProgramaDataMgr;
import com.renrirex.commerceonline.customerInfo.entity.CustomerInfo;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;
import com.renrirex.commerceonline.yhyb.widget.ShareContent;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class CompetitionAct extends BaseWebViewActivity {


	private String userid;

	/* 客户信息对象 */
	private CustomerInfo customerInfo;
	
	private ShareContent shareContent;

	private PopupWindow popupWindow;
	/**
	 * Filled from the "isFromIndex" extra in getParentParas; it selects both the URL form in
	 * getUrl and the back behaviour.
	 */
	private boolean isFromIndex = false;

	@Override
	public String getUrl() {

		String url = "";
		String segNo = Utils.getSeg_no();
		// Relies on customerInfo having been loaded in initViewDataMgr. Example: when the
		// abbreviated name is "", the full Chinese name is sent as userName instead.
		if (!isFromIndex) {
			String userName = customerInfo.getChineseUsnmAbbr();
			if ("".equals(userName)) {
				userName = customerInfo.getChineseUserName();
			}
			url = ConstantData.WEBURL_DYNAMIC_NATION + "/renrirex_mobile/competition.do?userCode=" + customerInfo.getCustomerId()
					+ "&segNo=" + segNo + "&userName=" + userName + "&token=" + Utils.getLoginToken() + "&staffId=" + Utils.getUserId(context)
					+ "&systemType=" + ConstantData.getSystemType() +"&workNumber="+Utils.getUserId(ExitApplication.context);
		}else {
			url = ConstantData.WEBURL_DYNAMIC_NATION + "/renrirex_mobile/competition.do?userCode=" + "" + "&segNo=" + segNo
					+ "&userName=" + "" + "&token=" + Utils.getLoginToken() + "&staffId=" + Utils.getUserId(context)
					+ "&systemType=" + ConstantData.getSystemType()+"&workNumber="+Utils.getUserId(ExitApplication.context);
		}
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
				// With web history, or when not opened from the index, the list screen is
				// reopened; only the from-index case without history simply closes. onBackPressed
				// repeats the same rule.
				if (webView.canGoBack()) {
					Intent intent = new Intent(context,CompetitionListAct.class);
					startActivity(intent);
					finish();
				}else {
					if (isFromIndex) {
						finish();
					}else {
						Intent intent = new Intent(context,CompetitionListAct.class);
						startActivity(intent);
						finish();
					}
				}
			}
		});
	}

	@Override
	public void setRightButton(Button rightBtn) {
		rightBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.yhyb_share));
		rightBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// shareContent is created in saveWebLog when a detail page loads, and the button
				// is made visible only at that point.
				shareContent.setContent(shareMsg);
				popupWindow = DialogUtils.showPopupWindow(context, v, shareContent);
			}
		});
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
		// The same label is passed to onPageEnd in onPause, so the statistics record a matching
		// start and end for this page.
		StatService.onPageStart(this, "竞争态势维护");

	}
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "竞争态势维护");

	}

	@Override
	protected void getParentParas() {
		isFromIndex = getIntent().getBooleanExtra("isFromIndex", false);
	}

	@Override
	protected void getShowData() {
		
	}

	@Override
	protected void initViewDataMgr() {
		// 获取客户信息
		viewDataMgr = CustomerProgramaDataMgr.getInstance(context);
		customerInfo = ((CustomerProgramaDataMgr) viewDataMgr).getCustomerInfo();
		
		// 获取当前用户
		SharedPreferences preferences = context.getSharedPreferences("loginInfo", MODE_PRIVATE);
		userid = preferences.getString("username", "");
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
	public void saveWebLog(String web) {
		//显示分享按钮
		String url = web;
		if (url.contains("queryCompetitionDetail")) {
			// Example: "...userCode=C01&userName=Li" gives "C01" and "Li". The +9 skips the nine
			// characters of each key and the -1 drops the '&'. This needs userCode before
			// userName, with userName as the last parameter.
			String userCode = url.substring(url.indexOf("userCode=")+9,url.indexOf("userName=")-1);
			String userName = url.substring(url.indexOf("userName=")+9);
			customerInfo = new CustomerInfo();
			customerInfo.setCustomerId(userCode);
			customerInfo.setChineseUserName(userName);
			((CustomerProgramaDataMgr)viewDataMgr).setCustomerInfo(customerInfo);
			try {
				URLDecoder.decode(userName, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			shareContent =new ShareContent();
			shareContent.setUrl(url);
			shareContent.setContent(shareMsg);
			btn_right.setVisibility(View.VISIBLE);
		}else {
			// Any other page hides the share button but keeps its space, because INVISIBLE still
			// reserves the layout.
			btn_right.setVisibility(View.INVISIBLE);
		}
	}
	
	@Override
	public void onBackPressed() {
		// The share popup is dismissed before the screen is left.
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		if (webView.canGoBack()) {
			Intent intent = new Intent(context,CompetitionListAct.class);
			startActivity(intent);
			finish();
		}else {
			if (isFromIndex) {
				finish();
			}else {
				Intent intent = new Intent(context,CompetitionListAct.class);
				startActivity(intent);
				finish();
			}
		}
		
	}
}
