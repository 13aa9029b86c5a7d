/*
 * Shows the detail web page of one contract. getUrl builds the address from the contractId extra
 * put by CommonQueryAct, together with the owner segment, login token, user id and system type.
 * The left button steps back through the web history before it closes the screen.
 */
package com.renrirex.commerceonline.query;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.webview.BasePlatformWebViewActivity;

/**
 * 合同详情界面
 *
 */
public class ContractDetailAct extends BasePlatformWebViewActivity {


    private String userid;


    @Override
    public String getUrl() {
        String contractId = getIntent().getStringExtra("contractId");
        // contractId is sent as factoryProductId and customerName is left empty. The user id
        // appears twice, once read through ExitApplication.context and once through this screen's
        // context.
        String url = ConstantData.WEBURL_DYNAMIC + "/renrirex_mobile/contractDetail.do?factoryProductId=" + contractId + "&ordOwner=" +
                Utils.getHtSegNo1() + "&token=" + Utils.getLoginToken() + "&openFlag=open&customerName=&staffId="
                + Utils.getUserId(ExitApplication.context) + "&systemType=" + ConstantData.getSystemType() + "&workNumber=" + Utils.getUserId(context);

        return url;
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
    public String getWinTitle() {
        // An empty title is returned, so the navigation bar shows no text.
        return "";
    }

    @Override
    public void setLeftButton(Button leftBtn) {
        leftBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Pages opened inside the web view are unwound one at a time; the screen closes
                // only when there is no history left.
                if (webView.canGoBack()) {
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

    protected void saveLog() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // 在这个方法里第一个参数要传递Context，方便BaiduMobStat根据Context的生命周期来统计页面的
        // 停留时长，第二个参数就是你起的页面名称。
        StatService.onPageStart(this, "查询合同详细");
    }

    // 然后在页面结束的时候调用：

    @Override
    protected void onPause() {
        super.onPause();
        // 在这个方法里第一个参数要传递Context，方便BaiduMobStat根据Context的生命周期来统计页面的
        // 停留时长，第二个参数就是你起的页面名称。
        StatService.onPageEnd(this, "查询合同详细");
    }

    @Override
    public void saveWebLog(String url) {
    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void initViewDataMgr() {
        SharedPreferences preferences = context.getSharedPreferences(
                "loginInfo", Context.MODE_PRIVATE);
        // Falls back to an empty string when no username is stored in loginInfo.
        userid = preferences.getString("username", "");
    }

    @Override
    public boolean isShowTopView() {
        return true;
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }
}
