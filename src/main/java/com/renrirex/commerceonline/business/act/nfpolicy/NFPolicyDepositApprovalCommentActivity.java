/*
 * Collects a rejection opinion and sends it to the deposit data manager. It rejects either the
 * batch of records handed over through the shared dataList or, when that list is empty, the single
 * record the manager currently holds.
 */
package com.renrirex.commerceonline.business.act.nfpolicy;

import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.nfpolicy.NFPolicyDepositDataMgr;
import com.bigkoo.pickerview.SinglePickerDialog;

public class NFPolicyDepositApprovalCommentActivity extends BaseApprovalCommentActivity {
    private SinglePickerDialog shyjPickDialog;

    /**
     * 不通过
     */
    @Override
    public void doConfirm() {
        // A non-empty dataList means a batch reject was started from the list screen. Every entry
        // gets the typed opinion, then one doRejects call sends them together.
        if (dataList.size() != 0) {
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setShyj(et_message.getText().toString());
            }
            ((NFPolicyDepositDataMgr) viewDataMgr).doRejects(dataList);
        } else {
            // Rebinds the manager to this screen's handler before reading its current record.
            initViewDataMgr();
            // When the current record's next status is "31", the typed text is ignored and an
            // empty opinion is sent instead.
            if (((NFPolicyDepositDataMgr) viewDataMgr).getCurrReleaseDeposit().getNext_status().equals("31")) {
                String shyj = "";
                ((NFPolicyDepositDataMgr) viewDataMgr).dorejectBusiness(shyj);
            } else {
                String shyj = et_message.getText().toString();
                ((NFPolicyDepositDataMgr) viewDataMgr).dorejectBusiness(shyj);
            }
        }
    }


    @Override
    public String getWinTitle() {
        return "销售政策备案";
    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void initViewDataMgr() {
        viewDataMgr = NFPolicyDepositDataMgr.initDataMgr(this, doHandler);
    }

    @Override
    protected void saveLog() {
        dbHelper.insertOperation("业务审批", "事件流转审批审批列表_事件流转审批明细_否决", "");

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }
}
