/*
 * Opens the yearly credit web page for the customer held by the CustomerProgramaDataMgr singleton,
 * passing the customer id, segment number, a display name and the login token in the query string.
 * Unlike the similar screens there is no intent-extra mode: initViewDataMgr always loads
 * CustomerInfo from the singleton, and getUrl reads it, so setup must come before the address is
 * built. The left button steps back through web history and the inherited titles list, and page
 * views are timed in Baidu statistics.
 */
package com.renrirex.commerceonline.yhyb.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.customerInfo.dataMgr.CustomerProgramaDataMgr;
import com.renrirex.commerceonline.customerInfo.entity.CustomerInfo;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

/**
 * 全年额度
 */
public class TheYearCreditAct extends BaseWebViewActivity {

    /**
     * Set only by initViewDataMgr; getUrl reads it without a null check.
     */
    private CustomerInfo customerInfo;
    private String userid;

    @Override
    public String getUrl() {
        String str = "";
        // If the country abbreviation is empty the method returns "", so no page address is
        // produced.
        if (!"".equals(customerInfo.getCountryNameAbbr())) {
            // CHN-中国 sends the Chinese abbreviation, or the full Chinese name when the
            // abbreviation is "". Example: abbreviation empty and Chinese name Wang gives
            // userName=Wang.
            if ("CHN-中国".equals(customerInfo.getCountryNameAbbr())) {
                if ("".equals(customerInfo.getChineseUsnmAbbr())) {
                    str = ConstantData.WEBURL_DYNAMIC_NATION + "/commerce_mobile/theyearcredit.do?userCode=" + customerInfo.getCustomerId()+"&segNo="+Utils.getSeg_no() + "&userName=" + customerInfo.getChineseUserName()+"&token=" + Utils.getLoginToken();
                } else {
                    str = ConstantData.WEBURL_DYNAMIC_NATION + "/commerce_mobile/theyearcredit.do?userCode=" + customerInfo.getCustomerId()+"&segNo="+Utils.getSeg_no() + "&userName=" + customerInfo.getChineseUsnmAbbr()+"&token=" + Utils.getLoginToken();
                }
            } else {
                // Any other country sends the English short name, or the full English name when
                // the short name is exactly "".
                if ("".equals(customerInfo.getEnglishUserShortName())) {
                    str = ConstantData.WEBURL_DYNAMIC_NATION + "/commerce_mobile/theyearcredit.do?userCode=" + customerInfo.getCustomerId()+"&segNo="+Utils.getSeg_no() + "&userName=" + customerInfo.getEnglishUserName()+"&token=" + Utils.getLoginToken();
                } else {
                    str = ConstantData.WEBURL_DYNAMIC_NATION + "/commerce_mobile/theyearcredit.do?userCode=" + customerInfo.getCustomerId()+"&segNo="+Utils.getSeg_no() + "&userName=" + customerInfo.getEnglishUserShortName()+"&token=" + Utils.getLoginToken();
                }
            }
        }
        return str;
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
                // Steps back in the web view, then drops the last title so the heading matches the
                // earlier page; with no history left the activity closes.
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
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts a timed Baidu page view; onPause ends it with the same label, so both texts must
        // stay identical.
        StatService.onPageStart(TheYearCreditAct.this, "服务责任");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(TheYearCreditAct.this, "服务责任");

    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void initViewDataMgr() {
        // The singleton is stored in the inherited viewDataMgr field and cast back to read its
        // CustomerInfo.
        viewDataMgr = CustomerProgramaDataMgr.getInstance(context);
        customerInfo = ((CustomerProgramaDataMgr) viewDataMgr).getCustomerInfo();
        // userid reads the username key of loginInfo preferences, defaulting to "" when absent.
        userid = context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).getString("username", "");
    }

    @Override
    protected void getShowData() {

    }

    @Override
    public boolean isShowTopView() {
        return false;
    }

    @Override
    public void saveWebLog(String url) {

    }
}
