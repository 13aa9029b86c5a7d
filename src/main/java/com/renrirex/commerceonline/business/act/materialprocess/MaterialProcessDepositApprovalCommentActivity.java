/*
 * Collects the reject comment for material-processing contract approval and sends it through
 * MaterialProcessDepositDataMgr. When dataList is not empty, doConfirm stamps the comment onto
 * every entry as its shyj and rejects them as a batch; when the list is empty, it rejects the
 * single current business instead.
 */
package com.renrirex.commerceonline.business.act.materialprocess;

import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.materialprocess.MaterialProcessDepositDataMgr;

/**
 * <br/>Description: 来料加工合同审批 退回意见填写
 */


public class MaterialProcessDepositApprovalCommentActivity extends BaseApprovalCommentActivity {

    @Override
    public String getWinTitle() {
        return "来料加工合同审批";
    }



    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    protected void getParentParas() {
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void initViewDataMgr() {
        viewDataMgr = MaterialProcessDepositDataMgr.initDataMgr(this, doHandler);
    }
    @Override
    public void doConfirm() {
        if (dataList.size() != 0) {
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setShyj(et_message.getText().toString());
            }
            ((MaterialProcessDepositDataMgr) viewDataMgr).doRejects(dataList);
        } else {
            // The single-item path rebuilds the data manager, bound to doHandler, before
            // rejecting, as the detail screen does before approving.
            initViewDataMgr();
            String shyj = et_message .getText().toString();
            ((MaterialProcessDepositDataMgr) viewDataMgr).dorejectBusiness(shyj);
        }

    }

    @Override
    protected void saveLog() {

    }
}
