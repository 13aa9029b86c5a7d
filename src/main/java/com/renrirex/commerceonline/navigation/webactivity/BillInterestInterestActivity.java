/*
 * Shows the bill interest web list, building its address from QINGTENG_URL, login values and
 * segment, and storing the result in the static url. The left button and the system back key share
 * the same rule. If the newest entry in the inherited urlList is the list page, the screen closes;
 * otherwise the page handles the step back through backBefore() or pageSkip(), depending on
 * VitstGoBack.
 */
package com.renrirex.commerceonline.navigation.webactivity;

import android.view.View;
import android.widget.Button;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.webview.BasePlatformWebViewActivity;

/**
 *
 *待付息票据
 */
public class BillInterestInterestActivity extends BasePlatformWebViewActivity {
    /**
     * url is overwritten on every getUrl call. title is returned as is by getWinTitle, so whatever
     * is stored here is the reported window title.
     */
    public static String url ="";
    public static String title ="";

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
                // This needs a non-empty urlList. The test uses contains, so a query string such
                // as .../youngVines/billInterest/billList.html?serviceName=... still matches and
                // closes the screen. If VitstGoBack is neither "0" nor "1", the press does
                // nothing.
                if (urlList.get(urlList.size()-1).contains("youngVines/billInterest/billList.html")){
                    finish();
                }else if ("1".equals(VitstGoBack)) {
                    webView.loadUrl("javascript:backBefore()");

                }else if ("0".equals(VitstGoBack)) {
                    webView.loadUrl("javascript:pageSkip()");

                }
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {}

    @Override
    public String getWinTitle() {
        return title;
    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {

    }


    @Override
    protected void getShowData() {

    }


    @Override
    protected void initViewDataMgr() {}

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    public String getUrl() {
        // The segment number is appended last, after the service name, user ID, token and system
        // type.
        url=ConstantData.QINGTENG_URL
                +"/youngVines/billInterest/billList.html?"
                +"serviceName="+ Utils.getServiceName()
                +"&workNumber="+Utils.getUserId(ExitApplication.context)
                +"&token="+Utils.getLoginToken()
                +"&systemType="+ConstantData.getSystemType()
                +"&segNo="+Utils.getSeg_no();
        return url;
    }

    @Override
    public boolean isShowTopView() {
        return false;
    }

    @Override
    public void saveWebLog(String url) {}

    @Override
    public void onBackPressed() {
        // This must stay in step with the left-button handler, since the two share the same
        // three-way rule.
        if(urlList.get(urlList.size()-1).contains("youngVines/billInterest/billList.html")){
           finish();
        }else if ("1".equals(VitstGoBack)) {
            webView.loadUrl("javascript:backBefore()");

        }else if ("0".equals(VitstGoBack)) {
            webView.loadUrl("javascript:pageSkip()");

        }
    }
}
