/*
 * Configures the shared web-view screen to show one fixed ranking page, with no top view and only
 * a left navigation button; the right button gets no action and the inherited lifecycle hooks do
 * nothing.
 */
package com.renrirex.commerceonline.splash;

import android.view.View;
import android.widget.Button;

import com.renrirex.commerceonline.webview.BaseWebViewActivity;

public class ChristmasActivity extends BaseWebViewActivity {

	@Override
	public String getUrl() {
		return "http://m.portal.example/OperatingPlatformWeb/activerank.jsp";
	};
	@Override
	public boolean isShowTopView() {
		return false;
	};

	@Override
	public void saveWebLog(String url) {
		
	};
	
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
			public void onClick(View v) {
				// Steps back through web history while possible, keeping the title in step with
				// the page: titles must hold one entry per history page, so at least one entry
				// remains after the removal. With no history left, the back button closes the
				// screen.
				if (webView.canGoBack()) {
					webView.goBack();
					titles.remove(titles.size() - 1);
					winTitle.setText(titles.get(titles.size() - 1));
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
		return "年度活跃王";
	}
	
	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
	@Override
	protected void getParentParas() {

	}

	@Override
	protected void saveLog() {

	}

	@Override
	protected void initViewDataMgr() {

	}
	@Override
	protected void getShowData() {

	}

}
