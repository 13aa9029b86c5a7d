/*
 * Shows the objection records of the current customer inside the shared web view screen.
 * initViewDataMgr takes the customer from the CustomerProgramaDataMgr singleton and the staff id
 * from the username saved in the loginInfo preferences. getUrl then builds the objection page
 * address from both, plus ConstantData.mToken, so both must be loaded first. The top view is
 * hidden and the title is empty, back navigation follows the web history, and page time is
 * reported to StatService.
 */
package com.renrirex.commerceonline.customerInfo.activity;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.customerInfo.dataMgr.CustomerProgramaDataMgr;
import com.renrirex.commerceonline.customerInfo.entity.CustomerInfo;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

/**
 * 异议信息
 */
public class ObjectionInfoAct extends BaseWebViewActivity {

    private CustomerInfo c;
    private String userid;

    @Override
    public String getUrl() {
        String url;
        // The customer name sent is the Chinese abbreviation when it is non-empty and the full
        // Chinese name otherwise. A null abbreviation also takes the second branch, since
        // "".equals(null) is false.
        if ("".equals(c.getChineseUsnmAbbr())) {
            url = ConstantData.WEBURL_DYNAMIC_NATION + "/renrirex_mobile/objection.do?customerId=" + c.getCustomerId() + "&staffId=" + userid + "&customerName=" + c.getChineseUserName() + "&token=" + ConstantData.mToken;
        } else {
            url = ConstantData.WEBURL_DYNAMIC_NATION + "/renrirex_mobile/objection.do?customerId=" + c.getCustomerId() + "&staffId=" + userid + "&customerName=" + c.getChineseUsnmAbbr() + "&token=" + ConstantData.mToken;
        }
        return url;
    }

    @Override
    public boolean isShowTopView() {
        return false;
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
                if (webView.canGoBack()) {

                    webView.goBack(); // goBack()表示返回WebView的上一页面

                    // Keeps the header text in step with the web history by dropping the last
                    // title and showing the one before it.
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
    public void saveWebLog(String url) {
        // Only URLs containing objectionDetailed are recognised; for these a marker line is
        // printed and nothing else is recorded.
        if (url.contains("objectionDetailed")) {
            // 查看异议详情
            System.out.println("查看异议详情");
        }
    }



    @Override
    public String getWinTitle() {
        return "";
    }

    @Override
    protected void saveLog() {

    }

    //客户-异议信息
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "客户_异议信息");

    }

    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "客户_异议信息");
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
        // getUrl reads this customer, so it must be fetched here before the URL is built.
        c = ((CustomerProgramaDataMgr) viewDataMgr).getCustomerInfo();

        SharedPreferences sp = context.getSharedPreferences("loginInfo", MODE_PRIVATE);
        userid = sp.getString("username", "");
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

}
