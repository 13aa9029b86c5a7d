/*
 * Loads the risk physical inventory page from the BI web server in the shared web view screen and
 * reports its visible time to Baidu Mobile Stats. getUrl uses the same split by user id as the
 * resource delisting page: the two listed accounts get a fixed service and segment. When isLoad is
 * set, the left button lets the page's webBack() script handle going back. Otherwise it steps
 * through the web history with the titles list. The back key only steps back or closes.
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

//风险实物库存
public class RiskInventoryAct extends BaseWebViewActivity {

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
		// two designated accounts always get the CommerceOL service with segment 00142
		if (!"197521".equals(Utils.getUserId(ExitApplication.context)) && !"196010".equals(Utils.getUserId(ExitApplication.context))) {
			// currUserId is looked up with the activity itself as the context, while workNumber
			// uses the application context.
			url = ConstantData.WEBURL_BI_URL + "/pc4online_new/share/fxck/fengxianshiwukucun_1.html?token="
					+ Utils.getLoginToken() + "&serviceName=" + Utils.getServiceName()
					+ "&segno=" + Utils.getSeg_no()+"&currUserId="+Utils.getUserId(this)
					+"&systemType="+ConstantData.getSystemType()+"&workNumber="+Utils.getUserId(ExitApplication.context);
		} else {
			// The service name and segment are fixed here, so Utils.getServiceName and
			// Utils.getSeg_no are not read for these two accounts.
			url = ConstantData.WEBURL_BI_URL + "/pc4online_new/share/fxck/fengxianshiwukucun_1.html?token="
					+ Utils.getLoginToken()
					+ "&serviceName=CommerceOL"
					+ "&segno=00142"
					+ "&currUserId="+Utils.getUserId(this)+"&systemType="+ConstantData.getSystemType()+"&workNumber="+Utils.getUserId(ExitApplication.context);
		}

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
				// The flag is cleared after a single webBack() call, so a second press goes to
				// history navigation.
				if (isLoad) {
					webView.loadUrl("javascript: webBack()");
					isLoad=false;
				} else {
					if (webView.canGoBack()) {
						webView.goBack();
						titles.remove(titles.size() - 1);
						// Needs titles to hold one entry per page in the history. Popping the last
						// one and reading the new last keeps the shown title in step with goBack.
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
		// This name must match the one passed in onPause so that the stats library pairs the start
		// with the end.
		StatService.onPageStart(this, "首页_风险实物库存介绍");
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "首页_风险实物库存介绍");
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
		// Unlike the left button, this ignores isLoad and leaves the titles list and shown title
		// unchanged.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

}
