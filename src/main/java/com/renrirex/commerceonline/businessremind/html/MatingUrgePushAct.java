/*
 * Shows a push reminder page built from Intent extras. getParentParas stores the creation date,
 * segment, user id and type, and getUrl sends them to postpone.do with the login token, the
 * service name and fixed paging. The left button walks back through the web history while trimming
 * titles, and it closes the screen at the start of the history.
 */
package com.renrirex.commerceonline.businessremind.html;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

/**
 * 配货催提推送
 */
public class MatingUrgePushAct extends BaseWebViewActivity {

    /**
     * Filled by getParentParas. Absent extras become the text null in the query.
     */
    private String type, user_id, seg_no, mess_create_date;


    @Override
    public String getUrl() {
        // Unlike DelayedDeliveryAct, which uses the same endpoint, this query sends no systemType
        // or workNumber.
        String url = ConstantData.WEBURL_DYNAMIC_NATION + "/renrirex_mobile/postpone.do?segNo=" + seg_no
                + "&userId=" + user_id + "&sendDate=" + mess_create_date + "&token="
                + Utils.getLoginToken() + "&type=" + type
                + "&user_id=" + user_id + "&pageNo=1&pageSize=20&serviceName=" + Utils.getServiceName();
        // Printed on every call. Only the part after token= and before the next & is masked.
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

       return true;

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
                // Keeps titles in step with goBack. When there is no history, the activity
                // finishes.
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
