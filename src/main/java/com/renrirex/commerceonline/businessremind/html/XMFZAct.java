/*
 * Loads whatever address the launching Intent passes in its "url" extra, without changing it. The
 * Intent also sets the value that setWindowOrientation reports. Both values are read in
 * getParentParas, so getUrl and setWindowOrientation depend on that method having run first.
 */
package com.renrirex.commerceonline.businessremind.html;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.renrirex.commerceonline.webview.BaseWebViewActivity;

public class XMFZAct extends BaseWebViewActivity {
	String urladdress = "";
	boolean issetWindowOrientation;

	@Override
	protected void initViewDataMgr() {
		
	}

	@Override
	protected void getParentParas() {
		Intent intent = getIntent();
		// getStringExtra returns null when there is no "url" extra, which replaces the "" default.
		urladdress = intent.getStringExtra("url");
		// When the "setWindowOrientation" extra is missing, this defaults to true, and
		// setWindowOrientation returns that value.
		issetWindowOrientation = intent.getBooleanExtra("setWindowOrientation",true);
	}

	@Override
	protected void getShowData() {
		
	}

	@Override
	public String getUrl() {
		return urladdress;
	}

	@Override
	public boolean isShowTopView() {
		return false;
	}

	@Override
	public void saveWebLog(String url) {
		
	}

	@Override
	public boolean onlyLeftNaviButton() {
		return true;
	}

	@Override
	public boolean onlyTitle() {
		return false;
	}

	@Override
	public void setLeftButton(Button leftBtn) {
		   leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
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

	@Override
	public void setRightButton(Button rightBtn) {
		
	}

	@Override
	public String getWinTitle() {
		return null;
	}

	@Override
	protected boolean setWindowOrientation() {
		return issetWindowOrientation;
	}

	@Override
	protected void saveLog() {
		
	}

}
