/*
 * Opens the fuwuyuan2 report page for one customer in a platform WebView. The "activity" extra
 * picks the mode. "A" takes the customer code and names from intent extras, and any other value
 * reads the current CustomerInfo from CustomerProgramaDataMgr. getUrl joins these into userCode,
 * segNo and userName query parameters. saveWebLog shows the right button only on user-dynamic
 * pages; that button opens UserDynamicServiceAct and closes this screen. Page start and end are
 * reported to Baidu statistics under one fixed label.
 */
package com.renrirex.commerceonline.yhyb.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.customerInfo.dataMgr.CustomerProgramaDataMgr;
import com.renrirex.commerceonline.customerInfo.entity.CustomerInfo;
import com.renrirex.commerceonline.webview.BasePlatformWebViewActivity;

public class FuWuYuAnActivity extends BasePlatformWebViewActivity {
    /**
     * "A" takes the intent-extra path; null or any other value reads the customer from the data
     * manager.
     */
    private String activity;
    private String userid;
    private String share_user_id;  //客户编号
    private String actuser_name;   //用户名称
    private String cust_short_name;   //客户简称
    private CustomerInfo c;


    @Override
    protected void initViewDataMgr() {
        this.activity = getIntent().getStringExtra("activity");
        if ("A".equals(activity)) {
            this.actuser_name = getIntent().getStringExtra("actuser_name");
            this.cust_short_name = getIntent().getStringExtra("cust_short_name");
            this.share_user_id = getIntent().getStringExtra("share_user_id");
        } else {
            viewDataMgr = CustomerProgramaDataMgr.getInstance(context);
            // The customer is stored here for getUrl, so getUrl needs this to have run first in
            // the data-manager mode.
            c = ((CustomerProgramaDataMgr) viewDataMgr).getCustomerInfo();
            userid = context.getSharedPreferences("loginInfo", MODE_PRIVATE).getString("username", "");

        }


    }


    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    protected void saveLog() {

    }

    @Override
    public String getUrl() {
        String s = "";

        if ("A".equals(activity)) {

            // The short name is used unless it is exactly "". If it is "", actuser_name is used. A
            // null extra takes the else branch and Java joins the text "null" into the address.
            if ("".equals(cust_short_name)) {
                s = "http://report.example/pc4online_new/view4xb/mobile_table/html/fuwuyuan2.html?userCode="
                        + share_user_id + "&segNo=" + Utils.getSeg_no() +
                        "&userName=" + actuser_name;
            } else {
                s = "http://report.example/pc4online_new/view4xb/mobile_table/html/fuwuyuan2.html?userCode="
                        + share_user_id + "&segNo=" + Utils.getSeg_no() + "&userName=" + cust_short_name;

            }
        } else {
            // The abbreviated name comes first; when it is "", the full Chinese name is used
            // instead.
            String userName = c.getChineseUsnmAbbr();
            if ("".equals(userName)) {
                userName = c.getChineseUserName();
            }
            // For customer id C, segment S and name N, this gives
            // ".../fuwuyuan2.html?userCode=C&segNo=S&userName=N", with no URL encoding.
            s = "http://report.example/pc4online_new/view4xb/mobile_table/html/fuwuyuan2.html?userCode="
                    + c.getCustomerId() + "&segNo=" + Utils.getSeg_no() +
                    "&userName=" + userName;
            System.out.println(s);

        }

        return s;
    }

    @Override
    protected void getShowData() {
    }

    @Override
    public void saveWebLog(String url) {
        //根据当前url控制右上角按钮是否显示
        if (url.contains("userdynamic.do?")) {
            this.btn_right.setVisibility(View.VISIBLE);
        } else {
            this.btn_right.setVisibility(View.INVISIBLE);
        }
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
                // This closes the screen right away, even after the page has navigated inside the
                // WebView.
                FuWuYuAnActivity.this.finish();
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {
        // Opening UserDynamicServiceAct also closes this screen, so going back from it does not
        // come here.
        rightBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.yhyb_edit));
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserDynamicServiceAct.class);
                startActivity(intent);
                finish();
            }
        });
    }


    @Override
    public String getWinTitle() {
        return "";
    }

    @Override
    protected void getParentParas() {
    }

    @Override
    public boolean isShowTopView() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same label is passed to onPageStart and onPageEnd, so each visit is counted as one
        // page.
        StatService.onPageStart(FuWuYuAnActivity.this, "服务责任");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(FuWuYuAnActivity.this, "服务责任");
    }
}
