/*
 * Collects a typed approval comment and submits a rejection through TravelDepositDataMgr.
 * doConfirm takes the batch path when the shared dataList holds items put there by the list page.
 * Otherwise it rejects the single document the data manager currently holds.
 */
package com.renrirex.commerceonline.business.act.travel;

import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.travel.TravelDepositDataMgr;

/** 单据审批意见页面
 * 
 *  */
public class TravelDepositApprovalCommentActivity extends BaseApprovalCommentActivity {


    
    @Override
    public void doConfirm() {

        // A non-empty list means a batch rejection was started from the list page, so every item
        // gets the same comment before doRejects sends them together.
        if(dataList.size() != 0){
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setShyj(et_message.getText().toString());
            }
            ((TravelDepositDataMgr)viewDataMgr).doRejects( dataList );
        }else{
            // The single-document path rebuilds the data manager first so that it is bound to this
            // page and its doHandler.
            initViewDataMgr();
            String shyj = et_message.getText().toString();//审批意见
            ((TravelDepositDataMgr)viewDataMgr).dorejectBusiness(shyj);
        }
    }



    @Override
    public String getWinTitle() {
        return "出差申请审批";
    }

    @Override
    protected void getParentParas() {
    }

    @Override
    protected void initViewDataMgr() {
        viewDataMgr = TravelDepositDataMgr.initDataMgr(this, doHandler);
    }

    @Override
    protected void getShowData() {
    }

    @Override
    protected void saveLog() {
        dbHelper.insertOperation("业务审批", "免息释放列表_免息释放明细_否决", "");
    }

    @Override
    protected boolean setWindowOrientation(){
        return false;
    }
}
