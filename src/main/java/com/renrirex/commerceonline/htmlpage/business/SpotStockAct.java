/*
 * Loads the spot stock page from the BI web server in the shared web view screen and reports its
 * visible time to Baidu Mobile Stats. Both the left button and the system back key first let the
 * page's webBack() script handle one back step while isLoad is set. After that they step back
 * through the web history or close the screen. Only the left button also pops the titles list.
 */
package com.renrirex.commerceonline.htmlpage.business;

import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

//现货库存
public class SpotStockAct extends BaseWebViewActivity {
	public static final String WEBURL_TEST = "http://10.30.91.12:8090/pc4online_new/view4sm/spotStocks/index.html?token=TOKEN_PLACEHOLDER";

	@Override
	public boolean onlyTitle() {
		return false;
	}
	
	@Override
	public boolean isShowTopView() {
		return false;
	}

	@Override
	public String getWinTitle() {
		return null;
	}
	
	@Override
	public String getUrl() {
		// The token, service name, user id, segment number, system type and work number are all
		// read again on each call.
		String url = ConstantData.WEBURL_BI_URL+"/pc4online_new/view4sm/spotStocks/index.html?token=" + Utils.getLoginToken()
				+"&serviceName="+Utils.getServiceName()+"&currUserId="+Utils.getUserId(context)+"&segno="+Utils.getSeg_no()
				+"&systemType="+ConstantData.getSystemType()
				+"&workNumber="+Utils.getUserId(ExitApplication.context);
		if (ConstantData.TEST) {
			Log.e("print", url);
		}
		return url;
	}
	
	@Override
	public boolean onlyLeftNaviButton() {
		return true;
	}
	
	@Override
	public void setLeftButton(Button leftBtn) {
		leftBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Clearing isLoad after one script call means the next press goes to history
				// navigation. For example, two presses run webBack() and then goBack().
				if (isLoad) {
					webView.loadUrl("javascript: webBack()");
					isLoad=false;
				} else {
					if (webView.canGoBack()) {
						webView.goBack();
						titles.remove(titles.size() - 1);
						// Shows the previous page's title. This needs titles to hold an entry for
						// each page in the history.
						winTitle.setText(titles.get(titles.size() - 1));
					} else {
						finish();
					}
				}
			}
		});
	}
	
	@Override
	public void setRightButton(Button rightBtn) {
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// This name must match the one in onPause so that the start and end are paired.
		StatService.onPageStart(this, "首页_现货库存介绍");
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "首页_现货库存介绍");
	}
	
	
	@Override
	public void saveWebLog(String url) {
	}
	
	@Override
	protected void saveLog() {
	}
	
	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
	
	@Override
	protected void getParentParas() {
	}
	
	@Override
	protected void initViewDataMgr() {
	}
	
	@Override
	protected void getShowData() {
	}
	
	@Override
	public void onBackPressed() {
		// Uses the same isLoad handling as the left button, so the key and the button agree on
		// when the page script handles going back. The titles list is left untouched here.
		if (isLoad) {
			webView.loadUrl("javascript: webBack()");
			isLoad=false;
		} else {
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}
		}
	}
}
