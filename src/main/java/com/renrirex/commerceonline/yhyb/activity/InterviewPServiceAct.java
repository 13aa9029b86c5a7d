/*
 * Hosts the visit entry web page and chooses its address from launch extras, the shared
 * CustomerInfo, APP_TYPE and the signed-in user. getParentParas reads the extras and
 * initViewDataMgr loads the customer, and getUrl depends on both. As pages load, saveWebLog picks
 * the customer out of detail URLs, writes it back to the shared data manager and prepares share
 * content for the right button's popup. The left button and the back key either step back through
 * web history, close the page, or relaunch InterviewPAct or CustomerZouFangActivity.
 * onActivityResult passes a picked person to the page's script.
 */
package com.renrirex.commerceonline.yhyb.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.DialogUtils;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.customerInfo.activity.CustomerZouFangActivity;
import com.renrirex.commerceonline.customerInfo.dataMgr.CustomerProgramaDataMgr;
import com.renrirex.commerceonline.customerInfo.entity.CustomerInfo;
import com.renrirex.commerceonline.navigation.webactivity.InterviewPServiceTowAct;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;
import com.renrirex.commerceonline.yhyb.widget.ShareContent;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/** 走访页面 */
public class InterviewPServiceAct extends BaseWebViewActivity {

	// 是否有被拜访人编码
	private boolean hasUserCode = true;
	// 是否从首页进入
	private boolean isFromIndex;
	// 用于记录当前拜访中访问到的被拜访人编码和姓名
	private CustomerInfo customerInfo;
	/**
	 * Created only in saveWebLog when a detail URL appears; the share button reads it and sets its
	 * content to the current shareMsg at click time.
	 */
	private ShareContent shareContent;
	/**
	 * Kept so that onBackPressed can dismiss an open share popup before navigating.
	 */
	private PopupWindow popupWindow;
	private String userid;
	/**
	 * Comes from the visitPlan extra; a non-null, non-empty value adds visitPlan to the built URL.
	 */
	private String visitPlan;
	/**
	 * The value "customer" sends the left button to CustomerZouFangActivity instead of
	 * InterviewPAct.
	 */
	private String customer;

