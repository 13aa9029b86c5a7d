/*
 * Shows one credit deposit application chosen on the list screen and lets the user approve it or
 * reject it. Data comes from CreditDepositDataMgr: getParentParas takes the current deposit as
 * businessInfo, makeBaseInfoView turns its titles and index-keyed values into rows, and
 * setTopValue shows its number and status. Approval runs directly through the manager, while
 * rejection opens CreditDepositApprovalCommentActivity to collect a comment. The static
 * treatedListFlag of the list screen decides whether the approve, reject and comment controls are
 * hidden.
 */
package com.renrirex.commerceonline.business.act.credit;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.BusinessBaseDetailActivity;
import com.renrirex.commerceonline.business.dataMgr.Credit.CreditDepositDataMgr;
import com.renrirex.commerceonline.business.entity.CreditDeposit;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.AnnexTranscode;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;

import java.util.Map;

/**
 * 无息转款审批申请明细
 */
public class CreditDepositDetailActivity extends BusinessBaseDetailActivity {

    private String attachmentName;// 附件名称

    /**
     * Refreshed from the data manager each time setTopValue runs.
     */
    CreditDeposit currentDeposit;// 本次展示的转款单
    @Override
    public String getWinTitle() {
        ((Button) findViewById(R.id.btn_right)).setText("子项");
        return "授信审批详情";
    }

