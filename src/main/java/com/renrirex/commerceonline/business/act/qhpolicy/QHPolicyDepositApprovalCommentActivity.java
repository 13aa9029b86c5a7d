/*
 * Collects the rejection comment for futures purchase applications and passes it to
 * QHPolicyDepositDataMgr. When the static dataList set by the list screen holds entries, every
 * entry gets the same comment and the list goes to doRejects. When the list is empty, a new data
 * manager rejects the single current application.
 */
package com.renrirex.commerceonline.business.act.qhpolicy;

import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.QHPolicy.QHPolicyDepositDataMgr;

/**
 * 期货采购申请的审批意见Activity
 */
public class QHPolicyDepositApprovalCommentActivity extends BaseApprovalCommentActivity {
    @Override
    public void doConfirm() { //确定按钮，可处理批量驳回和单条驳回两种情况
        if(dataList.size() != 0){ //批量驳回
            for(int i = 0; i < dataList.size(); i++){
                dataList.get(i).setShyj(et_message.getText().toString());
            }
            ((QHPolicyDepositDataMgr)viewDataMgr).doRejects(dataList);
        }
        else{  //单条驳回
            // Rebuilding the manager here binds it to this activity and doHandler before the
            // single-application reject.
            this.initViewDataMgr();
            String shyj = et_message.getText().toString();
            ((QHPolicyDepositDataMgr)viewDataMgr).dorejectBusiness(shyj);
        }
    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void initViewDataMgr() {
        viewDataMgr = QHPolicyDepositDataMgr.initDataMgr(this, doHandler);
    }

    @Override
    public String getWinTitle() {
        return "期货采购申请";
    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }
}
