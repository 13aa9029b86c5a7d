/*
 * Reject-opinion screen for overtime attendance approval. It supplies only its title and binds the
 * shared OvertimeSignDataMgr to doHandler, leaving the opinion flow to
 * BaseApprovalRejectOpinionActivity.
 */
package com.renrirex.commerceonline.business.update.overtime.activity;

import com.renrirex.commerceonline.business.act.BaseApprovalRejectOpinionActivity;
import com.renrirex.commerceonline.business.update.overtime.mgr.OvertimeSignDataMgr;
import com.renrirex.commerceonline.sign.bean.OvertimeSignBean;

/**
 * 加班签到驳回输入审批意见
 */
public class OvertimeSignApprovalRejectActivity extends BaseApprovalRejectOpinionActivity<OvertimeSignBean, OvertimeSignDataMgr>{

    @Override
    public String getWinTitle() {
        return "加班申请审批";
    }

    @Override
    protected void initViewDataMgr() {
        viewDataMgr = OvertimeSignDataMgr.initDataMgr(this, doHandler);
    }
}
