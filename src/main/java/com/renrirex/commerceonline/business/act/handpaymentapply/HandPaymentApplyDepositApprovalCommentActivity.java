/*
 * Rejection-comment screen for hand payment applications that uses the text in et_message as the
 * review opinion. With a non-empty dataList, each record gets that text through setShyj and the
 * whole batch is rejected. With an empty list, the data manager is set up and the current single
 * record is rejected with the same text.
 */
package com.renrirex.commerceonline.business.act.handpaymentapply;

import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.HandPaymentApply.HandPaymentApplyDepositDataMgr;

/**
 * 审批批示页面
 */
public class HandPaymentApplyDepositApprovalCommentActivity extends BaseApprovalCommentActivity {

    @Override
    public void doConfirm() {
        // The size of dataList picks between rejecting a batch and rejecting the single current
        // record.
        if (dataList.size() != 0) {
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setShyj(et_message.getText().toString());
            }
            ((HandPaymentApplyDepositDataMgr) viewDataMgr).doRejects(dataList);

        } else {
            // Only this branch sets up the data manager here before calling it.
            initViewDataMgr();
            String shyj = et_message.getText().toString();
            ((HandPaymentApplyDepositDataMgr) viewDataMgr).dorejectBusiness(shyj);
        }

    }

    @Override
    protected void getParentParas() {
    }

    @Override
    public String getWinTitle() {
        return "供应商审批";
    }

    @Override
    protected void getShowData() {
    }

    @Override
    protected void initViewDataMgr() {
        // doHandler is given to the manager alongside this activity.
        viewDataMgr = HandPaymentApplyDepositDataMgr.initDataMgr(this, doHandler);
    }


    /**
     * 保存审批日志
     */
    @Override
    protected void saveLog() {
        // 审批模块与操作名称
        dbHelper.insertOperation("业务审批",
                "免息释放列表_免息释放明细_否决", "");
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }
}
