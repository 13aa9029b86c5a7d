/*
 * Opens the quality objection home page in the shared web view screen and reports its visible time
 * to Baidu Mobile Stats. Both the left button and the back key close the screen when the loaded
 * page's title equals the objection home title. Otherwise they step back through the web history,
 * and only the left button also pops the titles list.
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

public class QualityobjectionConfirmAct extends BaseWebViewActivity {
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
		// The base address comes from WEBURL_DYNAMIC_NATION, while the other business pages here
		// use WEBURL_BI_URL or their own addresses. Every parameter is read again on each call.
		String url = ConstantData.WEBURL_DYNAMIC_NATION+"/renrirex_mobile/qualityHome.do?token="+Utils.getLoginToken()
				+"&serviceName="+Utils.getServiceName()+"&userId="+Utils.getUserId(context)+"&segno="+Utils.getSeg_no()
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
				// Compares against the title reported by the loaded web page itself, so the check
				// depends on that page's HTML title matching this string exactly.
				if ("质量异议".equals(webView.getTitle())) {
					finish();
				}
				if (webView.canGoBack()) {
					webView.goBack();
					titles.remove(titles.size() - 1);
					// Shows the previous page's title. This needs titles to hold one entry per
					// page in the history.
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
	protected void onResume() {
		super.onResume();
		// This name must match the one in onPause so that the start and end are paired.
		StatService.onPageStart(this, "首页_质量异议确认介绍");
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "首页_质量异议确认介绍");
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
		// This is the same title check as the left button, but no entry is removed from titles on
		// this path.
		if ("质量异议".equals(webView.getTitle())) {
			finish();
		}
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}
}
