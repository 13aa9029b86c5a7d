/*
 * Collects a rejection comment and sends it through ContractDataMgr, either for the batch in
 * dataList or for the current contract alone.
 */
package com.renrirex.commerceonline.business.act.Contract;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.Contract.ContractDataMgr;

/** 拒绝并跟踪页面
 */
public class ContractApprovalCommentActivity extends BaseApprovalCommentActivity {

    /** 
     * {@inheritDoc} 
     */
    @Override
    protected void getParentParas() {

    }

    /** 
     * {@inheritDoc} 
     */
    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    /** 
     * {@inheritDoc} 
     */
    @Override
    public void doConfirm() {
        // When the base class holds a batch, the same comment text is copied into every entry
        // before the single doRejects call. Otherwise the data manager is rebuilt with this
        // activity's doHandler and only the comment text goes to dorejectBusiness.
        if (dataList.size() != 0) {
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setShyj(et_message.getText().toString());
            }
            ((ContractDataMgr) viewDataMgr).doRejects(dataList);
        }
        else {
            initViewDataMgr();
            String shyj = et_message.getText().toString();
            ((ContractDataMgr) viewDataMgr).dorejectBusiness(shyj);
        }

    }

    /** 
     * {@inheritDoc} 
     */
    @Override
    protected void getShowData() {

    }

    /** 
     * {@inheritDoc} 
     */
    @Override
    protected void initViewDataMgr() {
        viewDataMgr = ContractDataMgr.initDataMgr(this, doHandler);
    }

    /** 
     * {@inheritDoc} 
     */
    @Override
    protected void saveLog() {

    }

    /** 
     * {@inheritDoc} 
     */
    @Override
    public String getWinTitle() {
        return getResources().getString(R.string.contractapprove);
    }

}
