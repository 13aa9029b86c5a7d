/*
 * Loads a page whose address and orientation flag both come from the launching Intent.
 * getParentParas stores them, getUrl returns the address as it is, and setWindowOrientation hands
 * the flag back. The left button steps back through the web history while trimming titles, or
 * closes the activity.
 */
package com.renrirex.commerceonline.businessremind.html;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.renrirex.commerceonline.webview.BaseWebViewActivity;

/**
 * 定联执行提醒
 */
public class DLAct extends BaseWebViewActivity {

    /**
     * Starts as an empty string, but getParentParas overwrites it, and getStringExtra yields null
     * if the url extra is missing.
     */
    String urladdress = "";
    /**
     * Stays false when the Intent has no setWindowOrientation extra, because false is the default
     * passed to getBooleanExtra.
     */
    boolean issetWindowOrientation;

    @Override
    public String getUrl() {
        return urladdress;
    }

    @Override
    public boolean isShowTopView() {
        return false;
    }


    @Override
    public void saveWebLog(String str) {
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
        // 左侧按钮不同于父类的实现方法
        leftBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The back step and the title trim go together, so the header follows the page
                // that is now shown.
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

        return null;
    }

    @Override
    protected void saveLog() {
        // 保存日志
    }

    @Override
    protected void getParentParas() {
        // 接收传递参数
        Intent intent = getIntent();
        urladdress = intent.getStringExtra("url");
        issetWindowOrientation = intent.getBooleanExtra(
                "setWindowOrientation", false);
    }

    @Override
    protected void getShowData() {
        // 展示数据

    }

    @Override
    protected void initViewDataMgr() {
        // 初始化数据管理类
    }


    /**
     * Returns the flag that came with the Intent, so the launching screen decides the orientation
     * for this page.
     */
    @Override
    protected boolean setWindowOrientation() {
        // wo需要横放，使用这个
        return issetWindowOrientation;
    }

}
