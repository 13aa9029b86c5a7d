/*
 * Collects the reviewer's typed comment and submits it as a rejection through the vacation data
 * manager. It rejects either the batch in dataList or, when that list is empty, the current single
 * application.
 */
package com.renrirex.commerceonline.business.act.vacation;

import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.Vacation.VacationDepositDataMgr;

/**
 * 休假审批批语界面
 */
public class VacationDepositApprovalCommentActivity extends BaseApprovalCommentActivity {

    @Override
    public void doConfirm() {
        // A non-empty dataList is a batch: the same comment is written into every entry's shyj
        // field, and all entries go to doRejects in one call.
        if (dataList.size() != 0) {
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setShyj(et_message.getText().toString());
            }
            ((VacationDepositDataMgr) viewDataMgr).doRejects(dataList);
        } else {
            // The single-item path rebuilds the data manager with this screen and its doHandler
            // first, and only then reads the comment.
            initViewDataMgr();
            String shyj = et_message.getText().toString();
            ((VacationDepositDataMgr) viewDataMgr).dorejectBusiness(shyj);
        }
    }

    @Override
    public String getWinTitle() {
        return "休假审批";
    }

    @Override
    protected void getParentParas() {
    }

    @Override
    protected void getShowData() {
    }

    @Override
    protected void initViewDataMgr() {
        viewDataMgr = VacationDepositDataMgr.initDataMgr(this, doHandler);
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    protected void saveLog() {
        dbHelper.insertOperation("业务审批", "免息释放列表_免息释放明细_否决", "");
    }

}
