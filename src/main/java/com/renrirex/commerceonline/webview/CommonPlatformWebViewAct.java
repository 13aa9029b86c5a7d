/*
 * Web page activity configured by launch Intent extras: the URL, title, orientation code, back-key
 * limit, and title bar and top bar choices. onCreate reads them before calling super.onCreate, so
 * they are already set for overridden hooks such as getUrl, and afterwards it adjusts the title
 * and bars. The left button lets the page's own PhoneWebMgr script handle going back when the page
 * loaded without error and has that script. The hardware back key does nothing unless
 * isLimitGoBack is false.
 */
package com.renrirex.commerceonline.webview;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;

public class CommonPlatformWebViewAct extends BasePlatformWebViewActivity {
	
	public static final String WINDOWORIENTATION = "windowOrientation";
	public static final String ISLIMITGOBACK = "isLimitGoBack";
	public static final String HIDETITLEBAR = "hideTitleBar";
	public static final String TITLE = "title";
	public static final String ISTRANSLUCENTSTATUS = "isTranslucentStatus";
	public static final String ISSHOWTIO ="isShowTop";
	public static final String URL = "url";
	
	private String title;
	private String url;
	public String windowOrientation = "0";
	private boolean isTranslucentStatus;
	private boolean isLimitGoBack = false;
	public boolean isShowTop = false;	
	private boolean hideTitleBar;

	/**
	 * Static, so it holds the isMap extra of the most recent launch for every instance.
	 */
	public static String isMap = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		url = getIntent().getStringExtra(URL);
		Log.e("huy", "url=" + url);
		title = getIntent().getStringExtra(TITLE);
		isMap = getIntent().getStringExtra("isMap");
		// When the extras are absent, hideTitleBar, isLimitGoBack and isShowTop all default to
		// true.
		hideTitleBar = getIntent().getBooleanExtra(HIDETITLEBAR, true);
		windowOrientation = getIntent().getStringExtra(WINDOWORIENTATION);
        isLimitGoBack = getIntent().getBooleanExtra(ISLIMITGOBACK, true);
        isShowTop = getIntent().getBooleanExtra(ISSHOWTIO, true);
        super.onCreate(savedInstanceState);
		if (title != null || !"".equals(title)) {
			winTitle.setText(title);
		}
		// A customerService.html page with hideTitleBar gets a transparent top area and container
		// and no title bar; otherwise isShowTop hides the top bar.
		if (hideTitleBar && url.contains("customerService.html")) {
			findViewById(R.id.ll_top).setBackgroundColor(Color.parseColor("#00000000"));
			findViewById(R.id.ll_titleBar).setVisibility(View.GONE);
			findViewById(R.id.ll_container).setBackgroundColor(Color.parseColor("#00000000"));
		}else if(isShowTop){
			hideTopBar();
		}
	}

	@Override
	public String getWinTitle() {
		return title;
	}


	@Override
	protected void getShowData() {
	}

	@Override
	public boolean onlyLeftNaviButton() {
		return true;
	}
	
	@Override
	public void setLeftButton(Button leftBtn) {
		leftBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Every state except a loaded, error-free page that has PhoneWebMgr goes back
				// through web history, then finishes.
				if(isWebPageError){
					if(webView.canGoBack()){
						webView.goBack();

					} else {
						finish();
					}
				} else if(isWebPageLoaded == false){
					if(webView.canGoBack()){
						webView.goBack();

					} else {
						finish();
					}
				} else {
					if(isPhoneWebMgrExist == false){
						if(webView.canGoBack()){
							webView.goBack();

						} else {
							finish();
						}
					} else {
						// 交给页面中的PhoneWebMgr处理返回
						String phoneWebMgr = "PhoneWebMgr";
						// Runs the page's PhoneWebMgr.goBack() by loading a javascript: URL.
						webView.loadUrl("javascript:"+phoneWebMgr+".goBack()");
					}
				}
			}
		});
	}
	
	@Override
	public boolean onlyTitle() {
		return false;
	}
	
	@Override
	protected void initViewDataMgr() {
		
	}
	
	@Override
	protected void getParentParas() {
		
	}
	
	@Override
	public String getUrl() {
		return url;
	}
	
	@Override
	protected void saveLog() {
	}

	@Override
	public void saveWebLog(String href) {
	}
	
	@Override
	public boolean isShowTopView() {
		return false;
	}
	
	@Override
	protected boolean setWindowOrientation() {
		// Orientation code "1" makes this true, "2" makes setWindowOrientationSensor true, and a
		// missing extra, which is null, makes both false.
		return "1".equals(windowOrientation);
	}
	
	public boolean setWindowOrientationSensor() {
		return "2".equals(windowOrientation);
	}	
	@Override
	public boolean isAllowReceiveTitle() {
		return true;
	}
	
	@Override
	public void webViewSettings (){
		webView.getSettings().setUseWideViewPort(true); 
	}
	
	@Override
	public void onBackPressed() {
		// With isLimitGoBack true, the default, the back key does nothing; otherwise a
		// customerService.html page calls finish and super.onBackPressed still runs.
		if (!isLimitGoBack) {
			if(url.contains("customerService.html")){
				finish();
			}
			super.onBackPressed();
		}
	}
	
	@Override
	public boolean isTranslucentStatus(){
		// Read from the Intent on every call, with false as the default, so it does not rely on
		// onCreate having run.
		isTranslucentStatus = getIntent().getBooleanExtra(ISTRANSLUCENTSTATUS,false);
		return isTranslucentStatus;
	}
	
	@Override
	public void finishLoadUrl(String url) {
		// Hides the top bar when a loaded URL contains ConstantData.COMMUNITY_URL or the web chat
		// login path.
		if(null != url && (url.contains(ConstantData.COMMUNITY_URL)||url.contains("/EliteWebChat/mobileClientLogin.do"))){
			findViewById(R.id.ll_top).setVisibility(View.GONE);
		}
	}
}
