/*
 * Shows a web page in the BaseWebViewActivity frame, taking the address from the "url" extra and
 * showing a fixed title above it. The top bar has only a left button, which steps back through the
 * page history. The other hooks of the base class are left empty or return false.
 */
package com.renrirex.commerceonline.information.activity;

import android.view.View;
import android.widget.Button;

import com.renrirex.commerceonline.webview.BaseWebViewActivity;

/**
 * The web page of an information record: the "url" extra.
 */
public class InformationWebViewActivity extends BaseWebViewActivity {

	@Override
	public String getUrl() {
		// Null when the caller sets no "url" extra.
		return getIntent().getStringExtra("url");
	}

	@Override
	public boolean isShowTopView() {
		return true;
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
		// Goes back within the web view first, so a press after following links returns to the
		// earlier page. finish() runs only when there is no history left.
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (webView.canGoBack()) {
					webView.goBack();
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
	public String getWinTitle() {
		return "信息详情";
	}

	@Override
	protected void saveLog() {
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
	protected boolean setWindowOrientation() {
		return false;
	}
}
