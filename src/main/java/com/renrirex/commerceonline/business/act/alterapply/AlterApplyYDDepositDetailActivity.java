/*
 * Detail screen for one sales-contract change approval. Its data come from the current deposit in
 * AlterApplyYDDepositDataMgr, which the list screen sets before starting it. getParentParas takes
 * that deposit as businessInfo, and setTopValue keeps it as currentDeposit for the header and the
 * sub-item screen. makeBaseInfoView builds one row per base-info entry and hides the approve and
 * reject controls when the list screen last loaded the treated list. Approve and reject each
 * register this activity in a static list and open a comment screen.
 */
package com.renrirex.commerceonline.business.act.alterapply;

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
import com.renrirex.commerceonline.business.act.policyapproval.BaseADYJApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.alterapply.AlterApplyYDDepositDataMgr;
import com.renrirex.commerceonline.business.entity.AlterApplyYDDeposit;

import java.util.Map;

/**
 * @Description:销售合同变更审批详情Activity
 */
public class AlterApplyYDDepositDetailActivity extends BusinessBaseDetailActivity {
    /**
     * Set in setTopValue and sent on to the sub-item screen; it stays null until setTopValue has
     * run.
     */
    AlterApplyYDDeposit currentDeposit;
    private String attachmentName;

    /**
     * Besides returning the title, this relabels the btn_right button as a side effect.
     */
    @Override
    public String getWinTitle() {
        ((Button) findViewById(R.id.btn_right)).setText("子项");
        return "销售合同变更审批详情";
    }

    @Override
    protected void getParentParas() {
        businessInfo = ((AlterApplyYDDepositDataMgr) viewDataMgr).getCurrReleaseDeposit();

    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void initViewDataMgr() {
        viewDataMgr = AlterApplyYDDepositDataMgr.initDataMgr(this, doHandler);
    }


    @Override
    protected void doApproveBusiness() {
        // Clearing first leaves this activity as the only entry in the static list.
        BaseADYJApprovalCommentActivity.listActivity.clear();
        BaseADYJApprovalCommentActivity.listActivity.add(this);
        // Approval opens the YJ comment screen, matching the registration in
        // BaseADYJApprovalCommentActivity's list above.
        Intent intent = new Intent(this, AlterApplyYJDepositApprovalCommentActivity.class);
        startActivity(intent);
    }

    @Override
    protected void dorejectBusiness() {
        // Rejection follows the same pattern with BaseApprovalCommentActivity's static list and
        // the YD comment screen.
        BaseApprovalCommentActivity.listActivity.clear();

        BaseApprovalCommentActivity.listActivity.add(this);

        Intent intent = new Intent(this, AlterApplyYDDepositApprovalCommentActivity.class);

        startActivity(intent);
    }

    @Override
    public String getBusinessTitle() {
        return  "";
    }

    @Override
    public int getBusinessType() {
        // The business type is the flag stored on the current deposit.
        return businessInfo.getFlag();
    }

    public void goBack(View v) {
        finish();
    }


    @Override
    protected void showSubItemDetail() {
        Intent intent = new Intent(this, AlterApplyYDDepositSubActivity.class);
        // currentDeposit comes from setTopValue; because the entity travels in the Intent under
        // "apply_type", it has to be Serializable or Parcelable for putExtra to accept it.
        intent.putExtra("apply_type", currentDeposit);
        startActivity(intent);
    }

    @Override
    public boolean isHasBtn_subitem() {
        return true;
    }

    @Override
    protected void makeBaseInfoView() {
        // treatedListFlag is 0 after the list screen loaded the treated list, so already handled
        // items show no approve, reject or ll_sp area.
        if (AlterApplyYDDepositListActivity.treatedListFlag == 0) {
            if (btn_approve != null)
                btn_approve.setVisibility(View.GONE);
            if (btn_reject != null)
                btn_reject.setVisibility(View.GONE);
            if (ll_sp != null)
                ll_sp.setVisibility(View.GONE);
        }
        String[] baseInfoTitles = businessInfo.getBaseInfoTitles();
        Map<Integer, String> baseInfoDataMap = businessInfo.getBaseInfoMap();

        // With no titles or no data there is nothing to show, and the container stays empty.
        if (baseInfoTitles == null || baseInfoTitles.length == 0 || baseInfoDataMap == null || baseInfoDataMap.size() == 0)
            return;
        businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item_layout, null);
        //添加基本数据区域到业务数据显示区域容器中
        for (int i = 0; i < baseInfoDataMap.size(); i++) {
            businessinfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item, null);
            //合同区域标题
            if (i != 0) {
                LinearLayout title_layout = (LinearLayout) businessinfo_item.findViewById(R.id.title_layout);
                title_layout.setVisibility(View.GONE);
            }
            text_name = (TextView) businessinfo_item.findViewById(R.id.text_name);
            text_info = (TextView) businessinfo_item.findViewById(R.id.text_info);
            text_name.setText(baseInfoTitles[i]);
            text_info.setText(baseInfoDataMap.get(i));
            if (i == baseInfoTitles.length - 1) {
                ImageView line_imageview = (ImageView) businessinfo_item.findViewById(R.id.line_imageview);
                line_imageview.setVisibility(View.INVISIBLE);
            }
            businessinfo_item_layout.addView(businessinfo_item);
        }
        // All rows sit in one inflated layout, which is added to the container once.
        info_layout_container.addView(businessinfo_item_layout);

    }

    @Override
    public void makeOtherView() {
        makeLineView();
    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    public void setTopValue(TextView tv_top_value1, TextView tv_top_value2) {
        // Reads the current deposit again and keeps it for showSubItemDetail; the first top value
        // is the change application id and the second its status name.
        currentDeposit = ((AlterApplyYDDepositDataMgr) viewDataMgr).getCurrReleaseDeposit();
        tv_top_value1.setText(currentDeposit.getAlter_apply_id());
        tv_top_value2.setText(currentDeposit.getApply_status_name());

    }
}
