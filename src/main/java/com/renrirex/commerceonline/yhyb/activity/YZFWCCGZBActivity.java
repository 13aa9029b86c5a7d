/*
 * Opens one fixed web page, with the login token, system type and user id appended as query
 * parameters. getParentParas writes the page address into the static url, and getUrl adds the
 * parameters each time it is called. The web view is set up for wide, zoomable pages and the share
 * button stays hidden. The left button steps back through the web history along with the title
 * list. setWindowOrientation always returns true.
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

public class YZFWCCGZBActivity extends BaseWebViewActivity {
    /**
     * Static and overwritten by getParentParas with the same fixed address, so all instances share
     * one value.
     */
    public static String url = "";
    public static String title = "";

    @Override
    public String getUrl() {
        // The parameters begin with ?, so the stored address must carry no query of its own. For
        // example, page.html becomes page.html?token=...&systemType=...&workNumber=....
        return url+ "?token=" + Utils.getLoginToken() + "&systemType="+ ConstantData.getSystemType()
                + "&workNumber=" + Utils.getUserId(ExitApplication.context);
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
                // Drops the current title and shows the previous one before going back. titles
                // must hold at least two entries whenever history exists.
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
        // Hidden and made unclickable, so the share image is never shown or used here.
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
        // Fetches the web view again after the base setup and enables wide viewport, overview mode
        // and zoom, so pages laid out for wide screens fit and can be zoomed.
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
        url = "http://portal.example/pc4online_new/view4xb/formSystem/zhunfaweichuchang.html";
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
        // Returns true with no condition. The two push pages return false here, and
        // YHYBHorizontalActivity takes the value from its webv extra.
        return true;

    }
}
