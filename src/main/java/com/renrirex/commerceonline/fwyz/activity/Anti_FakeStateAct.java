/*
 * Shows the certificate anti-counterfeit check page inside BaseWebViewActivity by overriding its
 * hooks for the URL, title and navigation buttons. Most other hooks are left empty. The left
 * button walks back through the web view history and keeps the base class's titles list in step
 * with it. Page start and end are reported to Baidu Mobile Stats in onResume and onPause.
 */
package com.renrirex.commerceonline.fwyz.activity;

import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

/**
 * 防伪验证
 */
public class Anti_FakeStateAct extends BaseWebViewActivity {

    @Override
    public String getUrl() {
        Log.e("WEB_URL",ConstantData.WEBURL_DYNAMIC_NATION + "/renrirex_mobile/productCounterfeiting.do?functionCode=securityValidationIns&staffId=" + userid + "&token=***" + "&systemType=" + ConstantData.getSystemType() + "&workNumber="
                + Utils.getUserId(ExitApplication.context));
        // The URL puts the function code, staff id, current token, system type and work number
        // into the query string by plain concatenation.
        return ConstantData.WEBURL_DYNAMIC_NATION + "/renrirex_mobile/productCounterfeiting.do?functionCode=securityValidationIns&staffId=" + userid + "&token=" + ConstantData.mToken + "&systemType=" + ConstantData.getSystemType() + "&workNumber="
        + Utils.getUserId(ExitApplication.context);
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
    protected void getParentParas() {
    }

    @Override
    public void saveWebLog(String url) {
    }

    @Override
    protected void saveLog() {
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
    public void setLeftButton(Button leftBtn) {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each history step back also drops the last title and shows the one before it, so
                // titles must hold an entry for every page in the history.
                if (webView.canGoBack()) {
                    webView.goBack();
                    titles.remove(titles.size() - 1);
                    winTitle.setText(titles.get(titles.size() - 1));
                } else {
                    // With no history left, the button closes the activity.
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
        return "质保书防伪说明";
    }
    @Override
    public boolean isShowTopView() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name is used in onPause so the statistics service can pair the start and
        // end events.
        StatService.onPageStart(this, "防伪验证_质保书防伪说明");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "防伪验证_质保书防伪说明");
    }
}
