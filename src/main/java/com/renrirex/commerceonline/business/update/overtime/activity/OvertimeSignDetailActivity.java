/*
 * Detail screen for one overtime attendance record. The header shows the record's sequence id and
 * status from businessInfo. Rejecting registers this screen in a shared list before opening the
 * reject-opinion screen, and the shared OvertimeSignDataMgr is bound to doHandler.
 */
package com.renrirex.commerceonline.business.update.overtime.activity;

import android.content.Intent;
import android.widget.TextView;

import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.BaseApprovalDetailActivity;
import com.renrirex.commerceonline.business.update.overtime.mgr.OvertimeSignDataMgr;
import com.renrirex.commerceonline.sign.bean.OvertimeSignBean;

/**
 * 加班申请审批详情
 */
public class OvertimeSignDetailActivity extends BaseApprovalDetailActivity<OvertimeSignBean,OvertimeSignDataMgr>{

    @Override
    public String getWinTitle() {
        return "加班考勤审批详情";
    }

    @Override
    public String getBusinessTitle() {
        return "";
    }

    @Override
    public void setTopValue(TextView tv_top_value1, TextView tv_top_value2) {
        // businessInfo is cast to OvertimeSignBean, so it must hold one when the header is filled.
        tv_top_value1.setText(((OvertimeSignBean) businessInfo).getSeq_id());
        tv_top_value2.setText(((OvertimeSignBean) businessInfo).getFuture_status());
    }

    @Override
    protected void dorejectBusiness() {
        // Clearing first leaves this detail screen as the only entry in the static listActivity.
        BaseApprovalCommentActivity.listActivity.clear();
        BaseApprovalCommentActivity.listActivity.add(this);
        Intent intent = new Intent(this, OvertimeSignApprovalRejectActivity.class);
        startActivity(intent);
    }

    @Override
    protected void getShowData() {
    }

    @Override
    protected void initViewDataMgr() {
        viewDataMgr = OvertimeSignDataMgr.initDataMgr(this,doHandler);
    }
}
