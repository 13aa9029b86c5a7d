/*
 * Rejection-comment screen for business bills: doConfirm reads the entered text and either writes
 * it into the shyj of each item in dataList and sends a batch reject, or, when dataList is empty,
 * re-creates the data manager and rejects the single current bill with that text.
 */
package com.renrirex.commerceonline.business.act.businessbill;

import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.businessbill.BusinessBillDataMgr;

/**
 * 业务单据审批
 *
 */
public class BusinessBillApprovalCommentActivity extends BaseApprovalCommentActivity {

	@Override
	public void doConfirm() {
		// A non-empty list selects the batch path. Zero items fall through to the single-bill
		// reject below.
		if(dataList.size()!= 0){
			for (int i = 0; i < dataList.size(); i++) {
				dataList.get(i).setShyj(et_message.getText().toString());
			}
			//批量驳回
			((BusinessBillDataMgr) viewDataMgr).doRejects(dataList);
		}else{
			//单个驳回
			initViewDataMgr();
			String shyj = et_message.getText().toString();
			((BusinessBillDataMgr) viewDataMgr).dorejectBusiness(shyj);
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
	protected void getShowData() {
		
	}
	
	@Override
	protected void saveLog() {
		
	}
	
	@Override
	public String getWinTitle() {
		return "业务单据审批";
	}
	
	@Override
	protected void initViewDataMgr() {
		viewDataMgr = BusinessBillDataMgr.initDataMgr(this,
				doHandler);
	}

	

}
