/*
 * Shows one price-book result page in a zoomable WebView with a toggleable ruler overlay; the link
 * arrives as the "url" extra of the launching Intent. findViews wires the ruler toggle and the
 * WebView settings, then adds a WebViewClient that keeps ordinary links in this WebView and shows
 * a progress dialog or a no-network alert. Last, it loads the URL. When the page history runs out,
 * the left button closes this screen and opens PriceListActs.
 */
package com.renrirex.commerceonline.price.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.BaseTools;
import com.renrirex.commerceonline.price.NewTextView;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

public class PriceNotebookAct extends BaseWebViewActivity{

	private String url;

	//查看价格本
	@Override
	public String getUrl() {
		 // Returns null when the extra is missing, and findViews then loads nothing.
		 return getIntent().getStringExtra("url");
	}
	
	@Override
	public boolean isShowTopView() {
		return true;
	}

	@Override
	public String getWinTitle() {
		
		return "查询结果";
	}

	@Override
	protected void saveLog() {
		
	}

	@Override
	public void saveWebLog(String url) {
		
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
	public boolean onlyLeftNaviButton() {
		return true;
	}

	@Override
	public void setLeftButton(Button leftBtn) {
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (webView.canGoBack()) {
					webView.goBack();
					titles.remove(titles.size()-1);
					winTitle.setText(titles.get(titles.size()-1));
				}else{
					finish();
					// Started right after finish(), so leaving the first page opens PriceListActs
					// on top instead of only returning to the screen below.
					Intent intent = new Intent(context,PriceListActs.class);
					startActivity(intent);
				}
			}
		});
	}

	@Override
	public void setRightButton(Button rightBtn) {
		
	}

	@Override
	protected void initViewDataMgr() {
		
	}

	@Override
	protected boolean setWindowOrientation() {
		return true;
	}
	
	@Override
	protected void findViews() {
			
		web_view_textview = (NewTextView) findViewById(R.id.web_view_textview);
		web_right = (RelativeLayout) findViewById(R.id.web_right);

		// The right-hand layout is hidden and the tv_rights label becomes the right-side control,
		// starting in the ruler-shown state.
		web_right.setVisibility(View.GONE);
		
		tv_rights = (TextView) findViewById(R.id.tv_rights);
		tv_rights.setVisibility(View.VISIBLE);
		tv_rights.setText("隐藏标尺");

		
		web_view_textview.setVisibility(View.VISIBLE);
		
		tv_rights.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The label text doubles as the toggle state. The show label makes the ruler
				// visible and switches to the hide label, and the hide label does the reverse. Any
				// other text changes nothing.
				if ("显示标尺".equals(tv_rights.getText().toString())) {
					web_view_textview.setVisibility(View.VISIBLE);
					tv_rights.setText("隐藏标尺");
				}else if ("隐藏标尺".equals(tv_rights.getText().toString())) {
					web_view_textview.setVisibility(View.GONE);
					tv_rights.setText("显示标尺");
				}
			}
		});
		ll_top = findViewById(R.id.ll_top);
		webView = (WebView) findViewById(R.id.webview);

		WebSettings webViewSet = webView.getSettings();

		webViewSet.setJavaScriptEnabled(true);

		int screenDensity = context.getResources().getDisplayMetrics().densityDpi;
		WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
		// Only low, medium and high densities have cases; other densities keep the MEDIUM default.
		switch (screenDensity) {
		case DisplayMetrics.DENSITY_LOW:
			zoomDensity = WebSettings.ZoomDensity.CLOSE;
			break;
		case DisplayMetrics.DENSITY_MEDIUM:
			zoomDensity = WebSettings.ZoomDensity.MEDIUM;
			break;
		case DisplayMetrics.DENSITY_HIGH:
			zoomDensity = WebSettings.ZoomDensity.FAR;

			break;
		}
		webViewSet.setDefaultZoom(zoomDensity);// 设置默认缩放模式

		webView.getSettings().setJavaScriptEnabled(true);
		// This page allows pinch and built-in zoom controls, with a wide viewport and an initial
		// scale of 100 percent.
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);// 设置显示缩放按钮

		webView.getSettings().setUseWideViewPort(true);// 使用宽视口
		webView.setBackgroundColor(Color.TRANSPARENT);

		webView.setInitialScale(100);//屏幕缩放百分比

		webView.requestFocus();// 获取web界面焦点

		webView.addJavascriptInterface(new AndroidInterface(),
				"AndroidInterface");
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				boolean isLoad = false;
				// Loads ordinary links in this same WebView and returns true to mark them handled.
				// tel: and mailto: links return false and get the WebView's default handling.
				if (("").equals(url) || !url.contains("tel:")) {
					if (("").equals(url) || !url.contains("mailto:")) {
						view.loadUrl(url);
						isLoad = true;
					}
				}
				return isLoad;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				System.out.println("价格本web链："+url);
				// Without a network, the alert's only button finishes this screen instead of
				// waiting for the page.
				if (BaseTools.checkNetWork(context)) {
					showProgressDlg("加载中...");
				}else{
					AlertDialog.Builder dialog = new AlertDialog.Builder(context);
					dialog.setTitle("提示");
					dialog.setMessage("当前网络不可用,请稍后再试");
					dialog.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override 
								public void onClick(DialogInterface dialog, int which) {
									finish();
								}
							});
					dialog.create().show();
					
				}
				super.onPageStarted(view, url, favicon);
			}
			
			@Override
			public void onPageFinished(WebView view, String url) {
				closeProgressDlg();
				super.onPageFinished(view, url);
			}		
		});
		
		// Stores the extra in the url field and loads it only when present.
		url = getUrl();
		if (url!=null) {
			webView.loadUrl(url);	
		}
	}

}
