/*
 * Web-view screen showing a customer's order execution pages. initViewDataMgr loads the customer c
 * from CustomerProgramaDataMgr and userid from login preferences; getUrl and searchUrl read both,
 * so it must run before them. getUrl picks the page and parameters by APP_TYPE and by which
 * customer names are present, and searchUrl builds a contract-detail URL from the search text. The
 * right button toggles the contract follow status through PushSettingManager in types 0 and 2, or
 * opens the search view in type 1. saveWebLog prints identifiers parsed from the visited URLs.
 */
package com.renrirex.commerceonline.customerInfo.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.IViewDataMgr;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.PushSettingManager;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.customerInfo.dataMgr.CustomerProgramaDataMgr;
import com.renrirex.commerceonline.customerInfo.entity.CustomerInfo;
import com.renrirex.commerceonline.webview.BaseWebViewForSearchActivity;
import com.renrirex.commerceonline.webview.ContractAttention;

/**
 * 客户订单执行
 *
 */
public class BusinessDynamicAct extends BaseWebViewForSearchActivity {


    /**
     * Customer whose orders are shown; it is null until initViewDataMgr runs.
     */
    private CustomerInfo c;
    /**
     * The "username" value from the private "loginInfo" preferences, or "" if it is absent; it is
     * sent as staffId and userLoginNo.
     */
    private String userid;


