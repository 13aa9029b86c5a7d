/*
 * Shows one material-processing contract under approval and routes its approve, reject and
 * sub-item actions. getParentParas takes the data manager's current deposit as businessInfo;
 * makeBaseInfoView renders it as titled rows in one framed block, and getBusinessType reads its
 * flag. Approving calls the data manager directly, rejecting hands off to
 * MaterialProcessDepositApprovalCommentActivity, and the sub-item button opens
 * MaterialProcessDepositSubActivity with the deposit under "apply_type". deposit is assigned only
 * in setTopValue, so the sub-item screen receives it only after the header values have been set.
 */
package com.renrirex.commerceonline.business.act.materialprocess;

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
import com.renrirex.commerceonline.business.dataMgr.materialprocess.MaterialProcessDepositDataMgr;
import com.renrirex.commerceonline.business.entity.MaterialProcessDeposit;

import java.util.Map;

/**
 * <br/>Description: 来料加工合同审批明细查看
 *
 */
public class MaterialProcessDepositDetailActivity extends BusinessBaseDetailActivity {

    private String attachmentName;
    MaterialProcessDeposit deposit;

    @Override
    public String getWinTitle() {
        // Relabels the right button as the sub-item button, so the layout must already be inflated
        // when the title is requested; otherwise findViewById returns null.
        Button btn_right = (Button) findViewById(R.id.btn_right);
        btn_right.setText("子项");
        return "来料加工合同审批详情";
    }



    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    protected void getParentParas() {
        businessInfo = ((MaterialProcessDepositDataMgr) viewDataMgr).getCurrReleaseDeposit();
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void initViewDataMgr() {
        viewDataMgr = MaterialProcessDepositDataMgr.initDataMgr(this, doHandler);

    }

    @Override
    protected void doApproveBusiness() {
        // Reinitializes the data manager, bound to doHandler, before approving.
        initViewDataMgr();
        ((MaterialProcessDepositDataMgr) viewDataMgr).doApproveBusiness();
    }

    @Override
    protected void dorejectBusiness() {
        // listActivity is reset to hold only this detail screen before the comment screen opens.
        BaseApprovalCommentActivity.listActivity.clear();
        BaseApprovalCommentActivity.listActivity.add(this);
        Intent intent = new Intent(this, MaterialProcessDepositApprovalCommentActivity.class);
        startActivity(intent);
    }

    @Override
    protected void saveLog() {

    }

    @Override
    public String getBusinessTitle() {

        return "";
    }

    @Override
    public int getBusinessType() {
        // Needs businessInfo, which getParentParas sets.
        return businessInfo.getFlag();
    }

    @Override
    public void setTopValue(TextView tv_top_value1, TextView tv_top_value2) {
        deposit = ((MaterialProcessDepositDataMgr) viewDataMgr).getCurrReleaseDeposit();
        tv_top_value1.setText(deposit.getContract_id());
        tv_top_value2.setText(deposit.getFuture_status());
    }


    public void goBack(View view) {
        this.finish();
    }

    @Override
    protected void showSubItemDetail() {
        Intent intent = new Intent(this, MaterialProcessDepositSubActivity.class);
        intent.putExtra("apply_type",deposit);
        startActivity(intent);
    }

    @Override
    public boolean isHasBtn_subitem() {
        return true;
    }

    @Override
    protected void makeBaseInfoView() {

        // An approvalFlag of 0 on the list screen hides the approve and reject buttons and ll_sp,
        // leaving a read-only view; each of these views is null-checked before use.
        if (MaterialProcessDepositListActivity.approvalFlag == 0) {
            if (btn_approve != null) {
                btn_approve.setVisibility(View.GONE);
            }
            if (btn_reject != null) {
                btn_reject.setVisibility(View.GONE);
            }
            if (ll_sp != null) {
                ll_sp.setVisibility(View.GONE);
            }

        }


        String[] baseInfoTitles = businessInfo.getBaseInfoTitles();

        Map<Integer, String> baseInfoDataMap = businessInfo.getBaseInfoMap();

        if ((baseInfoTitles == null) || (baseInfoTitles.length == 0)) {
            return;
        }

        if ((baseInfoDataMap == null) || (baseInfoDataMap.size() == 0)) {
            return;
        }

        // 所有基本信息放在同一个框内
        businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item_layout, null);

        // Only the first row keeps its title_layout, which gives the block a single header, and
        // the row at the last title index hides its divider. With three titles and three values,
        // rows 0 and 1 keep their dividers and row 2 does not. If the map is shorter than the
        // titles, no row hides its divider.
        for (int i = 0; i < baseInfoDataMap.size(); i++) {
            businessinfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item, null);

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


        // The framed block is added to the container once, after all rows are in it.
        info_layout_container.addView(businessinfo_item_layout);
    }

    @Override
    public void makeOtherView() {
        makeLineView();
    }

}
