/*
 * Opens a product catalog page whose host comes from ConstantData.WEBURL_DYNAMIC, passing the
 * login token and the user's work number. The left button and the hardware back key follow one
 * rule. If there is web history, the last entry of the inherited titleList is dropped, the new
 * last entry is shown in winTitle, and the page goes back. If there is no history, the screen
 * closes. The right button is given a look but kept invisible and unclickable.
 */
package com.renrirex.commerceonline.navigation.ygbact;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.webview.BasePlatformWebViewActivity;

public class ScientificSelectionActivity extends BasePlatformWebViewActivity {
    public static String url = "";
    public static String title = "";

    @Override
    public String getUrl() {
        final String  WEBURL = ConstantData.WEBURL_DYNAMIC + "/baosteelOnlineMobile/bsol/productlog/catalog.html";
        // systemType is always GTX, while the token and work number are read fresh on each call.
        // For example, token T and user W give catalog.html?systemType=GTX&token=T&workNumber=W.
        return WEBURL+"?systemType=GTX"+ "&token=" + Utils.getLoginToken()+ "&workNumber=" + Utils.getUserId(ExitApplication.context);
    }

    @Override
    public boolean isShowTopView() {
        return false;
    }
    public void AndroidInterface() {
    }
    @Override
    public void saveWebLog(String empNo) {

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
                if( webView.canGoBack()){
                    // When history exists, titleList must hold at least two entries, because the
                    // new last index is read after the removal.
                    titleList.remove(titleList.size()-1);
                    winTitle.setText(titleList.get(titleList.size()-1));
                    webView.goBack();
                }else{
                    finish();
                }
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {
        // The share drawable and a height of 20 pixels are applied, but INVISIBLE still reserves
        // the button's layout space, and setClickable(false) keeps taps from doing anything.
        rightBtn.setBackgroundResource(R.drawable.share);
        rightBtn.setHeight(20);
        rightBtn.setVisibility(View.INVISIBLE);
        rightBtn.setClickable(false);
    }
    @Override
    public String getWinTitle() {
        // Returns null here. The visible title is instead set from titleList during back
        // navigation.
        return null;
    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void findViews() {
        // The base lookup runs first so its views exist. The web view is then fetched again from
        // R.id.webview and given a wide viewport, overview mode and zoom.
        super.findViews();
        webView = (WebView) findViewById(R.id.webview);
        webView.setVerticalScrollbarOverlay(true);
        WebSettings setting = webView.getSettings();
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setBuiltInZoomControls(true);
        setting.setSupportZoom(true);
    }


    @Override
    protected void getParentParas() {

    }

    @Override
    protected void getShowData() {

    }

    /**
     * Uses the same rule as the left button's handler, so the two must be changed together.
     */
    @Override
    public void onBackPressed() {
        if(webView.canGoBack()){
            titleList.remove(titleList.size()-1);
            winTitle.setText(titleList.get(titleList.size()-1));
            webView.goBack();
        }else{
            finish();
        }
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }
}
