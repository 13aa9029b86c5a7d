/*
 * Base activity for a web page screen with a contract-number search bar that can take the place of
 * its navigation bar. findViews binds the views, sets up the WebView and its clients, then loads
 * the address from getUrl. setViews wires the search input, and an accepted search loads
 * searchUrl. Clicked links go to the dialer, mail, a contract detail screen, a background PDF
 * download, or back into the same WebView, and page loads drive a progress dialog and the right
 * navigation button. Pages call back through the AndroidInterface bridge, and the downloaded PDF
 * folder is deleted in onDestroy.
 */
package com.renrirex.commerceonline.webview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.BaseTools;
import com.renrirex.commerceonline.com.IViewDataMgr;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.PushSettingManager;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.gesturepwd.act.UnlockGesturePasswordActivity;
import com.renrirex.commerceonline.navigation.CustomerDetailsActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLConnection;

/**
 * web基类
 */
public abstract class BaseWebViewForSearchActivity extends BaseNaviBarActivity
		implements View.OnClickListener {

	/**
	 * Address returned by getUrl for the first load.
	 */
	private String url;

	public WebView webView;

	private String title;

	public View ll_top;
	
	private FrameLayout fl_search;
	public EditText et_search;
	private ImageView iv_cross;
	private TextView tv_search;
	private ListView lv_search;
	private LinearLayout ll_search;
	private TextView tv_empty;
	/**
	 * Same view as ll_top, since both are looked up by R.id.ll_top; setSearchView swaps it with
	 * the search frame.
	 */
	private View navi_bar;

	/**
	 * Only VISIBLE and GONE are acted on; any other value, such as INVISIBLE, changes nothing.
	 * Both cases clear the query and hide the result list and empty label, so the search always
	 * opens blank.
	 */
	public void setSearchView(int visibility) {
		if(visibility == View.VISIBLE){ //显示搜索
			navi_bar.setVisibility(View.GONE);
			fl_search.setVisibility(visibility);
			lv_search.setVisibility(View.GONE);
			et_search.setText("");
			tv_empty.setVisibility(View.GONE);
		}else if(visibility == View.GONE){//隐藏搜索
			navi_bar.setVisibility(View.VISIBLE);
			fl_search.setVisibility(visibility);
			lv_search.setVisibility(View.GONE);
			et_search.setText("");
			tv_empty.setVisibility(View.GONE);
		}
	}

	@Override
	protected void findViews() {
		fl_search = (FrameLayout) findViewById(R.id.fl_search);
		et_search = (EditText) findViewById(R.id.et_search);

		iv_cross = (ImageView) findViewById(R.id.iv_cross);
		tv_search = (TextView) findViewById(R.id.tv_search);

		lv_search = (ListView) findViewById(R.id.lv_search);
		ll_search = (LinearLayout) findViewById(R.id.ll_search);
		tv_empty = (TextView) findViewById(R.id.tv_empty);
		
		navi_bar = findViewById(R.id.ll_top);
		// Must run after the search views and navi_bar are found, because setSearchView touches
		// each of them; the screen starts with the search bar closed.
		setSearchView(View.GONE);
		
		webView = (WebView) findViewById(R.id.webview);
		this.ll_top = findViewById(R.id.ll_top);
		// 白色背景
		webView.setBackgroundColor(Color.WHITE);
		// A scale of 0 leaves the initial zoom to the WebView's default.
		webView.setInitialScale(0);

		WebSettings webViewSet = webView.getSettings();
		// 支持javascript
		webViewSet.setJavaScriptEnabled(true);

		/** 针对不同分辨率来设置缩放模式 */
		int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
		// MEDIUM stays in effect for any density other than the three listed, for example an xhdpi
		// screen.
		WebSettings.ZoomDensity density = WebSettings.ZoomDensity.MEDIUM;
		switch (densityDpi) {
		case DisplayMetrics.DENSITY_LOW:
			density = WebSettings.ZoomDensity.CLOSE;
			break;
		case DisplayMetrics.DENSITY_MEDIUM:
			density = WebSettings.ZoomDensity.MEDIUM;
			break;
		case DisplayMetrics.DENSITY_HIGH:
			density = WebSettings.ZoomDensity.FAR;
			break;
		default:
			break;
		}

		webViewSet.setDefaultZoom(density);
		// 不支持缩放
		webViewSet.setSupportZoom(false);
		// 不显示缩放工具
		webViewSet.setBuiltInZoomControls(false);

		webView.requestFocus();
		// Page scripts reach the bridge under the name AndroidInterface.
		webView.addJavascriptInterface(new AndroidInterface(),
				"AndroidInterface");
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				MyToast.showToast(context, "浏览的页面不存在");
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String href) {
				// true tells the WebView this code took over the link; the PDF branch leaves it
				// false, so the WebView also loads that link itself.
				boolean handled = false;
				// Called for every link before it is routed.
				saveWebLog(href);
				if (!"".equals(href) && href.contains("tel:")) {
					// Drops 4 characters, the length of tel:, so tel:4001234567 gives 4001234567,
					// which gets the prefix back for the dial Intent.
					String phoneNum = href.substring(4, href.length());
					Intent intent = new Intent(
							Intent.ACTION_DIAL,
							Uri.parse("tel:" + phoneNum));
					startActivity(intent);
					handled = true;

				} else if (!"".equals(href) && href.contains("mailto:")) {
					String email = href.substring(7, href.length());
					Intent intent = new Intent(Intent.ACTION_SENDTO, Uri
							.parse("mailto:" + email));
					startActivity(intent);
					handled = true;
				} else if (!"".equals(href)
						&& href.contains("queryContractdetail.do")) { // 合同详情
					// Contract detail links open in their own activity, with the whole link passed
					// as the url extra.
					Intent intent = new Intent(BaseWebViewForSearchActivity.this,
							CustomerDetailsActivity.class);
					intent.putExtra("url", href);
					startActivity(intent);
					handled = true;
				}else if(!"".equals(href) && href.contains("TLfqmPrintPdfServlet.cas") && href.contains(".pdf")){
					// Network and file work runs off the UI thread; outcomes are reported through
					// mHandler instead of touching views here.
					new Thread(new Runnable() {

						@Override
						public void run() {
							// The file name is whatever follows the last slash, so
							// .../TLfqmPrintPdfServlet.cas/a1.pdf gives a1.pdf.
							String s = href.substring(href.lastIndexOf("/") + 1);
							Log.v("pdf文件名", s);

							String t = ExistFileName() + "/";

							String xmlPath = t + s;
							// Records whether this attempt made the file, so a failed download
							// deletes only a file it created itself.
							boolean created = false;

							try {
								URL msgUrl;
								msgUrl = new URL(href);

								URLConnection conn = msgUrl.openConnection();
								conn.getContentLength(); // 获取文件的大小
								System.out.println("文件长度" + conn.getContentLength());

								File f = new File(xmlPath);
								// A file already saved under that name is opened as is, with no
								// new download.
								if (!f.exists()) {
									created = f.createNewFile();

									InputStream is = conn.getInputStream();
									byte[] b = new byte[1024];
									int len;
									OutputStream os = new FileOutputStream(xmlPath);
									while ((len = is.read(b)) != -1) {
										os.write(b, 0, len);
									}
									os.close();
									is.close();

									openPdfFile(f);
								} else {
									openPdfFile(f);
								}
								mHandler.sendEmptyMessage(10003);

							} catch (Exception e) {
								e.printStackTrace();
								if (created) {
									new File(xmlPath).delete();
								}
								// 10009 makes OnReceiveHandlerMsg show a failure toast.
								mHandler.sendEmptyMessage(10009);
							}
						}
					}).start();
				}else {
					// Any other link loads in this same WebView and is reported as handled.
					view.loadUrl(href);
					handled = true;
				}
				return handled;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				System.out.println("web链：" + url);
				// When offline, no progress dialog is shown; instead a dialog appears whose OK
				// button closes the activity.
				if (BaseTools.checkNetWork(context)) {
					showProgressDlg("加载中...");
				} else {
					AlertDialog.Builder diaBuilder = new AlertDialog.Builder(
							context);
					diaBuilder.setTitle("提示");
					diaBuilder.setMessage("当前网络不可用,请稍后再试");
					diaBuilder.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {

									finish();
								}
							});
					diaBuilder.create().show();
				}
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// The right navigation button shows only on contract list and contract detail
				// pages; elsewhere it is made INVISIBLE, so it still takes up its space.
				if (url.contains("renrirex_mobile/contractList.do?") || url.contains("contractDetail.do?")) {// 显示关注按钮
					btn_right.setVisibility(View.VISIBLE);
				} else {
					btn_right.setVisibility(View.INVISIBLE);
				}

				// On contract detail pages the progress dialog stays open until the
				// getContractFollow callback closes it, on success or on failure.
				if (url.contains("queryContractdetail.do?")){
					getContractFollow(url);
				}else {
					closeProgressDlg();
				}

				super.onPageFinished(view, url);
			}

		});

		url = getUrl();
		Log.e("print", "WebView load URL:" + url);
		if (url != null){
			webView.loadUrl(url);
		}

	}

	/**
	 * Parses the contract keys from a detail page URL, asks PushSettingManager for that contract's
	 * follow state, and sets the right button's image from it.
	 */
	public void getContractFollow(final String url){
		// Each value runs from the end of its key to one character before the next key, which
		// drops the &. The keys must come in this order: contractId before factoryProductId,
		// companyCode before segNo, segNo before userNum, and factoryProductId before
		// contractSubId. For contractId=C1&factoryProductId=F2&contractSubId=S3 this gives C1, F2
		// and S3, with contractSubId running to the end. If a key is missing, indexOf returns -1
		// and substring throws.
		final String contractId = url.substring(url.indexOf("contractId=")+11, url.indexOf("factoryProductId=")-1);
		final String companyCode = url.substring(url.indexOf("companyCode=")+12, url.indexOf("segNo=")-1);
		final String segNo = url.substring(url.indexOf("segNo=")+6, url.indexOf("userNum=")-1);
		final String factoryProductId = url.substring(url.indexOf("factoryProductId=")+17, url.indexOf("contractSubId=")-1);
		final String contractSubId = url.substring(url.indexOf("contractSubId=")+14, url.length());

		// The second argument joins contractId, contractSubId and factoryProductId with no
		// separator, so C1, S3 and F2 give C1S3F2.
		PushSettingManager.getInstance(context).getContractFollow(contractId, new StringBuffer().append(contractId).append(contractSubId).append(factoryProductId).toString(), new IViewDataMgr() {
			@Override
			public void onDataOK() {
				closeProgressDlg();
				ContractAttention ca = PushSettingManager.getInstance(context).getContractAttention();
				// A record without a contract id is filled in with the values parsed from this
				// URL.
				if(ca.getContractId() == null){
					ca.setContractId(contractId);
					ca.setCompanyCode(companyCode);
					ca.setSegNo(segNo);
					ca.setFactoryProductId(factoryProductId);
					ca.setContractSubId(contractSubId);
				}

				// Status "0" picks contacts_top_collection; any other status, null included, picks
				// the variant whose name ends in an underscore.
				if("0".equals(ca.getStatus())){
					btn_right.setBackgroundDrawable( getResources().getDrawable(R.drawable.contacts_top_collection));
				}else{
					btn_right.setBackgroundDrawable( getResources().getDrawable(R.drawable.contacts_top_collection_));
				}

				if (url.contains("queryContractdetail.do?")) {
					btn_right.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onDataFail() {
				closeProgressDlg();
			}
		});

	}

	private boolean flag;

	private File file;

	/**
	 * Uses reflection to put a ZoomButtonsController with hidden controls into WebView's private
	 * mZoomButtonsController field. Where that field does not exist, NoSuchFieldException is
	 * caught and printed and nothing changes.
	 */
	public void setZoomControlGone(View view) {
		Field field;
		try {
			field = WebView.class.getDeclaredField("mZoomButtonsController");
			field.setAccessible(true);
			ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(
					view);
			mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
			try {
				field.set(view, mZoomButtonsController);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
	}

	public class AndroidInterface {
		@JavascriptInterface
		public void goBack() {
			// Steps back through web history first and closes the activity only when there is no
			// history left.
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
			// Sent as message 10004, so the title view is set in OnReceiveHandlerMsg and not on
			// the bridge thread.
			Message msgs = new Message();
			msgs.obj = msg;
			msgs.what = 10004;
			mHandler.sendMessage(msgs);
		}
		
		/**
		 * 重新登录
		 */
		@JavascriptInterface
		public void reLogin(){
			BaseWebViewForSearchActivity.this.finish();
			Intent intent = new Intent();
			// Closes this screen and opens the gesture unlock screen; the start goes through
			// context with FLAG_ACTIVITY_NEW_TASK.
			intent.setClass(context, UnlockGesturePasswordActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/**
	 * Address of the first page; if it is null, findViews skips the first load.
	 */
	public abstract String getUrl();

	public abstract boolean isShowTopView();
	
	/**
	 * Receives every link that reaches shouldOverrideUrlLoading, before the link is routed.
	 */
	public abstract void saveWebLog(String href);

	/**
	 * Address loaded for a search; it is read only after the input passes the empty and length
	 * checks.
	 */
	public abstract String searchUrl();

	@Override
	protected void setViews() {
		iv_cross.setOnClickListener(this);
		tv_search.setOnClickListener(this);
		ll_search.setOnClickListener(this);
		// Together these callbacks show the clear cross only while there is text; emptying the
		// field also hides the result list and the empty label.
		et_search.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (et_search.getText().toString().equals("")) {
					iv_cross.setVisibility(View.GONE);
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
				if (!et_search.getText().toString().equals("")) {
					iv_cross.setVisibility(View.VISIBLE);
				} else {
					lv_search.setVisibility(View.GONE);
					tv_empty.setVisibility(View.GONE);
				}
			}
		});

		et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean handled = false;
				// Only the keyboard's Done action is handled; other actions return false, so the
				// default handling goes on.
				if (actionId == EditorInfo.IME_ACTION_DONE) {

					InputMethodManager imm = (InputMethodManager) v
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);

					if (imm.isActive()) {
						imm.hideSoftInputFromWindow(
								v.getApplicationWindowToken(), 0);
					}
					// Same checks as the tv_search button: empty input and input under 10
					// characters get different toasts, so 9 characters are refused and 10 are
					// accepted.
					if (et_search.getText().toString().equals("")) {
						MyToast.showToast(context, "请输入完整合同号");
					} else if (et_search.getText().toString().length() < 10) {
						MyToast.showToast(context, "请输入正确的合同号");
					} else {
						webView.loadUrl(searchUrl());
						setSearchView(View.GONE);
					}
					handled = true;
				}
				return handled;
			}
		});
	}

	@Override
	protected void setViewsShow() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.webview_search_layout;
	}

	@Override
	protected void OnReceiveHandlerMsg(Message msg) {
		super.OnReceiveHandlerMsg(msg);
		switch (msg.what) {
		case 10004: // 设置title

			// Kept in a field so onResume can put the title back.
			title = (String) msg.obj;
			winTitle.setText(title);
			break;
		case 10009:
			MyToast.showToast(context, "打开质保书失败，请稍后再试");
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open search bar, then steps back through web history, and finishes
		// only when neither applies.
		if (fl_search.getVisibility() == View.VISIBLE) {
			setSearchView(View.GONE);
		} else if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

	public void openPdfFile(File f) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.addCategory(Intent.CATEGORY_DEFAULT);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The PDF goes to another app through a file: Uri with the application/pdf type.
		Uri uri = Uri.fromFile(f);
		i.setDataAndType(uri, "application/pdf");
		startActivity(i);
	}

	private String path;

	/**
	 * Uses external storage when BaseTools.hasSdCard is true and the app's data directory
	 * otherwise, and also stores the result in path. mkdir creates only the last folder level and
	 * its result is only logged, so the returned folder may not exist.
	 */
	public String ExistFileName() {

		if (BaseTools.hasSdCard()) {
			path = Environment.getExternalStorageDirectory() + "/bxd_pdf";

		} else {
			path = Environment.getDataDirectory() + "/data/"
					+ Utils.getPackageName() + "/bxd_pdf";
		}

		File file = new File(path);
		if (!file.exists()) {

			boolean b = file.mkdir();
			Log.v("mkdir", b + "");
		}

		return path;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Deletes the whole PDF folder, so every downloaded PDF is removed when this activity is
		// destroyed.
		DeleteFolder(ExistFileName());
	}

	/**
	 * Returns false for a missing path and otherwise hands off to deleteFile or deleteDirectory.
	 * flag and file are shared scratch fields that all three methods overwrite, even during
	 * recursion.
	 */
	public boolean DeleteFolder(String sPath) {
		flag = false;
		file = new File(sPath);
		// 判断目录或文件是否存在
		if (!file.exists()) { // 不存在返回 false
			return flag;
		} else {
			// 判断是否为文件
			if (file.isFile()) { // 为文件时调用删除文件方法
				return deleteFile(sPath);
			} else { // 为目录时调用删除目录方法
				return deleteDirectory(sPath);
			}
		}
	}

	@Override
	public boolean deleteFile(String sPath) {
		flag = false;
		file = new File(sPath);
		// 路径为文件且不为空则进行删除
		if (file.isFile() && file.exists()) {
			file.delete();
			flag = true;
		}
		return flag;
	}

	/**
	 * Deletes depth first. For a folder holding a.pdf and sub/b.pdf, it removes a.pdf, then b.pdf
	 * and sub through recursion, then the folder itself. It stops at the first child that fails
	 * and returns false, leaving the folder in place.
	 */
	public boolean deleteDirectory(String sPath) {
		// 如果sPath不以文件分隔符结尾，自动添加文件分隔符
		if (!sPath.endsWith(File.separator)) {
			sPath = sPath + File.separator;
		}
		File dirFile = new File(sPath);
		// 如果dir对应的文件不存在，或者不是一个目录，则退出
		if (!dirFile.exists() || !dirFile.isDirectory()) {
			return false;
		}
		flag = true;
		// 删除文件夹下的所有文件(包括子目录)
		File[] files = dirFile.listFiles();
		for (int i = 0; i < files.length; i++) {
			// 删除子文件
			if (files[i].isFile()) {
				flag = deleteFile(files[i].getAbsolutePath());
				if (!flag)
					break;
			} // 删除子目录
			else {
				flag = deleteDirectory(files[i].getAbsolutePath());
				if (!flag)
					break;
			}
		}
		if (!flag)
			return false;
		// 删除当前目录
		if (dirFile.delete()) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Puts back the title that the last 10004 message stored, after the activity returns to
		// the foreground.
		if (winTitle != null && title != null) {
			winTitle.setText(title);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 搜索
		case R.id.tv_search:
			// Submits only after the same checks as the keyboard Done action, then closes the
			// search bar and the soft keyboard.
			if (et_search.getText().toString().equals("")) {
				MyToast.showToast(context, "请输入完整合同号");
			} else if (et_search.getText().toString().length() < 10) {
				MyToast.showToast(context, "请输入正确的合同号");
			} else {
				webView.loadUrl(searchUrl());
				setSearchView(View.GONE);
				
				this.closeKeyInput(et_search.getWindowToken());
			}
			break;
		// 清除搜索关键字
		case R.id.iv_cross:
			// Clearing the text sets off the watcher, which hides the cross, the result list and
			// the empty label.
			et_search.setText("");
			break;
		case R.id.btn_search:
			// Opens the search bar with a cleared query.
			setSearchView(View.VISIBLE);
			break;
		case R.id.ll_search: // 隐藏虚拟键盘，返回可以正常使用，不隐藏，不能正常使用
			setSearchView(View.GONE);
			this.closeKeyInput(et_search.getWindowToken());
		default:
			break;
		}
	}
	
}
