/*
 * Opens the technical-standards web page inside the shared web-view screen and reports page-view
 * statistics while it is visible. getUrl adds the session token and current user id to the
 * configured base address. The back button steps back through the web history, removing the
 * matching title, and closes the screen once the history runs out. initViewDataMgr caches the
 * customer info from the shared data manager and the saved login name.
 */
package com.renrirex.commerceonline.query;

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
 * 技术规范查询
 */
public class TechnologyAct extends BaseWebViewActivity {
	private CustomerInfo customerInfo;
	private String userid;
	

	@Override
	public String getUrl() {
		SharedPreferences sharedPreferences = getSharedPreferences("loginInfo", MODE_PRIVATE);
		String name = sharedPreferences.getString("nickName", "");
		// The token and staff id are added raw, without URL encoding, so both must be URL-safe as
		// stored.
		String builder = ConstantData.WEBURL_DYNAMIC_NATION
				+ "/renrirex_mobile/technology.do?token="+ConstantData.mToken
				+ "&staffId=" + Utils.getUserId(this);
		
		System.out.println(builder);
		return builder;
	}

	public boolean onlyLeftNaviButton() {
		return true;
	}

	public boolean onlyTitle() {
		return false;
	}

	public void setLeftButton(Button leftButton) {
		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each step back drops one title, so titles must hold at least two entries
				// whenever the web view can go back; the new last entry is the previous page's
				// title.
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

	public void setRightButton(Button rightButton) {

	}

	public String getWinTitle() {
		return "";
	}

	protected void saveLog() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onPause passes the same label to onPageEnd, so the statistics library pairs the two
		// calls.
		StatService.onPageStart(this, "助手_标准对照查询 ");
	}

	@Override
	protected void onPause() {
		super.onPause();

		StatService.onPageEnd(this,"助手_标准对照查询 ");
	}

	protected void getParentParas() {
	}

	protected void getShowData() {
	}

	protected void initViewDataMgr() {
		// Takes the shared data manager instance and reads the customer info it currently holds.
		viewDataMgr = CustomerProgramaDataMgr.getInstance(context);
		customerInfo = ((CustomerProgramaDataMgr) viewDataMgr).getCustomerInfo();
		SharedPreferences shared = context.getSharedPreferences(
				"loginInfo", 0);
		// Empty string if no login name has been saved.
		userid = shared.getString("username", "");
	}

	protected boolean setWindowOrientation() {
		return true;
	}

	@Override
	public boolean isShowTopView() {
		return true;
	}
	@Override
	public void saveWebLog(String url) {
		if(!"".equals(url)){
			if(url.contains("technologyInq.do?prodCode=")){
				
			}
		}
	}
}
