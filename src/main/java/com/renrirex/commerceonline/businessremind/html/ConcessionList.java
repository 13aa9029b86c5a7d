/*
 * Shows the concession acceptance reminder page in a web view. getParentParas takes the message
 * bill id from the launching Intent, and getUrl hides the top bar and builds the concessionList.do
 * query from that id and the login values in Utils. The on-screen back button and the system back
 * key apply the same rule: close the screen once the list page is the last visited URL, otherwise
 * step back through web history. StatService page timing runs between onResume and onPause.
 */
package com.renrirex.commerceonline.businessremind.html;

import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.webview.BasePlatformWebViewActivity;

/***********************************************************************
 * <p>
 * 类说明: 让步接受单提醒
 * <p>
 *********************************************************************
 */
public class ConcessionList extends BasePlatformWebViewActivity {
    /**
     * Filled only by getParentParas. If the extra is absent, string concatenation in getUrl writes
     * it into the query as the text null.
     */
    private String mess_bill_id;

    @Override
    public String getUrl() {
        // Hiding ll_top happens as a side effect of building the URL, so the bar is gone whenever
        // the URL has been requested.
        ll_top.setVisibility(View.GONE);
        // The query asks for page 1 of 20 with dealFlag=0. The user id appears twice: once as
        // userId, read through this activity, and once as workNumber, read through the application
        // context.
        String url = ConstantData.WEBURL_DYNAMIC_NATION+ "/renrirex_mobile/concessionList.do?token="
                + Utils.getLoginToken() + "&serviceName="
                + Utils.getServiceName() + "&userId="
                + Utils.getUserId(this) + "&pageNo=1&dealFlag=0&pageSize=20&segNo="
                + Utils.getSeg_no() + "&messBillId=" + mess_bill_id+"&systemType="+ ConstantData.getSystemType()+ "&workNumber="
                + Utils.getUserId(ExitApplication.context);
        // Logs only when TEST is set. The regex replaces everything from token= up to the next &,
        // so ...&token=abc&serviceName=x is printed as ...&token=***&serviceName=x.
        if(ConstantData.TEST)
            Log.e("print", url.replaceAll("token=[^&]*", "token=***"));
        return url;
    }

    @Override
    public boolean isShowTopView() {
        return false;
    }


    @Override
    public void saveWebLog(String s) {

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
            public void onClick(View arg0) {
                // urlList records the visited pages. When its last entry is the list page itself,
                // the user is at the root, so the activity closes instead of going back through
                // web history.
                if (urlList.get(urlList.size() - 1).contains(
                        "renrirex_mobile/concessionList.do")) {
                    finish();
                } else if (webView.canGoBack()) {
                    // titleList is kept in step with the web history. Dropping the last title and
                    // showing the new last one mirrors the goBack that follows.
                    titleList.remove(titleList.size() - 1);
                    winTitle.setText(titleList.get(titleList.size() - 1));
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

    @Override
    public String getWinTitle() {
        return null;
    }

    @Override
    protected void onResume() {
        // onPageStart here and onPageEnd in onPause use the same page name, so together they
        // bracket the time the page is visible.
        super.onResume();
        // 百度统计
        StatService.onPageStart(this, "让步接收单提醒 业务提醒详情");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 百度统计
        StatService.onPageEnd(this, "让步接收单提醒 业务提醒详情");
    }

    @Override
    protected void saveLog() {
        // 保存日志
    }

    @Override
    protected void getParentParas() {
        // 接收传递参数
        mess_bill_id = getIntent().getStringExtra("mess_bill_id");
    }

    @Override
    protected void getShowData() {
        // 展示数据

    }

    @Override
    protected void initViewDataMgr() {
        // 初始化数据管理类
    }


    @Override
    protected boolean setWindowOrientation() {
        // wo需要横放，使用这个
        return false;
    }
   /**
    * Uses the same decision as the left button, so the hardware key and the on-screen button
    * behave alike. super.onBackPressed is never called, so this method alone decides the
    * navigation.
    */
   @Override
    public void onBackPressed() {
        if (urlList.get(urlList.size() - 1).contains(
                "renrirex_mobile/concessionList.do")) {
            finish();
        } else if (webView.canGoBack()) {
            titleList.remove(titleList.size() - 1);
            winTitle.setText(titleList.get(titleList.size() - 1));
            webView.goBack();

        } else {
            finish();
        }
    }
}
