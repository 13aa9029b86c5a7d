/*
 * Opens the contract change page from the dynamic web host in the shared web view activity. getUrl
 * builds the address once from session values. The left title button moves back through web
 * history while keeping the titles list in step, and finishes the activity when the history is
 * empty. Every other override returns a constant or does nothing.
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
 * 合同变更
 */
public class ContractAlterAct extends BaseWebViewActivity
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
		// Unlike the BI report pages, this address has no account-specific branch and no
		// currUserId. It targets contractAlterHomeAction.do on WEBURL_DYNAMIC_NATION and passes
		// token, serviceName, seg_no (with an underscore), systemType, and workNumber taken from
		// Utils.getUserId(ExitApplication.context).
		String url =ConstantData.WEBURL_DYNAMIC_NATION + "/renrirex_mobile/contractAlterHomeAction.do?token="+Utils.getLoginToken()+"&serviceName="+Utils.getServiceName()+"&seg_no="+Utils.getSeg_no()+"&systemType="+ConstantData.getSystemType()
		+"&workNumber="+ Utils.getUserId(ExitApplication.context);
		// The built URL, including the token, is logged at error level under the tag print only
		// when ConstantData.TEST is true.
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
		// Going back removes the last title and shows the one before it; for example, [Home,
		// Detail] leaves Home in the header. titles therefore has to keep at least one entry after
		// the pop. When canGoBack is false, the activity is finished.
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
