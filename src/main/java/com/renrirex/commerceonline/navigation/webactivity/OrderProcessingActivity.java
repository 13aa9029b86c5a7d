/*
 * Opens the order-processing page on the platform web-view base class, building the URL on every
 * getUrl call from ORDER_PROCESSING plus the login token, the user ID as workNumber and the system
 * type. The left button steps back through web history and pops the inherited titleList, showing
 * the new top title, and closes the activity when no history remains.
 */
package com.renrirex.commerceonline.navigation.webactivity;

import android.view.View;
import android.widget.Button;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.webview.BasePlatformWebViewActivity;

public class OrderProcessingActivity extends BasePlatformWebViewActivity {
    /**
     * Overwritten on every getUrl call, so a value stored here beforehand never reaches the page.
     */
    public static String url = "";
    public static String title = "";

    @Override
    public String getUrl() {
        // Unlike the other activities here, the address root comes from ConstantData rather than a
        // literal.
        url = ConstantData.ORDER_PROCESSING + "?token=" + Utils.getLoginToken() + "&workNumber="
                + Utils.getUserId(ExitApplication.context) + "&systemType=" + ConstantData.getSystemType();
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
                if (webView.canGoBack()) {
                    // This base class keeps its title stack in titleList rather than titles; it
                    // must hold at least two entries, or the get after the removal uses index -1.
                    titleList.remove(titleList.size() - 1);
                    winTitle.setText(titleList.get(titleList.size() - 1));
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
