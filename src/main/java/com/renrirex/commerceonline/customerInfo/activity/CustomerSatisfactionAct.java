/*
 * Opens a customer-satisfaction web page in the base WebView activity, using a URL built from the
 * current customer and the logged-in staff ID. initViewDataMgr loads the customer from
 * CustomerProgramaDataMgr and the user name from the loginInfo preferences, and getUrl needs both
 * to be set first. saveWebLog checks each logged URL and writes the selected year and quarter to
 * the verbose log.
 */
package com.renrirex.commerceonline.customerInfo.activity;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.customerInfo.dataMgr.CustomerProgramaDataMgr;
import com.renrirex.commerceonline.customerInfo.entity.CustomerInfo;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

public class CustomerSatisfactionAct extends BaseWebViewActivity {
	private CustomerInfo customerInfo;
	private String userid;

	@Override
	public String getUrl() {
		String url="";
		// When the short name is the empty string, customerName uses the full Chinese name
		// instead; all values are joined into the URL without encoding.
		if("".equals(customerInfo.getChineseUsnmAbbr())){
			url = ConstantData.WEBURL_DYNAMIC_NATION
					+ "/renrirex_mobile/satisfaction.do?" + "customerId="+customerInfo.getCustomerId()
					+ "&staffId="+userid+"&customerName="+customerInfo.getChineseUserName()
					+ "&staffId="+userid
					+ "&token="+ ConstantData.mToken ;
		}else {
			url = ConstantData.WEBURL_DYNAMIC_NATION 
					+ "/renrirex_mobile/satisfaction.do?" + "customerId="+customerInfo.getCustomerId()
					+ "&staffId="+userid+"&customerName="+customerInfo.getChineseUsnmAbbr()
					+ "&staffId="+userid
					+ "&token="+ ConstantData.mToken ;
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
				// Back steps through the web history first, dropping the last title and showing
				// the one before it so the header follows the page; the activity closes only when
				// there is no history left.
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
		StatService.onPageStart(this,"客户_客户满意度");
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this,"客户_客户满意度");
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
		customerInfo = ((CustomerProgramaDataMgr)viewDataMgr).getCustomerInfo();
		SharedPreferences sp = context.getSharedPreferences("loginInfo", MODE_PRIVATE);
		// A missing user name gives an empty staffId rather than null.
		userid = sp.getString("username", "");
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	public boolean isShowTopView() {
		return true;
	}


	@Override
	public void saveWebLog(String url) {
		//查看满意度季度
		if(url.contains("getSatisfactionDetail")){
			// Expects year=, quarter= and customerId= in that order, each followed by one
			// separator character: "year=24&quarter=3&customerId=9" gives "24" and "3", logged as
			// 24年3季度.
			String year = url.substring(url.indexOf("year=") + 5, url.indexOf("quarter=")-1);
			String quarter = url.substring(url.indexOf("quarter=") + 8, url.indexOf("customerId=")-1);
			String jd = year + "年" + quarter + "季度";
			Log.v("满意度季度",jd);
		}
		
	}
}
