/*
 * Comment screen for rejecting driver deposit items. doConfirm copies the entered text onto each
 * item in dataList and sends the list to DriverDepositDataMgr.doRejects. When the list is empty,
 * it re-creates the manager and calls dorejectBusiness with that text. saveLog records a fixed
 * operation-log entry through dbHelper.
 */
package com.renrirex.commerceonline.business.act.Driver;

import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.Driver.DriverDepositDataMgr;

public class DriverDepositApprovalCommentActivity extends BaseApprovalCommentActivity{

    @Override
    public String getWinTitle() {
    	return "司机审批";
    }

    @Override
    protected void getParentParas() {
    }

    @Override
    protected void getShowData() {
    }

    @Override
    protected void initViewDataMgr() {
        viewDataMgr = DriverDepositDataMgr.initDataMgr(this, doHandler);
    }
    
    @Override
    public void doConfirm() {
    	// Every item gets the same comment text before the single batch call.
    	if (dataList.size() != 0) {
	        for (int i = 0; i < dataList.size(); i++) {
	            dataList.get(i).setShyj(et_message.getText().toString());
	        }
	        ((DriverDepositDataMgr)viewDataMgr).doRejects(dataList);
    	} else {
            // The manager is re-created before the single-item path so the call runs on one bound
            // to doHandler.
            initViewDataMgr();
            String shyj = et_message.getText().toString();
            ((DriverDepositDataMgr)viewDataMgr).dorejectBusiness(shyj);
    	}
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
