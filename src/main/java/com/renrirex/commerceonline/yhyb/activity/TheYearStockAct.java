/*
 * Opens the yearly stock page (theyearstock.do) in BaseWebViewActivity. The "activity" intent
 * extra, read in initViewDataMgr, chooses between two views. The shared view is built from the
 * sharer's id and names in the intent. The normal view is built from the customer record in
 * CustomerProgramaDataMgr. getUrl joins the chosen id and name with the segment number and login
 * token into the query string, and the header has only a left button that walks back through web
 * history or closes the screen.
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
 * 年度库存
 *
 */
public class TheYearStockAct extends BaseWebViewActivity{

	private String actuser_name;
	private String cust_short_name;
	private String share_user_id;
	private String userid;
    /**
     * Left null in sharing mode, and only the non-shared branch of getUrl touches it.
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
					// titles is kept in step with the web history. Removing the last title and
					// showing the new last one relabels the header for the page that goBack
					// returns to.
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
		// Started here and ended in onPause with the same label, so each visible stretch is
		// counted as one page view.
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
			// Example: an empty cust_short_name sends actuser_name as userName, while a non-empty
			// one is sent as it is. In both cases share_user_id takes the place of the customer
			// id.
			if ("".equals(cust_short_name)) {
				urlBefore = ConstantData.WEBURL_DYNAMIC_NATION
						+ "/renrirex_mobile/theyearstock.do?userCode="
						+ share_user_id + "&segNo=" + Utils.getSeg_no()
						+ "&userName=" + actuser_name + "&token="
						+ Utils.getLoginToken();
			} else {
				urlBefore = ConstantData.WEBURL_DYNAMIC_NATION
						+ "/renrirex_mobile/theyearstock.do?userCode="
						+ share_user_id + "&segNo=" + Utils.getSeg_no()
						+ "&userName=" + cust_short_name + "&token="
						+ Utils.getLoginToken();
			}
		} else {
			// No URL is built for an empty country value, so the method then returns "". For
			// "CHN-中国" the Chinese abbreviated name is used unless it is empty, and then the full
			// Chinese name. Other countries use the English short name, or the full English name
			// when the short name is empty.
			if (!"".equals(c.getCountryNameAbbr())) {

				if ("CHN-中国".equals(c.getCountryNameAbbr())) {
					if("".equals(c.getChineseUsnmAbbr())){
						urlBefore = ConstantData.WEBURL_DYNAMIC_NATION
								+ "/renrirex_mobile/theyearstock.do?userCode="
								+ c.getCustomerId() + "&segNo=" + Utils.getSeg_no() + "&userName=" + c.getChineseUserName() + "&token=" + Utils.getLoginToken();
					}else{
						urlBefore = ConstantData.WEBURL_DYNAMIC_NATION
								+ "/renrirex_mobile/theyearstock.do?userCode="
								+ c.getCustomerId() + "&segNo=" + Utils.getSeg_no() + "&userName=" + c.getChineseUsnmAbbr() + "&token=" + Utils.getLoginToken();
					}
				} else {
					if ("".equals(c.getEnglishUserShortName())) {
						urlBefore = ConstantData.WEBURL_DYNAMIC_NATION
								+ "/renrirex_mobile/theyearstock.do?userCode="
								+ c.getCustomerId() + "&segNo=" + Utils.getSeg_no() + "&userName=" + c.getEnglishUserName() + "&token=" + Utils.getLoginToken();
					} else {
						urlBefore = ConstantData.WEBURL_DYNAMIC_NATION
								+ "/renrirex_mobile/theyearstock.do?userCode="
								+ c.getCustomerId() + "&segNo=" + Utils.getSeg_no() + "&userName=" + c.getEnglishUserShortName() + "&token=" + Utils.getLoginToken();
					}
				}
			}
		}
		return urlBefore;

	}

}
