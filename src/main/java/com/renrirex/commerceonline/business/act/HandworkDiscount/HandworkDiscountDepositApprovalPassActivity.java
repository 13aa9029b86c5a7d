/*
 * Confirms an approval using the text typed in et_message. With records in dataList, it copies
 * that text into each record with setShyj and passes the list to doApproves. With an empty list,
 * it approves the single current record through doApproveBusiness.
 */
package com.renrirex.commerceonline.business.act.HandworkDiscount;

import com.renrirex.commerceonline.business.act.BaseApprovalPassActivity;
import com.renrirex.commerceonline.business.dataMgr.AHandworkDiscount.HandworkDiscountDepositDataMgr;

/**
 * 手工折扣点击确定
 */
public class HandworkDiscountDepositApprovalPassActivity extends BaseApprovalPassActivity {

    @Override
    public void doConfirm() {
        // An empty dataList means nothing was batched, so the single-record branch runs.
        if(dataList.size()!=0){
            for(int i=0;i<dataList.size();i++){
                dataList.get(i).setShyj(et_message.getText().toString());
            }
            ((HandworkDiscountDepositDataMgr) viewDataMgr).doApproves(dataList);
        }else{
            // Recreates viewDataMgr, passing this screen and doHandler, before the cast and call
            // below.
            initViewDataMgr();
            String shyj=et_message.getText().toString();
            ((HandworkDiscountDepositDataMgr) viewDataMgr).doApproveBusiness(shyj);
        }
    }




    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void saveLog() {

    }

    @Override
    public String getWinTitle() {
        return "手工折扣审批";
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void initViewDataMgr() {
        viewDataMgr = HandworkDiscountDepositDataMgr.initDataMgr(this, doHandler);

    }
}
