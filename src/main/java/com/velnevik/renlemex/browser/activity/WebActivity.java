/*
 * Shows a web page passed in through the launching Intent inside a Cordova web view, with an
 * optional header bar (back, close, title, more-menu) and a loading overlay. onCreate builds the
 * views, then the listeners, then the data, and that order is required because the later steps use
 * appView and the views created in initView. A broadcast receiver lives from onCreate to onDestroy
 * and lets other components show or hide the close button or the whole header, after which the
 * title width is recalculated. The inner WebViewClient catches two custom URL prefixes to download
 * a file or open a chat screen. Camera and picker results go to a callback registered from
 * outside.
 */
package com.velnevik.renlemex.browser.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevik.base.tools.JQFileOpenHelper;
import com.velnevik.renlemex.browser.R;
import com.velnevik.renlemex.browser.util.ICameraCallBack;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.Constants;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.DisplayUtil;
import com.velnevik.renlemex.utils.initdata.InitConfig;
import com.velnevik.renlemex.utils.initdata.MoreMenuItemBean;
import com.velnevik.renlemex.utils.net.BaseCallback;
import com.velnevik.renlemex.utils.net.HttpUrlConnectDownload;
import com.velnevik.renlemex.view.BaseMoreMenuPopuwindow;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaChromeClient;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaUriHelper;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewClient;

import pl.droidsonroids.gif.GifImageView;

public class WebActivity extends CordovaActivity {

