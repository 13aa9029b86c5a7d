/*
 * Shows a web page in an activity configured from Intent extras. The URL, title, isMap and the
 * hide-title-bar, limit-back and show-top flags are read before super.onCreate, so getUrl already
 * returns the URL if the base setup calls it. After the base setup, a hidden title bar on a
 * customer-service URL gets a transparent top and container, and every other page has its WebView
 * settings tuned here. Back handling, the translucent-status flag and hiding the top bar after a
 * load are also decided from these extras and the loaded URL. Most other base hooks are empty or
 * return fixed values.
 */
package com.renrirex.commerceonline.webview;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;

public class CommonPlatformWebsViewAct extends BasePlatformWebViewActivity {

    private String url;
    private String title;
    private boolean hideTitleBar;
    private boolean isLimitGoBack = false;
    private boolean isTranslucentStatus;
    public static final String URL = "url";
    public static final String TITLE = "title";
    public static final String HIDETITLEBAR = "hideTitleBar";
    public static final String WINDOWORIENTATION = "windowOrientation";
    public static final String ISLIMITGOBACK = "isLimitGoBack";
    public static final String ISTRANSLUCENTSTATUS = "isTranslucentStatus";
    public static final String ISSHOWTIO = "isShowTop";
    public static final String yin = "yin";

    // "1" 横屏，"2" 跟随传感器
    public String windowOrientation = "0";
    public boolean isShowTop = false;
    /**
     * Static, so one value is shared by every instance and replaced by each onCreate; it is null
     * when the launching Intent has no isMap extra.
     */
    public static String isMap ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        url = getIntent().getStringExtra(URL);
        Log.e("huy","url="+url);
        title = getIntent().getStringExtra(TITLE);
        isMap = getIntent().getStringExtra("isMap");
        hideTitleBar = getIntent().getBooleanExtra(HIDETITLEBAR, false);
        // Cleared instead of read from the WINDOWORIENTATION extra, so after onCreate both
        // setWindowOrientation and setWindowOrientationSensor return false.
        windowOrientation = "";
        isLimitGoBack = getIntent().getBooleanExtra(ISLIMITGOBACK, false);
        isShowTop = getIntent().getBooleanExtra(ISSHOWTIO, false);
        // Called only after the extras are stored, so any hook the base setup calls sees them; the
        // views and webView are used only after it returns.
        super.onCreate(savedInstanceState);
        // url must be non-null here because contains is called on it. The transparent branch needs
        // both the hide flag and a URL containing customerService.html; for example, hideTitleBar
        // true with any other URL still takes the else branch.
        if (hideTitleBar && url.contains("customerService.html")) {
            // #00000000 is ARGB with zero alpha, making the top bar and container fully
            // transparent while the title bar stays visible.
            findViewById(R.id.ll_top).setBackgroundColor(Color.parseColor("#00000000"));
            findViewById(R.id.ll_titleBar).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_container).setBackgroundColor(Color.parseColor("#00000000"));

        } else {
            // A true isShowTop extra leads to hideTopBar being called.
            if (isShowTop) {
                hideTopBar();
            }
            findViewById(R.id.ll_titleBar).setVisibility(View.VISIBLE);
            WebSettings webViewSet = webView.getSettings();
            // 初始化WebView
            webViewSet.setJavaScriptEnabled(true);// 启用javascript
            // Maps screen density to a default zoom: 120 dpi gives CLOSE, 160 gives MEDIUM and 240
            // gives FAR. Any other value, such as 320 or 480, keeps the MEDIUM set just above.
            int screenDensity = context.getResources().getDisplayMetrics().densityDpi;
            WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;

            switch (screenDensity) {
                case DisplayMetrics.DENSITY_LOW: // 120
                    zoomDensity = WebSettings.ZoomDensity.CLOSE;
                    break;
                case DisplayMetrics.DENSITY_MEDIUM: // 160
                    zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                    break;
                case DisplayMetrics.DENSITY_HIGH: // 240
                    zoomDensity = WebSettings.ZoomDensity.FAR;
                    break;
            }

            webViewSet.setDefaultZoom(zoomDensity);
            // User zoom and zoom controls are turned off, while the wide viewport lets the page's
            // viewport meta tag set its width.
            webViewSet.setSupportZoom(false);
            webViewSet.setBuiltInZoomControls(false);
            webViewSet.setUseWideViewPort(true);
            webViewSet.setCacheMode(WebSettings.LOAD_DEFAULT);
            webViewSet.setDomStorageEnabled(true);

            // Lets page scripts call window.open; with multiple-window support on, such requests
            // go to the WebView's chrome client instead of replacing the current page.
            webViewSet.setJavaScriptCanOpenWindowsAutomatically(true);
            webViewSet.setSupportMultipleWindows(true);
            webViewSet.setLoadsImagesAutomatically(false);// 不自动加载图片
        }


    }

    @Override
    public void saveWebLog(String url) {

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
    public boolean onlyLeftNaviButton() {

        return true;
    }

    @Override
    public boolean onlyTitle() {

        return false;
    }

    @Override
    protected boolean setWindowOrientation() {
        // Returns true only for "1"; since onCreate sets windowOrientation to "", this is false
        // unless the field is changed later.
        if ("1".equals(windowOrientation)) {
            return true;
        }
        return false;
    }

    /**
     * Returns true only for "2", the sensor value named in the field comment.
     */
    public boolean setWindowOrientationSensor() {
        if ("2".equals(windowOrientation)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isShowTopView() {
        return false;
    }

    @Override
    public boolean isAllowReceiveTitle() {

        return true;
    }

    @Override
    public String getUrl() {
        return url;
    }

    // 设置webview自适应
    @Override
    public void webViewSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
    }
    /**
     * Back does nothing while isLimitGoBack is true. Otherwise a customer-service URL calls finish
     * and then still runs super.onBackPressed, and other URLs only run the base handling.
     */
    public void onBackPressed() {
        if (!isLimitGoBack) {
            if (url.contains("customerService.html")) {
                finish();
            }
            super.onBackPressed();
        }
    }

    @Override
    public boolean isTranslucentStatus() {
        // Read from the Intent on every call and cached in the field; false when the extra is
        // missing.
        isTranslucentStatus = getIntent().getBooleanExtra(ISTRANSLUCENTSTATUS, false);
        return isTranslucentStatus;
    }

    @Override
    public void finishLoadUrl(String url) {

        // Null URLs are skipped. A match on ConstantData.COMMUNITY_URL or the web-chat login path
        // removes the top bar from layout with GONE, and nothing here shows it again.
        if (url != null && (url.contains(ConstantData.COMMUNITY_URL) || url.contains("/EliteWebChat/mobileClientLogin.do"))) {
            findViewById(R.id.ll_top).setVisibility(View.GONE);
        }
    }
}
