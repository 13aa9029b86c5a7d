/*
 * Loads the payment information page from the BI web server in the shared web view screen and
 * reports its visible time to Baidu Mobile Stats between onResume and onPause. When isLoad is set,
 * the left button hands the back step to the page's own webBack() script. Otherwise it steps back
 * through the web history with the titles list. The system back key skips both the script and the
 * titles list and only steps back or closes.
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

//付款信息
public class PaymentInformationAct extends BaseWebViewActivity {
	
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
		
		String url = "";
		url = ConstantData.WEBURL_BI_URL+"/pc4online_new/view4sm/ERP_payInfo/payInfo.html?token=" + Utils.getLoginToken()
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
				// isLoad is cleared after one use, so the next press falls through to history
				// navigation. For example, two presses run webBack() once and then goBack().
				if (isLoad) {
					webView.loadUrl("javascript: webBack()");
					isLoad=false;
				} else {
					if (webView.canGoBack()) {
						webView.goBack();
						titles.remove(titles.size() - 1);
						// Pops the current title and shows the previous one. This needs titles to
						// hold an entry for each page in the history.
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
		// The page name must match the one passed in onPause so that the stats library pairs the
		// start with the end.
		StatService.onPageStart(this, "首页_付款信息介绍");
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "首页_付款信息介绍");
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
	public void saveWebLog(String url) {
	}
	
	@Override
	public void onBackPressed() {
		// Unlike the left button, this leaves the titles list and the shown title unchanged.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}
}
