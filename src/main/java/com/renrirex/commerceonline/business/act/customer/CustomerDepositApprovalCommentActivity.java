/*
 * Rejects deposit applications with the comment typed in et_message through
 * CustomerDepositDataMgr. A non-empty static dataList, filled by a list screen, is rejected as a
 * batch; otherwise the one application already current in the data manager is rejected.
 */
package com.renrirex.commerceonline.business.act.customer;

import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.customer.CustomerDepositDataMgr;

public class CustomerDepositApprovalCommentActivity extends BaseApprovalCommentActivity{
	
	@Override
	public String getWinTitle() {
		return "客户基本信息审批";
	}

	@Override
	public void doConfirm() {
		if(dataList.size() != 0){
	    	for(int i = 0; i < dataList.size(); i++){
	    		// Every entry in dataList gets the same comment, checked or not, and the whole
	    		// list is passed to doRejects.
	    		dataList.get(i).setShyj(et_message.getText().toString());
	    	}
			((CustomerDepositDataMgr)viewDataMgr).doRejects(dataList);
		}else{
			initViewDataMgr();
			String shyj = et_message.getText().toString();
			((CustomerDepositDataMgr)viewDataMgr).dorejectBusiness(shyj);
		}
	}

	@Override
	protected void getParentParas() {
		
	}

	@Override
	protected void getShowData() {
		
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = CustomerDepositDataMgr.initDataMgr(this, doHandler);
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
