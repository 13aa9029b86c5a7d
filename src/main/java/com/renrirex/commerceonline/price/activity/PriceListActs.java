/*
 * Shows the newer online price query page in the shared web-view screen without the top view.
 * getUrl builds the link from the user id (sent as both staffId and workNumber), the login token,
 * the user name and a systemType chosen by APP_TYPE. The left button steps back through the
 * history along with its title list, or closes the screen when there is none.
 */
package com.renrirex.commerceonline.price.activity;

import android.view.View;
import android.widget.Button;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

public class PriceListActs extends BaseWebViewActivity{

	private String systemType;
	/**
	 * Public and static, so a value assigned from anywhere becomes the title of every later
	 * instance through getWinTitle.
	 */
	public static String title="价格查询";

	//新价格查询首页
	@Override
	public String getUrl() {
		// Only APP_TYPE 0 and 2 set systemType; any other value leaves it null on the first call,
		// and it is appended as "null".
		switch (ConstantData.APP_TYPE) {
		case 0:
			systemType = "YGB";
			break;
		case 2:
			systemType = "YHYB";
			break;
		}

		return "http://ecommerce.onlinemall.example/onlineMobile/onlinePrice/onlinePrice.action?staffId="
				+ Utils.getUserId(ExitApplication.context)
				+ "&token="
				+ Utils.getLoginToken()
				+ "&&source=android"
				+ "&systemType="
				+ systemType
				+ "&workNumber="
				+ Utils.getUserId(ExitApplication.context)
				+ "&staffName="
				+ Utils.getUserName(ExitApplication.context); 
	}
	
	@Override
	public boolean isShowTopView() {
		return false;
	}

	@Override
	public String getWinTitle() {
		
		return title;
	}

	@Override
	protected void saveLog() {
		
	}

	@Override
	public void saveWebLog(String url) {
		
	}

	@Override 
	public boolean onlyTitle() {
		return false;
	}
	
	@Override
	protected void getParentParas() {
		
	}

	@Override
	protected void getShowData() {
		
	}

	@Override
	public boolean onlyLeftNaviButton() {
		return true;
	}

	@Override
	public void setLeftButton(Button leftBtn) {
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(webView.canGoBack()){
					titles.remove(titles.size()-1);
					winTitle.setText(titles.get(titles.size()-1));
					webView.goBack();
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
	protected void initViewDataMgr() {
		
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
	
}
