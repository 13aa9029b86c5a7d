/*
 * Opens the staff service-responsibility web page for the current customer and lets the user jump
 * to InterviewPServiceAct to create a visit plan. getUrl builds the page address from the customer
 * in CustomerProgramaDataMgr plus segment, token, staff and service values from Utils. findViews
 * sets the right button's first visibility from a segment-number check, but each saveWebLog call
 * then shows or hides it based on the URL. saveWebLog also records the visitPlan parameter that
 * the button later forwards, so visitPlan stays null until a URL carrying it has been logged.
 */
package com.renrirex.commerceonline.customerInfo.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.customerInfo.dataMgr.CustomerProgramaDataMgr;
import com.renrirex.commerceonline.customerInfo.entity.CustomerInfo;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;
import com.renrirex.commerceonline.yhyb.activity.InterviewPServiceAct;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CustomerZouFangActivity extends BaseWebViewActivity {

    private CustomerInfo customerInfo;
    private String visitPlan;

    @Override
    public String getUrl() {
        // Both this value and its fallback come from getChineseUserName, and it goes into userName
        // without encoding.
        String zouFangUserName = customerInfo.getChineseUserName();
        if ("".equals(zouFangUserName)) {
            zouFangUserName = customerInfo.getChineseUserName();
        }
        String chineseUserName = "";
        try {
            // Only chineseUserName is URL-encoded as UTF-8; if the charset were refused, it would
            // stay the empty string.
            chineseUserName = URLEncoder.encode(customerInfo.getChineseUserName(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = ConstantData.WEBURL_DYNAMIC_NATION
                + "/renrirex_mobile/empInterviewP.do?"
            + "userCode=" + customerInfo.getFinallyCode()
                + "&segNo=" + Utils.getSeg_no()
                + "&userName=" + zouFangUserName
            + "&token="+ Utils.getLoginToken()
            + "&staffId="+Utils.getUserId(context)
                + "&chineseUserName="+chineseUserName
                + "&serviceName="+Utils.getServiceName()
            + "&systemType="+ConstantData.getSystemType()
            + "&workNumber="+Utils.getUserId(ExitApplication.context);

        return url;
    }

    @Override
    public boolean onlyLeftNaviButton() {
        return false;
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
        rightBtn.setBackgroundDrawable(getResources().getDrawable(com.renrirex.commerceonline.R.drawable.yhyb_edit));
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens InterviewPServiceAct with the last captured visitPlan and a fixed customer
                // marker, then finishes this activity, which removes it from the back stack.
                Intent intent = new Intent(context, InterviewPServiceAct.class);
                intent.putExtra("visitPlan", visitPlan);
                intent.putExtra("customer", "customer");
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void findViews() {
        super.findViews();
        btn_right = (Button) findViewById(R.id.btn_right);
        // Hides the edit button for these segment numbers and shows it for all others; saveWebLog
        // may change this again for each page.
        if ("00142".equals(Utils.getSeg_no()) || "00129".equals(Utils.getSeg_no()) || "00145".equals(Utils.getSeg_no()) || "00113".equals(Utils.getSeg_no())
                || "00130".equals(Utils.getSeg_no()) || "00131".equals(Utils.getSeg_no()) || "00148".equals(Utils.getSeg_no())) {
            btn_right.setVisibility(View.GONE);
        }else {
            btn_right.setVisibility(View.VISIBLE);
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
        viewDataMgr = CustomerProgramaDataMgr.getInstance(context);
        customerInfo = ((CustomerProgramaDataMgr) viewDataMgr).getCustomerInfo();
        //自己
        userid = context.getSharedPreferences("loginInfo", MODE_PRIVATE).getString("username", "");
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    public boolean isShowTopView() {
        return false;
    }


    @Override
    public void saveWebLog(String url) {

        //客户服务责任，创建服务计划
        if (url.contains("interviewP.do?") || url.contains("&visitPlan")) {
            if (url.contains("&visitPlan")) {
                // Keeps everything after "visitPlan=" up to the next "&", so
                // "&visitPlan=7&x=1" gives "7".
                visitPlan = url.substring(url.indexOf("visitPlan=") + 10);
                // When no "&" follows, the value runs to the end of the URL.
                if (visitPlan.indexOf("&") >= 0) {
                    visitPlan = visitPlan.substring(0, visitPlan.indexOf("&"));
                }
                Log.v("visitPlan", "" + visitPlan);
            }
            btn_right.setVisibility(View.VISIBLE);
        } else {
            btn_right.setVisibility(View.INVISIBLE);
        }
    }
}
