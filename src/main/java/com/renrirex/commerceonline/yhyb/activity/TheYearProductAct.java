/*
 * Loads the yearly product-line web page (theyearproduct.do) inside BaseWebViewActivity, either
 * for the logged-in customer or as a shared view. initViewDataMgr reads the intent's "activity"
 * extra once. With "A" it keeps the sharer's id and names from the intent extras; otherwise it
 * loads the customer record and the login preferences. getUrl later picks its query parameters by
 * the same flag. Only a left navigation button is shown, and onResume and onPause bracket
 * StatService timing.
 */
package com.renrirex.commerceonline.yhyb.activity;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.customerInfo.dataMgr.CustomerProgramaDataMgr;
import com.renrirex.commerceonline.customerInfo.entity.CustomerInfo;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

/**
 * 年度产品线
 *
 */
public class TheYearProductAct extends BaseWebViewActivity{

	private String actuser_name;
	private String cust_short_name;
	private String share_user_id;
	private String userid;
    /**
     * Set only outside sharing mode. getUrl reads it only on that path, so the shared path works
     * without customer data.
     */
    private CustomerInfo c;
    private String activity;//A表示分享
	@Override
	public void setRightButton(Button rightBtn) {

	}


	@Override
	public void setLeftButton(Button leftBtn) {

		leftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(webView.canGoBack()){
					webView.goBack();
					// Pops the title of the page being left, so after goBack the last list entry
					// matches the page now shown.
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
		// The flag is kept in a field because getUrl repeats this check later, so initViewDataMgr
		// must run before getUrl.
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
		// Shared links use share_user_id as userCode. They prefer cust_short_name and fall back to
		// actuser_name only when the short name is exactly empty.
		if ("A".equals(activity)) {
			if ("".equals(cust_short_name)) {
				urlBefore = ConstantData.WEBURL_DYNAMIC_NATION
						+ "/renrirex_mobile/theyearproduct.do?userCode="
						+ share_user_id + "&segNo=" + Utils.getSeg_no()
						+ "&userName=" + actuser_name + "&token="
						+ Utils.getLoginToken();
			} else {
				urlBefore = ConstantData.WEBURL_DYNAMIC_NATION
						+ "/renrirex_mobile/theyearproduct.do?userCode="
						+ share_user_id + "&segNo=" + Utils.getSeg_no()
						+ "&userName=" + cust_short_name + "&token="
						+ Utils.getLoginToken();
			}
		} else {
			// An empty country value leaves the URL empty. "CHN-中国" picks the Chinese abbreviated
			// name, or the full Chinese name when the abbreviation is empty. Any other country
			// picks the English short name, or the full English name when the short name is empty.
			// Example: a non-Chinese country with an empty English short name sends
			// getEnglishUserName().
			if (!"".equals(c.getCountryNameAbbr())) {

				if ("CHN-中国".equals(c.getCountryNameAbbr())) {
					if("".equals(c.getChineseUsnmAbbr())){
						urlBefore = ConstantData.WEBURL_DYNAMIC_NATION
								+ "/renrirex_mobile/theyearproduct.do?userCode="
								+ c.getCustomerId() + "&segNo=" + Utils.getSeg_no() + "&userName=" + c.getChineseUserName() + "&token=" + Utils.getLoginToken();
					}else{
						urlBefore = ConstantData.WEBURL_DYNAMIC_NATION
								+ "/renrirex_mobile/theyearproduct.do?userCode="
								+ c.getCustomerId() + "&segNo=" + Utils.getSeg_no() + "&userName=" + c.getChineseUsnmAbbr() + "&token=" + Utils.getLoginToken();
					}
				} else {
					if ("".equals(c.getEnglishUserShortName())) {
						urlBefore = ConstantData.WEBURL_DYNAMIC_NATION
								+ "/renrirex_mobile/theyearproduct.do?userCode="
								+ c.getCustomerId() + "&segNo=" + Utils.getSeg_no() + "&userName=" + c.getEnglishUserName() + "&token=" + Utils.getLoginToken();
					} else {
						urlBefore = ConstantData.WEBURL_DYNAMIC_NATION
								+ "/renrirex_mobile/theyearproduct.do?userCode="
								+ c.getCustomerId() + "&segNo=" + Utils.getSeg_no() + "&userName=" + c.getEnglishUserShortName() + "&token=" + Utils.getLoginToken();
					}
				}
			}
		}
		return urlBefore;
	}

}
