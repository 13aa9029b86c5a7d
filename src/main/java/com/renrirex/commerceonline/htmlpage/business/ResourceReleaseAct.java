/*
 * Shows the resource delisting page from the BI web server in the shared web view screen, with
 * only a left navigation button. getUrl chooses between two query strings based on the logged-in
 * user id. The left button steps back through the web history, keeping the titles list and window
 * title in step, or closes the screen when no history remains.
 */
package com.renrirex.commerceonline.htmlpage.business;

import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

//资源下架
public class ResourceReleaseAct extends BaseWebViewActivity {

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
			// Every other user gets the service name and segment number from Utils. currUserId and
			// workNumber both come from Utils.getUserId, with different contexts.
			url = ConstantData.WEBURL_BI_URL+"/pc4online_new/share/ziyuanxiada/ziyuanxiada_1.html?token="
					+Utils.getLoginToken()+"&serviceName="+Utils.getServiceName()+"&currUserId="+Utils.getUserId(context)
			+"&segno="+Utils.getSeg_no()+"&systemType="+ConstantData.getSystemType()
					+"&workNumber="+Utils.getUserId(ExitApplication.context);
		} else {
			// Only the service name and segment are fixed in this branch. The token, currUserId,
			// systemType and workNumber are read as in the other branch. For example, user 196010
			// always gets serviceName=CommerceOL&segno=00142, whatever Utils.getSeg_no returns.
			url = ConstantData.WEBURL_BI_URL+"/pc4online_new/share/ziyuanxiada/ziyuanxiada_1.html?token="+Utils.getLoginToken()
					+"&serviceName=CommerceOL&currUserId="+Utils.getUserId(context)+"&segno=00142"
					+"&systemType="+ConstantData.getSystemType()+"&workNumber="+Utils.getUserId(ExitApplication.context);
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
				if (webView.canGoBack()) {
					webView.goBack();
					// Pops the current title and shows the previous one. This relies on titles
					// holding an entry for each page in the history.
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
