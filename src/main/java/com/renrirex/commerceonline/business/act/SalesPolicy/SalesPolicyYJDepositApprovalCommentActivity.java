/*
 * Screen where a user writes an approval comment for a sales policy, built on the shared
 * approval-comment activity with a SalesPolicyDataMgr bound to this screen and its handler.
 * doConfirm sends the typed comment either as a batch over every entry in dataList or, when
 * dataList is empty, as one single-business approval.
 */
package com.renrirex.commerceonline.business.act.SalesPolicy;

import com.renrirex.commerceonline.business.act.policyapproval.BaseADYJApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.SalesPolicy.SalesPolicyDataMgr;
import com.renrirex.commerceonline.widget.LoadingDialog;

public class SalesPolicyYJDepositApprovalCommentActivity extends BaseADYJApprovalCommentActivity {
	protected LoadingDialog proDialog;
	

	@Override
	public String getWinTitle() {
		return "销售政策审批";
	}

	@Override
	protected void getShowData() {
		
	}
	
	@Override
	protected void getParentParas() {
		
	}
	
	@Override
	protected void initViewDataMgr() {
		// Each call replaces viewDataMgr with a new manager, so the casts in doConfirm hold only
		// because this is the one place it is assigned here.
		viewDataMgr = SalesPolicyDataMgr.initDataMgr(this, doHandler);
	}
	
	/**
	 * 审批通过
	 * 如果是单笔审批调此
	 */
	public void doConfirm() {
		String shyj;
		// A non-empty dataList selects the batch path: the same comment text is written into every
		// entry before they are sent together.
		if(dataList.size() != 0){//代表列表审批
			for (int i = 0; i < dataList.size(); i++) {  
				dataList.get(i).setShyj(et_message.getText().toString());
			}
			((SalesPolicyDataMgr)viewDataMgr).doApproves(dataList);
		}else{//单笔审批
			// The single path rebuilds the data manager first and then passes the comment straight
			// to it, not through dataList.
			initViewDataMgr();
			shyj = et_message.getText().toString();
			((SalesPolicyDataMgr)viewDataMgr).doApproveBusiness(shyj);
		}
	}
	
	
	@Override
	protected void saveLog() {
		dbHelper.insertOperation("业务审批", "免息释放列表_免息释放明细_否决",
				"");
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

}
