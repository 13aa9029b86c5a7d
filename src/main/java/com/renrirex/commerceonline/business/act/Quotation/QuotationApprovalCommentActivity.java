/*
 * Collects the comment for rejecting quotations and sends it through QuotationDataMgr, either as a
 * batch or for the single current quotation.
 */
package com.renrirex.commerceonline.business.act.Quotation;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.Quotation.QuotationDataMgr;

public class QuotationApprovalCommentActivity extends BaseApprovalCommentActivity {

    @Override
    public void doConfirm() {
        // A non-empty dataList means a batch reject from the list screen. The comment is copied
        // into every item's shyj field before doRejects sends them all together.
        if (dataList.size() != 0) {
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setShyj(et_message.getText().toString());
            }
            ((QuotationDataMgr) viewDataMgr).doRejects(dataList);
        } else {
            // With no batch, the single current quotation is rejected. The data manager is set up
            // again with doHandler before dorejectBusiness receives the comment text.
            initViewDataMgr();
            String message = et_message.getText().toString();
            ((QuotationDataMgr) viewDataMgr).dorejectBusiness(message);
        }
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    public String getWinTitle() {
        return getResources().getString(R.string.quotationapprove);
    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void initViewDataMgr() {
        viewDataMgr = QuotationDataMgr.initDataMgr(this, doHandler);
    }

    @Override
    protected void saveLog() {

    }

}
