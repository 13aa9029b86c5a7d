/*
 * Opens the market staff order web page in the shared web view screen, with no top view and only a
 * left navigation button. getUrl appends the token, user id, segment number, system type and work
 * number directly to ShareUrlBean.PDGM_JDFX, so that base must already end where a query parameter
 * can follow (for example with "?"). The left button steps back through the web history and keeps
 * the shown title in step, or closes the screen when no history remains.
 */
package com.renrirex.commerceonline.htmlpage.business;

import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.navigation.recommend.ShareUrlBean;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

public class MarketStaffOrderActicvity extends BaseWebViewActivity {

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
		String url = ShareUrlBean.PDGM_JDFX;
		// userId and workNumber both come from Utils.getUserId, once with this screen's context
		// and once with the application context.
		url += "token="+Utils.getLoginToken() + "&userId="
		+ Utils.getUserId(context) + "&segno="+Utils.getSeg_no()+"&systemType="+ConstantData.getSystemType()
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
			@Override
			public void onClick(View arg0) {
				if (webView.canGoBack()) {
					webView.goBack();
					// Drops the current page's title and shows the one before it. This relies on
					// titles holding one entry per page in the history, so it has at least two
					// whenever goBack is possible.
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

}
