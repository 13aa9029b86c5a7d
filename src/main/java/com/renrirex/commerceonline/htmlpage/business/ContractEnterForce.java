/*
 * Shows the contract effect query page from the dynamic web host and records page views with Baidu
 * mobile statistics. getUrl hides the top bar and builds the address from the session. Two back
 * paths exist. The left title button pops the titles list along with the web history. The hardware
 * back key moves through the history only.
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
 * 合同生效
 */
public class ContractEnterForce extends BaseWebViewActivity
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
		// Building the URL also hides ll_top, so every call to getUrl changes the layout, not just
		// the returned string.
		ll_top.setVisibility(View.GONE);
		// The query uses segNo, and signUserId from Utils.getUserId(this), alongside serviceName,
		// token, systemType and workNumber. There is no branch for particular accounts.
		String url =ConstantData.WEBURL_DYNAMIC_NATION + "/renrirex_mobile/contractEffectQuery.do?segNo="+Utils.getSeg_no()+"&signUserId="+Utils.getUserId(this)+"&serviceName="+Utils.getServiceName()+"&token="+Utils.getLoginToken()+"&systemType="+ConstantData.getSystemType()
		+"&workNumber="+ Utils.getUserId(ExitApplication.context);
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
		// Returns false here, so this screen does not request left-only navigation.
		return false;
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
		// Each goBack is matched by removing the last title and displaying the new last one.
		// titles must still hold an entry afterwards for the get call to succeed. Without history
		// the activity finishes.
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
	 * Page timing starts only after the base onResume has run.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "首页_授信超期介绍"); 
	}

	/**
	 * Page timing is closed after the base onPause has run, so each visit is a start/end pair.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "超期授信");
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
	/**
	 * The hardware back key steps through web history, or finishes the activity once the history
	 * is empty. Unlike the left button, it leaves titles and winTitle unchanged.
	 */
	@Override
	public void onBackPressed() {
		if("".equals(webView.getTitle())){
			
		}
		if(webView.canGoBack()){
			webView.goBack();
			
		}else{
			finish();
		}
	}
}
