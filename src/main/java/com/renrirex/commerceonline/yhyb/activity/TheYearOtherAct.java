/*
 * Shows a web page inside BaseWebViewActivity for the logged-in customer. initViewDataMgr pulls
 * the customer record from the CustomerProgramaDataMgr singleton. getUrl turns that record into a
 * theyearother.do address that carries the customer id, the segment number, a display name and the
 * login token. The header shows only a left button, which steps back through the web history and
 * its list of titles or closes the screen. onResume and onPause bracket the page for StatService
 * statistics.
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

public class TheYearOtherAct extends BaseWebViewActivity{

	private String userid;
    /**
     * Customer record read in initViewDataMgr. getUrl dereferences it, so initViewDataMgr has to
     * run before getUrl.
     */
    private CustomerInfo c;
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
					// Drops the title of the page being left, so the list's last entry again
					// matches the page now shown. This assumes titles holds at least two entries
					// whenever the web view can go back.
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
		// Page label paired with the onPageEnd call in onPause, so StatService can time the visit.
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
		viewDataMgr = CustomerProgramaDataMgr.getInstance(context);
		c = ((CustomerProgramaDataMgr)viewDataMgr).getCustomerInfo();
		SharedPreferences sp = context.getSharedPreferences(
				"loginInfo", MODE_PRIVATE);
		userid = sp.getString("username", "");
	}

	@Override
	protected boolean setWindowOrientation()
	{
		return false;
	}

	@Override
	public String getUrl() {

		String urlBefore = "";
		// With an empty country value no branch matches and the method returns the empty string.
		// China customers get a Chinese name and all others an English one, and in each case the
		// abbreviated name wins unless it is empty. Example: country "CHN-中国" with an empty
		// Chinese abbreviation sends getChineseUserName() as userName.
		if (!"".equals(c.getCountryNameAbbr())) {

			if ("CHN-中国".equals(c.getCountryNameAbbr())) {
				if("".equals(c.getChineseUsnmAbbr())){
					urlBefore = ConstantData.WEBURL_DYNAMIC_NATION
							+ "/renrirex_mobile/theyearother.do?userCode="
							+ c.getCustomerId() + "&segNo=" + Utils.getSeg_no() + "&userName=" + c.getChineseUserName() + "&token=" + Utils.getLoginToken();
				}else{
					urlBefore = ConstantData.WEBURL_DYNAMIC_NATION
							+ "/renrirex_mobile/theyearother.do?userCode="
							+ c.getCustomerId() + "&segNo=" + Utils.getSeg_no() + "&userName=" + c.getChineseUsnmAbbr() + "&token=" + Utils.getLoginToken();
				}
			} else {
				if ("".equals(c.getEnglishUserShortName())) {
					urlBefore = ConstantData.WEBURL_DYNAMIC_NATION
							+ "/renrirex_mobile/theyearother.do?userCode="
							+ c.getCustomerId() + "&segNo=" + Utils.getSeg_no() + "&userName=" + c.getEnglishUserName() + "&token=" + Utils.getLoginToken();
				} else {
					urlBefore = ConstantData.WEBURL_DYNAMIC_NATION
							+ "/renrirex_mobile/theyearother.do?userCode="
							+ c.getCustomerId() + "&segNo=" + Utils.getSeg_no() + "&userName=" + c.getEnglishUserShortName() + "&token=" + Utils.getLoginToken();
				}
			}
		}
		return urlBefore;
	}

}
