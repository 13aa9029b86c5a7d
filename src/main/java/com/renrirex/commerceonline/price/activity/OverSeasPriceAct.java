/*
 * Opens a server-built export price page in the shared web-view screen, with the top view shown
 * and an empty title. getUrl builds the link from the configured web base address plus the current
 * token and user id, so it reflects whoever is logged in when it runs. initViewDataMgr takes the
 * customer data manager instance and caches its customer info and the saved login user name.
 * onResume and onPause bracket each visit for the page statistics service.
 */
package com.renrirex.commerceonline.price.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.customerInfo.dataMgr.CustomerProgramaDataMgr;
import com.renrirex.commerceonline.customerInfo.entity.CustomerInfo;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

public class OverSeasPriceAct extends BaseWebViewActivity {
	private CustomerInfo c;
	private String userid ; 
	
	@Override
	public String getUrl() {
		 // 加载页面
		getSharedPreferences("loginInfo",Context.MODE_PRIVATE)
				.getString("nickName", "");
			String url = ConstantData.WEBURL_DYNAMIC_NATION+"/renrirex_mobile/queryExportPrice.do?"
					+ "token="+ConstantData.mToken+"&staffId="+Utils.getUserId(this);
		return url;
	}
	
					
	@Override
	public String getWinTitle() {
		return "";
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
				// Steps back within the page history and pops the matching title; with no history
				// left, the screen closes.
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
	public void setRightButton(Button rightBtn) {
		
	}

	@Override 
	public boolean isShowTopView() {
		return true;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// This label must match the one passed to onPageEnd in onPause, so the statistics service
		// can pair the start and end of the visit.
		StatService.onPageStart(this, "示例价格_海外价格政策");
	};
	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "示例价格_海外价格政策");
	};

	@Override
	protected void saveLog() {
		
	}

	@Override
	public void saveWebLog(String url) {
		
	}

	@Override
	protected void getParentParas() {
		
	}

	@Override
	public boolean onlyTitle() {
		return false;
	}

	@Override
	protected void getShowData() {
		
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = CustomerProgramaDataMgr.getInstance(context);
		c = ((CustomerProgramaDataMgr) viewDataMgr).getCustomerInfo();
		SharedPreferences userInfo = context
				.getSharedPreferences("loginInfo",
						Context.MODE_PRIVATE);
		// Yields an empty string when no user name has been saved under loginInfo.
		userid= userInfo.getString("username", "");
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

}
