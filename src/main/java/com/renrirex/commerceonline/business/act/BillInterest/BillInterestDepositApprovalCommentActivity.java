/*
 * Gathers the rejection comment for bill interest deposit records and hands it to
 * BillInterestDepositDataMgr, either as a batch over dataList or as one rejection of the current
 * record.
 */
package com.renrirex.commerceonline.business.act.BillInterest;

import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.BillInterest.BillInterestDepositDataMgr;

public class BillInterestDepositApprovalCommentActivity extends BaseApprovalCommentActivity {

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void initViewDataMgr() {
        viewDataMgr = BillInterestDepositDataMgr.initDataMgr(
                BillInterestDepositApprovalCommentActivity.this, doHandler);
    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    public void doConfirm() {
        // With items in dataList, each gets the typed comment through setShyj and all go out in
        // one doRejects call; otherwise only the current record is rejected.
        if(dataList.size()!=0){
            for(int i=0;i<dataList.size();i++){
                dataList.get(i).setShyj(et_message.getText().toString());
            }
            ((BillInterestDepositDataMgr)viewDataMgr).doRejects(dataList);
        }else{
            // Rebinds viewDataMgr to this screen and doHandler first.
            initViewDataMgr();
            String comment = et_message.getText().toString();
            ((BillInterestDepositDataMgr)viewDataMgr).dorejectBusiness(comment);
        }

    }

    @Override
    public String getWinTitle() {
        return "票据计免息";
    }

}
