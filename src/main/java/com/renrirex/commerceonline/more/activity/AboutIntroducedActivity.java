/*
 * Shows a help page in a WebView whose address depends on ConstantData.APP_TYPE. All WebView setup
 * and the page load happen in findViews, and the other content hooks are empty. The WebViewClient
 * hands tel: and mailto: links to the dialer and mail apps and loads every other link in the same
 * view. On each page start it checks the network and, when none is available, shows a dialog whose
 * button closes the screen. StatService page start and end are logged on resume and pause.
 */
package com.renrirex.commerceonline.more.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.BaseTools;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;

/**
 * 介绍
 *
 */
public class AboutIntroducedActivity extends BaseNaviBarActivity
{

    private WebView webView;
    private TextView tv_code;

    @Override
    public boolean onlyLeftNaviButton()
    {
        return true;
    }

    @Override
    public boolean onlyTitle()
    {
        return false;
    }

    @Override
    public void setLeftButton(Button leftBtn)
    {
        leftBtn.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                AboutIntroducedActivity.this.finish();
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn)
    {

    }

    @Override
    public String getWinTitle()
    {
        return "使用帮助";
    }

    @Override
    protected void saveLog()
    {

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        StatService.onPageStart(AboutIntroducedActivity.this, "更多_功能介绍");
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        StatService.onPageEnd(AboutIntroducedActivity.this, "更多_功能介绍");
    }

    @Override
    protected void getParentParas()
    {

    }

    @Override
    protected void findViews()
    {
        tv_code = (TextView) findViewById(R.id.tv_code2);
        webView = (WebView) findViewById(R.id.webview);
        // A transparent background lets the layout behind the WebView show wherever the page draws
        // nothing.
        webView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
        // A scale of 0 leaves the initial zoom to the WebView default.
        webView.setInitialScale(0); // 初始缩放
        WebSettings webViewSet = webView.getSettings();
        webViewSet.setJavaScriptEnabled(true); // 设置支持与javascript交互

        // 根据屏幕密度>>>动态设置WebView缩放比例
        int screenDensity = context.getResources().getDisplayMetrics().densityDpi;
        // Starts at MEDIUM, so any density other than low, medium or high keeps the medium zoom.
        WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
        switch (screenDensity)
        {
            case DisplayMetrics.DENSITY_LOW:// 低密度
                zoomDensity = WebSettings.ZoomDensity.CLOSE;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:// 中密度（默认）
                zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                break;
            case DisplayMetrics.DENSITY_HIGH:// 高密度
                zoomDensity = WebSettings.ZoomDensity.FAR;
                break;
        }
        webViewSet.setDefaultZoom(zoomDensity); // 设置缩放密度
        webViewSet.setSupportZoom(false); // 不支持比例缩放
        webViewSet.setBuiltInZoomControls(false);// 不支持放大缩小
        webView.requestFocus();
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient()
        {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Every branch sets this to true, so the WebView never follows a link by itself.
                // Plain links are loaded again through view.loadUrl.
                boolean res = false;
                if (!"".equals(url) && url.contains("tel:"))
                {
                    // Drops the four characters of tel: and rebuilds the URI for ACTION_DIAL,
                    // which opens the dialer with the number filled in but does not place the
                    // call. For example, tel:12345 gives the number 12345.
                    String str = url.substring(4, url.length());
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + str));
                    startActivity(intent);
                    res = true;
                }
                else if (!"".equals(url) && url.contains("mailto:"))
                {
                    // Drops the seven characters of mailto:, so mailto:name gives name. That
                    // address is passed to ACTION_SENDTO to open a mail app.
                    String str = url.substring(7, url.length());
                    Intent intent = new Intent(Intent.ACTION_SENDTO,
                            Uri.parse("mailto:" + str));
                    startActivity(intent);
                    res = true;
                }
                else
                {
                    view.loadUrl(url);
                    res = true;
                }
                return res;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                System.out.println("web链：" + url);
                // This check runs on every page start, including each link followed inside the
                // view. With no network, the dialog's confirm button closes the activity, and the
                // load still goes on through the super call.
                if (!BaseTools.checkNetWork(context))
                {// 判断当前网络是否可用
                    AlertDialog.Builder dialog = new AlertDialog.Builder(
                            context);
                    dialog.setTitle("提示");
                    dialog.setMessage("当前网络不可用,请稍后再试");
                    dialog.setPositiveButton("确定",
                            new DialogInterface.OnClickListener()
                            {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which)
                                {
                                    AboutIntroducedActivity.this.finish();
                                }
                            });

                    dialog.create().show();
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);
            }
        });
        // APP_TYPE 0 and 1 share one static help page. When it is 2, a page is loaded from the app
        // service with a token query.
        switch (ConstantData.APP_TYPE)
        {
            case 0:
            case 1:
                webView.loadUrl("http://ws.example/webdocs/app_ssh/html/zmjyg_gnjs.html");
                break;
            case 2:
                webView.loadUrl("http://ws.example/app_mobile/getGn.do?token=YOUR_TOKEN");
                break;
        }

    }

    @Override
    protected void setViews()
    {

    }

    @Override
    protected void getShowData()
    {

    }

    @Override
    protected void setViewsShow()
    {

    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_introduced;
    }

    @Override
    protected void initViewDataMgr()
    {

    }

    @Override
    protected boolean setWindowOrientation()
    {
        return false;
    }
}
