/*
 * Loads a base address from the launching Intent and appends the current segment number and user
 * id as query parameters. getParentParas stores that address and the orientation flag. getUrl then
 * adds the parameters taken from Utils, so getParentParas must run first. setWindowOrientation
 * reports the flag read from the Intent.
 */
package com.renrirex.commerceonline.businessremind.html;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

public class ZZBGAct extends BaseWebViewActivity {
	String urladdress = "";
	boolean issetWindowOrientation;
	@Override
	protected void initViewDataMgr() {
		
	}

	@Override
	protected void getParentParas() {
		Intent intent = getIntent();
		urladdress = intent.getStringExtra("url");
		// When the "setWindowOrientation" extra is missing, this defaults to true.
		issetWindowOrientation = intent.getBooleanExtra("setWindowOrientation",true);
	}

	@Override
	protected void getShowData() {
		
	}

	@Override
	public String getUrl() {
		return urladdress+"?segNo="+ Utils.getSeg_no()+"&userId="+Utils.getUserId(context);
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
