/*
 * Sets up the shared web-view screen with a fixed header title, a left navigation button and the
 * top bar hidden; the base class reads each override when it builds the screen. Pressing back
 * steps through the web history and pops the title list to match. With no history left, pressing
 * back closes the screen.
 */
package com.renrirex.commerceonline.baosteelintroduce.activity;

import android.view.View;
import android.widget.Button;

import com.renrirex.commerceonline.webview.BaseWebViewActivity;

public class ManagerAct extends BaseWebViewActivity {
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
                // Popping the newest titles entry before reading the last one keeps the header
                // naming the page that goes back into view.
                if (webView.canGoBack()) {
                    webView.goBack();
                    titles.remove(titles.size() - 1);
                    winTitle.setText(titles.get(titles.size() - 1));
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
        return "高管人员";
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
    public void saveWebLog(String url) {

    }

    @Override
    public String getUrl() {
            return "";
    }

    @Override
    public boolean isShowTopView(){
        return false;
    }
    @Override
    protected void saveLog() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }
}
