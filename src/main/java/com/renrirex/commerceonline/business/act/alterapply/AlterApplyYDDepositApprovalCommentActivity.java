/*
 * Rejection-comment screen for sales-contract change approvals: doConfirm reads the entered
 * comment and sends it to AlterApplyYDDepositDataMgr, either as a batch over the static dataList
 * filled by the list screen or as a single rejection.
 */
package com.renrirex.commerceonline.business.act.alterapply;

import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.alterapply.AlterApplyYDDepositDataMgr;

/**
 * @Description:销售合同变更审批驳回界面activity
 */
public class AlterApplyYDDepositApprovalCommentActivity extends BaseApprovalCommentActivity {

    @Override
    public String getWinTitle() {
        return "销售合同变更";
    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void initViewDataMgr() {
        viewDataMgr = AlterApplyYDDepositDataMgr.initDataMgr(this, doHandler);
    }

    @Override
    public void doConfirm() {
        // A non-empty dataList means the list screen started a batch reject, so each item gets the
        // comment through setShyj before the whole list goes to doRejects; with an empty list only
        // the text is passed to dorejectBusiness.
        if(dataList.size()!=0) {
            for(int i=0;i<dataList.size();i++) {
                dataList.get(i).setShyj(et_message.getText().toString());
            }
            ((AlterApplyYDDepositDataMgr) viewDataMgr).doRejects(dataList);
        } else {
            initViewDataMgr();
            String shyj = et_message.getText().toString();
            ((AlterApplyYDDepositDataMgr) viewDataMgr).dorejectBusiness(shyj);
        }
    }

    @Override
    protected void saveLog() {
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }
}
