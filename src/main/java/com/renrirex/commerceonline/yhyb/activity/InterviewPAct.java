/*
 * Shows a visit web page whose address is built either from intent extras or from the customer
 * held by the shared CustomerProgramaDataMgr. initViewDataMgr reads the "activity" extra and fills
 * the fields for one of two paths, and getUrl reads those fields, so it must run after it.
 * saveWebLog inspects each URL it is given, keeps the visitPlan parameter and shows or hides the
 * right button. That button opens InterviewPServiceAct with the kept visitPlan and closes this
 * page.
 */
package com.renrirex.commerceonline.yhyb.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.customerInfo.dataMgr.CustomerProgramaDataMgr;
import com.renrirex.commerceonline.customerInfo.entity.CustomerInfo;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 走访页面
 * 
 */
public class InterviewPAct extends BaseWebViewActivity {

	// 用于记录当前拜访中访问到的被拜访人编码和姓名
	private CustomerInfo customerInfo;
	private String cust_short_name;
	private String share_user_id;
	private String activity;
	private String actuser_name;
	private String visitPlan;

	@Override
	public String getUrl() {
		String url = "";
		// With activity "A" the page is interviewP.do built from extras. userName is actuser_name
		// when cust_short_name is exactly "", otherwise cust_short_name. A missing cust_short_name
		// extra is null, so the else branch runs and string concatenation writes "null".
		if ("A".equals(activity)) {
			if ("".equals(cust_short_name)) {
				url = ConstantData.WEBURL_DYNAMIC_NATION
						+ "/renrirex_mobile/interviewP.do?" + "userCode="
						+ share_user_id + "&segNo=" + Utils.getSeg_no()
						+ "&userName=" + actuser_name + "&token="
						+ Utils.getLoginToken() + "&staffId="
						+ Utils.getUserId(context) + "&systemType="
						+ ConstantData.getSystemType() + "&workNumber="
						+ (Utils.getUserId(ExitApplication.context));

			} else {
				url = ConstantData.WEBURL_DYNAMIC_NATION
						+ "/renrirex_mobile/interviewP.do?" + "userCode="
						+ share_user_id + "&segNo=" + Utils.getSeg_no()
						+ "&userName=" + cust_short_name + "&token="
						+ Utils.getLoginToken() + "&staffId="
						+ Utils.getUserId(context) + "&systemType="
						+ ConstantData.getSystemType() + "&workNumber="
						+ (Utils.getUserId(ExitApplication.context));

			}
		} else {

			String userName = customerInfo.getChineseUserName();

			if ("".equals(userName)) {
				userName = customerInfo.getChineseUserName();
			}
			// userName goes into the query as it is, while chineseUserName is the same name
			// URL-encoded as UTF-8. UTF-8 is a standard charset, so the catch is not expected to
			// run; if it did, the parameter would stay empty.
			String chineseUserName = "";
			try {
				chineseUserName = URLEncoder.encode(
						customerInfo.getChineseUserName(), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// APP_TYPE 0 selects empInterViewChange.do, keyed by getFinallyCode and adding
			// chineseUserName and serviceName. Any other value uses interviewP.do, keyed by
			// getCustomerId.
			if (ConstantData.APP_TYPE == 0) {
				url = ConstantData.WEBURL_DYNAMIC_NATION
						+ "/renrirex_mobile/empInterViewChange.do?"
						+ "userCode=" + customerInfo.getFinallyCode()
						+ "&segNo=" + Utils.getSeg_no() + "&userName="
						+ userName + "&token=" + Utils.getLoginToken()
						+ "&staffId=" + Utils.getUserId(context)
						+ "&chineseUserName=" + chineseUserName
						+ "&serviceName=" + Utils.getServiceName()
						+ "&systemType=" + ConstantData.getSystemType()
						+ "&workNumber="
						+ (Utils.getUserId(ExitApplication.context));
			} else {
				url = ConstantData.WEBURL_DYNAMIC_NATION
						+ "/renrirex_mobile/interviewP.do?" + "userCode="
						+ customerInfo.getCustomerId() + "&segNo="
						+ Utils.getSeg_no() + "&userName=" + userName
						+ "&token=" + Utils.getLoginToken() + "&staffId="
						+ Utils.getUserId(context) + "&systemType="
						+ ConstantData.getSystemType() + "&workNumber="
						+ (Utils.getUserId(ExitApplication.context));
			}
			// Logs only the part before "?", which every URL built in this branch contains.
			Log.e("print", url.substring(0, url.indexOf("?")));
		}
		return url;
	}

	@Override
	public boolean onlyLeftNaviButton() {
		return false;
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
				// Steps back in web history and pops the title stack so the bar shows the previous
				// page's title. This relies on titles holding one entry per history page, so
				// [list, detail] becomes [list]. With no history the activity closes.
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
		rightBtn.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.yhyb_edit));
		rightBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// visitPlan is whatever saveWebLog last captured, or null if no URL has carried it
				// yet. This page then finishes, so the service page takes its place.
				Intent intent = new Intent(context, InterviewPServiceAct.class);
				intent.putExtra("visitPlan", visitPlan);
				startActivity(intent);
				finish();

			}
		});

	}

	@Override
	protected void findViews() {
		super.findViews();
		// Shown from the start; saveWebLog later hides or shows it for each URL.
		btn_right = (Button) findViewById(R.id.btn_right);// 右侧标题
		btn_right.setVisibility(View.VISIBLE);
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
		activity = getIntent().getStringExtra("activity");
		if ("A".equals(activity)) {
			actuser_name = getIntent().getStringExtra("actuser_name");
			cust_short_name = getIntent().getStringExtra("cust_short_name");
			share_user_id = getIntent().getStringExtra("share_user_id");
		} else {
			viewDataMgr = CustomerProgramaDataMgr.getInstance(context);
			customerInfo = ((CustomerProgramaDataMgr) viewDataMgr)
					.getCustomerInfo();
			// Fills the inherited userid from the loginInfo preferences, or empty when no username
			// is stored.
			userid = context.getSharedPreferences("loginInfo", MODE_PRIVATE).getString("username", "");

		}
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
		// A URL containing "interviewP.do?" keeps the edit button visible even without a
		// visitPlan, and the previously captured visitPlan stays unchanged.
		if (webUrl.contains("interviewP.do?") || webUrl.contains("&visitPlan")) {
			if (webUrl.contains("&visitPlan")) {
				// Takes everything from after "visitPlan=" up to the next "&", so
				// "...&visitPlan=12&x=1" yields "12".
				visitPlan = webUrl
						.substring(webUrl.indexOf("visitPlan=") + 10);
				if (visitPlan.indexOf("&") >= 0) {
					visitPlan = visitPlan.substring(0, visitPlan.indexOf("&"));
				}
				Log.v("visitPlan", "" + visitPlan);
			}

			btn_right.setVisibility(View.VISIBLE);
		} else {
			btn_right.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * onPageStart here and onPageEnd in onPause use the same page label, so StatService can pair
	 * them into one page visit.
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

}
