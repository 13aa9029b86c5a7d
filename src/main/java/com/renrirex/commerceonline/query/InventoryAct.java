/*
 * Shows the stock list for the selected customer as a web page inside the shared web-view screen.
 * initViewDataMgr first loads the customer from CustomerProgramaDataMgr. getUrl then builds
 * stockList.do from the login token, that customer's id, segment, staff id, system type and work
 * number. The left button walks back through web history in step with the title list, and
 * StatService brackets each visit between onResume and onPause.
 */
package com.renrirex.commerceonline.query;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.customerInfo.dataMgr.CustomerProgramaDataMgr;
import com.renrirex.commerceonline.customerInfo.entity.CustomerInfo;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

/**
 * 库存查询
 */
public class InventoryAct extends BaseWebViewActivity {

    private CustomerInfo c;
    private String userid;

    @Override
    public String getUrl() {
        String renwo_id = getSharedPreferences("loginInfo",
                Context.MODE_PRIVATE).getString("nickName", "");
        // customer_id is read from c, so initViewDataMgr must have set c before this runs.
        String url = ConstantData.WEBURL_DYNAMIC_NATION
                + "/renrirex_mobile/stockList.do?token="
                + Utils.getLoginToken()
                + "&customer_id=" + c.getCustomerId()
                + "&segNo=" + Utils.getSeg_no() + "&staffId=" + Utils.getUserId(InventoryAct.this) + "&systemType=" + ConstantData.getSystemType()
                + "&workNumber=" + Utils.getUserId(ExitApplication.context);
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
    public void setLeftButton(Button leftBtn) {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back also removes the last title and shows the one before it, which needs
                // titles to keep at least one entry. With no history left, the screen closes.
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
        return "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Start and end use the same page name so the statistics service can pair them.
        StatService.onPageStart(this, "业务工具_库存查询");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "业务工具_库存查询");
    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void initViewDataMgr() {
        viewDataMgr = CustomerProgramaDataMgr.getInstance(context);
        c = ((CustomerProgramaDataMgr) viewDataMgr).getCustomerInfo();
        // userid falls back to an empty string when no user name was saved in loginInfo.
        userid = context.getSharedPreferences("loginInfo", MODE_PRIVATE).getString("username", "");
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    protected void saveLog() {

    }

    @Override
    public boolean isShowTopView() {
        return true;
    }

    @Override
    public void saveWebLog(String btnNo) {

    }

}
