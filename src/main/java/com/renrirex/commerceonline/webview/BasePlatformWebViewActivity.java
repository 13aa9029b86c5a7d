/*
 * An abstract activity base that hosts a WebView, connects it to native screens through a
 * JavaScript bridge, and turns page requests into native actions. findViews sets up the views, the
 * WebView settings, the chrome and page clients and the bridge, and then loads the URL from
 * getUrl(). Subclasses supply that URL, the per-page logging and the top-view choice. Bridge
 * methods run on a WebView background thread, so most of them post a Message to mHandler or the
 * local handler. That way OnReceiveHandlerMsg, init and handleWebResult do their view work on the
 * main thread. The flags isWebPageLoaded, isWebPageError and isPhoneWebMgrExist are written by the
 * page client and the bridge, and later decide how Back and the left button navigate.
 */
package com.renrirex.commerceonline.webview;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ZoomButtonsController;

import com.renrirex.commerceonline.QualityObjection.MainActivity;
import com.renrirex.commerceonline.QualityObjection.NewActivity;
import com.renrirex.commerceonline.QualityObjection.detail.DepartmentActivity;
import com.renrirex.commerceonline.QualityObjection.detail.OtherDetailAc;
import com.renrirex.commerceonline.QualityObjection.detail.OtherDetailNextAc;
import com.renrirex.commerceonline.QualityObjection.detail.QualityDetailAc;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.BaseTools;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.PopupWindowUtils;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.json.JsonParser;
import com.renrirex.commerceonline.fwyz.activity.CaptureActivity;
import com.renrirex.commerceonline.fwyz.activity.Product_FanWeiAct;
import com.renrirex.commerceonline.gesturepwd.dataMgr.GesturePwdDBService;
import com.renrirex.commerceonline.haier.activity.DeliveryWarningActivity;
import com.renrirex.commerceonline.haier.activity.OrderKeepActivity;
import com.renrirex.commerceonline.haier.activity.OrderQuantityForeCastActivity;
import com.renrirex.commerceonline.haier.activity.TransportCycleActivity;
import com.renrirex.commerceonline.interfaces.OnChangeUrlListener;
import com.renrirex.commerceonline.util.PreferenceUtils;
import com.renrirex.commerceonline.webview.status.WebClient;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.renrirex.commerceonline.yhyb.widget.ShareContent;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses must implement getUrl, isShowTopView and saveWebLog. The layout returned by
 * getLayoutId must contain ll_main, webview, ll_top, ll_loading and btn_another, because findViews
 * looks each of them up by id.
 */
@SuppressLint("NewApi") public abstract class BasePlatformWebViewActivity extends BaseNaviBarActivity {
	public WebView webView;
	public LinearLayout ll_loading;
	/**
	 * Message codes sent by the bridge method openWindow: POPK shows the loading dialog with the
	 * page's text, and POPG closes it.
	 */
	private static final int POPK = 111;
	private static final int POPG = 222;
	/**
	 * Every instance adds itself here in findViews. Because the list is static, all open web
	 * screens can see each other, which closeNonCurrentWindow relies on. Entries are only dropped
	 * by the clear in onDestroy.
	 */
	public static List<BasePlatformWebViewActivity> activityList = new ArrayList<BasePlatformWebViewActivity>();
	public static final int WEBRESULT = 1;
	public static final int RELOGIN = 2;
	/**
	 * Shared across all instances and written by the bridge method backInfo. A value of "4" leaves
	 * the header title unchanged.
	 */
	public static String VitstGoBack = "0";
	public static String BfTiele ;
	/**
	 * Request code for the file chooser intents. onActivityResult matches it to decide which
	 * upload callback gets the result.
	 */
	protected static final int FILECHOOSER_RESULTCODE = 0;
	protected static final int SCAN_RESULTCODE = 1;
	private String title;
	public String backWhere;
	/**
	 * When true, onPageStarted skips the grow animation of the loading panel.
	 */
	boolean autoLogin;
	/**
	 * mUploadMessage serves the older openFileChooser overloads, and mUploadMessage2 serves
	 * onShowFileChooser. Each one is set to null after it gets its value, so the page receives
	 * exactly one answer per request.
	 */
	private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessage2;

