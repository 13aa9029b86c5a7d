/*
 * Shows one fixed web page in a WebView under the app's navigation bar and keeps browsing inside
 * that view. The Back key and the left navigation button both step back through the WebView
 * history first and only leave the activity when there is nothing to go back to. Resume and pause
 * send start and end events for the same page name to StatService. The screen is locked to
 * portrait on resume. Most of the base-class template hooks are left empty because the whole view
 * comes from the layout and the page.
 */
package com.renrirex.commerceonline.price;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.core.ExitApplication;

public class Notice_indexActivity extends BaseNaviBarActivity {
	private WebView mWebView = null;


	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	
		// Works only because the base class has already set the content view from getLayoutId, and
		// that layout contains R.id.weblist.
		mWebView = (WebView) findViewById(R.id.weblist);
		mWebView.getSettings().setJavaScriptEnabled(true);
		
		load();
		ExitApplication.getInstance(this).addActivity(this);
	}

	private void load() {
		// The client is set after loadUrl is called, but it is still in place before any link
		// inside the page is followed.
		mWebView.loadUrl("http://www.exchange-portal.example/exchange/jsp/navigation/common/createFle/mbgtj/index.html");
		mWebView.setWebViewClient(new HelloWebViewClient());
	}


	
	/**
	 * Back is handled only while the WebView has history; on the first page it falls through to
	 * the default handling, which closes the activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 监听按键事件
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
			mWebView.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}




	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "宝钢价格_价格政策");
		// Runs on every resume, so if anything else changes the orientation, coming back resets it
		// to portrait.
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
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

	/**
	 * Gives the same behaviour as the hardware Back key, so both exits match.
	 */
	@Override
	public void setLeftButton(Button leftBtn) {
		leftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mWebView.canGoBack()) {
					mWebView.goBack();
				} else {
					finish();
				}
			}
		});

	}

	@Override
	public void setRightButton(Button rightBtn) {
		
	}

	/**
	 * Makes links open in this WebView instead of an outside browser. The result is the same for
	 * every URL, /bgtjyd included.
	 */
	private class HelloWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.contains("/bgtjyd")) {
		
		}
			
			// Loads the URL itself and returns true, so the WebView does not handle the navigation
			// a second time.
			view.loadUrl(url);
			return true;
		}
	}
	@Override
	public String getWinTitle() {
		
		return "价格政策";
	}


	@Override
	protected boolean setWindowOrientation() {
	
		return false;
	}

	@Override
	protected void getParentParas() {
	
		
	}

	@Override
	protected void findViews() {
		
		
	}

	@Override
	protected void setViews() {
		
	
	}

	@Override
	protected void getShowData() {

		
	}

	@Override
	protected void setViewsShow() {
		
		
	}

	@Override
	protected int getLayoutId() {
		
		return R.layout.jg_list;
	}

	@Override
	protected void initViewDataMgr() {
	}

	@Override
	protected void saveLog() {
		

	}
	/**
	 * The label must match the one in onResume so that StatService pairs the start and end events.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "宝钢价格_价格政策");
	}


}
