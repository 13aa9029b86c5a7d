/*
 * Shows a web page for receivables inside BaseWebViewActivity, with the address built in getUrl.
 * When the "ywgj" extra is true, the address uses the loadQuery function code. Otherwise it
 * carries the customer id from CustomerProgramaDataMgr and a staff id, so initViewDataMgr must
 * have filled customerInfo first. The back button walks the WebView history and keeps the title
 * list in step with it. Page start and end are reported to StatService on resume and pause.
 */
package com.renrirex.commerceonline.query;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.customerInfo.dataMgr.CustomerProgramaDataMgr;
import com.renrirex.commerceonline.customerInfo.entity.CustomerInfo;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

public class ReceivableAct extends BaseWebViewActivity {
    private CustomerInfo customerInfo;

    private String userid;

    private TextView tv_right;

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
                // Going back pops the last title and shows the previous one; this relies on titles
                // holding one entry per page in the history.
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
        tv_right = (TextView) findViewById(R.id.tv_right);
        // Only three seg numbers show the link to ReceivableQueryActivity; every other value hides
        // it.
        if ("00142".equals(Utils.getSeg_no()) || "00145".equals(Utils.getSeg_no()) || "00129".equals(Utils.getSeg_no())) {
            tv_right.setText("待回款查询");
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(ReceivableAct.this, ReceivableQueryActivity.class));
                }
            });
        } else {
            tv_right.setVisibility(View.GONE);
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
        // Start and end use the same page name so the pair can be matched as one visit.
        StatService.onPageStart(this, "业务工具_回款查询");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "业务工具_回款查询");
    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void initViewDataMgr() {
        // Fills customerInfo, which the non-ywgj address in getUrl reads.
        viewDataMgr = CustomerProgramaDataMgr.getInstance(context);
        customerInfo = ((CustomerProgramaDataMgr) viewDataMgr)
                .getCustomerInfo();
        // Reads the stored login name, or "" when none is saved.
        userid = context.getSharedPreferences("loginInfo", MODE_PRIVATE)
                .getString("username", "");
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    public String getUrl() {
        // Defaults to false when the extra is absent, which selects the customer-specific address.
        boolean ywgj = getIntent().getBooleanExtra("ywgj", false);
        String url = "";
        if (ywgj) {
            url = ConstantData.WEBURL_DYNAMIC_NATION
                    + "/renrirex_mobile/recepay.do?functionCode=loadQuery&token=" + Utils.getLoginToken()
                    + "&segNo=" + Utils.getSeg_no() + "&systemType="
                    + ConstantData.getSystemType() + "&workNumber=" + Utils.getUserId(ExitApplication.context);
        } else {
            // Needs customerInfo to be non-null, since its id is appended directly.
            url = ConstantData.WEBURL_DYNAMIC_NATION
                    + "/renrirex_mobile/recepay.do?token=" + Utils.getLoginToken()
                    + "&customer_id=" + customerInfo.getCustomerId() + "&segNo=" + Utils.getSeg_no()
                    + "&staffId=" + Utils.getUserId(this) +
                    "&systemType=" + ConstantData.getSystemType() + "&workNumber=" + Utils.getUserId(ExitApplication.context);
        }
        return url;
    }

    @Override
    public boolean isShowTopView() {
        return true;
    }

    @Override
    public void saveWebLog(String url) {

    }
}
