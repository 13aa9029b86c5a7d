/*
 * Shows the maintenance and detail pages for cooperation projects in the shared WebView screen,
 * with a share button. getParentParas reads isFromIndex, and getUrl then builds an edit-mode
 * address. For the customer view the address carries the customer from CustomerProgramaDataMgr,
 * while isFromIndex leaves the customer fields blank, and a projectName extra replaces either
 * address. When a detail page loads, saveWebLog reads the customer code and name from its URL. It
 * stores them in the shared data manager and prepares the share content that the right button
 * uses. The left button and the back key share the same logic: they return to CooprojectAct unless
 * the screen was opened with isFromIndex and has no page history.
 */
package com.renrirex.commerceonline.yhyb.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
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

/**
 * @description 合作项目服务
 *
 */
public class CooprojectServiceAct extends BaseWebViewActivity {
	private CustomerInfo c;
	private String userid;
	private ShareContent shareContent;
	LinearLayout ll_share;
	private PopupWindow popupWindow;
	/**
	 * True when the launching intent sets the isFromIndex extra. It chooses the blank-customer URL
	 * and lets back simply close the screen.
	 */
	private boolean isFromIndex = false;
	@Override
	public boolean onlyLeftNaviButton() {
		return true;
	}

	@Override
	public boolean onlyTitle() {
		return false;
	}
	@SuppressWarnings("deprecation")
	@Override
	public void setLeftButton(Button leftBtn) {
		leftBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With page history, back does not step through the WebView. It recreates the
				// project list screen and closes this one.
				if(webView.canGoBack()){
					
					Intent intent = new Intent(context, CooprojectAct.class);
					startActivity(intent);
					finish();
				} else {
					if(isFromIndex){
						finish();
					}else{

						Intent intent = new Intent(context, CooprojectAct.class);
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
					// shareContent is created only in saveWebLog, on detail pages, which is also
					// where this button is made visible.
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
		StatService.onPageStart(this, "项目进展维护");//定义页面启动的名称
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "项目进展维护");//定义页面结束的名称
	}
	
	@Override
	protected void getParentParas() {
		// Must run before getUrl, which branches on this flag.
		isFromIndex = getIntent().getBooleanExtra("isFromIndex", false);
		
	}

	@Override
	protected void getShowData() {
		
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = CustomerProgramaDataMgr.getInstance(context);
		c = ((CustomerProgramaDataMgr)viewDataMgr).getCustomerInfo();
		userid = context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).getString("username", "");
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
	public String getUrl() {
		String weburl;
		// Customer view: the project is tied to the current customer, and the short name falls
		// back to the full name when the short one is empty.
		if(!isFromIndex){
			String userName=c.getChineseUsnmAbbr();
			if("".equals(userName)){
				userName=c.getChineseUserName();
			}
			weburl=ConstantData.WEBURL_DYNAMIC_NATION+"/renrirex_mobile/cooproject.do?userCode="+c.getCustomerId()+"&staffId="
			+Utils.getUserId(context)+"&segNo="+Utils.getSeg_no()+"&userName="+userName+"&token="+Utils.getLoginToken()+"&functionCode=editCooProject"+"&systemType="+ConstantData.getSystemType()+"&workNumber="+Utils.getUserId(ExitApplication.context);
		}else{
			// Opened with isFromIndex: userCode and userName are sent empty, so the server
			// receives no customer.
			weburl=ConstantData.WEBURL_DYNAMIC_NATION+"/renrirex_mobile/cooproject.do?userCode="+""+"&staffId="
					+Utils.getUserId(context)+"&segNo="+Utils.getSeg_no()+"&userName="+""+"&token="+Utils.getLoginToken()+"&functionCode=editCooProject"+"&systemType="+ConstantData.getSystemType()+"&workNumber="+Utils.getUserId(ExitApplication.context);
		}
		// A projectName extra, as CooprojectAct sends it, replaces whichever address was built
		// above and opens that project directly. This branch reads c even when isFromIndex is set.
		String projectName = getIntent().getStringExtra("projectName");
				
		if(projectName != null){
			String userName=c.getChineseUsnmAbbr();
			if("".equals(userName)){
				userName=c.getChineseUserName();
			}
			weburl=ConstantData.WEBURL_DYNAMIC_NATION+"/renrirex_mobile/cooproject.do?functionCode=editCooProject&token="+Utils.getLoginToken()+"&userCode="+c.getCustomerId()+
					"&staffId="+Utils.getUserId(context)+"&segNo="+Utils.getSeg_no()+"&userName="+userName
					+"&projectName="+projectName+"&systemType="+ConstantData.getSystemType()+"&workNumber="+Utils.getUserId(ExitApplication.context);
		}
		return weburl;
	}

	@Override
	public void saveWebLog(String url) {
		if(url.contains("functionCode=cooProjectDetail")){
			// The 9 is the length of "userCode=". The end is one character before "userName=",
			// which drops the separating "&". For example, "...userCode=123&userName=abc" gives
			// the code "123" and the name "abc". This assumes userCode comes before userName and
			// userName is the last parameter.
			int begin = url.indexOf("userCode=")+9;
			int end = url.indexOf("userName=")-1;
			String userCode = url.substring(begin,end);
			String userName = url.substring(url.indexOf("userName=")+9);
			
			
			// Replaces the shared customer in the singleton data manager, so later screens that
			// read it see the customer from this detail page.
			c= new CustomerInfo();
			c.setCustomerId(userCode);
			c.setChineseUserName(userName);
			((CustomerProgramaDataMgr)viewDataMgr).setCustomerInfo(c);
			try {
				userName = URLDecoder.decode(userName,"UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// The share content uses the full detail URL together with the shareMsg text kept by
			// the base class.
			shareContent = new ShareContent();
			shareContent.setUrl(url);
			shareContent.setContent(shareMsg);
			btn_right.setVisibility(View.VISIBLE);
			
			
		}else{
			btn_right.setVisibility(View.INVISIBLE);
			
			
		}
		
	}
	
	@Override
	public void onBackPressed() {
		// Closes any open share popup before the screen changes, so no popup is left attached to a
		// finishing activity.
		if(popupWindow !=null){
			popupWindow.dismiss();
		}
		// Same navigation as the left button, so the hardware back key and the header button
		// behave alike.
		if(webView.canGoBack()){
			Intent intent = new Intent(context, CooprojectAct.class);
			startActivity(intent);
			finish();
		} else {
			if(isFromIndex){
				finish();
			}else{

				Intent intent = new Intent(context, CooprojectAct.class);
				startActivity(intent);
				finish();
			}
	}
		
	}
}
