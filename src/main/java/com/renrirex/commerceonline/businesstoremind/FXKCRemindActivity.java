/*
 * A web view screen that opens an inventory report page. getParentParas copies intent extras into
 * fields, and getUrl picks one of two pages depending on whether a department id was passed. Both
 * pages get the same query: segment, user id from the extra, system type, the logged-in user's
 * work number and the login token. The left button closes the screen when one title remains.
 * Otherwise it walks back through the web history, popping titles as it goes.
 */
package com.renrirex.commerceonline.businesstoremind;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

public class FXKCRemindActivity extends BaseWebViewActivity {
    private String mess_create_date;
    private String seg_no;
    private String data;
    private String type;
    private String user_id;
    private String mess_bill_id;
    private String remark;
    private String dept_id;

    @Override
    public String getUrl() {
        String url = "";
        // An empty or missing dept_id selects inventory2, and a non-empty one selects inventory1.
        // Only the page path differs between the branches.
        if (TextUtils.isEmpty(dept_id)) {
            url = ConstantData.WEBURL_BI_URL + "/pc4online_new/view4db/inventory/inventory2.html"
                    + "?" + "segNo=" + seg_no
                    + "&" + "userId=" + user_id
                    + "&" + "systemType=" + ConstantData.getSystemType()
                    + "&" + "workNumber=" + Utils.getUserId(ExitApplication.context)
                    + "&" + "token=" + Utils.getLoginToken();
        } else {
            url = ConstantData.WEBURL_BI_URL + "/pc4online_new/view4db/inventory/inventory1.html"
                    + "?" + "segNo=" + seg_no
                    + "&" + "userId=" + user_id
                    + "&" + "systemType=" + ConstantData.getSystemType()
                    + "&" + "workNumber=" + Utils.getUserId(ExitApplication.context)
                    + "&" + "token=" + Utils.getLoginToken();
        }
        // 只记录地址部分，参数中含登录令牌
        if (ConstantData.TEST)
            Log.e("print", "url:" + url.substring(0, url.indexOf('?')));
        return url;
    }

    @Override
    public boolean isShowTopView() {
        return false;
    }

    @Override
    public void saveWebLog(String url) {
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
            public void onClick(View arg0) {
                // With a single title the screen is closed. finish() only schedules that, so the
                // click returns at once and skips the history check below.
                if (titles.size() == 1) {
                    finish();
                    return;
                }
                // Each step back drops the last title and shows the new last one. After the
                // single-title check above, at least two titles remain at this point.
                if (webView.canGoBack()) {
                    webView.goBack();
                    titles.remove(titles.size() - 1);
                    winTitle.setText(titles.get(titles.size() - 1));
                } else {
                    // The web view has no history left even though several titles remain, so the
                    // screen closes.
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
    protected void getParentParas() {
        // A missing extra yields null. dept_id alone decides which page getUrl loads.
        Intent intent = getIntent();
        this.mess_create_date = intent.getStringExtra("mess_create_date");
        this.seg_no = intent.getStringExtra("seg_no");
        this.user_id = intent.getStringExtra("user_id");
        this.type = intent.getStringExtra("type");
        this.mess_bill_id = intent.getStringExtra("mess_bill_id");
        this.remark = intent.getStringExtra("remark");
        this.dept_id = intent.getStringExtra("dept_id");
        this.data = intent.getStringExtra("data");
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }
}
