/*
 * Shows the competition-situation summary page in the web view, either for a shared link or for
 * the current customer. initViewDataMgr reads the "activity" extra. For "A" it takes the user id
 * and names from intent extras; otherwise it takes the customer from CustomerProgramaDataMgr.
 * getUrl turns these values into a page address under WEBURL_BI_URL. The right button, shown only
 * while a list page is loaded, switches to CompetitionAct and closes this screen.
 */
package com.renrirex.commerceonline.yhyb.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.customerInfo.dataMgr.CustomerProgramaDataMgr;
import com.renrirex.commerceonline.customerInfo.entity.CustomerInfo;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

public class CompetitionListAct extends BaseWebViewActivity {


	private String userid;

	/* 客户信息对象 */
	private CustomerInfo customerInfo;

	private String activity;
	private String actuser_name;
	private String cust_short_name;
	private String share_user_id;

	@Override
	public String getUrl() {

		String url = "";
		String segNo = Utils.getSeg_no();
		// Example: with cust_short_name "", actuser_name is sent as userName, and otherwise
		// cust_short_name is sent; both cases use share_user_id as userCode.
		if ("A".equals(activity)) {
			if ("".equals(cust_short_name)) {
				url = ConstantData.WEBURL_BI_URL + "/pc4online_new/view4xb/mobile_table/html/swiper.html?userCode=" + share_user_id + "&segNo=" + Utils.getSeg_no() + "&userName=" + actuser_name;
			}else {
				url = ConstantData.WEBURL_BI_URL + "/pc4online_new/view4xb/mobile_table/html/swiper.html?userCode=" + share_user_id + "&segNo=" + Utils.getSeg_no() + "&userName=" + cust_short_name;
			}
		}else {
			// Same fallback as CompetitionAct: an empty abbreviated name is replaced by the full
			// Chinese name.
			String userName = customerInfo.getChineseUsnmAbbr();
			if ("".equals(userName)) {
				userName = customerInfo.getChineseUserName();
			}
			url = ConstantData.WEBURL_BI_URL + "/pc4online_new/view4xb/mobile_table/html/swiper.html?userCode=" + customerInfo.getCustomerId() + "&segNo=" + segNo + "&userName=" + userName;
			System.out.println(url);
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
				if (webView.canGoBack()) {
					// Going back in the web view also drops the last entry of titles and shows the
					// new last entry. titles must therefore hold one entry per history page.
					webView.goBack();
					titles.remove(titles.size()-1);
					winTitle.setText(titles.get(titles.size()-1));
				}else {
					// With no web history left, the button closes the screen.
					finish();
				}
			}
		});
	}

	@Override
	public void setRightButton(Button rightBtn) {
		rightBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.yhyb_edit));
		rightBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// CompetitionAct's back action reopens this list, so the two screens replace each
				// other instead of stacking.
				Intent intent = new Intent(context,CompetitionAct.class);
				startActivity(intent);
				finish();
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
		StatService.onPageStart(this, "竞争态势");

	}
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "竞争态势");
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
		// The fields of the other branch stay unset; getUrl makes the same "A" test, so it only
		// reads fields that this method filled.
		if ("A".equals(activity)) {
			actuser_name = getIntent().getStringExtra("actuser_name");
			cust_short_name = getIntent().getStringExtra("cust_short_name");
			share_user_id = getIntent().getStringExtra("share_user_id");
		}else {
			// 获取客户信息
			viewDataMgr = CustomerProgramaDataMgr.getInstance(context);
			customerInfo = ((CustomerProgramaDataMgr) viewDataMgr).getCustomerInfo();
			
			// 获取当前用户
			SharedPreferences preferences = context.getSharedPreferences("loginInfo", MODE_PRIVATE);
			userid = preferences.getString("username", "");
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
	public void saveWebLog(String web) {
		// The edit button is visible only on pages whose address contains "competitionlist.do?".
		if (web.contains("competitionlist.do?")) {
			btn_right.setVisibility(View.VISIBLE);
		}else {
			btn_right.setVisibility(View.INVISIBLE);
		}
	}
}
