/*
 * Shows the page named by the intent's "url" extra in a full-screen WebView, with a back button
 * that closes the screen and a title read from the "titleName" extra. findViews sets up the
 * WebView. Its client hands tel: and mailto: links to the dialer and mail apps, keeps links on the
 * starting page's host inside the view, sends any other host to an external app, and warns at each
 * page start when there is no network. onResume and onPause send StatService page events for two
 * known titles, comparing against titleName, which is filled only once getWinTitle has run; before
 * that it is null and no event is sent.
 */
package com.renrirex.commerceonline.adduser.act;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.BaseTools;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

public class NoOpenningActivity extends BaseWebViewActivity {
    
    private String titleName;

    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
    }

    /**
     * This is read fresh on every call: findViews uses it for the first load, and
     * shouldOverrideUrlLoading reads it again to find the allowed host.
     */
    public String getUrl() {

        return getIntent().getStringExtra("url");

    }

    public boolean isShowTopView() {

        return false;
    }

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    public boolean onlyLeftNaviButton() {

        return true;
    }

    public boolean onlyTitle() {

        return false;
    }

    public void setLeftButton(Button leftBtn) {

        leftBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                finish();
            }
        });
    }

    public void setRightButton(Button rightBtn) {

        
    }

    @Override
    public String getWinTitle() {

        // As a side effect, the title is stored in titleName for the comparisons in onResume and
        // onPause.
        titleName = getIntent().getStringExtra("titleName");
        return titleName;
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
    protected boolean setWindowOrientation() {

        return false;
    }

    @Override
    public void saveWebLog(String value) {

        
    }
    
    protected void onResume() {
        super.onResume();
        // Only these two titles are tracked, and each onPageStart here is paired with an onPageEnd
        // in onPause that uses the same page name.
        if ("物流跟踪".equals(titleName)) {
            StatService.onPageStart(this,"客户_物流跟踪");
        }
        if ("其他问题".equals(titleName)) {
            StatService.onPageStart(this,"常见问题_其他");
        }
    }

    protected void onPause() {
        super.onPause();
        if ("物流跟踪".equals(titleName)) {
            StatService.onPageEnd(this,"客户_物流跟踪");
        }
        if ("其他问题".equals(titleName)) {
            StatService.onPageEnd(this,"常见问题_其他");
        }


    }



    @Override
    protected void findViews() {

        webView = (WebView) findViewById(R.id.webview);
        ll_top = findViewById(R.id.ll_top);
        webView.setBackgroundColor(Color.TRANSPARENT);
        // A scale of 0 leaves the initial zoom to the WebView's default behaviour.
        webView.setInitialScale(0);
        WebSettings webViewSet = webView.getSettings();
        // 支持js
        webViewSet.setJavaScriptEnabled(true);
        

        // Low density maps to CLOSE and high density to FAR. Medium density, and any density not
        // listed (for example 320 dpi), keeps the MEDIUM value set just above.
        int screenDensity = context.getResources().getDisplayMetrics().densityDpi;
        WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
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
        webViewSet.setDefaultZoom(zoomDensity);
        
        // 缩放
         webViewSet.setSupportZoom(true);
         webViewSet.setBuiltInZoomControls(true);
        
        webView.requestFocus();
        // The AndroidInterface object is exposed to page scripts under the same name; scripts can
        // reach it only because JavaScript is enabled above.
        webView.addJavascriptInterface(new AndroidInterface(),
                "AndroidInterface");
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 如果是打电话的链接，要特殊处理
                boolean isFlag = false;
                // The first four characters (the length of "tel:") are dropped and the URI is
                // rebuilt for ACTION_DIAL, which opens the dialer without placing the call. For
                // example, tel:4008001234 dials 4008001234.
                if (!"".equals(url) && url.contains("tel:")) {
                    String phone = url.substring(4, url.length());
                    Intent callintent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + phone));
                    startActivity(callintent);
                    isFlag = true;
                } else if (!"".equals(url) && url.contains("mailto:")) {
                    // Seven is the length of "mailto:". ACTION_SENDTO opens a mail composer
                    // addressed to what remains of the URL.
                    String email = url.substring(7, url.length());
                    Intent intent = new Intent(Intent.ACTION_SENDTO,
                            Uri.parse("mailto:" + email));
                    startActivity(intent);
                    isFlag = true;
                } else {
                    String startUrl = getUrl();
                    String allowedHost = startUrl == null ? null : Uri.parse(startUrl).getHost();
                    String host = Uri.parse(url).getHost();
                    if (host != null && host.equalsIgnoreCase(allowedHost)) {
                        view.loadUrl(url);
                    } else {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    // Every branch returns true, so the WebView never navigates by itself.
                    // In-place loads happen only through view.loadUrl above.
                    isFlag = true;
                }
                return isFlag;
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                System.out.println("web链：" + url);
                // 网络链接判断
                if (!BaseTools.checkNetWork(context)) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(
                            context);
                    dialog.setTitle("提示");
                    dialog.setMessage("当前网络不可用,请稍后再试");
                    dialog.setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                        int which) {

                                    finish();
                                }
                            });
                    dialog.create().show();
                }
                super.onPageStarted(view, url, favicon);
            }

            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);

            }

            
        });
        String url = getUrl();
        // Without a url extra, nothing is loaded and the view stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }

    }

}
