/*
 * Loads the address passed in the launching Intent's "url" extra. The extra is read inside getUrl
 * itself rather than in getParentParas, which is left empty. setWindowOrientation always returns
 * true, and the left button walks back through web history before it closes the screen.
 */
package com.renrirex.commerceonline.businessremind.html;

import android.view.View;
import android.widget.Button;

import com.renrirex.commerceonline.webview.BaseWebViewActivity;

public class XNBGCWKCKLAct extends BaseWebViewActivity {

	/**
	 * Holds the address most recently returned by getUrl. Each call to getUrl overwrites it.
	 */
	public String url = "";
	@Override
	protected void initViewDataMgr() {
		
	}

	@Override
	protected void getParentParas() {
	}

	@Override
	protected void getShowData() {
		
	}

	@Override
	public String getUrl() {
		// The extra is read again on every call, so the result does not depend on getParentParas
		// having run. It is null if the Intent has no "url" extra.
		url = getIntent().getStringExtra("url");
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