    @Override
    public String getUrl() {
        // Stays "" when APP_TYPE is outside 0 to 2, or in type 1 when the country abbreviation is
        // empty.
        String url = "";
        switch (ConstantData.APP_TYPE) {
            case 0:

                // The abbreviated Chinese name is preferred; only an exact empty string falls back
                // to the full Chinese name.
                if ("".equals(c.getChineseUsnmAbbr())) {
                    // Values are concatenated as they are. The token comes from
                    // Utils.getLoginToken, staffId from Utils.getUserId on this activity, and
                    // workNumber from Utils.getUserId on the application context.
                    url = ConstantData.WEBURL_DYNAMIC_NATION + "/renrirex_mobile/queryContracttotal.do?token=" + Utils.getLoginToken() + "&companyCode=" + c.getCustomerId()
                            + "&segNo=" + Utils.getSeg_no() + "&userNum=&customerName=" + c.getChineseUserName() + "&staffId=" + Utils.getUserId(this) + "&systemType=" + ConstantData.getSystemType() + "&workNumber=" + Utils.getUserId(ExitApplication.context);
                } else {
                    url = ConstantData.WEBURL_DYNAMIC_NATION + "/renrirex_mobile/queryContracttotal.do?token=" + Utils.getLoginToken() + "&companyCode=" + c.getCustomerId()
                            + "&segNo=" + Utils.getSeg_no() + "&userNum=&customerName=" + c.getChineseUsnmAbbr() + "&staffId=" + Utils.getUserId(this) + "&systemType=" + ConstantData.getSystemType() + "&workNumber=" + Utils.getUserId(ExitApplication.context);
                }
                break;

            case 1:
                // In type 1 the country decides the page: "CHN-中国" uses contractList with a
                // Chinese name, and any other non-empty country uses contractReadyList with an
                // English name. In both, companyCode is left empty and the customer id goes into
                // userNum.
                if ("".equals(c.getCountryNameAbbr())) {

                } else if ("CHN-中国".equals(c.getCountryNameAbbr())) {
                    if ("".equals(c.getChineseUsnmAbbr())) {
                        url = ConstantData.WEBURL_DYNAMIC_NATION + "/renrirex_mobile/contractList.do?companyCode="
                                + "&segNo=00&segNoZz=00&ip=&userNum=" + c.getCustomerId()
                                + "&customerName=" + c.getChineseUserName()
                                + "&userLoginNo=" + userid
                                + "&staffId=" + userid
                                + "&token=" + ConstantData.mToken
                                + "&channelInfo=" + Utils.getChannelInfo();
                    } else {
                        url = ConstantData.WEBURL_DYNAMIC_NATION + "/renrirex_mobile/contractList.do?companyCode="
                                + "&segNo=00&segNoZz=00&ip=&userNum=" + c.getCustomerId()
                                + "&customerName=" + c.getChineseUsnmAbbr()
                                + "&userLoginNo=" + userid
                                + "&staffId=" + userid
                                + "&token=" + ConstantData.mToken
                                + "&channelInfo=" + Utils.getChannelInfo();
                    }
                } else {
                    // The English short name is preferred; an exact empty string falls back to the
                    // full English name.
                    if ("".equals(c.getEnglishUserShortName())) {
                        url = ConstantData.WEBURL_DYNAMIC_NATION + "/renrirex_mobile/contractReadyList.do?token=" + ConstantData.mToken
                                + "&companyCode="
                                + "&segNo=00&segNoZz=00&ip=&userNum=" + c.getCustomerId()
                                + "&customerName=" + c.getEnglishUserName()
                                + "&&staffId=" + userid;
                    } else {
                        url = ConstantData.WEBURL_DYNAMIC_NATION + "/renrirex_mobile/contractReadyList.do?token=" + ConstantData.mToken
                                + "&companyCode="
                                + "&segNo=00&segNoZz=00&ip=&userNum=" + c.getCustomerId()
                                + "&customerName=" + c.getEnglishUserShortName()
                                + "&&staffId=" + userid;
                    }
                }
                break;
            case 2:

                // Type 2 builds the same URL as type 0.
                if ("".equals(c.getChineseUsnmAbbr())) {
                    url = ConstantData.WEBURL_DYNAMIC_NATION + "/renrirex_mobile/queryContracttotal.do?token=" + Utils.getLoginToken() + "&companyCode=" + c.getCustomerId()
                            + "&segNo=" + Utils.getSeg_no() + "&userNum=&customerName=" + c.getChineseUserName() + "&staffId=" + Utils.getUserId(this) + "&systemType=" + ConstantData.getSystemType() + "&workNumber=" + Utils.getUserId(ExitApplication.context);
                } else {
                    url = ConstantData.WEBURL_DYNAMIC_NATION + "/renrirex_mobile/queryContracttotal.do?token=" + Utils.getLoginToken() + "&companyCode=" + c.getCustomerId()
                            + "&segNo=" + Utils.getSeg_no() + "&userNum=&customerName=" + c.getChineseUsnmAbbr() + "&staffId=" + Utils.getUserId(this) + "&systemType=" + ConstantData.getSystemType() + "&workNumber=" + Utils.getUserId(ExitApplication.context);
                }
                break;
        }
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
                // Back first steps through the web view's history; the screen closes only when
                // there is nothing left to go back to.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    BusinessDynamicAct.this.finish();
                }
            }
        });

    }

    @Override
    public void setRightButton(Button rightBtn) {
        // A final copy so the anonymous callbacks below can change the button's icon.
        final Button rb = rightBtn;
        switch (ConstantData.APP_TYPE) {
            case 0:
                rightBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showProgressDlg("加载中...");
                        // The status is flipped locally before the request is sent: "0" becomes
                        // "1", and any other value becomes "0". onDataOK then reads this new value
                        // to pick the icon.
                        final ContractAttention ca = PushSettingManager.getInstance(context).getContractAttention();
                        if ("0".equals(ca.getStatus())) {
                            ca.setStatus("1");
                        } else {
                            ca.setStatus("0");
                        }
                        PushSettingManager.getInstance(context).setContractFollow(ca, new IViewDataMgr() {
                            @Override
                            public void onDataOK() {
                                closeProgressDlg();
                                // Status "0" shows contacts_top_collection, and any other status
                                // shows contacts_top_collection_.
                                if ("0".equals(ca.getStatus())) {
                                    rb.setBackgroundDrawable(getResources().getDrawable(
                                            R.drawable.contacts_top_collection));
                                    // 取消关注
                                } else {
                                    rb.setBackgroundDrawable(getResources().getDrawable(
                                            R.drawable.contacts_top_collection_));
                                    // 收藏
                                }
                            }

                            @Override
                            public void onFail(AppErr err) {
                                // On failure the server's error message is shown and the dialog is
                                // closed; the icon is not changed.
                                MyToast.showToast(context, err.getErrMsg());
                                closeProgressDlg();
                            }
                        });

                    }
                });

                break;
            case 1:
                // Type 1 has no follow toggle; the button becomes a visible search icon that opens
                // the search view.
                rightBtn.setVisibility(View.VISIBLE);
                rightBtn.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.search_bg2));
                rightBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        setSearchView(0);
                    }
                });
                break;
            case 2:
                // Type 2 behaves exactly like type 0.
                rightBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showProgressDlg("加载中...");
                        final ContractAttention ca = PushSettingManager.getInstance(context).getContractAttention();
                        if ("0".equals(ca.getStatus())) {
                            ca.setStatus("1");
                        } else {
                            ca.setStatus("0");
                        }
                        PushSettingManager.getInstance(context).setContractFollow(ca, new IViewDataMgr() {
                            @Override
                            public void onDataOK() {
                                closeProgressDlg();
                                if ("0".equals(ca.getStatus())) {
                                    rb.setBackgroundDrawable(getResources().getDrawable(
                                            R.drawable.contacts_top_collection));
                                    // 取消关注
                                } else {
                                    rb.setBackgroundDrawable(getResources().getDrawable(
                                            R.drawable.contacts_top_collection_));
                                    // 收藏
                                }
                            }

                            @Override
                            public void onFail(AppErr err) {
                                MyToast.showToast(context, err.getErrMsg());
                                closeProgressDlg();
                            }
                        });

                    }
                });
                break;
        }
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
        StatService.onPageStart(BusinessDynamicAct.this, "客户_订单执行");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(BusinessDynamicAct.this, "客户_订单执行");
    }

    @Override
    protected void getParentParas() {
    }

    @Override
    protected void getShowData() {
    }

    @Override
    protected void initViewDataMgr() {
        // viewDataMgr is the base class field; c is read from that same shared data manager.
        viewDataMgr = CustomerProgramaDataMgr.getInstance(context);
        c = ((CustomerProgramaDataMgr) viewDataMgr).getCustomerInfo();
        SharedPreferences sp = context.getSharedPreferences("loginInfo", Activity.MODE_PRIVATE);
        userid = sp.getString("username", "");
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
    public String searchUrl() {
        String url = "";
        // The search text is upper-cased and sent as factoryProductId, with the customer id as
        // ordOwner; the customer name is chosen the same way as in getUrl.
        if ("".equals(c.getChineseUsnmAbbr())) {
            url = ConstantData.WEBURL_DYNAMIC_NATION + "/renrirex_mobile/contractDetail.do?factoryProductId="
                    + et_search.getText().toString().toUpperCase() + "&ordOwner=" + c.getCustomerId() + "&token=" + ConstantData.mToken
                    + "&openFlag=open&customerName=" + c.getChineseUserName() + "&staffId=" + userid;
        } else {
            url = ConstantData.WEBURL_DYNAMIC_NATION + "/renrirex_mobile/contractDetail.do?factoryProductId="
                    + et_search.getText().toString().toUpperCase() + "&ordOwner=" + c.getCustomerId() + "&token=" + ConstantData.mToken
                    + "&openFlag=open&customerName=" + c.getChineseUsnmAbbr() + "&staffId=" + userid;
        }
        return url;
    }

    @Override
    public void saveWebLog(String url) {
        // The branches are checked in order and only the first match is printed. Each substring
        // starts after the key text and ends one character before the next key, which drops the
        // "&". For example, "...factoryProductId=AB12&contractSubId=1" gives "AB12", since
        // "factoryProductId=" is 17 characters. If the closing key is missing, substring throws
        // StringIndexOutOfBoundsException.
        if (url.contains("/contractDetail")) {
            //查看订单详情
            String factoryProductId = url.substring(url.indexOf("factoryProductId=") + 17, url.indexOf("contractSubId=") - 1);
            // The result only goes to standard output.
            System.out.println("查看订单详情,合同号" + factoryProductId);
        } else if (url.contains("/schedule")) {
            //查看生产进度
            String customerId = url.substring(url.indexOf("customerId=") + 11, url.indexOf("orderNumber=") - 1);
            System.out.println("查看生产进度，合同号" + customerId);
        } else if (url.contains("/guarantee")) {
            //查看质保书
            String contractNo = url.substring(url.indexOf("contractNo=") + 11, url.indexOf("staffId=") - 1);
            System.out.println("查看质保书，合同号" + contractNo);
        } else if (url.contains("TLfqmPrintPdfServlet.cas?")) {
            //查看质保书
            String zbsh = url.substring(url.lastIndexOf("_") + 1, url.indexOf(".pdf"));
            System.out.println("查看质保书，质保书号" + zbsh);
        }
    }
}
