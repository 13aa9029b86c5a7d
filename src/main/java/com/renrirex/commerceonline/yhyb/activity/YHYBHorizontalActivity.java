/*
 * Hosts a web page whose address arrives in the url intent extra, using wide-viewport zoomable
 * settings and a hidden share button. getParentParas stores that address in a static field, which
 * getUrl returns. The webv extra decides the value that setWindowOrientation returns. The left
 * button steps back through the web history, dropping the last title and showing the previous one,
 * and closes the screen when no history remains.
 */
package com.renrirex.commerceonline.yhyb.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

public class YHYBHorizontalActivity extends BaseWebViewActivity {
    /**
     * Static, so every instance shares it and it holds the address from the latest launch. It is
     * null if that launch had no url extra.
     */
    public static String url = "";
    public static String title = "";
    public boolean webv = true;

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public boolean isShowTopView() {
        return false;
    }

    public void AndroidInterface(){

    }

    @Override
    public void saveWebLog(String url) {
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
    public void setLeftButton(Button leftBtn) {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current title is removed before goBack, and the one before it is shown. This
                // needs at least two entries in titles whenever history exists.
                if (webView.canGoBack()) {
                    titles.remove(titles.size()-1);
                    winTitle.setText(titles.get(titles.size()-1));
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {
        rightBtn.setBackgroundResource(R.drawable.share);
        rightBtn.setHeight(20);
        // Kept invisible and unclickable, so the share image never responds on this screen.
        rightBtn.setVisibility(View.INVISIBLE);
        rightBtn.setClickable(false);
    }

    @Override
    public String getWinTitle() {
        return null;
    }

    @Override
    protected void saveLog() {
    }

    @Override
    protected void findViews() {
        super.findViews();
        // The web view is looked up again after the base setup and given wide-viewport, overview
        // and zoom settings, so a wide page fits the screen and can be zoomed.
        this.webView = (WebView)this.findViewById(R.id.webview);
        this.webView.setVerticalScrollbarOverlay(true);
        WebSettings ws = this.webView.getSettings();
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setBuiltInZoomControls(true);//设置显示缩放按钮
        ws.setSupportZoom(true);//支持缩放
    }

    @Override
    protected void getParentParas() {
        url = this.getIntent().getStringExtra("url");
        // Defaults to true when the extra is absent; setWindowOrientation returns this value
        // unchanged.
        webv = this.getIntent().getBooleanExtra("webv", true);
    }

    @Override
    protected void getShowData() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected boolean setWindowOrientation() {
        if(webv) {
            return true;
        }else {
            return false;
        }

    }
}
