/*
 * Shows the user-dynamics web page from the BI server inside BaseWebViewActivity, either for the
 * logged-in customer or as a shared view flagged by the "activity" extra. initViewDataMgr gathers
 * the id and names, and getUrl builds the yonghuxinxi.html address from them. saveWebLog shows the
 * right edit button only when the URL it receives contains "userdynamic.do?". That button opens
 * UserDynamicServiceAct and closes this screen, while the left button steps back through web
 * history or closes.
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

/**
 *用户动态
 */
public class UserDynamicAct extends BaseWebViewActivity{
	private String actuser_name;
	private String cust_short_name;
	private String share_user_id;
	private String userid;
    private CustomerInfo c;
    private String activity;//A表示分享
	@Override
	public void setRightButton(Button rightBtn)
	{
		rightBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.yhyb_edit));
		rightBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						UserDynamicServiceAct.class);
				startActivity(intent);
				// finish() removes this screen from the back stack, so leaving
				// UserDynamicServiceAct does not return here.
				finish();
			}
		});
	}


	@Override
	public void setLeftButton(Button leftBtn) {
		
		leftBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(webView.canGoBack()){
					webView.goBack();
					titles.remove(titles.size()-1);
					winTitle.setText(titles.get(titles.size()-1));
				}else{
					finish();
				}
			}
		});
	}

	@Override
	public String getWinTitle() {
		return "";
	}

	@Override
	public boolean isShowTopView() {
		return false;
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
	public void saveWebLog(String url) {
		// The button is toggled per URL: addresses containing "userdynamic.do?" show the edit
		// button and all others hide it. INVISIBLE still keeps its space in the header layout.
		if(url.contains("userdynamic.do?")){
			btn_right.setVisibility(View.VISIBLE);
		}else{
			btn_right.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void saveLog() {
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "服务责任");
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "服务责任");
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
			c = ((CustomerProgramaDataMgr) viewDataMgr).getCustomerInfo();
			SharedPreferences sp = context.getSharedPreferences(
					"loginInfo", MODE_PRIVATE);
			userid = sp.getString("username", "");
		}
	}

	@Override
	protected boolean setWindowOrientation()
	{
		return false;
	}

	@Override
	public String getUrl() {

		String urlBefore = "";
		if ("A".equals(activity)) {
			// The shared view sends share_user_id as userCode and cust_short_name as userName, or
			// actuser_name when the short name is empty. No token is appended here.
			if ("".equals(cust_short_name)) {
				urlBefore = ConstantData.WEBURL_BI_URL
						+ "/pc4online_new/view4xb/mobile_table/html/yonghuxinxi.html"
						+ "?userCode=" + share_user_id + "&segNo="
						+ Utils.getSeg_no() + "&userName=" + actuser_name;
			} else {
				urlBefore = ConstantData.WEBURL_BI_URL
						+ "/pc4online_new/view4xb/mobile_table/html/yonghuxinxi.html"
						+ "?userCode=" + share_user_id + "&segNo="
						+ Utils.getSeg_no() + "&userName=" + cust_short_name;
			}
		} else {
				// Outside sharing mode the country is not checked. The Chinese abbreviated name is
				// used, and the full Chinese name replaces it only when it is empty; for example,
				// an abbreviation of "" gives getChineseUserName().
				String userName = c.getChineseUsnmAbbr();
				if("".equals(userName)){
					userName = c.getChineseUserName();
				}
				urlBefore = ConstantData.WEBURL_BI_URL
						+ "/pc4online_new/view4xb/mobile_table/html/yonghuxinxi.html?userCode="
						+ c.getCustomerId() + "&segNo=" +Utils.getSeg_no() + "&userName=" + userName;

			// Prints the built address to standard output before returning it.
			System.out.println(urlBefore);
		}
		return urlBefore;
	}

}
