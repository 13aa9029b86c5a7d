/*
 * Shows the annual plan execution report as a web page inside the shared web view activity. getUrl
 * assembles the page address from the BI base URL, the login token, the user id and the account
 * set parameters. The left title button first walks back through web history and only then closes
 * the screen. Every other override returns a fixed flag or does nothing, so the class keeps no
 * state of its own and works only on the inherited webView, titles and winTitle fields.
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
 * 年度计划执行
 */
public class AnnualplanAct extends BaseWebViewActivity
{

	/* (non-Javadoc)
	 * @see com.renrirex.commerceonline.webview.BaseWebViewActivity#getWinTitle()
	 */
	@Override
	public String getWinTitle() {
		// No fixed window title is supplied here; in this class winTitle is changed only by the
		// left button listener below.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.renrirex.commerceonline.webview.BaseWebViewActivity#getUrl()
	 */
	@Override
	public String getUrl()
	{
		// The address is WEBURL_BI_URL plus a page path and a query string. For user id "100001"
		// or "100002" the serviceName and segno parameters are fixed literals. For every other
		// user they come from Utils.getServiceName() and Utils.getSeg_no(). currUserId and
		// workNumber both come from Utils.getUserId, called with the inherited context and with
		// ExitApplication.context respectively.
		String url,pageUrl;
		// 指定账号使用固定的服务名和账套
		if ("100001".equals(Utils.getUserId(ExitApplication.context)) || "100002".equals(Utils.getUserId(ExitApplication.context)))
		{
			// Both branches assign the same pageUrl, so only the query parameters depend on the
			// account.
			pageUrl = "/pc4online_new/share/nianduyuanzhixingxinxi/nianduyuanzhixingxinxi_1.html";
			url =ConstantData.WEBURL_BI_URL + pageUrl + "?token="+Utils.getLoginToken()+"&serviceName=CommerceOL&currUserId="+Utils.getUserId(context)+"&segno=00142"+"&systemType="+ConstantData.getSystemType()
				+"&workNumber="+Utils.getUserId(ExitApplication.context);
		}
		else
		{
			pageUrl = "/pc4online_new/share/nianduyuanzhixingxinxi/nianduyuanzhixingxinxi_1.html";
			url =ConstantData.WEBURL_BI_URL + pageUrl + "?token="+Utils.getLoginToken()+"&serviceName="+Utils.getServiceName()+"&currUserId="+Utils.getUserId(context)+"&segno="+Utils.getSeg_no()+"&systemType="+ConstantData.getSystemType()
			+"&workNumber="+ Utils.getUserId(ExitApplication.context);
		}
		
		
		// When ConstantData.TEST is on, the complete URL, token included, is written to the error
		// log under the tag print.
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
		// Each goBack is paired with dropping the last entry of titles and showing the new last
		// entry, so titles must hold one entry per page in the history. For example, [Plan,
		// Detail] becomes [Plan] and the header shows Plan. At least one entry has to remain after
		// the removal for get(size()-1) to succeed. Once the web view has no history left, the
		// press finishes the activity instead.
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
