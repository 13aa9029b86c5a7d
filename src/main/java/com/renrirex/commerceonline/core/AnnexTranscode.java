/*
 * Shows a web page whose address arrives in the launching Intent, with zoom enabled and a back
 * button that walks the web history before closing. getUrl reads both the "url" and "title"
 * extras, so title stays null, and getWinTitle returns null, until getUrl has been called.
 */
package com.renrirex.commerceonline.core;

import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;

import com.renrirex.commerceonline.webview.BaseWebViewActivity;

public class AnnexTranscode extends BaseWebViewActivity {

    private String title;

    @Override
    public String getUrl() {
        String url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");

        return url;
    }

    @Override
    public boolean isShowTopView() {
        return false;
    }

    @Override
    public void saveWebLog(String url) {

    }

    @Override
    protected void setViews() {
        super.setViews();
        // Zoom settings are applied after super.setViews() so they sit on top of the base setup.
        WebSettings webViewSet=webView.getSettings();
        webViewSet.setBuiltInZoomControls(true);
        webViewSet.setSupportZoom(true);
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

        leftBtn.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Back steps through pages loaded inside the web view first, and closes the
                // activity only when there is no history left.
                if(webView.canGoBack()){
                    webView.goBack();
                }else{
                    finish();
                }

            }

        });
    }

    @Override
    public void setRightButton(Button rightBtn) {

    }

    @Override
    public String getWinTitle() {
        return title;
    }
    @Override
    protected void saveLog()
    {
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
}
