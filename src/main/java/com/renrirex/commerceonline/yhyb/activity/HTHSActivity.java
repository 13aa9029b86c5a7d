/*
 * Shows a contract-recycle tracking report page in a WebView. It passes the login token, the
 * system type and the user's work number as query parameters. getParentParas writes the page
 * address into the static url field, and getUrl adds the parameters to whatever that field holds.
 * findViews sets the WebView up to fit the screen width and allow zoom. The left button steps back
 * through the web history and keeps the title in step, and closes the screen when there is no
 * history. The system back key is handled by the base class.
 */
package com.renrirex.commerceonline.yhyb.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

public class HTHSActivity extends BaseWebViewActivity {

    /**
     * These fields are static and shared by every instance, so a write to url affects every later
     * getUrl call.
     */
    public static String url = "";
    public static String title = "";

    @Override
    protected void initViewDataMgr() {
    }

    @Override
    protected boolean setWindowOrientation() {
        return true;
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
            public void onClick(View view) {
                // The titles stack is popped and its new top is shown before going back, so the
                // caption matches the page being returned to.
                if (webView.canGoBack()) {
                    titles.remove(titles.size() - 1);
                    winTitle.setText(titles.get(titles.size() - 1));
                    webView.goBack();
                } else
                    finish();
            }
        });

    }

    @Override
    public void setRightButton(Button rightBtn) {
        // The button stays invisible and unclickable, so the share image never takes taps.
        rightBtn.setBackgroundResource(R.drawable.share);
        rightBtn.setHeight(20);
        rightBtn.setVisibility(View.INVISIBLE);
        rightBtn.setClickable(false);
    }

    @Override
    public String getWinTitle() {
        return null;
    }

    @Override
    public boolean isShowTopView() {
        return false;
    }

    @Override
    protected void saveLog() {

    }

    @Override
    public void saveWebLog(String url) {
    }

    @Override
    protected void findViews() {
        super.findViews();
        // The WebView is looked up again after the base setup, so the wide-viewport and zoom
        // settings below apply to this layout's view.
        webView = (WebView) findViewById(R.id.webview);
        webView.setVerticalScrollbarOverlay(true);
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
    }

    @Override
    public String getUrl() {
        // With token T, system type Y and work number W, this gives
        // ".../contractRecycleTrack.html?token=T&systemType=Y&workNumber=W", with no URL encoding.
        return url + "?token=" + Utils.getLoginToken() + "&systemType=" + ConstantData.getSystemType() + "&workNumber=" + Utils.getUserId(ExitApplication.context);
    }

    @Override
    protected void getParentParas() {
        // This replaces the shared static address every time it runs.
        url = "http://report.example/pc4online_new/view4xb/formSystem/contractRecycleTrack.html";

    }

    @Override
    protected void getShowData() {

    }

    @Override
    public void onBackPressed() {
        // The system back key goes to the base class, so the titles stack is not changed here.
        super.onBackPressed();
    }

    public void AndroidInterface() {
    }
}
