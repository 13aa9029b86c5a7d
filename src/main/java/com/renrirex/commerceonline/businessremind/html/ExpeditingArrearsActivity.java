/*
 * Presents the arrears reminder page. getParentParas reads the Intent extras, and getUrl puts the
 * segment, date, bill id and user id into a remindeArrrear.do query. The same query also carries
 * the token, service name, system type and workNumber. The left button steps back through the web
 * history in step with the titles list, or it finishes the activity.
 */
package com.renrirex.commerceonline.businessremind.html;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

/**
 * 催缴欠款
 */
public class ExpeditingArrearsActivity extends BaseWebViewActivity {

    /**
     * Set only in getParentParas, from Intent extras with the same names.
     */
    private String type, user_id, seg_no, mess_create_date, mess_bill_id;


    @Override
    public String getUrl() {
        // Fixed at page 1 with 20 rows. The Intent user id goes out only as user_id, and
        // workNumber comes from the logged-in user.
        String url = ConstantData.WEBURL_DYNAMIC_NATION + "/renrirex_mobile/remindeArrrear.do?segNo=" + seg_no
                + "&sendDate=" + mess_create_date + "&token="
                + Utils.getLoginToken() + "&messBillId=" + mess_bill_id
                + "&user_id=" + user_id + "&pageNo=1&pageSize=20&serviceName=" + Utils.getServiceName() + "&systemType="
                + ConstantData.getSystemType() + "&workNumber="
                + Utils.getUserId(ExitApplication.context);
        // Printed only when TEST is on, and the token value is replaced with *** before printing.
        if(ConstantData.TEST)
            Log.e("print", "url:" + url.replaceAll("token=[^&]*", "token=***"));
        return url;
    }

    @Override
    public boolean isShowTopView() {
        return false;
    }


    @Override
    public void saveWebLog(String str) {
    }

    @Override
    public boolean onlyLeftNaviButton() {

        // Returns false, unlike the sibling reminder screens, which return true.
        return false;

    }

    @Override
    public boolean onlyTitle() {

        return false;
    }

    @Override
    public void setLeftButton(Button leftBtn) {
        // 左侧按钮不同于父类的实现方法
        leftBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Each back step also drops the last title and shows the one before it. Without a
                // history, the activity closes.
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
        // 保存日志
    }

    @Override
    protected void getParentParas() {
        // 接收传递参数
        Intent intent = getIntent();
        mess_create_date = intent.getStringExtra("mess_create_date");
        seg_no = intent.getStringExtra("seg_no");
        user_id = intent.getStringExtra("user_id");
        type = intent.getStringExtra("type");
        mess_bill_id = intent.getStringExtra("mess_bill_id");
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


}
