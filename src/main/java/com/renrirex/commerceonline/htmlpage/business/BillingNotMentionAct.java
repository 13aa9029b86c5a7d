/*
 * Shows the report of orders that were billed but not yet picked up, as a web page in the shared
 * web view activity. getUrl builds one address carrying the login token, the user id and the
 * account set. The left title button steps back through the page history, keeping the inherited
 * titles list and winTitle label in step, and closes the activity once no history remains. All
 * other overrides are fixed flags or empty hooks.
 */
package com.renrirex.commerceonline.htmlpage.business;

import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

/**
 * 开单未提量信息
 */
public class BillingNotMentionAct extends BaseWebViewActivity
{

	/* (non-Javadoc)
	 * @see com.renrirex.commerceonline.webview.BaseWebViewActivity#getWinTitle()
	 */
	@Override
	public String getWinTitle() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.renrirex.commerceonline.webview.BaseWebViewActivity#getUrl()
	 */
	@Override
	public String getUrl()
	{
		// The page path is written inline in both branches. The accounts "100001" and "100002" get
		// the literal serviceName CommerceOL and a literal segno. Everyone else gets the values
		// from Utils.getServiceName() and Utils.getSeg_no(). systemType and workNumber are
		// appended the same way in both cases.
		String url;
		// 指定账号使用固定的服务名和账套
		if ("100001".equals(Utils.getUserId(ExitApplication.context)) || "100002".equals(Utils.getUserId(ExitApplication.context)))
		{
			
			url =ConstantData.WEBURL_BI_URL + "/pc4online_new/share/kaidanweiti/kaidanweitiliangxinxi.html?token="+Utils.getLoginToken()+"&serviceName=CommerceOL&currUserId="+Utils.getUserId(context)+"&segno=00142"+"&systemType="+ConstantData.getSystemType()
				+"&workNumber="+Utils.getUserId(ExitApplication.context);
		}
		else
		{
			url =ConstantData.WEBURL_BI_URL + "/pc4online_new/share/kaidanweiti/kaidanweitiliangxinxi.html?token="+Utils.getLoginToken()+"&serviceName="+Utils.getServiceName()+"&currUserId="+Utils.getUserId(context)+"&segno="+Utils.getSeg_no()+"&systemType="+ConstantData.getSystemType()
			+"&workNumber="+ Utils.getUserId(ExitApplication.context);
		}
		
		
		// Debug output only: the full URL, with its token, goes to the error log under the tag
		// print while TEST is set.
		if(ConstantData.TEST){
			Log.e("print",url);
		}
		return url;
	}

	/* (non-Javadoc)
	 * @see com.renrirex.commerceonline.webview.BaseWebViewActivity#saveLog()
	 */
	@Override
	protected void saveLog() {
	}

	/* (non-Javadoc)
	 * @see com.renrirex.commerceonline.webview.BaseWebViewActivity#isShowTopView()
	 */
	@Override
	public boolean isShowTopView() {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.renrirex.commerceonline.webview.BaseWebViewActivity#getParentParas()
	 */
	@Override
	protected void getParentParas() {
		
	}

	/* (non-Javadoc)
	 * @see com.renrirex.commerceonline.webview.BaseWebViewActivity#onlyLeftNaviButton()
	 */
	@Override
	public boolean onlyLeftNaviButton() {
		// Left-only navigation is answered true; setRightButton below attaches no listener to the
		// right button.
		return true;
	}

	/* (non-Javadoc)
	 * @see com.renrirex.commerceonline.webview.BaseWebViewActivity#onlyTitle()
	 */
	@Override
	public boolean onlyTitle() {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.renrirex.commerceonline.webview.BaseWebViewActivity#saveWebLog(java.lang.String)
	 */
	@Override
	public void saveWebLog(String url) {
	
	}

	/* (non-Javadoc)
	 * @see com.renrirex.commerceonline.webview.BaseWebViewActivity#setLeftButton(android.widget.Button)
	 */
	@Override
	public void setLeftButton(Button leftBtn) {
		// A back step in the web view also pops titles, and winTitle then shows the remaining last
		// entry. For example, three titles become two, and the second one is displayed. This
		// depends on titles keeping at least one entry after the removal. With no web history the
		// activity is finished.
		leftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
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

	/* (non-Javadoc)
	 * @see com.renrirex.commerceonline.webview.BaseWebViewActivity#setRightButton(android.widget.Button)
	 */
	@Override
	public void setRightButton(Button rightBtn) {
	}

	/* (non-Javadoc)
	 * @see com.renrirex.commerceonline.webview.BaseWebViewActivity#getShowData()
	 */
	@Override
	protected void getShowData() {

	}


	/* (non-Javadoc)
	 * @see com.renrirex.commerceonline.webview.BaseWebViewActivity#initViewDataMgr()
	 */
	@Override
	protected void initViewDataMgr() {
		
	}


	/* (non-Javadoc)
	 * @see com.renrirex.commerceonline.webview.BaseWebViewActivity#setWindowOrientation()
	 */
	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

}
