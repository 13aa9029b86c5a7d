/*
 * Opens a fixed web page in the shared web view screen, passing the login token, the system type
 * and the user's work number as query parameters. getParentParas sets the static page address, and
 * getUrl builds the final address from it, so that call must come first. The navigation bar has
 * only a back button, which walks the page history before it closes the screen; the right button
 * is hidden and cannot be clicked.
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

public class QZCQActivity extends BaseWebViewActivity {

    /**
     * Static, so all instances share the last value written; title is never read in this class.
     */
    public static String url = "" ;
    public static String title = "" ;

    /**
     * 获取网页url
     */
    @Override
    public String getUrl() {

        // Builds url?token=T&systemType=S&workNumber=W from the current login token, system type
        // and user id.
        return url + "?token=" + Utils.getLoginToken() + "&systemType=" + ConstantData.getSystemType() + "&workNumber=" + Utils.getUserId(ExitApplication.context);
    }

    @Override
    public boolean isShowTopView() {
        return false;
    }

    public void AndroidInterface() {
    }

    @Override
    public void saveWebLog(String url) {
    }

    /**
     * 是否只有左侧导航按键
     *
     * @return
     */
    @Override
    public boolean onlyLeftNaviButton() {
        return true;
    }

    /**
     * 是否只有标题 无左右导航按钮
     *
     * @return
     */
    @Override
    public boolean onlyTitle() {
        return false;
    }

    /**
     * 设置左侧按钮
     *
     * @param leftBtn
     */
    @Override
    public void setLeftButton(Button leftBtn) {
        leftBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Keeps the title stack in step with the page history: it drops the current page's
                // title and shows the previous one before going back; with no history left it
                // closes the screen.
                if (webView.canGoBack()) {
                    titles.remove(titles.size() - 1);
                    winTitle.setText(titles.get(titles.size() - 1));
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * 设置右侧按钮
     *
     * @param rightBtn
     */
    @Override
    public void setRightButton(Button rightBtn) {
        rightBtn.setBackgroundResource(R.drawable.share);
        rightBtn.setHeight(20);
        // INVISIBLE keeps the button's space in the bar; setClickable(false) also stops it from
        // taking taps.
        rightBtn.setVisibility(View.INVISIBLE);
        rightBtn.setClickable(false);
    }

    /**
     * 获得标题
     *
     * @return
     */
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
        webView = (WebView) findViewById(R.id.webview);
        webView.setVerticalScrollbarOverlay(true);
        WebSettings wbSettings = webView.getSettings();
        // A wide viewport combined with overview mode fits the page to the screen width, and the
        // zoom settings let the user zoom in from there.
        wbSettings.setUseWideViewPort(true);
        wbSettings.setLoadWithOverviewMode(true);

        wbSettings.setBuiltInZoomControls(true);

        wbSettings.setSupportZoom(true);
    }

    @Override
    protected void getParentParas() {
        url = "https://portal.example/pc4online_new/view4xb/formSystem/forceDateTrack.html";
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void initViewDataMgr() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected boolean setWindowOrientation() {
        return true;
    }

}
