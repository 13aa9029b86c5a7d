/*
 * Rejection comment screen for interest-free transfer approvals. On confirm, a non-empty dataList
 * gets the typed comment set on every item and is rejected as a batch. An empty dataList instead
 * means a single business, so the manager is rebuilt and the current business is rejected with the
 * comment.
 */
package com.renrirex.commerceonline.business.act.nodiscount;

import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.NoDiscount.NoDiscountDepositDataMgr;

public class NoDiscountDepositApprovalCommentActivity  extends BaseApprovalCommentActivity{
    @Override
    public void doConfirm() {
        if (dataList.size() != 0) {
            for (int i = 0; i < dataList.size(); i++) {
                // The same comment text is copied to every item before the batch call.
                dataList.get(i).setShyj(et_message.getText().toString());
            }
            ((NoDiscountDepositDataMgr) viewDataMgr).doRejects(dataList);
        }else{
            // Only this single-item path re-creates the manager bound to doHandler; the batch path
            // relies on viewDataMgr already being set.
            initViewDataMgr();
            String shyj = et_message.getText().toString();
            ((NoDiscountDepositDataMgr)viewDataMgr).dorejectBusiness(shyj);
        }
    }

    @Override
    public String getWinTitle() {
        return "无息转款审批";
    }

    @Override
    protected void getParentParas() {
    }

    @Override
    protected void getShowData() {
    }

    @Override
    protected void initViewDataMgr() {
        viewDataMgr = NoDiscountDepositDataMgr.initDataMgr(this, doHandler);
    }

    @Override
    protected void saveLog() {
        dbHelper.insertOperation("业务审批", "免息释放列表_免息释放明细_否决", "");
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }
}