	@Override
	public String getUrl() {
		String url = "";
		if (hasUserCode == false) {// 判断是否有被拜访人编码,没有
			// For the two listed user ids, segNo is fixed to "00142" and serviceName to
			// "CommerceOL". Every other user gets Utils.getSeg_no and Utils.getServiceName.
			if("197521".equals(Utils.getUserId(ExitApplication.context)) || "196010".equals(Utils.getUserId(ExitApplication.context))) {
				url = ConstantData.WEBURL_DYNAMIC_NATION
						+ "/renrirex_mobile/empInterViewChange.do?" + "token="
						+ Utils.getLoginToken() + "&staffId="
						+ Utils.getUserId(context) + "&segNo=00142"
						+ "&staffName=" + Utils.getUserName(context)
						+ "&phoneNum=" + Utils.getUserMobile(context)
						+ "&serviceName=CommerceOL" + "&systemType=" + ConstantData.getSystemType() + "&workNumber="+(Utils.getUserId(ExitApplication.context))
						;
			} else {
				url = ConstantData.WEBURL_DYNAMIC_NATION
						+ "/renrirex_mobile/empInterViewChange.do?" + "token="
						+ Utils.getLoginToken() + "&staffId="
						+ Utils.getUserId(context) + "&segNo=" + Utils.getSeg_no()
						+ "&staffName=" + Utils.getUserName(context)
						+ "&phoneNum=" + Utils.getUserMobile(context)
						+ "&serviceName=" + Utils.getServiceName()
						+ "&systemType=" + ConstantData.getSystemType() + "&workNumber="+(Utils.getUserId(ExitApplication.context))
						;
			}
			Log.e("print", url);
		} else {// 有被拜访人编码,isFromIndex 判断是否是首页中的走访跳转过来
			if (isFromIndex == false) {// 不是从首页进入
				String userName = customerInfo.getChineseUserName();
				if ("".equals(userName)) {
					userName = customerInfo.getChineseUserName();
				}
				// "".equals(null) is false, so a null visitPlan passes the first test and is
				// stopped by the second; only a non-empty plan takes this branch.
				if (!"".equals(visitPlan) && visitPlan != null) {
					url = ConstantData.WEBURL_DYNAMIC_NATION
							+ "/renrirex_mobile/interViewChange.do?"
							+ "userCode=" + customerInfo.getCustomerId() + "&finallyCode="+customerInfo.getUserNum()+"&segNo=" + Utils.getSeg_no()
							+ "&userName=" + userName 
							+ "&token=" + Utils.getLoginToken() + "&serviceName="+Utils.getServiceName()
							+ "&staffId=" + Utils.getUserId(context) 
							+"&staffName=" + Utils.getUserName(context)	
							+"&visitPlan=" + visitPlan
							+ "&phoneNum=" + Utils.getUserMobile(context)
							+ "&systemType=" + ConstantData.getSystemType() + "&workNumber="+(Utils.getUserId(ExitApplication.context))
							;
					// APP_TYPE 0 replaces the whole URL with empInterViewChange.do, which carries
					// visitPlan but no userCode, staffId or userName.
					if (ConstantData.APP_TYPE == 0) {
						url = ConstantData.WEBURL_DYNAMIC_NATION
								+ "/renrirex_mobile/empInterViewChange.do?"
								+ "segNo=" + Utils.getSeg_no()
								+ "&token=" + Utils.getLoginToken() 
								+ "&staffName=" + Utils.getUserName(context)	
								+"&visitPlan=" + visitPlan
								+ "&phoneNum=" + Utils.getUserMobile(context)
								+ "&serviceName="+Utils.getServiceName()
								+ "&systemType=" + ConstantData.getSystemType() + "&workNumber="+(Utils.getUserId(ExitApplication.context))
								;
					}
				} else {
					url = ConstantData.WEBURL_DYNAMIC_NATION
							+ "/renrirex_mobile/interViewChange.do?"
							+ "userCode=" + customerInfo.getCustomerId() + "&finallyCode="+customerInfo.getUserNum()+"&segNo=" + Utils.getSeg_no()
							 + "&token=" + Utils.getLoginToken()
							+ "&staffId=" + Utils.getUserId(context) 
							+ "&serviceName=" + Utils.getServiceName()
							+"&staffName=" + Utils.getUserName(context)						
							+ "&phoneNum=" + Utils.getUserMobile(context)
							+ "&systemType=" + ConstantData.getSystemType() + "&workNumber="+(Utils.getUserId(ExitApplication.context))
							;
					// With APP_TYPE 0 the URL is replaced by empInterViewChange.do, keyed by
					// getFinallyCode instead of getCustomerId and getUserNum.
					if (ConstantData.APP_TYPE == 0) {
						url = ConstantData.WEBURL_DYNAMIC_NATION
								+ "/renrirex_mobile/empInterViewChange.do?"
								+ "userCode=" + customerInfo.getFinallyCode() 
								+ "&segNo=" + Utils.getSeg_no()
								+ "&token=" + Utils.getLoginToken() 
								+ "&staffName=" + Utils.getUserName(context)						
								+ "&phoneNum=" + Utils.getUserMobile(context)
								+ "&serviceName=" + Utils.getServiceName()
								+ "&systemType=" + ConstantData.getSystemType()
								+ "&workNumber="
								+ (Utils.getUserId(ExitApplication.context));
					}
				}
			} else {// 从首页进入
				// When coming from the index page, no customer fields are sent, only the signed-in
				// staff's details.
				url = ConstantData.WEBURL_DYNAMIC_NATION
						+ "/renrirex_mobile/interViewChange.do?"
						+ "segNo=" + Utils.getSeg_no()
						+ "&staffId=" + Utils.getUserId(context) 
						+ "&token=" + Utils.getLoginToken()
						+ "&serviceName=" + Utils.getServiceName()
						+ "&staffName=" + Utils.getUserName(context)
						+ "&phoneNum=" + Utils.getUserMobile(context)
						+" &systemType=" + ConstantData.getSystemType() 
						+ "&workNumber="+(Utils.getUserId(ExitApplication.context))
						;
				if (ConstantData.APP_TYPE == 0) {
					url = ConstantData.WEBURL_DYNAMIC_NATION
							+ "/renrirex_mobile/empInterViewChange.do?"
							+ "segNo=" + Utils.getSeg_no()
							+ "&token=" + Utils.getLoginToken()
							+ "&staffName=" + Utils.getUserName(context)
							+ "&phoneNum=" + Utils.getUserMobile(context)
							+ "&serviceName=" + Utils.getServiceName()
							+"&systemType=" + ConstantData.getSystemType() + "&workNumber="+(Utils.getUserId(ExitApplication.context))
							;
				}
			}
			Log.e("print", "url:" + url);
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
				// The checks run in this order. With web history and a user code, the page leaves
				// for CustomerZouFangActivity or InterviewPAct, depending on customer. Otherwise,
				// from the index page it just closes. Without a user code it steps back in
				// history, unless the title is the fixed entry title, in which case it closes.
				// With a user code and no history it relaunches as in the first case. For example,
				// isFromIndex true with hasUserCode true and history present relaunches rather
				// than closes, because the first test wins.
				if (webView.canGoBack() && hasUserCode == true) {
					if ("customer".equals(customer)) {
						Intent intent = new Intent(context,
								CustomerZouFangActivity.class);
						startActivity(intent);
						finish();
					} else {
						Intent intent = new Intent(context,
								InterviewPAct.class);
						startActivity(intent);
						finish();
					}
				} else {
					if (isFromIndex) {
						finish();
					} else {
						if (hasUserCode != true) {
							if (webView.canGoBack()) {
								if (winTitle.getText().equals("走访活动录入")) {
									finish();

								}
								else {
									webView.goBack();

								// Pops the title stack together with goBack so the bar shows the
								// previous page's title.
								titles.remove(titles.size() - 1);
								winTitle.setText(titles.get(titles.size() - 1));

									}

							} else {
								finish();
							}
						} else {
							if ("customer".equals(customer)) {
								Intent intent = new Intent(context,
										CustomerZouFangActivity.class);
								startActivity(intent);
								finish();
							} else {
								Intent intent = new Intent(context,
										InterviewPAct.class);
								startActivity(intent);
								finish();
							}

						}
					}
				}
			}
		});
	}

	@Override
	public void setRightButton(Button rightBtn) {
		rightBtn.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.yhyb_share));
		rightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Refreshes the content from shareMsg on each click and keeps the popup so the
				// back key can dismiss it.
				shareContent.setContent(shareMsg);
				popupWindow = DialogUtils.showPopupWindow(context, v,
						shareContent);
			}
		});

	}

	@Override
	protected void findViews() {
		super.findViews();
		// The visit-record link appears for the two listed user ids, or for segNo "00142" with
		// APP_TYPE 0. Both handlers build the same getVistiDetails.do URL, except that the first
		// fixes serviceName to "CommerceOL".
		if("197521".equals(Utils.getUserId(ExitApplication.context)) || "196010".equals(Utils.getUserId(ExitApplication.context))) {
			tv_rights = (TextView) findViewById(R.id.tv_rights);
			tv_rights.setVisibility(View.VISIBLE);
			tv_rights.setText("走访记录");
			tv_rights.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intent = new Intent(context,
							InterviewPServiceTowAct.class);
					// The URL is handed over through InterviewPServiceTowAct's static field rather
					// than an intent extra, and it is assigned before startActivity.
					InterviewPServiceTowAct.url = ConstantData.WEBURL_DYNAMIC_NATION
							+ "/renrirex_mobile/getVistiDetails.do?"
							+ "segNo=" + Utils.getSeg_no()
							+ "&token=" + Utils.getLoginToken()
							+ "&staffId=" + Utils.getUserId(context)
							+ "&staffName=" + Utils.getUserName(context)
							+ "&serviceName=CommerceOL";
					Log.e("print_tow", InterviewPServiceTowAct.url);
					startActivity(intent);
				}
			});
		} else {
			if ("00142".equals(Utils.getSeg_no()) && ConstantData.APP_TYPE == 0) {
				tv_rights = (TextView) findViewById(R.id.tv_rights);
				tv_rights.setVisibility(View.VISIBLE);
				tv_rights.setText("走访记录");
				tv_rights.setOnClickListener(new View.OnClickListener() {
	
					@Override
					public void onClick(View v) {
	
						Intent intent = new Intent(context,
								InterviewPServiceTowAct.class);
						InterviewPServiceTowAct.url = ConstantData.WEBURL_DYNAMIC_NATION
								+ "/renrirex_mobile/getVistiDetails.do?"
								+ "segNo=" + Utils.getSeg_no()
								+ "&token=" + Utils.getLoginToken()
								+ "&staffId=" + Utils.getUserId(context)
								+ "&staffName=" + Utils.getUserName(context)
								+ "&serviceName=" + Utils.getServiceName();
						Log.e("print_tow", InterviewPServiceTowAct.url);
						startActivity(intent);
					}
				});
			}
		}
	}

	@Override
	protected void saveLog() {

	}

	@Override
	protected void getParentParas() {
		// When the extras are absent, hasUserCode defaults to true and isFromIndex to false, while
		// visitPlan and customer are null.
		hasUserCode = getIntent().getBooleanExtra("hasUserCode", true);
		isFromIndex = getIntent().getBooleanExtra("isFromIndex", false);
		visitPlan = getIntent().getStringExtra("visitPlan");
		customer = getIntent().getStringExtra("customer");
	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = CustomerProgramaDataMgr.getInstance(context);
		customerInfo = ((CustomerProgramaDataMgr) viewDataMgr)
				.getCustomerInfo();
		// Fills this class's userid from the loginInfo preferences, or empty when no username is
		// stored.
		userid = context.getSharedPreferences("loginInfo", MODE_PRIVATE).getString("username", "");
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
	public String getWinTitle() {
		return "";
	}

	@Override
	public void saveWebLog(String webUrl) {
		if (webUrl.contains("interViewDetail")) {
			// Expects userCode before userName in the query, as in
			// "...interViewDetail?userCode=123&userName=Li". The code runs from 9 characters past
			// "userCode=" to one before "userName=", dropping the "&" and giving "123". The name
			// is the rest of the URL, "Li", so anything after userName becomes part of the name.
			String url = webUrl.substring(webUrl.indexOf("userCode=") + 9,
					webUrl.indexOf("userName=") - 1);
			String name = webUrl.substring(webUrl.indexOf("userName=") + 9);

			// The new CustomerInfo holds only the id and the still-encoded name. It replaces the
			// shared manager's customer, which InterviewPAct's initViewDataMgr reads through
			// getCustomerInfo.
			customerInfo = new CustomerInfo();
			customerInfo.setCustomerId(url);
			customerInfo.setChineseUserName(name);
			((CustomerProgramaDataMgr) viewDataMgr)
					.setCustomerInfo(customerInfo);

			try {
				name = URLDecoder.decode(name, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			shareContent = new ShareContent();
			shareContent.setUrl(webUrl);
			shareContent.setContent(shareMsg);
			// Sharing is offered only on detail pages; every other URL hides the button.
			btn_right.setVisibility(View.VISIBLE);// 显示分享按钮
		} else {
			btn_right.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * Uses the same page label as onPause, so StatService pairs the start and end.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// 实现YHYB页面统计
		StatService.onPageStart(this, "服务责任");
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 实现YHYB页面统计
		StatService.onPageEnd(this, "服务责任");
	}

	@Override
	public void onBackPressed() {
		// Dismisses any share popup first. Unlike the left button, the relaunch branches here
		// always return to InterviewPAct, whatever customer holds; the rest of the decision order
		// is the same.
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		if (webView.canGoBack() && hasUserCode == true) {

				Intent intent = new Intent(context, InterviewPAct.class);
				startActivity(intent);
				finish();

		} else {
			if (isFromIndex) {
				finish();
			} else {
				if (hasUserCode != true) {
					if (webView.canGoBack()) {
						if (winTitle.getText().equals("走访活动录入")) {
							finish();

						}else {
						webView.goBack();
						titles.remove(titles.size() - 1);
						winTitle.setText(titles.get(titles.size() - 1));

							}
						} else {
						finish();
					}
				} else {

					Intent intent = new Intent(context, InterviewPAct.class);
					startActivity(intent);
					finish();

				}
			}
		}

	}

	/** 选择被拜访人 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// For request 999, and only with segNo "00142" and APP_TYPE 0, a non-empty name from
		// application whose getZix is "555" is passed to the page's getPerson script function
		// inside single quotes.
		case 999:
			if ("00142".equals(Utils.getSeg_no()) && ConstantData.APP_TYPE == 0) {
				String name = application.getName();
				// 人力筛选
				if (name != null && !"".equals(name)
						&& "555".equals(application.getZix())) {
					webView.loadUrl("javascript:getPerson('" + name + "')");
				}
			}
			break;
		}

	}
}
