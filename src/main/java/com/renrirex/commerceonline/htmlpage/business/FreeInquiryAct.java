/*
 * Shows the free-funds query page from the dynamic web host, with Baidu mobile statistics. getUrl
 * builds a single address from the session. The left title button first hands the back action to
 * the page through a JavaScript call while the inherited isLoad flag is set. After that it falls
 * back to the web view history and the titles list. The hardware back key goes straight to history
 * and keeps the titles list in step, guarded against emptying it.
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
 * 自由款查询
 */
public class FreeInquiryAct extends BaseWebViewActivity
{

	/* (non-Javadoc)
	 * @see com.renrirex.commerceonline.webview.BaseWebViewActivity#getWinTitle()
	 */
	@Override
	public String getWinTitle() {
		// No fixed title is returned; winTitle is updated only from the titles list in the back
		// handlers below.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.renrirex.commerceonline.webview.BaseWebViewActivity#getUrl()
	 */
	@Override
	public String getUrl() {
		// This address has no account-specific branch. It passes token, serviceName, segNo (camel
		// case), systemType, and workNumber from Utils.getUserId(ExitApplication.context).
		String url = ConstantData.WEBURL_DYNAMIC_NATION + "/renrirex_mobile/freeMoney.do?token="+Utils.getLoginToken()+"&serviceName="+Utils.getServiceName()+"&segNo="+Utils.getSeg_no()+
		"&systemType="+ConstantData.getSystemType()+"&workNumber="+Utils.getUserId(ExitApplication.context);
		// While TEST is true, the URL with its token is written to the error log under tag print.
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
		// There are three outcomes in order. If isLoad is true, the page handles the press.
		// Otherwise, if the web view has history, it goes back and pops titles; here titles must
		// still hold an entry after the removal. If neither applies, the activity finishes.
		leftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 页面已加载时交由网页处理返回
				if(isLoad){
					// Runs the page's webBack() function in the web view rather than navigating
					// natively.
					webView.loadUrl("javascript: webBack()"); 
					// Clearing the flag means the next press goes to history or finishes, unless
					// isLoad is set true again in between.
					isLoad = false;
				}else if (webView.canGoBack())
				{
					webView.goBack();
					titles.remove(titles.size()-1);
					winTitle.setText(titles.get(titles.size()-1));
				}else
				{
					// 结束Activity
					finish();
				}
			}
		});
	}
	/**
	 * The same label is used for start and end, so the two calls form one timed page in Baidu
	 * statistics.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "首页_自由款查询介绍"); 
	}
	/**
	 * Page timing ends after the base onPause has run.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "首页_自由款查询介绍"); 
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
	@Override
	public void onBackPressed() {
		// Hardware back skips the page's webBack() handler, walks the web view history directly
		// and pops the titles list together with it.
		if(webView.canGoBack()){
			webView.goBack();
			// The size check means titles is never emptied. For example, [Query, Detail] becomes
			// [Query] and Query is shown, while a single entry is left in place and the label is
			// not changed.
			if (titles.size() > 1) {
				titles.remove(titles.size()-1);
				winTitle.setText(titles.get(titles.size()-1));
			}
		}else{
			finish();
		}
	}
}