	/**
	 * Parameters handed to the more-menu popup; filled in initData only when the Intent carries
	 * menu items.
	 */
	private Map<String, String> mapMoreMenuOperateParams = new HashMap<String,String>();
    private TextView mCloseTv;
    private TextView mBackTv;
    private TextView mTitleTv;
    private RelativeLayout loadingLayout;
    private TextView mProgressTv;
    private String appId;
    private GifImageView mGifImageView;
    /**
     * When true, the header is always shown and the receiver ignores every broadcast.
     */
    private boolean forceShowTopLayout = false;
    /**
     * Set through setCameraCallBack; onActivityResult forwards a path only while this is non-null.
     */
    private ICameraCallBack mCameraCallBack;
    private ImageView mRightImageBtn;
	private ArrayList<MoreMenuItemBean> moreMenuItemBeans;
	private AppStoreBroadcastReceiver mAppStoreBroadcastReceiver;
	
	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browser_activity_web);
        setSwipeBackEnable(false);

        // Puts the application window manager into WebView internals by reflection; onDestroy
        // clears it again by passing null.
        setConfigCallback((WindowManager) getApplicationContext().getSystemService(
                Context.WINDOW_SERVICE));
        mAppStoreBroadcastReceiver = new AppStoreBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts with this action reach the receiver, and onReceive checks the same
        // action again.
        intentFilter.addAction(Constants.getAppstoreWebActivityAction(WebActivity.this));
        registerReceiver(mAppStoreBroadcastReceiver, intentFilter);
        initView();
        initListeners();
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Stays empty when no usable result arrives, and then nothing is forwarded.
        String filePath = "";
        switch (requestCode) {
            // Request code 6 takes the photo path from the cache, not from the result Intent, and
            // only when a callback is registered.
            case 6:
                if(mCameraCallBack != null){
                    filePath = CacheUtil.getInstance().getCameraPhotoPath();
                }
                break;
            case 1010:
                if(intent != null){
                    // Request code 1010 uses only the first non-empty entry of the "select_result"
                    // list; any further entries are ignored.
                    ArrayList<String> selectPath = intent.getStringArrayListExtra("select_result");
                    if(selectPath != null && !selectPath.isEmpty() && !TextUtils.isEmpty(selectPath.get(0))){
                        filePath =  selectPath.get(0);
                    }
                }
                break;
            default:
                break;
        }
        if(!TextUtils.isEmpty(filePath)){
        	// The callback runs only if the file really exists, so a cancelled capture that left
        	// no file is dropped.
        	File photoFile = new File(filePath);
        	if(photoFile.exists() && mCameraCallBack != null){
        		mCameraCallBack.onCameraCallBack(filePath);
        	}
        }
    }

    public void setCameraCallBack(ICameraCallBack cameraCallBack){
        this.mCameraCallBack = cameraCallBack;
    }

    private void onBackClick() {
    	// Goes back in web history when it can; with no history, or with appView null, the
    	// activity closes.
    	if (appView != null && appView.canGoBack())
          {
    		appView.goBack();
          }
          else
          {
              finish();
          }
    }

    private void initListeners() {
        mCloseTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick();
            }
        });
        // Page finish hides the overlay; the progress listener in initView does the same at 100,
        // so whichever fires first hides it.
        appView.setWebClientOption(new CordovaWebView.WebClientOption() {
            @Override
            public void onPageFinish() {
                loadingLayout.setVisibility(View.GONE);
                try {
                    mGifImageView.destroyDrawingCache();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        loadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingLayoutClick();
            }
        });
    }

    private void loadingLayoutClick() {
        // The first tap while the text is loading1 swaps it to loading2 for 3 seconds and then
        // restores it. Any tap while the text is something else, such as loading2 or the failure
        // text, stops loading and closes. Example: a tap at 0 s shows loading2, and a second tap
        // at 1 s closes the activity.
        if(TextUtils.equals(mProgressTv.getText().toString(),getString(R.string.browser_web_loading1))){
            mProgressTv.setText(R.string.browser_web_loading2);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mProgressTv.setText(R.string.browser_web_loading1);
                }
            },3000);
        }else {
            appView.stopLoading();
            finish();
        }
    }

    private void initData() {
    	// 取出网址和标题
        Intent intent = getIntent();
        String oaAppId = intent.getStringExtra("OA_APPID");
        String name = intent.getStringExtra("OA_NAME");
        String url = intent.getStringExtra("OA_URL");
        String from = intent.getStringExtra("OA_FROM");
        String imgUrl = intent.getStringExtra("OA_IMG_URL");
        String content = intent.getStringExtra("OA_CONTENT_DES");
        forceShowTopLayout = intent.getBooleanExtra("OA_FORCE_SHOW_TITLE",false);
    //save data
        String installUrl = intent.getStringExtra("OA_INSTALL_URL");
        if(!TextUtils.isEmpty(installUrl)){
            installUrl = installUrl.replace("index.html", "");
            CacheUtil.getInstance().saveAppData("appstore_web_installUrl", installUrl);
            CacheUtil.getInstance().saveAppData("appstore_web_title_name", name);
        }
        //get data
        if(TextUtils.isEmpty(name)) {
            // Falls back to the cached title when the Intent has no name.
            name = CacheUtil.getInstance().getAppData("appstore_web_title_name");
        }
        
        appId = intent.getStringExtra("OA_APPID");

        loadingLayout.setVisibility(View.VISIBLE);
        mTitleTv.setText(name);
        if (!TextUtils.isEmpty(url)) {
            url = url.trim();
            if (!url.startsWith("http")) {
                url = CacheUtil.getInstance().getAppData("appstore_web_installUrl") + url;
            }
        }
        // The header is shown only when forced or when the config flag is "0"; otherwise its
        // visibility is left as the layout sets it.
        if(forceShowTopLayout || TextUtils.equals(InitConfig.getInstance().appStoreBrowserNavHidden, "0")) {
            findViewById(R.id.topLayout).setVisibility(View.VISIBLE);
            mBackTv.setVisibility(View.VISIBLE);
            mBackTv.setText(R.string.browser_main_back_text);
            // Negative padding pulls the back icon 5dp closer to its text.
            mBackTv.setCompoundDrawablePadding(-DisplayUtil.dip2px(this, 5));
            mCloseTv.setVisibility(View.VISIBLE);
            mCloseTv.setText(R.string.browser_main_close_text);
            
            moreMenuItemBeans = (ArrayList<MoreMenuItemBean>) intent.getSerializableExtra("moreItemMenus");
            // The more button appears only for a non-empty item list. The map captures the url
            // after relative-url resolution, so the popup gets the full address.
            if (moreMenuItemBeans != null && moreMenuItemBeans.size() > 0) {
            	mapMoreMenuOperateParams.put("originatorId", oaAppId);
            	mapMoreMenuOperateParams.put("url", url);
            	mapMoreMenuOperateParams.put("title", name);
            	mapMoreMenuOperateParams.put("from", from);
            	mapMoreMenuOperateParams.put("type", "webShare");
            	mapMoreMenuOperateParams.put("imgUrl", imgUrl);
            	mapMoreMenuOperateParams.put("content", content);
            	
            	mRightImageBtn.setVisibility(View.VISIBLE);
            	// Uses the default selector when the Intent carries no background resource.
            	int mRightImageBtnRes = intent.getIntExtra("moreItemMenuBgResId", R.drawable.base_more_operate_selector);
            	mRightImageBtn.setBackgroundResource(mRightImageBtnRes);
            	mRightImageBtn.setOnClickListener(new View.OnClickListener() {

            		@Override
            		public void onClick(View v) {
            			BaseMoreMenuPopuwindow popuwindow = new BaseMoreMenuPopuwindow(WebActivity.this, moreMenuItemBeans);
            			popuwindow.setMapContent(mapMoreMenuOperateParams);
            			popuwindow.show(mRightImageBtn);
            		}
            	});
            }
        }
        appView.getSettings().setJavaScriptEnabled(true);
        appView.getSettings().setBlockNetworkImage(false);
        appView.getSettings().setDomStorageEnabled(true);
        // Mixed content mode exists only from API 21, so older devices keep their default.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            appView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        String userAgentString = appView.getSettings().getUserAgentString();
        // Puts the cached token in parentheses in front of the default user agent, e.g.
        // "icolleague(abc)Mozilla/5.0 ...".
        userAgentString = "icolleague("+CacheUtil.getInstance().getToken()+")"+userAgentString;
        appView.getSettings().setUserAgentString(userAgentString);
        appView.loadUrl(url);

        // The width is computed later because views have zero width before layout.
        initTitleWidth();

    }

    private void initView() {
        loadingLayout = (RelativeLayout) findViewById(R.id.loadingLayout);
        mGifImageView = (GifImageView) findViewById(R.id.gifView);
        mGifImageView.setImageResource(R.drawable.animate_loading);
        mCloseTv = (TextView) findViewById(R.id.header_bar_tv_close);
        mBackTv = (TextView) findViewById(R.id.header_bar_tv_back);
        mTitleTv = (TextView) findViewById(R.id.header_bar_tv_title);
        mRightImageBtn = (ImageButton) findViewById(R.id.header_bar_btn_more);
        RelativeLayout contentLayout = (RelativeLayout) findViewById(R.id.contentLayout);
        // The web view is created in code and added to contentLayout before super.init wires
        // Cordova's clients into it.
        appView = new CordovaWebView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        appView.setLayoutParams(params);
        contentLayout.addView(appView);
        mProgressTv = (TextView) findViewById(R.id.browser_progress_tv);

        super.init(appView, makeWebViewClient(appView), makeChromeClient(appView, null));
        // The chrome client fetched right after init is the one whose progress reports hide the
        // overlay.
        CordovaChromeClient mCordovaChromeClient = appView.getWebChromeClient_2();
        mCordovaChromeClient.setCordovaOnProgressChange(new CordovaChromeClient.CordovaOnProgressChange() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress >= 100){
                    loadingLayout.setVisibility(View.GONE);
                    try {
                        mGifImageView.destroyDrawingCache();
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
        appView.getViewClient().setCordovaOnLoadFail(new CordovaWebViewClient.CordovaOnLoadFail(){

            @Override
            public void onFail() {
                // On failure the overlay stays visible with this text, so a later overlay tap
                // takes the else branch in loadingLayoutClick and closes the activity.
                mProgressTv.setText("加载失败");
                try {
                    mGifImageView.destroyDrawingCache();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        // Installs MyWebViewClient so that the custom URL schemes and SSL errors are handled
        // below.
        appView.setWebViewClient(new MyWebViewClient(WebActivity.this,appView));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent){
        boolean bHandled = false;
    	// Once loading has finished, Back is handed to the page's jqClickBackBtnHandle script.
    	// While the overlay is visible, or for any other key, default handling applies.
    	if((keyCode == KeyEvent.KEYCODE_BACK ) && (loadingLayout.getVisibility() == View.GONE)) {
    		appView.loadUrl("javascript:jqClickBackBtnHandle()");
    	}else{
    		bHandled = super.onKeyDown(keyCode, keyEvent);
    	}
    	return bHandled;

    }

    @Override
    public void onDestroy() {
        // Removes the reflected window-manager reference before the web view is torn down.
        setConfigCallback(null);
        if (appView != null) {
            // Plugins are told first, while the web view still exists.
            if (appView.pluginManager != null) {
                appView.pluginManager.onDestroy();
            }
            appView.destroyDrawingCache();
            appView.removeAllViews();
            appView.destroy();
        }
        appView = null;
        if (mGifImageView != null){
            mGifImageView = null;
        }
        // Matches the registration in onCreate.
        unregisterReceiver(mAppStoreBroadcastReceiver);
        super.onDestroy();
    }


    private void initTitleWidth() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTitleTv.getLayoutParams();
                int closeWidth = 0;
                if(mCloseTv.getVisibility() == View.VISIBLE){
                	 closeWidth = mCloseTv.getWidth()+ DisplayUtil.dip2px(WebActivity.this,12);
                }
                // Subtracts the left-side items twice so that equal space is kept on both sides
                // and the title stays centred. Example: screen 1080px, 11dp = 33px, back 150px,
                // close 120 + 36 = 156px gives 1080 - 2 * (33 + 150 + 156) = 402px.
                int width = DisplayUtil.getWidthPixel(WebActivity.this) -(DisplayUtil.dip2px(WebActivity.this,11)+ mBackTv.getWidth()+ closeWidth)*2;
                params.width = width;
                mTitleTv.setLayoutParams(params);
            }
        },100);
    }

    public void setConfigCallback(WindowManager windowManager) {
        try {
            // Walks three levels of internal WebView fields by reflection. A missing field or any
            // other exception is silently ignored, and a null callback returns early without
            // changes.
            Field field = WebView.class.getDeclaredField("mWebViewCore");
            field = field.getType().getDeclaredField("mBrowserFrame");
            field = field.getType().getDeclaredField("sConfigCallback");
            field.setAccessible(true);
            Object configCallback = field.get(null);

            if (null == configCallback) {
                return;
            }

            field = field.getType().getDeclaredField("mWindowManager");
            field.setAccessible(true);
            field.set(configCallback, windowManager);
        } catch (Exception e) {
        }
    }

    private void downloadFile(String url) {

        // Both callbacks switch to the UI thread and dismiss the dialog shown before the download
        // starts. On success, responseString is treated as the local file path to open.
        HttpUrlConnectDownload httpUrlConnectDownload = new HttpUrlConnectDownload(url, new BaseCallback() {
            @Override
            public void success(final String responseString, Response response, Object... resArray) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.getInstance().cancelProgressDialog();
                        try {
                            JQFileOpenHelper.open(WebActivity.this,new File(responseString));
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void fail() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.getInstance().cancelProgressDialog();
                        Toast.makeText(WebActivity.this,"下载失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        // The dialog must be up before the download starts, because the callbacks dismiss it.
        DialogUtil.getInstance().showProgressDialog(WebActivity.this);
        httpUrlConnectDownload.download();

    }


    /**
     * Handles two custom URL schemes itself and passes every other URL to Cordova's URI helper.
     */
    public class MyWebViewClient extends WebViewClient {
        CordovaInterface cordova;
        CordovaWebView appView;
        CordovaUriHelper helper;
        
        public MyWebViewClient(CordovaInterface cordova) {
            this.cordova = cordova;
        }

        /**
         * This constructor sets up the helper that shouldOverrideUrlLoading uses for ordinary
         * URLs.
         */
        public MyWebViewClient(CordovaInterface cordova, CordovaWebView view) {
            this.cordova = cordova;
            this.appView = view;
            this.helper = new CordovaUriHelper(cordova, view);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                SslError error) {
            // Any SSL error cancels the load without asking the user.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // file下载
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("jqdownloadfile")) {
                    String downloadUrl = url.substring(url.indexOf(":") + 1);
                    downloadFile(downloadUrl);
                    return true;
                } else if (url.startsWith("jqenterofficilaccount")) {
                    // Same first-colon split for the account id. The URL counts as handled even
                    // when no message controller exists and nothing opens.
                    String userId  = url.substring(url.indexOf(":") + 1);
                    if(ICContext.getInstance().getMessageController() != null){
                        Intent intent = ICContext.getInstance().getMessageController().getOfficeAccountChatInfoIntent(appView.getContext());
                        intent.putExtra("id",userId);
                        startActivity(intent);
                    }
                    return true;
                }
            }
            // Every other URL, including an empty one, is decided by the Cordova helper.
            return helper.shouldOverrideUrlLoading(view, url);
        }
    }
    /**
     * Inner receiver that reads the activity's views and forceShowTopLayout field directly.
     */
    class AppStoreBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
		    // A forced header ignores every broadcast, so it cannot be hidden.
		    if (forceShowTopLayout) {
		        return;
            }
			String action = intent.getAction();
			if (TextUtils.equals(Constants.getAppstoreWebActivityAction(WebActivity.this), action)) {
				// A missing "show" extra counts as false and hides the target. Type 1 toggles only
				// the close button; any other type, including a missing one (0), toggles the whole
				// header.
				boolean flag = intent.getBooleanExtra("show", false);
				int type = intent.getIntExtra("type", 0);
				if (type == 1) {
					if (flag) {
						mCloseTv.setVisibility(View.VISIBLE);
					} else {
						mCloseTv.setVisibility(View.GONE);
					}
					
				} else {
					if (flag) {
						findViewById(R.id.topLayout).setVisibility(View.VISIBLE);
					} else {
						findViewById(R.id.topLayout).setVisibility(View.GONE);
					}
				}
			    // The close button's width feeds the title width, so it is recalculated after each
			    // change.
			    initTitleWidth();
				
			}
		}
		
	};
}
