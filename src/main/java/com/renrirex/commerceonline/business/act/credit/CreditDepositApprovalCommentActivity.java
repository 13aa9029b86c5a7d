/*
 * Collects an approval comment and submits a rejection through CreditDepositDataMgr. When the
 * static dataList has entries, each entry gets the typed comment and the whole list is rejected in
 * one call; otherwise a freshly built data manager rejects the single current application with
 * that comment.
 */
package com.renrirex.commerceonline.business.act.credit;

import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.Credit.CreditDepositDataMgr;

/**
 * 允许用户输入批复意见
 *
 */
public class CreditDepositApprovalCommentActivity extends
        BaseApprovalCommentActivity {

    @Override
    public void doConfirm() {
        // The list screen's batch reject fills dataList before opening this screen, so an empty
        // list means the screen was opened for one application.
        if (dataList.size() != 0) { // 表示用于批量签报

            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setShyj(et_message.getText().toString());
            }
            ((CreditDepositDataMgr) viewDataMgr).doRejects(dataList); // 批量签报
        } else { // 用于详情，逐个签报
            // The single path rebuilds the manager with this screen's doHandler before rejecting.
            initViewDataMgr();
            String shyj = et_message.getText().toString();
            ((CreditDepositDataMgr) viewDataMgr).dorejectBusiness(shyj);
        }

    }

    /**
     * 保存日志
     */
    @Override
    protected void saveLog() {
        dbHelper.insertOperation("业务审批", "免息释放列表_免息释放明细_否决", "");
    }

    @Override
    public String getWinTitle() {
        return "授信审批";
    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void initViewDataMgr() {
        viewDataMgr = CreditDepositDataMgr.initDataMgr(this, doHandler);
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

}
