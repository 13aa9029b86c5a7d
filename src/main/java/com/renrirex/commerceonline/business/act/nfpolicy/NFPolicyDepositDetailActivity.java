/*
 * Shows one sales policy record held by the shared deposit data manager and lets the user approve
 * it or open the rejection screen. getParentParas copies the manager's current record into
 * businessInfo, which makeBaseInfoView and getBusinessType then read; setTopValue reads the same
 * record for the header. Approval goes straight to the manager, except when the record's next
 * status is "31": then a two-choice picker decides which code is sent. Whether approval controls
 * show depends on the list screen's static listTabType.
 */
package com.renrirex.commerceonline.business.act.nfpolicy;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.BusinessBaseDetailActivity;
import com.renrirex.commerceonline.business.dataMgr.nfpolicy.NFPolicyDepositDataMgr;
import com.renrirex.commerceonline.business.entity.NFPolicyDeposit;
import com.bigkoo.pickerview.SinglePickerDialog;

import java.util.ArrayList;
import java.util.Map;

public class NFPolicyDepositDetailActivity extends BusinessBaseDetailActivity {
    private String attachmentName;
    NFPolicyDeposit deposit;
    private SinglePickerDialog shyjPickDialog;

    @Override
    public String getWinTitle() {
        // Relabels the base layout's right-hand header button as a side effect of supplying the
        // title.
        Button bt = (Button) findViewById(R.id.btn_right);
        bt.setText("子项");
        return "销售政策备案详情";
    }

    @Override
    protected void getParentParas() {
        // Must run before makeBaseInfoView and getBusinessType, since both dereference
        // businessInfo.
        businessInfo = ((NFPolicyDepositDataMgr) viewDataMgr).getCurrReleaseDeposit();
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void initViewDataMgr() {
        viewDataMgr = NFPolicyDepositDataMgr.initDataMgr(this, doHandler);
    }

    @Override
    protected void doApproveBusiness() {
        // Rebinds the manager to this screen's handler so its replies come back here, then reads
        // the current record.
        initViewDataMgr();
        if (((NFPolicyDepositDataMgr) viewDataMgr).getCurrReleaseDeposit().getNext_status().equals("31")) {
            statusPicker();
        } else {
            ((NFPolicyDepositDataMgr) viewDataMgr).doApproveBusiness("同意");
            // The log entry records the manager's current application id, read after the approve
            // call.
            dbHelper.insertOperation("业务审批",
                    "南方销售政策审批_批准_单据号:" + ((NFPolicyDepositDataMgr) viewDataMgr).getCurApplicationId(), "");
        }

    }

    @Override
    protected void dorejectBusiness() {
        // Leaves this detail screen as the only entry in the comment screen's shared static list,
        // replacing any entries left by earlier screens.
        BaseApprovalCommentActivity.listActivity.clear();
        BaseApprovalCommentActivity.listActivity.add(this);
        Intent intent = new Intent(this, NFPolicyDepositApprovalCommentActivity.class);
        startActivity(intent);

    }

    @Override
    public String getBusinessTitle() {
        return "";
    }

    @Override
    public int getBusinessType() {
        return businessInfo.getFlag();
    }

    public void goBack(View view) {
        NFPolicyDepositDetailActivity.this.finish();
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
        // listTabType is 0 only after the list screen last loaded its treated tab. In that case
        // the approve button, reject button and ll_sp are hidden.
        if (NFPolicyDepositListActivity.listTabType == 0) {
            if (btn_approve != null)
                btn_approve.setVisibility(View.GONE);
            if (btn_reject != null)
                btn_reject.setVisibility(View.GONE);
            if (ll_sp != null)
                ll_sp.setVisibility(View.GONE);
        }
        String[] baseInfoTitles = businessInfo.getBaseInfoTitles();
        Map<Integer, String> baseInfoDataMap = businessInfo.getBaseInfoMap();
        // Nothing is drawn if either the titles or the value map is null or empty.
        if (baseInfoTitles != null && baseInfoTitles.length != 0 && baseInfoDataMap != null
                && baseInfoDataMap.size() != 0) {
            businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this).inflate(
                    R.layout.businessinfo_item_layout, null);
            // The loop runs over the map's size but indexes titles by i, so titles must have at
            // least as many entries as the map. Values are looked up by keys 0, 1, 2 and so on; a
            // missing key gives null text.
            for (int i = 0; i < baseInfoDataMap.size(); i++) {
                // The two long-text fields use their own row layout; every other field uses the
                // standard row.
                if (baseInfoTitles[i].equals("事件内容") || baseInfoTitles[i].equals("反馈信息")) {
                    businessinfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ontractnt, null);
                } else {
                    businessinfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item,
                            null);
                }
                // Only the first row keeps its title bar, so the whole block shows a single
                // header.
                if (i != 0) {
                    LinearLayout ll_business_item = (LinearLayout) businessinfo_item.findViewById(R.id.title_layout);
                    ll_business_item.setVisibility(View.GONE);
                }
                text_name = (TextView) businessinfo_item.findViewById(R.id.text_name);
                text_info = (TextView) businessinfo_item.findViewById(R.id.text_info);
                text_name.setText(baseInfoTitles[i]);
                text_info.setText(baseInfoDataMap.get(i));
                // Hides the divider under the last row, judged by the title count. For example,
                // with 5 titles and 5 values, row index 4 loses its line.
                if (i == baseInfoTitles.length - 1) {
                    ImageView im_line = (ImageView) businessinfo_item.findViewById(R.id.line_imageview);
                    im_line.setVisibility(View.INVISIBLE);
                }
                businessinfo_item_layout.addView(businessinfo_item);
            }
            info_layout_container.addView(businessinfo_item_layout);
        }
    }

    @Override
    protected void saveLog() {
        dbHelper.insertOperation("业务审批", "南方销售政策审批", "");

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    public void setTopValue(TextView tv_top_value1, TextView tv_top_value2) {
        // Keeps the current record in deposit; the first header line shows its seq id, the second
        // its future status.
        deposit = ((NFPolicyDepositDataMgr) viewDataMgr).getCurrReleaseDeposit();
        tv_top_value1.setText(deposit.getSeq_id());
        tv_top_value2.setText(deposit.getFuture_status());
    }


    private void statusPicker() {
        // A picker already on screen is dismissed before it is shown again.
        if (null != shyjPickDialog && shyjPickDialog.isShowing()) {
            shyjPickDialog.dismiss();
        }
        // The picker and its listener are built once and reused. statusList holds the code for the
        // same index in statusDescList, so picking the second description sends "2".
        if (null == shyjPickDialog) {
            final ArrayList<String> statusList = new ArrayList<>();
            ArrayList<String> statusDescList = new ArrayList<>();
            statusDescList.add("符合规定，管理部通过");
            statusDescList.add("优惠超出范围，公司领导审批");
            statusList.add("1");
            statusList.add("2");
            shyjPickDialog = new SinglePickerDialog<String>(this, statusDescList);
            shyjPickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1) {
                    ((NFPolicyDepositDataMgr) viewDataMgr).doApproveBusiness(statusList.get(options1));
                    dbHelper.insertOperation("业务审批",
                            "南方销售政策审批_批准_单据号:" + ((NFPolicyDepositDataMgr) viewDataMgr).getCurApplicationId(), "");
                }
            });
        }
        shyjPickDialog.show();
    }
}
