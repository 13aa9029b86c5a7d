/*
 * Shows the overdue credit tracking page from the BI host, with a fixed window title and Baidu
 * mobile statistics. getUrl builds the address from the session, but uses a literal account set
 * for two user ids. The left title button pops the titles list as it goes back through history.
 * The hardware back key only moves through history. Either one finishes the activity once the
 * history is empty.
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

/**
 * 授信超期
 */
public class ExtendedCreditAct extends BaseWebViewActivity
{

	/* (non-Javadoc)
	 * @see com.renrirex.commerceonline.webview.BaseWebViewActivity#getWinTitle()
	 */
	@Override
	public String getWinTitle() {
		// This screen supplies a fixed title string instead of null.
		return "授信超期";
	}

	/* (non-Javadoc)
	 * @see com.renrirex.commerceonline.webview.BaseWebViewActivity#getUrl()
	 */
	@Override
	public String getUrl()
	{
		// This query has no serviceName parameter. segno comes first, followed by currUserId from
		// Utils.getUserId(this), token, systemType and workNumber. For users "100001" and
		// "100002", segno is the literal 00142; for all others it is Utils.getSeg_no().
		String url;
		// 指定账号使用固定的账套
		if ("100001".equals(Utils.getUserId(ExitApplication.context)) || "100002".equals(Utils.getUserId(ExitApplication.context)))
		{
			url =ConstantData.WEBURL_BI_URL + "/pc4online_new/share/credit/shouxinchaoqigenzong.html?segno=00142"+"&currUserId="+Utils.getUserId(this)+"&token="+Utils.getLoginToken()+"&systemType="
				+ConstantData.getSystemType()+"&workNumber="+Utils.getUserId(ExitApplication.context);
		}
		else
		{
			url =ConstantData.WEBURL_BI_URL + "/pc4online_new/share/credit/shouxinchaoqigenzong.html?segno="+Utils.getSeg_no()+"&currUserId="+Utils.getUserId(this)+"&token="+Utils.getLoginToken()+"&systemType="
				+ConstantData.getSystemType()+"&workNumber="+Utils.getUserId(ExitApplication.context);
		}
		
		// The URL, including the token, is logged at error level under the tag print only in TEST
		// builds.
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
		// Going back drops the last title and shows the one before it, so titles must keep at
		// least one entry after the removal. Without history the activity ends.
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
	/**
	 * The hardware back key moves through web history without touching titles or winTitle, and
	 * finishes the activity when there is nothing to go back to.
	 */
	@Override
	public void onBackPressed() {
		if(webView.canGoBack()){
			webView.goBack();
		}else{
			finish();
		}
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

	/**
	 * Baidu page timing begins after the base onResume.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "首页_授信超期介绍");
	}
	/**
	 * Page timing ends after the base onPause, which closes the start recorded in onResume.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "超期授信");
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
