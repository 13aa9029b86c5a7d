/*
 * Shows a fixed report page in a web view with the session parameters appended. getParentParas
 * sets the static url, and getUrl adds the token, the system type and the user ID as the work
 * number. The left button steps back through the web history while keeping the titles list in
 * step, and finishes once there is no history. The share button is hidden and not clickable.
 * findViews rebinds the web view and enables wide viewport, overview mode and zoom.
 */
package com.renrirex.commerceonline.yhyb.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

public class InvoiceAmountTrackingActivity extends BaseWebViewActivity {
	
	/**
	 * Static, so the value is shared by every instance of this screen.
	 */
	public static String url = "";
	public static String title = "";
	
	@Override
	protected void saveLog() {

	}

	@Override
	protected void getParentParas() {
		// Reassigned on every launch, so any url set from outside is replaced before getUrl reads
		// it.
		url = "http://reports.example/pc4online_new/view4xb/saleContract/billTrack.html";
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

	@Override
	public boolean isShowTopView() {
		return false;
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
			public void onClick(View v) {
				if (webView.canGoBack()) {
					// The title is popped before goBack, so the label shows the entry of the page
					// being returned to. The list must hold at least two titles.
					titles.remove(titles.size() - 1);
					winTitle.setText(titles.get(titles.size() - 1));
					webView.goBack();
				} else {
					finish();
				}
			}
		});

	}

	@Override
	public void setRightButton(Button rightBtn) {
		rightBtn.setBackgroundResource(R.drawable.share);
		rightBtn.setHeight(20);
		rightBtn.setVisibility(View.INVISIBLE);
		rightBtn.setClickable(false);
	}

	@Override
	public String getWinTitle() {
		// No fixed title; winTitle text comes from the titles list during back navigation.
		return null;
	}

	@Override
	public String getUrl() {
		// The base address carries no query, so the parameters start with "?". Example: token T,
		// system type S and user ID U give url + "?token=T&systemType=S&workNumber=U".
		return url + "?token="+ Utils.getLoginToken()+"&systemType=" + ConstantData.getSystemType()+"&workNumber=" +Utils.getUserId(ExitApplication.context);
	}
	
	@Override
	public void saveWebLog(String url) {

	}
	
	@Override
	protected void findViews() {
		super.findViews();
		// Looks the web view up again after the base setup, then makes the page fit the screen
		// width and allows pinch zoom.
		webView = (WebView) findViewById(R.id.webview);
		webView.setVerticalScrollbarOverlay(true); 
		WebSettings webSettings = webView.getSettings();
	    webSettings.setUseWideViewPort(true);
	    webSettings.setLoadWithOverviewMode(true);
	    webSettings.setBuiltInZoomControls(true);
	    webSettings.setSupportZoom(true);
	}
	
	public void AndroidInterface() {
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
