/*
 * Opens the points-mall web page in the base web-view activity. getUrl builds the address each
 * time from the login token, the system type and the user ID sent as workNumber. The left button
 * steps back through web history while popping the titles stack, and closes the activity once
 * there is no history.
 */
package com.renrirex.commerceonline.navigation.webactivity;

import android.view.View;
import android.widget.Button;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

/**
 * 积分商城
 */
public class JFSCActivity extends BaseWebViewActivity {
    /**
     * Overwritten on every getUrl call, so a value a caller stores here before start is never
     * loaded.
     */
    public static String url = "";
    public static String title = "";

    @Override
    public String getUrl() {
        // Token and user ID are read when the page is about to load, so they reflect the current
        // login rather than the one at class load.
        url = "http://mall.example/xshop/?token=" + Utils.getLoginToken() + "&systemType=" + ConstantData.getSystemType() + "&workNumber=" + Utils.getUserId(ExitApplication.context);
        return url;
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
        leftBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Each back step removes the top title and shows the one below; titles must hold
                // at least two entries, or the get after the removal uses index -1.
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

    @Override
    public void setRightButton(Button rightBtn) {

    }

    @Override
    public String getWinTitle() {

        return title;
    }
}
