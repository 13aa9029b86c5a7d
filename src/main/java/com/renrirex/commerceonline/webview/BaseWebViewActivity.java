package com.renrirex.commerceonline.webview;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.BaseTools;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.gesturepwd.act.UnlockGesturePasswordActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * web基类: shows the page of getUrl() under the top bar. Each page title that the page reports is
 * kept in titles (the back buttons of the subclasses pop it); tel: and mailto: links open the
 * dialer and the mail app, other links load in place and are handed to saveWebLog first.
 */
public abstract class BaseWebViewActivity extends BaseNaviBarActivity implements View.OnClickListener {

	/** 设置title */
	private static final int MSG_SET_TITLE = 10004;

	private String url;

	public WebView webView;

	public View ll_top;

	/** One title for each page loaded, the current page's last */
	public List<String> titles = new ArrayList<String>();

	/**
	 * How the back button goes back, as the page last set it through backInfo: "0" closes, "1" lets
	 * the page go back (backBefore()), "2" closes, "4" keeps the title, "5" asks with msg first.
	 */
	public String VitstGoBack = "0";

	/** The message that the page gave with backInfo */
	public String msg;

	/** Set when a page has loaded: the next back press goes to the page's webBack() first */
	public boolean isLoad;

	/** The text to share, from the page's getshareMeg */
	public String shareMsg = "";

	public abstract String getUrl();

	public abstract boolean isShowTopView();

	public abstract void saveWebLog(String url);

	@Override
	protected int getLayoutId() {
		return R.layout.webview_layout;
	}

	@Override
	protected void findViews() {
		webView = (WebView) findViewById(R.id.webview);
		ll_top = findViewById(R.id.ll_top);
		ll_top.setVisibility(isShowTopView() ? View.VISIBLE : View.GONE);
		// 白色背景
		webView.setBackgroundColor(Color.WHITE);
		webView.setInitialScale(0);

		WebSettings webViewSet = webView.getSettings();
		// 支持javascript
		webViewSet.setJavaScriptEnabled(true);
		webViewSet.setDomStorageEnabled(true);
		// 不支持缩放
		webViewSet.setSupportZoom(false);
		webViewSet.setBuiltInZoomControls(false);

		webView.requestFocus();
		webView.addJavascriptInterface(new AndroidInterface(), "AndroidInterface");
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				titles.add(title);
				if (winTitle != null && TextUtils.isEmpty(getWinTitle())) {
					winTitle.setText(title);
				}
			}
		});
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				MyToast.showToast(context, "浏览的页面不存在");
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String href) {
				saveWebLog(href);
				if (href.startsWith("tel:")) {
					startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(href)));
				} else if (href.startsWith("mailto:")) {
					startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(href)));
				} else {
					view.loadUrl(href);
				}
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				if (BaseTools.checkNetWork(context)) {
					showProgressDlg("加载中...");
				} else {
					AlertDialog.Builder diaBuilder = new AlertDialog.Builder(context);
					diaBuilder.setTitle("提示");
					diaBuilder.setMessage("当前网络不可用,请稍后再试");
					diaBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							finish();
						}
					});
					diaBuilder.create().show();
				}
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				isLoad = true;
				closeProgressDlg();
				super.onPageFinished(view, url);
			}
		});

		url = getUrl();
		if (url != null) {
			webView.loadUrl(url);
		}
	}

	/** Called by the page's script */
	public class AndroidInterface {
		@JavascriptInterface
		public void goBack() {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (webView.canGoBack()) {
						webView.goBack();
					} else {
						finish();
					}
				}
			});
		}

		@JavascriptInterface
		public void getTitle(String msg) {
			Message msgs = new Message();
			msgs.obj = msg;
			msgs.what = MSG_SET_TITLE;
			mHandler.sendMessage(msgs);
		}

		/**
		 * The page tells how the back button goes back: {"type":..., "title":..., "msg":...}
		 */
		@JavascriptInterface
		public void backInfo(String tape) {
			try {
				JSONObject json = new JSONObject(tape);
				VitstGoBack = json.getString("type");
				msg = json.optString("msg");
				final String title = json.optString("title");
				if (!"4".equals(VitstGoBack)) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							winTitle.setText(title);
						}
					});
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		/**
		 * The page hands over its share text: {"type":..., "shareMeg":...}
		 */
		@JavascriptInterface
		public void getshareMeg(String shareMeg) {
			try {
				JSONObject json = new JSONObject(shareMeg);
				shareMsg = Utils.getUserName(context) + json.getString("shareMeg");
			} catch (JSONException e) {
				e.printStackTrace();
				shareMsg = "";
			}
		}

		/**
		 * 重新登录
		 */
		@JavascriptInterface
		public void reLogin() {
			BaseWebViewActivity.this.finish();
			Intent intent = new Intent();
			intent.setClass(context, UnlockGesturePasswordActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	@Override
	protected void setViews() {
	}

	@Override
	protected void setViewsShow() {
	}

	@Override
	protected void OnReceiveHandlerMsg(Message msg) {
		super.OnReceiveHandlerMsg(msg);
		if (msg.what == MSG_SET_TITLE && winTitle != null) {
			winTitle.setText((String) msg.obj);
		}
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
			if (titles.size() > 1) {
				titles.remove(titles.size() - 1);
			}
		} else {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
	}
}
