/*
 * Shows a web page in a WebView screen for users who lack a token device, loaded from the Intent's
 * "url" extra. The top view is hidden and only the left navigation button is used. A URL passed to
 * saveWebLog that contains "ydyy=1" finishes the screen. The left button steps back through web
 * history while trimming the shared titles list, or closes the screen when no history remains.
 * Page-time statistics start in onResume and end in onPause.
 */
package com.renrirex.commerceonline.login.activity;

import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

/**
 * 类说明: 没有口令牌
 */
public class NoKLPActivity extends BaseWebViewActivity {
    
	private static final String TAG = "NoKLPActivity";

	@Override
	public String getUrl() {
		// The result is null if the Intent was started without a "url" extra.
		String url = getIntent().getStringExtra("url");
		Log.v(TAG, "url=" + url);
		return url;
	}

	@Override
	public boolean isShowTopView() {
		return false;
	}

	@Override
	public void saveWebLog(String url) {
		if(url.contains("ydyy=1")){
			this.finish();
		}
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
	public String getWinTitle() {
		return "";
	}

	@Override
	public void setLeftButton(Button leftBtn) {
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (webView.canGoBack()) {
					webView.goBack();
					// Removing the last title and then reading the new last one keeps the header
					// matching the page just returned to. This assumes the titles list holds one
					// entry per history page plus the current one.
					titles.remove(titles.size() - 1);
					winTitle.setText(titles.get(titles.size() - 1));
				} else {
					finish();
				}
			}
		});
	}
	@Override
	public void setRightButton(Button rightBtn) {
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
	protected void saveLog() {
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name is passed to onPageEnd in onPause, so each resume and pause pair
        // counts as one visit.
        StatService.onPageStart(this,"\u767b\u5f55_\u6ca1\u6709\u53e3\u4ee4\u724c");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this,"\u767b\u5f55_\u6ca1\u6709\u53e3\u4ee4\u724c");
    }
}
