/*
 * Builds a logistics-tracking URL for the customer held by CustomerProgramaDataMgr and shows it in
 * the shared web view, with back navigation through the base class's title stack.
 * ConstantData.APP_TYPE selects the endpoint and query: type 1 opens track.do with the login name
 * and job number from the "loginInfo" preferences, while types 0 and 2 open queryLogistics.do with
 * the login token and seg number. initViewDataMgr loads customerInfo and userid, which getUrl then
 * reads. As the user follows links, saveWebLog matches each visited URL against endpoint names and
 * records a matching operation through dbHelper.
 */
package com.renrirex.commerceonline.customerInfo.activity;

import android.view.View;
import android.widget.Button;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.customerInfo.dataMgr.CustomerProgramaDataMgr;
import com.renrirex.commerceonline.customerInfo.entity.CustomerInfo;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

public class TrackActivity extends BaseWebViewActivity {

    /**
     * Loaded in initViewDataMgr; getUrl dereferences it for every APP_TYPE from 0 to 2.
     */
    private CustomerInfo customerInfo;
    /**
     * The "username" preference, or "" when it is not stored; used as staffId only in type 1 URLs.
     */
    private String userid;

    @Override
    public String getUrl() {
        // The stored nickName, or "" if absent; only the type 1 URL uses it, as userName.
        String username = getSharedPreferences("loginInfo", MODE_PRIVATE).getString("nickName", "");// 姓名

        String url = "";

        // Example for APP_TYPE 1:
        // track.do?token=<mToken>&staffId=<userid>&userName=<nickName>&finUserNum=<customerId>&systemType=...&workNumber=...;
        // a value outside 0 to 2 leaves url as "".
        switch (ConstantData.APP_TYPE) {
            case 1:
                // Both branches build the same string, so whether the abbreviation is empty does
                // not change the URL; a null abbreviation takes the else branch.
                if ("".equals(customerInfo.getChineseUsnmAbbr()) ) {
                    url = ConstantData.WEBURL_DYNAMIC_NATION
                            + "/renrirex_mobile/track.do?token="
                            + ConstantData.mToken + "&staffId=" + userid
                            + "&userName=" + username + "&finUserNum="
                            + customerInfo.getCustomerId() + "&systemType=" + ConstantData.getSystemType()
                            + "&workNumber="+Utils.getUserId(ExitApplication.context);
                } else {
                    url = ConstantData.WEBURL_DYNAMIC_NATION
                            + "/renrirex_mobile/track.do?token="
                            + ConstantData.mToken + "&staffId=" + userid
                            + "&userName=" + username + "&finUserNum="
                            + customerInfo.getCustomerId() + "&systemType=" + ConstantData.getSystemType()
                            + "&workNumber="+Utils.getUserId(ExitApplication.context);
                }
                break;
            case 0:
                // The customer id is sent twice, as companyCode and as userNum, and staffId comes
                // from Utils.getUserId rather than from preferences.
                if ("".equals(customerInfo.getChineseUsnmAbbr()) ) {
                    url = ConstantData.WEBURL_DYNAMIC_NATION
                            + "/renrirex_mobile/queryLogistics.do?token="
                            + Utils.getLoginToken() + "&companyCode="
                            + customerInfo.getCustomerId()+"&segNo="+Utils.getSeg_no()
                            +"&userNum="+customerInfo.getCustomerId()
                            + "&staffId=" + Utils.getUserId(this) + "&systemType=" + ConstantData.getSystemType()
                            + "&workNumber="+Utils.getUserId(ExitApplication.context);
                } else {
                    url = ConstantData.WEBURL_DYNAMIC_NATION
                            + "/renrirex_mobile/queryLogistics.do?token="
                            + Utils.getLoginToken() + "&companyCode="
                            + customerInfo.getCustomerId()+"&segNo="+Utils.getSeg_no()
                            +"&userNum="+customerInfo.getCustomerId()
                            + "&staffId=" + Utils.getUserId(this) + "&systemType=" + ConstantData.getSystemType()
                            + "&workNumber="+Utils.getUserId(ExitApplication.context);
                }
                break;
            case 2:
                // Case 2 produces exactly the URL of case 0.
                if ("".equals(customerInfo.getChineseUsnmAbbr()) ) {
                    url = ConstantData.WEBURL_DYNAMIC_NATION
                            + "/renrirex_mobile/queryLogistics.do?token="
                            + Utils.getLoginToken() + "&companyCode="
                            + customerInfo.getCustomerId()+"&segNo="+Utils.getSeg_no()
                            +"&userNum="+customerInfo.getCustomerId()
                            + "&staffId=" + Utils.getUserId(this) + "&systemType=" + ConstantData.getSystemType()
                            + "&workNumber="+Utils.getUserId(ExitApplication.context);
                } else {
                    url = ConstantData.WEBURL_DYNAMIC_NATION
                            + "/renrirex_mobile/queryLogistics.do?token="
                            + Utils.getLoginToken() + "&companyCode="
                            + customerInfo.getCustomerId()+"&segNo="+Utils.getSeg_no()
                            +"&userNum="+customerInfo.getCustomerId()
                            + "&staffId=" + Utils.getUserId(this) + "&systemType=" + ConstantData.getSystemType()
                            + "&workNumber="+Utils.getUserId(ExitApplication.context);
                }
                break;
            // For any other APP_TYPE the method returns the empty string.
            default:
                break;
        }

        System.out.println(url);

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

                // Same back step as the other web screens: go back in history and restore the
                // previous title, or close the screen.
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

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name is used in onPause so that the stats service can pair the start and
        // end calls.
        StatService.onPageStart(this, "客户_物流跟踪");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "客户_物流跟踪");
    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void initViewDataMgr() {
        // Assigned to the base-class field first, so the cast below reads from the same singleton
        // instance.
        viewDataMgr = CustomerProgramaDataMgr.getInstance(context);
        customerInfo = ((CustomerProgramaDataMgr) viewDataMgr)
                .getCustomerInfo();
        // Read through context from the same preferences file as nickName; "" when no login has
        // been stored.
        userid = context.getSharedPreferences("loginInfo", MODE_PRIVATE).getString("username", "");// 登陆工号
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    public boolean isShowTopView() {
        return true;
    }

    @Override
    public void saveWebLog(String url) {
        // Checks run in order and the first match wins; contains is case-sensitive, so
        // "logistics.do" does not match "innerLogistics.do" (capital L) and that URL reaches its
        // own branch. URLs that match none of the names record nothing.
        if (url.contains("undelivered.do")) {
            dbHelper.insertOperation("物流跟踪", "查看欠交合同", "");
            System.out.println("查看欠交合同");
        } else if (url.contains("contractDetail.do")) {
            dbHelper.insertOperation("物流跟踪", "查看合同详情", "");
            System.out.println("查看合同详情");
        } else if (url.contains("unfactory.do")) {
            dbHelper.insertOperation("物流跟踪", "查看待出厂合同", "");
            System.out.println("查看待出厂合同");
        } else if (url.contains("extended.do")) {
            dbHelper.insertOperation("物流跟踪", "查看超期未发货", "");
            System.out.println("查看超期未发货");
        } else if (url.contains("logistics.do")) {
            dbHelper.insertOperation("物流跟踪", "查看物流详情", "");
            System.out.println("查看物流详情");
        } else if (url.contains("innerLogistics.do")) {
            dbHelper.insertOperation("物流跟踪", "查看厂内物流", "");
            System.out.println("查看厂内物流");
        } else if (url.contains("outerLogistics.do")) {
            dbHelper.insertOperation("物流跟踪", "查看出厂物流", "");
            System.out.println("查看出厂物流");
        } else if (url.contains("wayLogistics.do")) {
            dbHelper.insertOperation("物流跟踪", "查看在途物流", "");
            System.out.println("查看在途物流");
        }
    }

}
