/*
 * Opens a fixed inventory report page and adds the current user's id as the only query parameter.
 * No Intent extras are read, so every launch shows the same page for the signed-in user.
 * setWindowOrientation always returns true here.
 */
package com.renrirex.commerceonline.businessremind.html;

import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

public class XNBGAct extends BaseWebViewActivity {

	@Override
	protected void initViewDataMgr() {
		
	}

	@Override
	protected void getParentParas() {
		getIntent();
	}

	@Override
	protected void getShowData() {
		
	}

	@Override
	public String getUrl() {
		String url = "http://reports.example/pc4online_new/view4xb/formSystem/xa_inventory.html?userId="+Utils.getUserId(context);
		// This is logged at error level under the tag "print" on every call, with no
		// ConstantData.TEST check.
		Log.e("print", "url:"+url);
		return url;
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
		return true;
	}

	@Override
	protected void saveLog() {
		
	}

}
