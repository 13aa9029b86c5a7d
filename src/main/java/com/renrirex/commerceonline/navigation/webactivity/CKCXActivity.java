/*
 * Loads a query page whose base address is ShareUrlBean.CKXC, appending the token, service name,
 * segment, system type and work number as query parameters. The left button walks back through the
 * WebView history and keeps the inherited titles stack and the visible title in step, and closes
 * the screen once there is no history left.
 */
package com.renrirex.commerceonline.navigation.webactivity;

import android.view.View;
import android.widget.Button;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.navigation.recommend.ShareUrlBean;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

/**
 * 厂库查询
 *
 */
public class CKCXActivity extends BaseWebViewActivity {

    public static String url ="";
    public static String title ="";

    @Override
    public String getUrl() {
        // The first parameter is appended as token= with no separator, so CKXC has to end with "?"
        // or "&".
        return ShareUrlBean.CKXC
                + "token=" + Utils.getLoginToken()
                + "&serviceName=" + Utils.getServiceName()
                + "&segNo=" + Utils.getSeg_no()
                + "&systemType=" + ConstantData.getSystemType()
                + "&workNumber=" + Utils.getUserId(ExitApplication.context);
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
                // The last title is popped before goBack so the header shows the previous page's
                // title. For example, titles [A, B] becomes [A] and the header shows A. This needs
                // at least two titles whenever the WebView can go back.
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
    }

    @Override
    public String getWinTitle() {
        // Returns the static title unchanged, so a value set before launch becomes the window
        // title.
        return title;
    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {

    }


    @Override
    protected void getShowData() {

    }


    @Override
    protected void initViewDataMgr() {}

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    public boolean isShowTopView() {
        return false;
    }

    @Override
    public void saveWebLog(String url) {}
}
