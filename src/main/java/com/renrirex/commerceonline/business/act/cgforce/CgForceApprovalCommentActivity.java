/*
 * Collects the rejection comment for a purchase contract forced-effect approval and sends it
 * through CgForceDataMgr. doConfirm picks between two paths: a batch reject when dataList holds
 * entries, and a single reject of the current record otherwise.
 */
package com.renrirex.commerceonline.business.act.cgforce;

import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.cgforce.CgForceDataMgr;

public class CgForceApprovalCommentActivity extends BaseApprovalCommentActivity {

    @Override
    protected void initViewDataMgr() {
        viewDataMgr = CgForceDataMgr.initDataMgr(this, doHandler);
    }

    @Override
    public String getWinTitle() {
        return "采购合同强制生效审批";
    }

    @Override
    public void doConfirm() {
        // Batch path: the same comment text is copied into every entry through setShyj before
        // doRejects is called once.
        if (dataList.size() != 0) {
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setShyj(et_message.getText().toString());
            }
            ((CgForceDataMgr)viewDataMgr).doRejects(dataList);
        }else{
            // Single path: the data manager is re-created with doHandler before the reject is
            // sent.
            initViewDataMgr();
            String shyj = et_message.getText().toString();
            ((CgForceDataMgr) viewDataMgr).dorejectBusiness(shyj);
        }
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void getParentParas() {
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    protected void saveLog() {
    }

}
