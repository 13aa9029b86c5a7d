/*
 * Opens the URL from the "url" extra in a web activity whose setWindowOrientation returns true,
 * with an empty window title and a left button that walks back through WebView history. Each step
 * back drops the last entry of the base class's titles list and shows the one before it, so the
 * title follows the page. With no history left, the button closes the activity.
 */
package com.renrirex.commerceonline.webview;

import android.view.View;
import android.widget.Button;

public class LandScapeWebViewActivity extends BaseWebViewActivity {

	private String url;

	@Override
    public String getUrl() {
    	// Read from the Intent on each call; null when the extra is absent.
    	return getIntent().getStringExtra("url");
    }

    @Override
    public String getWinTitle() {
       return "";
    }
    
    @Override
    protected void saveLog() {
    }
    
    @Override
    protected boolean setWindowOrientation() {
    	return true;
    }

	@Override
	public void saveWebLog(String url) {

	}

    @Override
    protected void getParentParas() {
    	
    }

    @Override
    protected void getShowData() {
    }

    @Override
    protected void initViewDataMgr() {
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
    public void setRightButton(Button rightBtn) {
    }

    @Override
    public void setLeftButton(Button leftBtn) {
    	leftBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Relies on titles holding one entry per page in the history, at least two here,
				// so that after removing the last one the new last entry names the page being
				// returned to.
				if (webView.canGoBack()) {
					webView.goBack();
					titles.remove(titles.size()-1);
					winTitle.setText(titles.get(titles.size()-1));
				} else {
					finish();
				}
			}
		});
    }

	@Override
	public boolean isShowTopView() {
		return true;
	}
}