	/**
	 * Runs init on the main thread for messages with what 2, which the bridge method init posts.
	 * init touches views, so it cannot run on the bridge thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 2) {
				String inits = (String) msg.obj;
				init(inits);
			}
		}
	};

	/**
	 * Applies the page's settings JSON. backWhere falls back to "" when the key is missing. The
	 * rest of the JSON is mapped to HtmlSettings, which sets the header title, the optional bar
	 * color and the right-hand buttons through WebClient. If the string is not valid JSON, the
	 * constructor throws, the exception is logged, and nothing changes.
	 */
	public void init(String inits) {
		try {
			JSONObject json = new JSONObject(inits);
			if (json.has("backWhere")) {
				backWhere = json.getString("backWhere");
			} else {
				backWhere = "";
			}
			HtmlSettings settings = JsonParser.parseJsonToObject(HtmlSettings.class, json, "");
			if (settings != null) {
				winTitle.setText(settings.getTitle());
				// An empty color string skips the recolor. A null or malformed value makes
				// Color.parseColor throw inside the inner try, and the bar keeps its current
				// color.
				if (!"".equals(settings.getNavibarcolor())) {
					try {
						int color = Color.parseColor(settings.getNavibarcolor());
						context.findViewById(R.id.ll_top).setBackgroundColor(color);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// currentUrl is the URL recorded by the latest onPageStarted. Both listener
				// callbacks load the returned URL into this same WebView and ignore null.
				WebClient.getInstance(this, btn_right, btn_another, currentUrl, settings, new OnChangeUrlListener() {
					@Override
					public void btnChangeUrl(String url) {
						if (url != null) {
							webView.loadUrl(url);
						}
					}

					@Override
					public void titleChangeUrl(String url) {
						if (url != null) {
							webView.loadUrl(url);
						}
					}
				}).init();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.webview_layout_centeropt;
	}

	@Override
	protected void setViews() {

	}

	@Override
	protected void setViewsShow() {

	}

	/**
	 * Hook for subclasses, called from the bridge method getDataFromJs on the bridge thread rather
	 * than the main thread.
	 */
	public void getVehicleData(String jsonStr) {
		
	}
	/**
	 * Hook for subclasses, called from the bridge method yell on the bridge thread.
	 */
	public void yell2SupplyChain(){
		
	}

	/**
	 * Main-thread dispatcher for messages posted by the bridge. The superclass sees each message
	 * first, and codes not listed here are left to it.
	 */
	protected void OnReceiveHandlerMsg(Message msg) {
		super.OnReceiveHandlerMsg(msg);
		switch (msg.what) {
		case POPK:
			proDialog = LoadingDialog.getInstance(context,(String)msg.obj, true);
			break;
		case POPG:
			if(proDialog!=null){
				Log.i(LOG_TAG, "关闭进度条对话框");
				// The dialog is both cancelled and dismissed. If POPG arrives before any POPK,
				// proDialog is null and nothing happens.
				proDialog.cancel();
				proDialog.dismiss();
			}
			break;
		case WEBRESULT:
			String jsonStr = (String) msg.obj;
			handleWebResult(jsonStr);
			break;
		// Clears the stored login state: the gesture password for the current user, the saved
		// login name, the remember flag and the saved password. It then starts the login screen
		// before finishing and calling ExitApplication, so the login activity is already requested
		// when the rest of the app closes.
		case RELOGIN:
			MyToast.showToast(context, "您的账号登录信息过期，请重新登录。");
			application.setShoushiid(1);
			Utils.setSPString(context, "appFlag", "enter_app");
			GesturePwdDBService.deleteGesturePwd(Utils.getUserId(context));
			PreferenceUtils.resetLoginName(context);
			getSharedPreferences("loginInfo", MODE_PRIVATE).edit().putBoolean("isCheck", false).commit();
			getSharedPreferences("loginInfo", MODE_PRIVATE).edit().putString("pwd", "").commit();
			Intent intent = new Intent();
			intent.setAction(ConstantData.ACTION_LOGIN);
			startActivity(intent);
			finish();
			ExitApplication.getInstance(context).exit();
			break;
		// Sent by the bridge method getTitle. The text is kept in title so that onResume can put
		// it back on the header.
		case 10004:
			 title = (String) msg.obj;
			winTitle.setText(title);
			break;
		// Sent by either document download thread when the download or the opening of the file
		// fails.
		case 10009:
			MyToast.showToast(context,"打开质保书失败，请稍后再试");
			break;
		}
	}

	/**
	 * Handles a result the page posts through webResult. The JSON needs a status key. With status
	 * "1" it also needs businessType, and that value picks one of the branches below. Any other
	 * status shows the page's msg. A missing key throws JSONException, which is logged, and an
	 * unknown businessType does nothing.
	 */
	public void handleWebResult(String jsonStr) {
		if (jsonStr != null) {
			try {
				JSONObject json = new JSONObject(jsonStr);
				String status = json.getString("status");
				
				if ("1".equals(status)) {
					String businessType = json.getString("businessType");
					if(businessType.equals("contractDetail")){
						// optJSONObject returns null when result is missing or not an object, and
						// the null goes to the overload unchanged.
						JSONObject resultJson = json.optJSONObject("result");
						handleWebResult(resultJson);
						
					}else if(businessType.equals("shareGTX")){
						JSONObject resultJson = json.getJSONObject("result");
						String shareUrl = resultJson.getString("url");
						String shareContext = resultJson.getString("componentName");
						ShareContent shareContent = new ShareContent();
						shareContent.setContent(shareContext);
						shareContent.setTitle("员工版");
						shareContent.setUrl(shareUrl);
						PopupWindowUtils.showPopupWindow_YGBs(context, btn_right,shareContent);
					}
					else if(businessType.equals("bgzx_community_takephoto")){
						JSONObject resultJson = json.getJSONObject("result");
						String type = resultJson.getString("type");
						// Only the antiFake type opens the scanner. It is started for a result
						// with SCAN_RESULTCODE, so onActivityResult sees the scan.
						if(type.equals("antiFake")){
							if(this!=null){
								Intent intent = new Intent(this,CaptureActivity.class).putExtra("flag", ConstantData.SWEEP_COMMUNITY);
								this.startActivityForResult(intent, SCAN_RESULTCODE);
							}
						}
					}else if(businessType.equals("bgzx_login")){
						finish();
						
					}
					else if(businessType.equals("openCustomerService")){
						String KF_Url = "http://ecommerce.example/onlineMobile/find/find.action?type=KF";
						Intent intent = new Intent(this, CommonPlatformWebViewAct.class);
						intent.putExtra("title", "客服");
						intent.putExtra("url", KF_Url);
						intent.putExtra("isLimitGoBack", true);
						this.startActivity(intent);
					}
					else if(businessType.equals("antiFake")){
						Intent intent = new Intent(this, Product_FanWeiAct.class);
						this.startActivity(intent);
					}
					else if(businessType.equals("warranty_verify")){
						Intent intent = new Intent(this,CaptureActivity.class).putExtra("flag", ConstantData.SWEEP_ANTI_FAKE);
						this.startActivity(intent);
					}else if(businessType.equals("_blank")){
						isPresent = false;
						JSONObject resultJson = json.getJSONObject("result");
						String url = resultJson.optString("url");
						String wo = resultJson.optString("windowOrientation");
						boolean windowOrientation;
						if("1".equals(wo)){
							windowOrientation= true;
						}else{
							windowOrientation= false;
						}
						if(!"".equals(url)){
							Intent intent = new Intent(this,CommonPlatformWebsViewAct.class);
							intent.putExtra("url", url);
							intent.putExtra("title", "");
							intent.putExtra("windowOrientation", windowOrientation);
							startActivity(intent);	
						}
					}
					else if(businessType.equals("closeNonCurrentWindow")){
							isPresent = true;
							for (int i = 0; i < activityList.size(); i++) {
								if(!activityList.get(i).isPresent){
									activityList.get(i).finish();
								};
							}
							if(OtherDetailAc.instance != null){
								OtherDetailAc.instance.finish();
							}
						}
					else if(businessType.equals("closeWindow")){
						this.finish();
					}
					else if(businessType.equals("_dissentData")){
						String dis = json.getString("result");
						JSONObject jsonObject =new JSONObject(dis);
						String tousuFlag = jsonObject.getString("tousuFlag");
						switch (tousuFlag) {
						case "1":
							Intent intent = new Intent(context, NewActivity.class);
							intent.putExtra("json", dis);
							startActivity(intent);
							break;
						case "3":
							Intent intent1 = new Intent(context, MainActivity.class);
							intent1.putExtra("json", dis);
							startActivity(intent1);
							
							break;

						case "4":
							Intent intent2 = new Intent(context, OtherDetailAc.class);
							intent2.putExtra("json", dis);
								startActivity(intent2);
							
							break;
						case "5":
							Intent intent3 = new Intent(context, QualityDetailAc.class);
							intent3.putExtra("json", dis);
								startActivity(intent3);
							
							break;
						case "6":
							Intent intent4 = new Intent(context, DepartmentActivity.class);
							intent4.putExtra("json", dis);
							startActivity(intent4);
							break;
						case "8":
							Intent intent5 = new Intent(context, OtherDetailNextAc.class);
							intent5.putExtra("json", dis);
							startActivity(intent5);
							
							break;
						}
					}
					
					
				} else {
					MyToast.showToast(context, json.getString("msg"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Receives the result object of a contractDetail request, which may be null. The default does
	 * nothing, so subclasses override it.
	 */
	public void handleWebResult(JSONObject json) {

	}

	public void hideTopBar() {
		ll_top.setVisibility(View.GONE);
	}

	/**
	 * The URL that findViews loads once at startup, unless it is null or contains the erpRedirect
	 * path.
	 */
	public abstract String getUrl();

	public boolean onlyLeftNaviButton() {
		return true;
	}

	/**
	 * Registered under the name AndroidInterface, so pages call these methods as
	 * AndroidInterface.method(...). The methods run on a WebView background thread, which is why
	 * most of them post messages instead of touching views.
	 */
	public class AndroidInterface {

		@JavascriptInterface
		public void exit() {
			BasePlatformWebViewActivity.this.finish();
		}
		/**
		 * Expects both type and msg keys. Type "1" shows the loading dialog with msg as its text,
		 * type "0" closes it, and any other type is ignored.
		 */
		@JavascriptInterface
		public void openWindow(String tape) {
			try {
				JSONObject json = new JSONObject(tape);
				String type = json.getString("type");								
				String mag = json.getString("msg");
				if("1".equals(type)){
					
					Message msgs = new Message();
					msgs.obj = mag;
					msgs.what = POPK;
					mHandler.sendMessage(msgs);
				}else if("0".equals(type)){
					Message msgs = new Message();
					msgs.obj = mag;
					msgs.what = POPG;
					mHandler.sendMessage(msgs);
					
				}
			}catch (JSONException e) {
				e.printStackTrace();
			}
		}

		/**
		 * Stores the type and title in the static fields, then sets the header title through
		 * runOnUiThread because this runs off the main thread. Type "4" keeps the current title.
		 */
		@JavascriptInterface
		public void backInfo(String tape) {
			try {
				JSONObject json = new JSONObject(tape);
				VitstGoBack = json.getString("type");								
				BfTiele = json.getString("title");
				if(!"4".equals(VitstGoBack)){
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							winTitle.setText(BfTiele);
						}
					});
				}
			}catch (JSONException e) {
				e.printStackTrace();
			}
		}
		/**
		 * Posts a form field named json that carries the user id, the system type and the given
		 * text to the credit endpoint. The call does not wait for the reply, and a failure is only
		 * logged.
		 */
		@JavascriptInterface
		public void addFunCredit(String tape) {
			String url = ConstantData.BROAD_URL
					+ "/idr/httpPostInterFace/addFunCredit.action";
				String pse = "{\"user\":\""+Utils.getUserId(context)+"\",\"systemType\":\""+ConstantData.getSystemType()+"\",\"type\":\""+tape+"\"}";
			AsyncHttpClient client = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			params.put("json", pse);
			client.post(url, params, new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] responseBody) {
					String s = new String(responseBody);
					try {
						URLDecoder.decode(s, "UTF-8");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] responseBody, Throwable error) {
					error.printStackTrace();
				}
			});
			
		}
		
		/**
		 * Pops the last entry from the URL and title histories before finishing. If either list is
		 * empty, remove(-1) throws, the exception is swallowed, and finish still runs.
		 */
		@JavascriptInterface
		public void goBack() {
			try{
			urlList.remove(urlList.size()-1); 
			titleList.remove(titleList.size()-1);
			}catch (Exception e) {
			}
			BasePlatformWebViewActivity.this.finish();
		}
		
		
		/**
		 * All four keys must be present or the exception is logged and nothing is stored. An empty
		 * first module skips the database insert.
		 */
		@JavascriptInterface
		public void saveOperationLog(String logJson) {
			try {
				JSONObject json = new JSONObject(logJson);
				String firstMoudle = json.getString("firstMoudle");
				String secondMoudle = json.getString("secondMoudle");
				String thirdMoudle = json.getString("thirdMoudle");
				json.getString("baiduLog");
				if (!"".equals(firstMoudle)) {
					dbHelper.insertOperation(firstMoudle, secondMoudle, thirdMoudle);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		/**
		 * Sets isPhoneWebMgrExist right away, so Back and the left button start handing navigation
		 * to the page. The settings are applied later on the main thread through handler.
		 */
		@JavascriptInterface
		public void init(String inits) {
			isPhoneWebMgrExist = true;
			Message msg = handler.obtainMessage();
			msg.obj = inits;
			msg.what = 2;
			msg.sendToTarget();
		}
		
		@JavascriptInterface
		public void getTitle(String msg) {
			Message msgs = new Message();
			msgs.obj = msg;
			msgs.what = 10004;
			mHandler.sendMessage(msgs);
		}
		
		@JavascriptInterface
		public void getObjectNo(String rmaNum) {
			Log.v("查看异议详情", "异议号:"+rmaNum);
		}
		
		@JavascriptInterface
		public void reLogin() {
			Message msgs = new Message();
			msgs.what = RELOGIN;
			mHandler.sendMessage(msgs);
		}

		/**
		 * Requires both type and shareMeg keys. The stored share text is the user name followed by
		 * the page's message, and any parse failure resets it to "".
		 */
		@JavascriptInterface
		public void getshareMeg(String shareMeg){
			System.out.println("shareMeg:"+shareMeg);
			try {
				JSONObject json = new JSONObject(shareMeg);
				json.getString("type");
				String msg = json.getString("shareMeg");
				shareMsg = Utils.getUserName(context)+msg;
			} catch (JSONException e) {
				e.printStackTrace();
				shareMsg="";
			} 
		}
		
		@JavascriptInterface
		public void getDataFromJs(String jsonStr) {
			getVehicleData(jsonStr);
		}
		
		@JavascriptInterface
		public void yell() {
			yell2SupplyChain();
		}
		
		/**
		 * The JSON is passed through unchanged. handleWebResult parses it later on the main
		 * thread.
		 */
		@JavascriptInterface
		public void webResult(String jsonStr) {
			Message msgs = new Message();
			msgs.obj = jsonStr;
			msgs.what = WEBRESULT;
			mHandler.sendMessage(msgs);
		}
		
	@JavascriptInterface
	public void communityLoaded(){}	
		
		/**
		 * These four methods start native screens directly from the bridge thread, using the base
		 * context.
		 */
		@JavascriptInterface
		public void orderQuantityForecast(){
			startActivity(new Intent(getBaseContext(),OrderQuantityForeCastActivity.class));
		}
		
		@JavascriptInterface
		public void inventoryHoldingTime(){
			startActivity(new Intent(getBaseContext(),OrderKeepActivity.class));
		}
		
		@JavascriptInterface
		public void deliveryEarlyWarning(){
			startActivity(new Intent(getBaseContext(),DeliveryWarningActivity.class));
		}
		
		@JavascriptInterface
		public void transportCycleEarlyWarning(){
			startActivity(new Intent(getBaseContext(),TransportCycleActivity.class));
		}
	}

	/**
	 * True once this screen has asked to close the others. It protects the screen from
	 * closeNonCurrentWindow and makes onDestroy clear activityList.
	 */
	private boolean isPresent= false;
	
	/**
	 * When a subclass returns true, shouldOverrideUrlLoading skips every special case and returns
	 * true, so the WebView does not load that URL.
	 */
	public boolean isOpenNewWindow(String url) {
		return false;
	}

	public boolean isAllowReceiveTitle() {
		return false;
	}

	public abstract boolean isShowTopView();

	/**
	 * Both finishLoadUrl hooks run after each page finish, the no-argument one first.
	 */
	public void finishLoadUrl() {

	}

	public void finishLoadUrl(String url) {
		
	}

	/**
	 * Called once at the end of findViews, after the initial load has been requested or skipped.
	 */
	public void validUrl() {

	}

	public String getWinTitle() {

		return title;
	} 
	private void communityClose(){
		finish();
	}
	
	
	/**
	 * The URL of the latest page start. It is passed to WebClient when the page calls init.
	 */
	private String currentUrl;
	
	
	/**
	 * URL and title histories. Entries are added by onPageStarted and onReceivedTitle, and the
	 * bridge method goBack removes the last entry of each.
	 */
	public ArrayList<String> urlList = new ArrayList<String>();
	public ArrayList<String> titleList = new ArrayList<String>();
	private Button btn_another;

	
	/**
	 * Registers this instance, wires the views, settings, clients and bridge, and only then loads
	 * the start URL, so the clients see the first page's events.
	 */
	@SuppressLint({"NewApi", "JavascriptInterface"})
	protected void findViews() {
		activityList.add(this);
		token ="TOKEN_PLACEHOLDER";
		                    
		
		final LinearLayout ll_main = (LinearLayout) findViewById(R.id.ll_main);
		// Reports the soft keyboard height to the page whenever the visible area changes
		ll_main.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {

						Rect r = new Rect();

						ll_main.getWindowVisibleDisplayFrame(r);

						int screenHeight = ll_main.getRootView().getHeight();
						// The difference is the root height minus the visible frame. For example,
						// a root of 2000 px with a visible frame from 50 to 1200 gives 850, which
						// is above 300 and is reported as a keyboard. The 300 px threshold keeps
						// status and navigation bars from counting.
						int heightDifference = screenHeight - (r.bottom - r.top);
						Log.e("Keyboard Size, Size:", "" + heightDifference);
						if (heightDifference > 300) {

							if (webView != null) {
								webView.loadUrl("javascript:getAndroidKeyboardHeight('"
										+ screenHeight
										+ "','"
										+ heightDifference
										+ "')");
							}

						} else {

							if (webView != null) {
								try {
									// The listener fires on every layout pass, so the page also
									// receives repeated zero reports while no keyboard is shown.
									webView.loadUrl("javascript:getAndroidKeyboardHeight('0','0')");
								} catch (Exception e) {
								}
							}

						}
					}
				});
		btn_another = (Button) findViewById(R.id.btn_another);
		
		webView = (WebView) findViewById(R.id.webview);
		
		ll_top = findViewById(R.id.ll_top);

		ll_loading = (LinearLayout) findViewById(R.id.ll_loading);

		webView.setBackgroundColor(Color.WHITE);
		// Starts the page at 100 percent scale.
		webView.setInitialScale(100);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);


		webView.setLayerType(View.LAYER_TYPE_HARDWARE, new Paint());

		WebSettings webViewSet = webView.getSettings();
		webViewSet.setJavaScriptEnabled(true);

		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int screenDensity = dm.densityDpi;

		// Maps screen density to a default zoom: low density gives CLOSE and high density gives
		// FAR. Medium and every other density keep MEDIUM.
		WebSettings.ZoomDensity zd = WebSettings.ZoomDensity.MEDIUM;
		switch (screenDensity) {
		case DisplayMetrics.DENSITY_LOW:
			zd= WebSettings.ZoomDensity.CLOSE;
			break;
		case DisplayMetrics.DENSITY_MEDIUM:
			zd = WebSettings.ZoomDensity.MEDIUM;
			break;
		case DisplayMetrics.DENSITY_HIGH:
			zd = WebSettings.ZoomDensity.FAR;
			break;
		default:
			break;
		}
		webViewSet.setDefaultZoom(zd);



		// Zoom is turned off both by gesture and by the built-in controls.
		webViewSet.setSupportZoom(false);
		webViewSet.setBuiltInZoomControls(false);
		
		
		webViewSet.setCacheMode(WebSettings.LOAD_DEFAULT);
		webViewSet.setDomStorageEnabled(true);
		webViewSet.setJavaScriptCanOpenWindowsAutomatically(true);
		webViewSet.setSupportMultipleWindows(true);

		// Images stay off until the first onPageFinished turns them on, so text renders first.
		webViewSet.setLoadsImagesAutomatically(false);
		
		// Hook for subclasses to change the settings. The default only enables the wide viewport.
		webViewSettings();

		webView.requestFocus();

		webView.addJavascriptInterface(new AndroidInterface(), "AndroidInterface");

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				// Every title goes into titleList, including null or empty ones. Only a non-empty
				// title replaces the header text and the stored title.
				titleList.add(title);
				
				if(title!=null&&!"".equals(title)){
					BasePlatformWebViewActivity.this.title = title;
					winTitle.setText(title);
				}
				
				super.onReceivedTitle(view, title);
			}
			

			// These undeclared overloads are what older WebView builds call for file inputs. Each
			// overload keeps the callback and opens a chooser for any file type.
			public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
				mUploadMessage = uploadMsg;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		        i.addCategory(Intent.CATEGORY_OPENABLE);
		        i.setType("*/*");
		        BasePlatformWebViewActivity.this.startActivityForResult(Intent.createChooser(i,"File Chooser"), FILECHOOSER_RESULTCODE);
		    }
			public void openFileChooser(ValueCallback<Uri> uploadMsg) {
				mUploadMessage = uploadMsg;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("*/*");
				startActivityForResult(Intent.createChooser(i, "File Chooser"),FILECHOOSER_RESULTCODE);
			}

			public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
				mUploadMessage = uploadMsg;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		        i.addCategory(Intent.CATEGORY_OPENABLE);
		        i.setType("*/*");
		        BasePlatformWebViewActivity.this.startActivityForResult(Intent.createChooser(i,"File Chooser"), FILECHOOSER_RESULTCODE);
		    }

			@TargetApi(Build.VERSION_CODES.LOLLIPOP)
			@Override
			public boolean onShowFileChooser(WebView mWebView,
					ValueCallback<Uri[]> filePathCallback,
					WebChromeClient.FileChooserParams fileChooserParams) {
				// A pending callback is answered with null before it is replaced, so the page's
				// earlier request still completes.
				if (mUploadMessage2 != null) {
					mUploadMessage2.onReceiveValue(null);
					mUploadMessage2 = null;
				}
				mUploadMessage2 = filePathCallback;
				Intent intent = fileChooserParams.createIntent();
				try {
					BasePlatformWebViewActivity.this.startActivityForResult(intent, FILECHOOSER_RESULTCODE);
				} catch (ActivityNotFoundException e) {  
					mUploadMessage2 = null;
                Toast.makeText(getBaseContext(), "Cannot Open File Chooser",
                        Toast.LENGTH_LONG).show();  
                return false;  
                }
				return true;
			}   
		});
		webView.setWebViewClient(new WebViewClient() {

			
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
                // The error flag makes Back and the left button use WebView history instead of the
                // page. A failing URL containing .goBack steps back, or finishes when there is no
                // history. Other errors go to the handleErrPage hook.
                isWebPageError = true;
				if(!"".equals(failingUrl)&&failingUrl.contains(".goBack")){
					if (webView.canGoBack()) {
						webView.goBack();
					} else {
						finish();
					}
				}else {
					handleErrPage(view, errorCode, description, failingUrl);
				}
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if(!isOpenNewWindow(url)){
					if(!"".equals(url)&&url.contains("tel:")){
						String phoneNum = url.substring(4,url.length());
						Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phoneNum));
						BasePlatformWebViewActivity.this.startActivity(intent);
						return true;
					}else if(!"".equals(url)&&url.contains("mailto:")){
						String email = url.substring(7,url.length());
						Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
						BasePlatformWebViewActivity.this.startActivity(intent);
						return true;
					}else if(((!"".equals(url)&&url.substring(url.lastIndexOf(".")).equals(".pdf"))||(!"".equals(url)&&url.substring(url.lastIndexOf(".")).equals(".xls")))
							&& !url.contains("/baosteelonline/previewAttachement")) {
							// Downloads the document once and opens it with an external viewer
							new Thread(new Runnable() {
								@SuppressWarnings("resource")
								public void run() {
									// The file name is the text after the last slash. It is stored
									// in the directory from ExistFileName.
									String pdfName = url.substring(url.lastIndexOf("/")+1);  
									Log.v("pdf文件名", pdfName);
									String filePath = ExistFileName()+"/"+pdfName;
									boolean created = false;
									
									try {
										URL mUrl = new URL(url);
										URLConnection conn = mUrl.openConnection();
										int total = conn.getContentLength();
										System.out.println("文件长度"+total);
										   File f = new File(filePath);
										   
										   // An existing file is opened without downloading it
										   // again, so a second tap on the same link reuses the
										   // first copy.
										   if (!f.exists()) {
											   created = f.createNewFile();
										       InputStream is =  conn.getInputStream();
										       byte[] b = new byte[1024];
										       OutputStream os = new FileOutputStream(filePath);
									            while (true) {
									            	int len = is.read(b);
									            	if(len != -1) {
									            		os.write(b, 0, len);
									            	} else {
									            		break;
													}
												}
									            os.close();
									            is.close();
									            // Anything that is not .pdf, which here means .xls,
									            // goes to openXFile, and a pdf goes to openPdfFile.
									            if("".equals(url)||!url.substring(url.lastIndexOf(".")).equals(".pdf")){
									            	openXFile(f);
									            }
									            else{
									            	openPdfFile(f);
									            }
									            
									        } else {
									        	if("".equals(url)||!url.substring(url.lastIndexOf(".")).equals(".pdf")){
									            	openXFile(f);
									            }else{
									            	 openPdfFile(f);
									            }
									        }
										   mHandler.sendEmptyMessage(10003);
									} catch (Exception e) {
										e.printStackTrace();
										// Only a file this run created is deleted, so a failed
										// download does not leave a partial copy that the next tap
										// would open as if it were complete.
										if (created) {
											new File(filePath).delete();
										}
										mHandler.sendEmptyMessage(10009);
									} 
									
									
								}
							}).start();
							// Returning false also lets the WebView handle the URL itself.
							return false;
						
					}else if((!"".equals(url)&&url.contains("mobilegp/")) && url.contains(".pdf")){
						
						new Thread(new Runnable() {
							public void run() {
								String pdfName = url.substring(url.lastIndexOf("/")+1);  
								Log.v("pdf文件名", pdfName);
								String filePath = ExistFileName()+"/"+pdfName;
								
								try {
									URL mUrl = new URL(url);
									URLConnection conn = mUrl.openConnection();
									int total = conn.getContentLength();
									System.out.println("文件长度"+total);
									   File f = new File(filePath);
									   if(f.exists()){
										   openPdfFile(f);
									   }else{
										   f.createNewFile();
									       InputStream is =  conn.getInputStream();
									       byte[] b = new byte[1024];
								            int len = is.read(b);
									       OutputStream os = new FileOutputStream(filePath);
								            while ( len != -1) {
								                 os.write(b, 0, len);
								                 len = is.read(b);
								            }
								            os.close();
								            is.close();
								            openPdfFile(f);
									   }
									   
									   
								   mHandler.sendEmptyMessage(10003);
								} catch (Exception e) {
									e.printStackTrace();
									mHandler.sendEmptyMessage(10009);
								}
							}
						}).start();
						return false;
						
					}
					else{
						// Any other URL is loaded into this WebView, and the method returns true
						// because that load has already been issued.
						view.loadUrl(url);
					}
				}
				return true;
			}

			
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// The flags are reset for each page. The page must call the bridge method init
				// again, or its right buttons are hidden when it finishes.
				isWebPageLoaded = false;
				isWebPageError = false;
				isPhoneWebMgrExist = false;
				
				System.out.println("web链："+url);
				
				currentUrl = url;
				
				urlList.add(url);
				
				// When offline, a dialog is shown, and confirming it closes the screen. When
				// online, the loader is shown, the visit is logged, and the status is checked.
				if (BaseTools.checkNetWork(context)) {
					if(!autoLogin){
						scaleBigAnimation();
					}
					saveWebLog(url);
					// Marks the page as failed when the server does not answer with 200
					new Thread(new Runnable() {
						@Override
						public void run() {
							// getRespStatus returns -1 on an IO failure, so an unreachable server
							// also marks the page as failed. This HEAD request runs alongside the
							// WebView's own load.
							int status = getRespStatus(url);
							
							if(status != 200) {
								isWebPageError = true;
							} 
						}
					}).start();
				} else {
					AlertDialog.Builder dialog = new AlertDialog.Builder(context);
					dialog.setTitle("提示");
					dialog.setMessage("当前网络不可用,请稍后再试");
					dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							BasePlatformWebViewActivity.this.finish();
						}
					});
					dialog.create().show();

				}

				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				if(!webView.getSettings().getLoadsImagesAutomatically()){
					webView.getSettings().setLoadsImagesAutomatically(true);
				}

				isWebPageLoaded = true;
				// Pages that never called init get no right-hand buttons.
				if(!isPhoneWebMgrExist){
					btn_right.setVisibility(View.INVISIBLE);

					btn_another.setVisibility(View.GONE);
					
				}
				
				scaleSmallAnimation();
				
				finishLoadUrl();
				finishLoadUrl(url);

			}

			@Override
			public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
				super.onReceivedHttpAuthRequest(view, handler, host, realm);
			}
		});

		String url = getUrl();
		// URLs containing the erpRedirect path are not loaded here. validUrl runs in either case.
		if (url != null && !url.contains("/renrirex_mobile/erpRedirect.do")) {
			webView.loadUrl(url);
		}
		validUrl();
	}
	

	/**
	 * Sends a blocking HEAD request with DefaultHttpClient and returns the status code, or -1 when
	 * an IOException occurs. It must be called off the main thread, as onPageStarted does.
	 */
	private int getRespStatus(String url) {
		int status = -1;
		
		try {
			HttpHead head = new HttpHead(url);
			HttpClient client = new DefaultHttpClient();
			HttpResponse resp = client.execute(head);
			status = resp.getStatusLine().getStatusCode();
		} catch (IOException e1) {
			
		}
		
		return status;
	}
	
	public void webViewSettings() {
		webView.getSettings().setUseWideViewPort(true);
	}

	/**
	 * These flags are public and are read by onBackPressed and the left button to choose between
	 * WebView history and the page's own back handling.
	 */
	public boolean isWebPageLoaded = false;
	public boolean isWebPageError=false;
	public boolean isPhoneWebMgrExist = false;

	/**
	 * Hook for page load errors other than .goBack URLs. The default does nothing.
	 */
	public void handleErrPage(WebView view, int errorCode, String description, String failingUrl) {
	}

	/**
	 * Replaces WebView's private zoom controller field through reflection with one whose controls
	 * are hidden. When the field does not exist or access is refused, the exception is logged and
	 * nothing changes.
	 */
	public void setZoomControlGone(View view) {
		Field field;
		try {
			field = WebView.class.getDeclaredField("mZoomButtonsController");
			field.setAccessible(true);
			ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(view);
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
    @Override
    protected void onActivityResult(int requestCode, int resultCode,  Intent intent) {  
    	// From Lollipop on, only the callback from onShowFileChooser is answered, and parseResult
    	// turns a cancel into null. On older versions a cancel or a missing intent sends null to
    	// the older callback.
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			if (requestCode == FILECHOOSER_RESULTCODE) {
				if (null == mUploadMessage2) return;
	            mUploadMessage2.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
	            mUploadMessage2 = null;
			}
		} else {
			if (requestCode == FILECHOOSER_RESULTCODE) {
				if (null == mUploadMessage) return;
				Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
				mUploadMessage.onReceiveValue(result);
				mUploadMessage = null;
			} else if (resultCode == SCAN_RESULTCODE && intent != null) {
				String code = intent.getStringExtra("code");
				if(code!=null&&code.contains("http:")){
					webView.loadUrl("javascript:");
				}
					
			}
		}
    }  
	
	/**
	 * Follows the same order as onBackPressed, minus its loading-panel check. An error or an
	 * unfinished page uses history or finishes. A loaded page that called init hands back
	 * navigation to PhoneWebMgr.goBack() in the page.
	 */
	@Override
	public void setLeftButton(Button leftBtn) {
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(isWebPageError){
					if (webView.canGoBack()) {
						webView.goBack();
					} else {
						finish();
					}
				}else if(!isWebPageLoaded){
					if (webView.canGoBack()) {
						webView.goBack();
					} else {
						finish();
					}
				}else{
					if(!isPhoneWebMgrExist){
						if (webView.canGoBack()) {
							webView.goBack();
						} else {
							finish();
						}
						
					}else{
						final String phoneWebMgr = "PhoneWebMgr";
						webView.loadUrl("javascript:" + phoneWebMgr + ".goBack()");
					}
				}
				  
			}
		});
	}

	@Override
	public void setRightButton(Button rightBtn) {
	}

	@Override
	public boolean onlyTitle() {
		return false;
	}

	/**
	 * Called on each page start while the network is available, with the URL that is starting.
	 */
	public abstract void saveWebLog(String url);

	/**
	 * Plays the shrink animation on the loading panel and hides the panel when the animation ends.
	 */
	public void scaleSmallAnimation() {
		Animator anim = AnimatorInflater.loadAnimator(this, R.animator.animator_scale_small);
		anim.setTarget(ll_loading);
		anim.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				ll_loading.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});
		anim.start();
	}

	/**
	 * Makes the loading panel visible as soon as the grow animation starts.
	 */
	public void scaleBigAnimation() {
		Animator anim = AnimatorInflater.loadAnimator(this, R.animator.animator_scale_big);
		anim.setTarget(ll_loading);
		anim.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				ll_loading.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});
		anim.start();
	}
	
	/**
	 * Opens the file as a file URI with a pdf type. When it runs on a download thread, a missing
	 * viewer throws ActivityNotFoundException, which that thread's catch turns into the 10009
	 * toast.
	 */
	public void openPdfFile(File f) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.addCategory(Intent.CATEGORY_DEFAULT);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri uri = Uri.fromFile(f);
		i.setDataAndType(uri, "application/pdf");
		startActivity(i);
	}
	
	public void openXFile(File f) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.addCategory(Intent.CATEGORY_DEFAULT);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri uri = Uri.fromFile(f);
		i.setDataAndType(uri, "text/xml");
		startActivity(i);
	}
	
	 private String path;
	
	/**
	 * Uses a bxd_pdf folder on external storage when a card is present, and otherwise one under
	 * the app's data directory. The folder is created with mkdir, which does not create parent
	 * folders. The path is also kept in the path field.
	 */
	public String ExistFileName() {
		if (BaseTools.hasSdCard()) {
		path=Environment.getExternalStorageDirectory()+"/bxd_pdf";
		} else path=Environment.getDataDirectory()+"/data/"+Utils.getPackageName()+"/bxd_pdf";
		File file = new File(path);
		if(!file.exists()){
			boolean result = file.mkdir();
			Log.v("mkdir", ""+result);
		}
		return path;
	} 
	
	@Override
	protected void onDestroy() {
		// File.delete removes the download folder only when it is empty. A screen marked as
		// current also clears the shared activityList.
		super.onDestroy();
		File file = new File(ExistFileName());
		  if (file.exists()) {
		   file.delete();
		  }
		  if(isPresent){
			  activityList.clear();
		  }
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		
		
		// Puts back a title received earlier from the page, so a title the page set is not lost
		// when the screen is shown again.
		if(title!=null&&!"".equals(title)){
			winTitle.setText(title);
		}
		
		
	}
	
	private long lastTime = 0;
	
	/**
	 * While the loading panel is visible, Back only shrinks it. After that, an error or an
	 * unfinished page uses history or finishes. A loaded page that called init handles back itself
	 * through PhoneWebMgr.goBack().
	 */
	@Override
	public void onBackPressed() {
											
			if(ll_loading != null && ll_loading.getVisibility() == View.VISIBLE){
				scaleSmallAnimation();
			}else if(isWebPageError){
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					finish();
				}
			}else if(!isWebPageLoaded){
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					finish();
				}
			}else{
				
				if(!isPhoneWebMgrExist){
					if (webView.canGoBack()) {
						webView.goBack();
					} else {
						finish();
					}
					
				}else{
					final String phoneWebMgr = "PhoneWebMgr";
					webView.loadUrl("javascript:" + phoneWebMgr + ".goBack()");
				}
			}
	}
	/**
	 * Assigned in findViews and hidden by hideTopBar.
	 */
	public View ll_top;
	/**
	 * Share text set by the bridge method getshareMeg, and reset to "" when its JSON fails to
	 * parse.
	 */
	public String shareMsg="";
	public String token="";
}
