/*
 * Shows whatever page the launching Intent passes in its url extra. The title is empty, and the
 * left button steps back through the web history or closes the activity.
 */
package com.renrirex.commerceonline.businessremind.html;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

/**
 * Function:信用延期推送
 */
public class CreditextendedemindRAct extends BaseWebViewActivity {
    /**
     * Copied as-is from the Intent in getParentParas and returned unchanged by getUrl. No query
     * parameters are added here.
     */
    private String url;

    @Override
    public String getWinTitle() {
        // Returns an empty string rather than null, unlike the sibling reminder screens.
        return "";
    }

    @Override
    public boolean onlyLeftNaviButton() {
        // true左侧显示返回键
        return true;
    }

    @Override
    public boolean onlyTitle() {
        return false;
    }

    @Override
    public void setLeftButton(Button leftBtn) {
        // ll_top is hidden while the button is wired, so the top bar is gone once setLeftButton
        // has run.
        findViewById(R.id.ll_top).setVisibility(View.GONE);
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // No title list is kept here, so the window title is not changed when going back.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {

    }

    @Override
    protected void saveLog() {
    }

    @Override
    protected void getParentParas() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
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
    public String getUrl() {
        return url;
    }

    @Override
    public boolean isShowTopView() {
        return false;
    }

    @Override
    public void saveWebLog(String url) {

    }

}
