/*
 * Opens another report page under WEBURL_BI_URL. getParentParas reads the Intent extras and
 * compacts the creation date by removing its hyphens. getUrl builds the query from the segment,
 * date, signing user, bill id, system type and workNumber. The left button goes back through the
 * web history together with the titles list, and it finishes the activity when no history remains.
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

public class GoodsLiftingPushAct extends BaseWebViewActivity {
    private String mess_create_date, user_id, type, seg_no, mess_bill_id;

    @Override
    public boolean isShowTopView() {
        return false;
    }

    @Override
    public String getUrl() {
        // Unlike ExtendedInventoryPushAct, this query carries no serviceName. systemType and
        // workNumber come last, and workNumber is read through the application context.
        String url = ConstantData.WEBURL_BI_URL
                + "/pc4online_new/view4hd/tixinghetuisong/huowucuitixiaoxitixing.html?segNo=" + seg_no
                + "&inputDate=" + mess_create_date + "&token="
                + Utils.getLoginToken() + "&signUserId=" + user_id
                + "&messBillId=" + mess_bill_id + "&systemType="
                + ConstantData.getSystemType() + "&workNumber="
                + Utils.getUserId(ExitApplication.context);
        // Logged unconditionally, with only the token value hidden.
        Log.e("print", "url:" + url.replaceAll("token=[^&]*", "token=***"));
        return url;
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
                // Web history and titles shrink by one entry each, keeping the displayed title
                // matched to the page.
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
        // Hyphens are stripped, so YYYY-MM-DD becomes YYYYMMDD. The extra must be present, because
        // replace is called on it directly.
        mess_create_date = intent.getStringExtra("mess_create_date").replace("-", "");
        mess_bill_id = intent.getStringExtra("mess_bill_id");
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