    @Override
    protected void getParentParas() {
        // 获取界面跳转传递过来的参数
        businessInfo = ((CreditDepositDataMgr) viewDataMgr).getCurrReleaseDeposit();
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void initViewDataMgr() {
        viewDataMgr = CreditDepositDataMgr.initDataMgr(this, doHandler);
    }

    @Override
    protected void doApproveBusiness() {
        // The manager is rebuilt first so that it reports to this activity's doHandler.
        initViewDataMgr();
        ((CreditDepositDataMgr) viewDataMgr).doApproveBusiness();
        // The log entry carries the application id read from the manager after the approve call.
        dbHelper.insertOperation("业务审批", "无息转款审批申请列表_无息转款审批明细_批准" + "_单据号:"
                + ((CreditDepositDataMgr) viewDataMgr).getCurApplicationId(), "");
    }

    @Override
    protected void dorejectBusiness() {
        // The static listActivity is reset so that it holds only this detail screen when the
        // comment screen opens.
        BaseApprovalCommentActivity.listActivity.clear();
        BaseApprovalCommentActivity.listActivity.add(this);
        Intent intent = new Intent(this, CreditDepositApprovalCommentActivity.class);
        startActivity(intent);
    }
    @Override
    protected void saveLog() {
        dbHelper.insertOperation("业务审批", "无息转款审批列表_定金释放明细", "");
    }

    @Override
    public String getBusinessTitle() {
        return "";
    }

    @Override
    public int getBusinessType() {
        // Needs getParentParas to have set businessInfo first; the flag of the current deposit is
        // used as the business type.
        return businessInfo.getFlag();
    }

    public void goBack(View v) {
        finish();
    }

    @Override
    protected void showSubItemDetail() {

    }

    @Override
    public boolean isHasBtn_subitem() {
        return false;
    }

    @Override
    protected void makeBaseInfoView() {

        // The list screen sets the flag to 0 when it loaded the treated tab, so already handled
        // items show no approve, reject or comment controls; each view is null-checked before it
        // is hidden.
        if (CreditDepositListActivity.treatedListFlag == 0) { // 传入已审批
            if (null != btn_approve) {
                btn_approve.setVisibility(View.GONE);
            }
            if (null != btn_reject) {
                btn_reject.setVisibility(View.GONE);
            }
            if (null != ll_sp) {
                ll_sp.setVisibility(View.GONE);
            }

        }	
        String[] baseInfoTitles = businessInfo.getBaseInfoTitles();
        Map<Integer, String> baseInfoDataMap = businessInfo.getBaseInfoMap();

        // Both the titles and the values must be non-empty, otherwise no info section is added.
        if ((baseInfoTitles != null && baseInfoTitles.length != 0)
                && (baseInfoDataMap != null && baseInfoDataMap.size() != 0)) {

            businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this)
                    .inflate(R.layout.businessinfo_item_layout, null);

            // The index i is both the title position and the map key, e.g. titles {"A","B"} with
            // map {0:"x",1:"y"} give rows A→x and B→y; the loop count comes from the map size.
            for (int i = 0; i < baseInfoDataMap.size(); i++) {
                // These three long-text fields use the ontractnt row layout instead of the normal
                // item layout.
                if ((baseInfoTitles[i].equals("报告内容"))
                        || (baseInfoTitles[i].equals("备注"))
                        || (baseInfoTitles[i].equals("出差事由"))) {
                    businessinfo_item = (LinearLayout) LayoutInflater.from(this)
                            .inflate(R.layout.ontractnt, null);
                } else {
                    businessinfo_item = (LinearLayout) LayoutInflater.from(this)
                            .inflate(R.layout.businessinfo_item, null);
                }

                // hide the title
                if (i != 0) {
                    LinearLayout ll_title_layout = (LinearLayout) businessinfo_item
                            .findViewById(R.id.title_layout);
                    ll_title_layout.setVisibility(View.GONE);
                }

                text_name = (TextView) businessinfo_item
                        .findViewById(R.id.text_name);
                text_info = (TextView) businessinfo_item
                        .findViewById(R.id.text_info);

                text_name.setText(baseInfoTitles[i]);

                text_info.setText(baseInfoDataMap.get(i));

                // Can overwrite the text just set when the value is the "visible" or "invisible"
                // marker.
                setOtherContractsEvent(baseInfoDataMap, i);

                // The last row hides its separator line.
                if (i == (baseInfoTitles.length - 1)) {
                    ((ImageView) businessinfo_item
                            .findViewById(R.id.line_imageview)).setVisibility(View.INVISIBLE);
                }
                businessinfo_item_layout.addView(businessinfo_item);
            }

            // All rows are collected in one layout that is added to the container once.
            info_layout_container.addView(businessinfo_item_layout);

        }
    }
    /**
     * 拨打电话事件
     */
    public void setTelephoneEvent(Map<Integer, String> baseInfoDataMap, int i) {
        // Expects a value of the form "name tel:number", e.g. "abc tel:555" splits into ["abc ",
        // "555"], shown as the name followed by an underlined number that opens the dialer when
        // tapped.
        if (baseInfoDataMap.get(i).contains("tel:")) {

            String[] values = baseInfoDataMap.get(i).split("tel:");// 去掉"tel:"
            if (values.length == 2) {// 当第一个""和第二个tel:"之间有值时
                final String name = values[0];
                final String telephone = values[1];// 客户电话号码

                // The literal text "null" as the number means there is no phone, so only the name
                // is shown.
                if ("null".equals(telephone)) {
                    text_info.setText(name);
                } else {

                    text_info.setText(Html.fromHtml(name
                            + "&nbsp;&nbsp;&nbsp;&nbsp;" + "<u color='blue'>"
                            + telephone + "</u>"));

                    text_info.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View arg0) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                                    .parse("tel:" + telephone));

                            startActivity(intent);
                        }
                    });
                }
            } else if (values.length == 1) {// 当第一个""到第二个tel:"中间没有数字时
                String name = values[0];

                text_info.setText(name);
            } else {
                // Reached with more than one "tel:" or a value of just "tel:", which splits into
                // zero parts.
                text_info.setText("");
            }
        }
    }

    public void setOtherContractsEvent(final Map<Integer, String> baseInfoDataMap,
                                       int i) {

        // A "visible" marker is replaced by an underlined label instead of the raw value.
        if ("visible".equals(baseInfoDataMap.get(i))) {// "客户业务联系人电话" 项 有含可查看的标识"visible"

            text_info.setText(Html.fromHtml("<u color='blue'>" + "查  看"
                    + "</u>"));

            text_info.setOnClickListener(new View.OnClickListener() {

                public void onClick(View arg0) {
                }
            });
        } else if ("invisible".equals(baseInfoDataMap.get(i))) {// "客户业务联系人电话"
            // 项
            // 含有不可查看标识"invisible"
            text_info.setText("无");
        }
    }

    @Override
    public void makeOtherView() {
        makeLineView();
    }

    /**
     * 调用加载附件类型方法返回
     */
    public void callBackForDOCfile(EiInfo eiInfo) {
        // A status of -1 reports the failure and closes the screen.
        if (eiInfo.getStatus() == -1) {
            MyToast.showToast(context, "加载失败");
            finish();
        }
        // A non-null fileurl opens AnnexTranscode with the URL and attachmentName as its title.
        if (null != eiInfo.getString("fileurl")) {
            String newUrl = eiInfo.getString("fileurl").toString();
            Intent intent = new Intent(this, AnnexTranscode.class);
            intent.putExtra("url", newUrl);
            intent.putExtra("title", attachmentName);
            startActivity(intent);
        }
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    public void setTopValue(TextView tv_top_value1, TextView tv_top_value2) {
        // Reads the deposit from the manager again rather than using businessInfo.
        currentDeposit = ((CreditDepositDataMgr) viewDataMgr).getCurrReleaseDeposit();
        tv_top_value1.setText(currentDeposit.getCredit_num()); // 申请单号码

        tv_top_value2.setText(currentDeposit.getStatus()); // 状态
    }
}
