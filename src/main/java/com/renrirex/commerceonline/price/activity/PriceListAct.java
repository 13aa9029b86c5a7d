/*
 * Shows the price book index page and hands each price-book link to a separate result screen.
 * findViews replaces the base setup. It enables JavaScript and the AndroidInterface bridge, picks
 * a default zoom from screen density with zooming off, and adds a WebViewClient that shows a
 * progress dialog or a no-network alert. It then stores the URL from getUrl in mUrl and loads it.
 * onResume loads mUrl again each time the screen comes back, so the index restarts after the
 * result screen closes.
 */
package com.renrirex.commerceonline.price.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.BaseTools;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

public class PriceListAct extends BaseWebViewActivity{

	private String systemType;
	private String mUrl ;

	//价格查询首页
	@Override
	public String getUrl() {
		// Only APP_TYPE 0 and 2 assign systemType. Any other value leaves it as it was, which
		// before the first assignment is null and is appended as the text "null".
		switch (ConstantData.APP_TYPE) {
		case 0:
			systemType = "ZSMJYGB";
			break;
		case 2:
			systemType = "YHYB";
			break;
		}
		Log.v("url", "http://m.pricebook.example/OperatingPlatform/tempDelete/priceBooks/index.html?user="+Utils.getUserId(ExitApplication.context)
				+"&systemType="+systemType);
		return "http://m.pricebook.example/OperatingPlatform/tempDelete/priceBooks/index.html?user="+Utils.getUserId(ExitApplication.context)
				+"&systemType="+systemType;
	}
	
	@Override
	public boolean isShowTopView() {
		return true;
	}

	@Override
	public String getWinTitle() {
		return "价格查询";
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
	protected void initViewDataMgr() {
		
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Uses the same label as onPageStart in onResume so the statistics service can pair the
		// two calls.
		StatService.onPageEnd(this, "示例价格_价格本");
	};
	
	@Override
	protected void findViews() {
		webView = (WebView) findViewById(R.id.webview);
		ll_top = findViewById(R.id.ll_top);
	
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.setInitialScale(0);
		WebSettings webViewSet = webView.getSettings();
		webViewSet.setJavaScriptEnabled(true);

		int screenDensity = context.getResources().getDisplayMetrics().densityDpi;
		WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
		// Only low, medium and high densities have cases. Any other value, such as 320 dpi, keeps
		// the MEDIUM default set above.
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
		webViewSet.setSupportZoom(false);// 不支持缩放
		webViewSet.setBuiltInZoomControls(false);

		webView.addJavascriptInterface(new AndroidInterface(),"AndroidInterface");
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new WebViewClient() {
			
			//web链接拦截
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// The tel: and mailto: checks only gate the goPriceUrl branch. Every path returns
				// false, so the WebView still loads each URL itself, and goPriceUrl links also
				// open PriceNotebookAct.
				if (("").equals(url) || !url.contains("tel:")) {
					if (("").equals(url) || !url.contains("mailto:")) {
						if (url.contains("goPriceUrl")) {
							//加载空页面
							Handler handler = new Handler();
							handler.post(new Runnable() {
								
								@Override
								public void run() {
									if (mUrl!=null) {
										webView.loadUrl("");
									}
									
								}
							});
							
							
							// Expects year=, month=, breed=, shopSign= and breedCHN= in that
							// order, each value followed by one separator. For
							// "...year=A&month=B&breed=C&shopSign=D&breedCHN=E" the -1 drops each
							// "&", giving A, B, C and D, while breedCHN runs to the end as E.
							// These values are only logged.
							String year = url.substring(url.indexOf("year=")+5, url.indexOf("month=")-1);
							String month = url.substring(url.indexOf("month=")+6, url.indexOf("breed=")-1);
							String breed = url.substring(url.indexOf("breed=")+6, url.indexOf("shopSign=")-1);
							String shopSign = url.substring(url.indexOf("shopSign=")+9, url.indexOf("breedCHN=")-1);
							String breedCHN = url.substring(url.indexOf("breedCHN=")+9, url.length());
							Log.v("查看价格本", "年月:"+year+"年"+month+"月,"+"品种:"+breedCHN+",牌号:"+shopSign);
							Intent intent = new Intent(PriceListAct.this, PriceNotebookAct.class);
							//传递链接
							intent.putExtra("url", url);
							startActivity(intent);
							webView.clearHistory();
							return false;

						}
					}
				}
				return false;
			}
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				System.out.println("web链："+url);
				// Without a network, the alert's only button finishes this screen; the alert
				// appears again on every page start that finds no network.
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
		// onResume reloads only when mUrl is non-null, so its reload depends on findViews having
		// stored the URL here.
		mUrl = getUrl();
		if (mUrl!=null) {
			webView.loadUrl(mUrl);	
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "示例价格_价格本");
		// Runs on every resume, including the return from PriceNotebookAct, putting the index page
		// back in place of the goPriceUrl page.
		if (mUrl!=null) {
			webView.loadUrl(mUrl);	
		}
	}
	
}
