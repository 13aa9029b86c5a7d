/*
 * Shows visit-related web pages in a web view and decides which page to open from the launch
 * extras, the login values from Utils and the current customer. getParentParas fills hasUserCode,
 * isFromIndex and visitPlan, and initViewDataMgr loads customerInfo from the shared
 * CustomerProgramaDataMgr. getUrl reads all of these, and in the hasUserCode, non-index case it
 * dereferences customerInfo, so both setup methods must run first. saveWebLog watches each loaded
 * URL: on a detail page it replaces the customer, prepares shareContent and shows the share
 * button. The left button and the back key apply the same ordered rules to choose between stepping
 * back in the web view, finishing, and restarting InterviewPAct.
 */
package com.renrirex.commerceonline.yhyb.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.DialogUtils;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.customerInfo.dataMgr.CustomerProgramaDataMgr;
import com.renrirex.commerceonline.customerInfo.entity.CustomerInfo;
import com.renrirex.commerceonline.navigation.webactivity.InterviewPServiceTowAct;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;
import com.renrirex.commerceonline.yhyb.widget.ShareContent;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 访问客户详细资料
 *
 */
public class InterviewPServicesAct extends BaseWebViewActivity {

    /**
     * Share popup kept so onBackPressed can dismiss it; it stays null until the share button is
     * first tapped.
     */
    private PopupWindow popupWindow;
	/**
	 * Created only in saveWebLog, in the same branch that makes the share button visible.
	 */
	private ShareContent shareContent;
	/**
	 * Defaults to true when the extra is absent; it selects the URL family in getUrl and the back
	 * rules.
	 */
	private boolean hasUserCode = true;
	private String userid;
	private boolean isFromIndex;//是否为主界面跳转的
    /**
     * Null when the extra is missing; getUrl treats null and the empty string alike.
     */
    private String visitPlan;
    
    /**
     * Read from the data manager at setup and replaced by saveWebLog when a detail page loads.
     */
    private CustomerInfo customerInfo;

