/*
 * Confirms a rejection using the text typed in et_message. With records in dataList, it copies
 * that text into each record with setShyj and passes the whole list to doRejects. With an empty
 * list, it rejects the single current record through dorejectBusiness.
 */
package com.renrirex.commerceonline.business.act.HandworkDiscount;

import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.AHandworkDiscount.HandworkDiscountDepositDataMgr;

/**
 * 手工折扣点击确定
 */
public class HandworkDiscountDepositApprovalCommentActivity extends BaseApprovalCommentActivity {

    @Override
    public void doConfirm() {
        // An empty dataList means nothing was batched, so the single-record branch runs instead.
        if(dataList.size()!=0){
            for(int i=0;i<dataList.size();i++){
                dataList.get(i).setShyj(et_message.getText().toString());
            }
            ((HandworkDiscountDepositDataMgr) viewDataMgr).doRejects(dataList);
        }else{
            // Recreates viewDataMgr, passing this screen and doHandler, before the cast and call
            // below.
            initViewDataMgr();
            String shyj=et_message.getText().toString();
            ((HandworkDiscountDepositDataMgr) viewDataMgr).dorejectBusiness(shyj);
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
        viewDataMgr = HandworkDiscountDepositDataMgr.initDataMgr(this,doHandler);
    }
}
