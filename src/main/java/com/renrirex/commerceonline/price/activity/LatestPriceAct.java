/*
 * Shows a fixed web page in the shared web-view screen under a fixed title, with only the left
 * navigation button and no top view. The left button walks back through the page history and keeps
 * the title in step with it. Once no history is left, the button closes the screen.
 */
package com.renrirex.commerceonline.price.activity;

import android.view.View;
import android.widget.Button;

import com.renrirex.commerceonline.webview.BaseWebViewActivity;

public class LatestPriceAct  extends BaseWebViewActivity{


	@Override
	public String getUrl() {
		return "http://www.5voo.com/wap/F-1.html";
	}

	@Override
	public String getWinTitle() {
		return "最新价格政策";
	}
	
	@Override
	public boolean onlyLeftNaviButton() {
		return true;
	}

	@Override
	public void setLeftButton(Button leftBtn) {
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Pops the title of the page being left, so the last entry in titles names the
				// page being returned to. This needs one title per history page.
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
	public boolean isShowTopView() {
		return false;
	}

	@Override
	public void saveWebLog(String url) {
		
	}

	@Override
	protected void saveLog() {
		
	}

	@Override
	public boolean onlyTitle() {
		return false;
	}

	@Override
	protected void getParentParas() {
		
	}

	@Override
	protected void getShowData() {
		
	}

	@Override
	public void setRightButton(Button rightBtn) {
		
	}

	@Override
	protected void initViewDataMgr() {
		
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

}
