/*
 * Shows the user value assessment web page for one customer. initViewDataMgr chooses where the
 * customer data comes from. With the activity extra "A", the user code and names come from intent
 * extras; otherwise the customer comes from the shared CustomerProgramaDataMgr. getUrl then picks
 * a display name, escapes it with encode, and builds the userValue address with the seg number and
 * login token. The left button walks back through the web history, keeping the title list in step,
 * and closes the screen once no history remains.
 */
package com.renrirex.commerceonline.yhyb.activity;

import android.view.View;
import android.widget.Button;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.customerInfo.dataMgr.CustomerProgramaDataMgr;
import com.renrirex.commerceonline.customerInfo.entity.CustomerInfo;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

/**
 * 用户价值评估
 */
public class UserValueAct extends BaseWebViewActivity {
    private String userid;
    private CustomerInfo c;
    private String cust_short_name;
    private String actuser_name;
    private String share_user_id;
    private String activity;

    @Override
    public String getUrl() {

        String url = "";
        // In the extras branch, the short name is preferred, and the actor's name is used only
        // when the short name is exactly empty. A missing extra is null rather than empty, so it
        // takes the short-name path.
        if ("A".equals(activity)){
            if("".equals(cust_short_name)){
                url = ConstantData.WEBURL_DYNAMIC_NATION + "/renrirex_mobile/userValue.do?userCode=" + share_user_id + "&segNo=" + Utils.getSeg_no() + "&userName=" + encode(actuser_name) + "&token=" + Utils.getLoginToken();
            } else {
                url = ConstantData.WEBURL_DYNAMIC_NATION + "/renrirex_mobile/userValue.do?userCode=" + share_user_id + "&segNo=" + Utils.getSeg_no() + "&userName=" + encode(cust_short_name) + "&token=" + Utils.getLoginToken();
            }

        } else {
            // An empty country abbreviation builds no address, so url stays the empty string.
            if ("".equals(c.getCountryNameAbbr())) {

            } else {
                // Only the exact value CHN-中国 selects Chinese names: the abbreviation first, then
                // the full name when the abbreviation is empty. Every other non-empty country uses
                // English names in the same order.
                if ("CHN-中国".equals(c.getCountryNameAbbr())) {
                    if ("".equals(c.getChineseUsnmAbbr())) {
                        url = ConstantData.WEBURL_DYNAMIC_NATION + "/renrirex_mobile/userValue.do?userCode=" + c.getCustomerId() + "&segNo=" + Utils.getSeg_no() + "&userName=" + encode(c.getChineseUserName()) + "&token=" + Utils.getLoginToken();
                    } else {
                        url = ConstantData.WEBURL_DYNAMIC_NATION + "/renrirex_mobile/userValue.do?userCode=" + c.getCustomerId() + "&segNo=" + Utils.getSeg_no() + "&userName=" + encode(c.getChineseUsnmAbbr()) + "&token=" + Utils.getLoginToken();
                    }
                    System.out.println(url);


                } else {

                    if ("".equals(c.getEnglishUserShortName())) {
                        url = ConstantData.WEBURL_DYNAMIC_NATION + "/renrirex_mobile/userValue.do?userCode=" + c.getCustomerId() + "&segNo=" + Utils.getSeg_no() + "&userName=" + encode(c.getEnglishUserName()) + "&token=" + Utils.getLoginToken();
                    } else {
                        url = ConstantData.WEBURL_DYNAMIC_NATION + "/renrirex_mobile/userValue.do?userCode=" + c.getCustomerId() + "&segNo=" + Utils.getSeg_no() + "&userName=" + encode(c.getEnglishUserShortName()) + "&token=" + Utils.getLoginToken();
                    }
                    System.out.println(url);

                }
            }
        }

        return url;
    }

    /**
     * Escapes only the characters that would cut or break the userName value; other text, Chinese
     * included, is sent as is. A null name gives "null", as plain concatenation does.
     */
    private static String encode(String name) {
        // % is replaced first so the % signs added by the later replacements are not escaped a
        // second time. For example, "A&B Co" becomes "A%26B%20Co" and "50%" becomes "50%25".
        return String.valueOf(name).replace("%", "%25").replace(" ", "%20").replace("&", "%26").replace("#", "%23").replace("=", "%3D").replace("+", "%2B");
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

                //点击后退按钮进入上一次的页面
                if (webView.canGoBack()) {
                    webView.goBack();
                    titles.remove(titles.size()-1);
                    winTitle.setText(titles.get(titles.size()-1));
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
    protected void saveLog() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same label is used in onPause, so page start and page end are recorded as one page
        // visit.
        StatService.onPageStart(this, "服务责任");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "服务责任");
    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void initViewDataMgr() {
        // Any value other than "A", null included, falls through to the data manager branch.
        activity = getIntent().getStringExtra("activity");

        if ("A".equals(activity)){
            actuser_name = getIntent().getStringExtra("actuser_name");
            cust_short_name = getIntent().getStringExtra("cust_short_name");
            share_user_id = getIntent().getStringExtra("share_user_id");
        } else {
            // c is set only in this branch, and the non-"A" path of getUrl depends on it.
            viewDataMgr = CustomerProgramaDataMgr.getInstance(context);
            c = ((CustomerProgramaDataMgr) viewDataMgr).getCustomerInfo();
            userid = context.getSharedPreferences("loginInfo", MODE_PRIVATE).getString("username", "");
        }
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }


    /**
     * 隐藏頂部HeadLayout
     *
     * @return
     */
    @Override
    public boolean isShowTopView() {
        return false;
    }

    @Override
    public void saveWebLog(String url) {

    }
}
