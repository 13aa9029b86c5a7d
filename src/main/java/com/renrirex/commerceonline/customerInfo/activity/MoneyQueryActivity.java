/*
 * Shows one customer's funds overview inside the shared web view screen. initViewDataMgr takes the
 * current customer from the CustomerProgramaDataMgr singleton. getUrl then builds the page address
 * from that customer's id, the login token, the segment number, the user id and the system type,
 * so the customer must be loaded before the URL is requested. The left button steps back through
 * web history, and page time is reported to StatService between onResume and onPause.
 */
package com.renrirex.commerceonline.customerInfo.activity;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.customerInfo.dataMgr.CustomerProgramaDataMgr;
import com.renrirex.commerceonline.customerInfo.entity.CustomerInfo;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

/**
 * 资金查询
 *
 */
public class MoneyQueryActivity extends BaseWebViewActivity {

	/**
	 * Current customer; it stays null until initViewDataMgr runs, and getUrl dereferences it.
	 */
	private CustomerInfo c;
	private String userid;
	
	@Override
	public String getWinTitle() {
		return null;
	}

	@Override
	public boolean onlyTitle() {
		return false;
	}

	@Override
	public boolean onlyLeftNaviButton() {
		return true;
	}

	@Override
	public void setLeftButton(Button leftBtn) {
		leftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each in-page step back also drops the last entry of titles and shows the new
				// last one, which keeps the header text in step with the web history. The screen
				// closes only when no history is left.
				if (webView.canGoBack()) {
					webView.goBack(); // goBack()表示返回WebView的上一页面  
					titles.remove(titles.size()-1);
					winTitle.setText(titles.get(titles.size()-1));
				} else {
					finish();
				}			}
		});
	}

	@Override
	public void setRightButton(Button rightBtn) {
	}

	@Override
	public String getUrl() {
		SharedPreferences sp = getSharedPreferences("loginInfo", MODE_PRIVATE);
		String nickName = sp.getString("nickName", "");
		// The customer id fills both companyCode and userNum. staffId and workNumber come from the
		// same Utils.getUserId call, made with two different contexts.
		String url = ConstantData.WEBURL_DYNAMIC_NATION + "/renrirex_mobile/fundsTotal.do?token="+Utils.getLoginToken()+"&companyCode="+c.getCustomerId()+"&segNo="+Utils.getSeg_no()+"&userNum="+c.getCustomerId()+"&staffId="+Utils.getUserId(MoneyQueryActivity.this)+"&systemType="+ConstantData.getSystemType()+"&workNumber="+Utils.getUserId(ExitApplication.context);
		return url;
	}
	
	@Override
	public boolean isShowTopView() {
		return true;
	}	
	
	//客户-资金查询
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "客户_资金查询");
		
	}
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "客户_资金查询");
	}

	@Override
	public void saveWebLog(String url) {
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
		viewDataMgr =  CustomerProgramaDataMgr.getInstance(context);
		c = ((CustomerProgramaDataMgr)viewDataMgr).getCustomerInfo();

		SharedPreferences sp = context.getSharedPreferences("loginInfo", MODE_PRIVATE);
		userid = sp.getString("username", "");
	}
	
	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

}
