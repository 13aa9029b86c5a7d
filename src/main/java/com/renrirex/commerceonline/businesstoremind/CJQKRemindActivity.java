/*
 * A web view screen that opens an arrears detail page. getParentParas copies intent extras into
 * fields, and getUrl builds the page address from those fields. getUrl therefore depends on
 * getParentParas having run first; otherwise every value appears as the text null. Most base-class
 * hooks are left empty or return false or null, and the top view is hidden. The left button steps
 * back through the web history and keeps the title list in step with it before it closes the
 * screen.
 */
package com.renrirex.commerceonline.businesstoremind;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

public class CJQKRemindActivity extends BaseWebViewActivity {
    /**
     * Each field holds the intent extra of the same key. A missing extra leaves the field null.
     */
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
        // TextUtils.isEmpty is true for both null and "". With no department, the per-employee
        // page is used: it gets messBillId and date and calls searchCallArrearsByEmployee.
        if (TextUtils.isEmpty(dept_id)) {
            url = ConstantData.WEBURL_DYNAMIC_NATION + "/webdocs/renrirex_ssh/serviceTip/qiankuanInfo1.html"
                    + "?" + "segNo=" + seg_no
                    + "&" + "workNumber=" + user_id
                    + "&" + "messBillId=" + mess_bill_id
                    + "&" + "remark=" + remark
                    + "&" + "token=" + Utils.getLoginToken()
                    + "&" + "serviceName=CommerceOL"
                    + "&" + "date=" + mess_create_date
                    + "&" + "functionCode=searchCallArrearsByEmployee"
                    + "&" + "systemType=" + ConstantData.getSystemType();
        } else {
            // With a department id, the department page is used: it gets deptId and messCreateDate
            // and calls searchCallArrearsByDept, with no bill id. In both branches values are
            // joined as they are, so a null field becomes the literal text null in the query.
            url = ConstantData.WEBURL_DYNAMIC_NATION + "/webdocs/renrirex_ssh/serviceTip/qiankuanInfo2.html"
                    + "?" + "segNo=" + seg_no
                    + "&" + "workNumber=" + user_id
                    + "&" + "deptId=" + dept_id
                    + "&" + "messCreateDate=" + mess_create_date
                    + "&" + "remark=" + remark
                    + "&" + "token=" + Utils.getLoginToken()
                    + "&" + "serviceName=CommerceOL"
                    + "&" + "functionCode=searchCallArrearsByDept"
                    + "&" + "systemType=" + ConstantData.getSystemType();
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
                // Going back removes the last title and shows the new last one, so the header
                // matches the page returned to. This needs at least two entries in titles whenever
                // the web view can go back.
                if (webView.canGoBack()) {
                    webView.goBack();
                    titles.remove(titles.size() - 1);
                    winTitle.setText(titles.get(titles.size() - 1));
                } else {
                    // With no web history left, back leaves the screen.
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
        // Reads the same eight keys as the sibling remind screen. type and data are stored here,
        // but getUrl does not read them.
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