	@Override
	protected void saveLog() {
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// onPause ends the page with the same label, so the start and end statistics calls pair
		// up.
		StatService.onPageStart(this, "服务责任");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "服务责任");
	}

	@Override
	protected void getParentParas() {
		hasUserCode = getIntent().getBooleanExtra("hasUserCode", true);
		isFromIndex = getIntent().getBooleanExtra("isFromIndex", false);
        visitPlan= getIntent().getStringExtra("visitPlan");
	}

	@Override
	protected void getShowData() {
		
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = CustomerProgramaDataMgr.getInstance(context);
		// The manager instance is kept in viewDataMgr, so saveWebLog can later write the new
		// customer back to it.
		customerInfo = ((CustomerProgramaDataMgr) viewDataMgr).getCustomerInfo();
		SharedPreferences login_info = context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
		userid = login_info.getString("username", "");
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
		leftBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The first matching rule wins. With web history and hasUserCode it reopens
				// InterviewPAct and finishes. With isFromIndex it only finishes. Without a user
				// code it steps back in the page unless the entry title is showing. Otherwise it
				// reopens InterviewPAct.
				if (webView.canGoBack() && hasUserCode) {
					
					Intent intent = new Intent(context, InterviewPAct.class);
					startActivity(intent);
					finish();
				}else if (isFromIndex) {
					finish();
				}else if (!hasUserCode) {
					if (webView.canGoBack()) {
						if (winTitle.getText().equals("走访活动录入")) {
							finish();
						}else{
							webView.goBack();
							// The titles list follows the web history: the last entry is dropped
							// and the new last one is shown, so the list needs at least two
							// entries here.
							titles.remove(titles.size() - 1);
							winTitle.setText(titles.get(titles.size() - 1));
						}
					}else{
						finish();
					}
					
				}else {
					Intent intent = new Intent(context, InterviewPAct.class);
					startActivity(intent);
					finish();
				}
			}
		});
	}

	@Override
	public void setRightButton(Button rightBtn) {
		rightBtn
				.setBackgroundDrawable(getResources().getDrawable(R.drawable.yhyb_share));
		rightBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Refreshes the text with the current shareMsg just before the popup opens.
				shareContent.setContent(shareMsg);
				popupWindow = DialogUtils.showPopupWindow(context, v,
						shareContent);
			}
		});
	}

	@Override
	public String getWinTitle() {
		return "";
	}

	@Override
	public String getUrl() {
		// Every branch assigns url. If hasUserCode is true and ConstantData.APP_TYPE is 0, the URL
		// just built is replaced by an empInterViewChange variant.
		String url = null;
		if (!hasUserCode) {
			
			// For these two user IDs the staff, segment and service fields are fixed values, not
			// the logged-in user's.
			if ("100001".equals(Utils.getUserId(ExitApplication.context)) || "100002".equals(Utils.getUserId(ExitApplication.context))) {
				url = ConstantData.WEBURL_DYNAMIC_NATION + "/renrirex_mobile/empInterViewChange.do?token="+ Utils.getLoginToken()+ 
						"&staffId=100001"
						+ "&segNo=" + "00100" + "&staffName="
					    +"王芳"
						+ "&phoneNum=" + Utils.getUserMobile(context)+"&serviceName=CommerceOL_GangMao"
						+"&systemType=" + ConstantData.getSystemType()
						+"&workNumber=" +Utils.getUserId(ExitApplication.context);	
			}else{
				url = ConstantData.WEBURL_DYNAMIC_NATION + "/renrirex_mobile/empInterViewChange.do?token="+ Utils.getLoginToken()+ 
						"&staffId=" + Utils.getUserId(context)
						+ "&segNo=" + Utils.getSeg_no() + "&staffName="
				    	+ Utils.getUserName(context)
						+ "&phoneNum=" + Utils.getUserMobile(context)+"&serviceName="+Utils.getServiceName()
						+"&systemType=" + ConstantData.getSystemType()
						+"&workNumber=" +Utils.getUserId(ExitApplication.context);
			}
		}else {
			
			if (!isFromIndex) {
				String CustomerName = customerInfo.getChineseUserName();// 华文名

				if ("".equals(CustomerName)) {
					CustomerName = customerInfo.getChineseUserName();
				}
				
				// Example: visitPlan null or "" opens interViewChange with the customer's IDs but
				// no visitPlan parameter. Any other value also adds userName and visitPlan.
				if ("".equals(visitPlan) || visitPlan == null) {
					url =  ConstantData.WEBURL_DYNAMIC_NATION	+ "/renrirex_mobile/interViewChange.do?userCode="+ customerInfo.getCustomerId()
							+"&finallyCode=" + customerInfo.getUserNum()
							+ "&segNo=" + Utils.getSeg_no() +"&token="+Utils.getLoginToken()+"&staffId="
							+Utils.getUserId(context)+ "&serviceName="+Utils.getServiceName()+"&staffName="+Utils.getUserName(context)
							+"&phoneNum=" + Utils.getUserMobile(context);
					
					// This variant passes getFinallyCode as userCode and leaves out staffId and
					// finallyCode.
					if (ConstantData.APP_TYPE == 0) {
						//判断当前登录的是员工还是客户
						url =  ConstantData.WEBURL_DYNAMIC_NATION	+ "/renrirex_mobile/empInterViewChange.do?userCode="+ customerInfo.getFinallyCode()
								+ "&segNo=" + Utils.getSeg_no() + "&token=" +Utils.getLoginToken()
								+ "&staffName="+Utils.getUserName(context) +"&phoneNum=" + Utils.getUserMobile(context)
								+"&serviceName="+Utils.getServiceName();
							}
				}else {
					url =  ConstantData.WEBURL_DYNAMIC_NATION	+ "/renrirex_mobile/interViewChange.do?userCode="+ customerInfo.getCustomerId()
							+"&finallyCode=" + customerInfo.getUserNum()
							+ "&segNo=" + Utils.getSeg_no() + "&userName="
							+ CustomerName +"&token="+Utils.getLoginToken()+ "&serviceName="+Utils.getServiceName()+"&staffId="
							+Utils.getUserId(context)+"&staffName="+Utils.getUserName(context)+ "&visitPlan=" + visitPlan
							+"&phoneNum=" + Utils.getUserMobile(context);
					
					// This variant keeps visitPlan but sends no customer identifiers at all.
					if (ConstantData.APP_TYPE == 0) {
						//判断当前登录的是员工还是客户
						url =  ConstantData.WEBURL_DYNAMIC_NATION	+ "/renrirex_mobile/empInterViewChange.do?segNo=" + Utils.getSeg_no() + "&token=" +Utils.getLoginToken()
								+ "&staffName="+Utils.getUserName(context)+ "&visitPlan=" + visitPlan
								+"&phoneNum=" + Utils.getUserMobile(context)
								+"&serviceName="+Utils.getServiceName();
					}
				}
				
			}else {
				// Opened from the main screen, so no customer parameters are added.
				url =  ConstantData.WEBURL_DYNAMIC_NATION	+ "/renrirex_mobile/interViewChange.do?segNo=" + Utils.getSeg_no()
						+"&staffId=" + Utils.getUserId(context)+"&token=" +Utils.getLoginToken()+ "&serviceName="+Utils.getServiceName()
						+"&staffName="+Utils.getUserName(context)+"&phoneNum=" + Utils.getUserMobile(context);
				
				if (ConstantData.APP_TYPE == 0) {
					//判断当前登录的是员工还是客户
					url =  ConstantData.WEBURL_DYNAMIC_NATION	+ "/renrirex_mobile/empInterViewChange.do?segNo=" + Utils.getSeg_no() + "&token=" +Utils.getLoginToken()
							+ "&staffName="+Utils.getUserName(context)
							+"&phoneNum=" + Utils.getUserMobile(context)
							+"&serviceName="+Utils.getServiceName();
						}
			}
		}

		return url;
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
		// The user code is the text between "userCode=" and the character before "userName=". The
		// user name is everything after "userName=", so it must be the last parameter. Example:
		// "...?userCode=A1&userName=Li" gives "A1" and "Li". If either key is missing, indexOf
		// returns -1 and substring throws.
		if (url.contains("interViewDetail")) {
			int start = url.indexOf("userCode=");
			int end = url.indexOf("userName=");
			String UserCode = url.substring(start + "userCode=".length(), end - 1);
			String UserName = url.substring(url.indexOf("userName=") + "userName=".length());
            // A fresh object replaces both the field and the manager's copy, so later readers of
            // the manager see the customer from this page.
            customerInfo = new CustomerInfo();
			customerInfo.setCustomerId(UserCode);
			customerInfo.setChineseUserName(UserName);

			((CustomerProgramaDataMgr) viewDataMgr)
					.setCustomerInfo(customerInfo);
			String CustomerName = customerInfo.getChineseUserName();
			try {
				CustomerName = URLDecoder.decode(CustomerName, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				
				e.printStackTrace();
			}
			// The share payload carries the detail page's URL and the current shareMsg.
			shareContent = new ShareContent();
			shareContent.setUrl(url);
			shareContent.setContent(shareMsg);
			
			btn_right.setVisibility(View.VISIBLE);
			
		}else {
			// Any page that is not a detail page hides the share button.
			btn_right.setVisibility(View.INVISIBLE);
		}
	}
	
	@Override
	public void onBackPressed() {
		// The popup is dismissed before any navigation, including when the screen then finishes.
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		// Same ordered rules as the left button's click handler.
		if (webView.canGoBack() && hasUserCode)  {
			Intent intent = new Intent(context, InterviewPAct.class);
			startActivity(intent);
			finish();
		}else if (isFromIndex) {
			finish();
		}else if (!hasUserCode) {
			if (webView.canGoBack()) {
				if (winTitle.getText().equals("走访活动录入")) {
					finish();
				}else{
					webView.goBack();
					titles.remove(titles.size() - 1);
					winTitle.setText(titles.get(titles.size() - 1));
				}
			}else{
				finish();
			}
			
		}else {
			Intent intent = new Intent(context, InterviewPAct.class);
			startActivity(intent);
			finish();
		}
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 999:
			// Acts only for segment "00142" with APP_TYPE 0. Taken together, the two inner
			// branches call getPerson whenever the name is non-null and getZix returns "555",
			// including when the name is empty.
			if ("00142".equals(Utils.getSeg_no())&&ConstantData.APP_TYPE==0) {
				String name = application.getName();
				if (name != null&&!"".equals(name)) {
					if ("555".equals(application.getZix())) {
						webView.loadUrl("javascript:getPerson('"+name+"')");
					}
				} else if (name != null && "555".equals(application.getZix())) {
					webView.loadUrl("javascript:getPerson('"+name+"')");
				}
			}
			break;
        }
	}
	
	@Override
	protected void findViews() {
		super.findViews();
		
        // The target page is passed through a static field on InterviewPServiceTowAct rather than
        // the intent, so it is assigned before startActivity. For these two IDs the service name
        // is fixed.
        if ("100001".equals(Utils.getUserId(ExitApplication.context)) || "100002".equals(Utils.getUserId(ExitApplication.context))) {
        	tv_rights =  (TextView) findViewById(R.id.tv_rights);
    		tv_rights.setVisibility(View.VISIBLE);
    		tv_rights.setText("走访记录");
    		tv_rights.setOnClickListener(new OnClickListener() {
    			
    			@Override
    			public void onClick(View v) {
    				Intent intent = new Intent(context,InterviewPServiceTowAct.class);
    				InterviewPServiceTowAct.url = ConstantData.WEBURL_DYNAMIC_NATION	+ "/renrirex_mobile/getVistiDetails.do?segNo=" + Utils.getSeg_no()
    						+ "&token=" + Utils.getLoginToken()
    				 		+"&staffId=" +Utils.getUserId(context)+"&staffName="+ Utils.getUserName(context)+ "&serviceName=CommerceOL";
    				
    				Log.e("print_tow", InterviewPServiceTowAct.url);
    				startActivity(intent);
    			}
    		});
		}else {
			// Other users get the visit-record link only for segment "00142" with APP_TYPE 0, and
			// their service name comes from Utils.
			if ("00142".equals(Utils.getSeg_no())&&ConstantData.APP_TYPE==0) {
				tv_rights =  (TextView) findViewById(R.id.tv_rights);
				tv_rights.setVisibility(View.VISIBLE);
				tv_rights.setText("走访记录");
				tv_rights.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context,InterviewPServiceTowAct.class);
						InterviewPServiceTowAct.url = ConstantData.WEBURL_DYNAMIC_NATION	+ "/renrirex_mobile/getVistiDetails.do?segNo=" + Utils.getSeg_no()
								+ "&token=" +Utils.getLoginToken()
								+"&staffId=" +Utils.getUserId(context)+"&staffName="+ Utils.getUserName(context)+"&serviceName="+Utils.getServiceName();
						
						startActivity(intent);
					}
				});
			}
		}
	}

}
