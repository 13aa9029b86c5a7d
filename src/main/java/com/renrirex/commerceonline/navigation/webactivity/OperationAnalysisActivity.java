/*
 * Opens the operation-analysis web page, taking the address from the Intent's "url" extra when
 * present and otherwise building it from TEX_BEIFANG_JYFX with the user ID, token and system type.
 * Each time the window gains focus the requested orientation is reset to unspecified, so the
 * system chooses portrait or landscape. setLeftButton hides the ll_top bar; back presses pop the
 * titles stack and step back through web history without updating the visible title, and close the
 * activity once there is no history.
 */
package com.renrirex.commerceonline.navigation.webactivity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.widget.Button;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

/**
 * 经营分析
 */
public class OperationAnalysisActivity extends BaseWebViewActivity {
    public static String url = "";
    public static String title = "";

    @Override
    public String getUrl() {
        // Only null falls through to the built address; an extra of "" is kept and returned as the
        // URL.
        if (getIntent().getStringExtra("url") != null) {
            url = getIntent().getStringExtra("url");
        } else {
            // The user ID is sent twice, as currUserId and as workNumber, so both parameters
            // always carry the same value.
            url = ConstantData.TEX_BEIFANG_JYFX
                    + "?currUserId=" + Utils.getUserId(ExitApplication.context)
                    + "&token=" + Utils.getLoginToken()
                    + "&workNumber=" + Utils.getUserId(ExitApplication.context) + "&systemType=" + ConstantData.getSystemType();
        }
        return url;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Applied only on gaining focus, so returning to this window from a dialog or another
            // screen undoes any fixed orientation requested meanwhile.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean isShowTopView() {

        return false;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected boolean setWindowOrientation() {

        return false;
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
        // ll_top is looked up when the base class calls setLeftButton, so the layout holding it
        // must already be set by then.
        findViewById(R.id.ll_top).setVisibility(View.GONE);
        leftBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (webView.canGoBack()) {
                    // The title text is not refreshed because the bar holding it is hidden; titles
                    // is still popped so it stays in step with the web history.
                    titles.remove(titles.size() - 1);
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
    public String getWinTitle() {

        return title;
    }
}
