/*
 * Rejection counterpart of the deposit approval screen, built on BaseApprovalCommentActivity. On
 * confirm it copies the comment into every item of the inherited dataList and calls doRejects.
 * With an empty list, it gets the data manager again and calls dorejectBusiness with the comment
 * text. It reads no intent extras and has no web service step first.
 */
package com.renrirex.commerceonline.business.act.policyapproval;

import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.policy.PolicyDepositDataMgr;

public class PolicyDepositApprovalCommentActivity extends BaseApprovalCommentActivity {
	@Override
	protected void saveLog() {
		dbHelper.insertOperation("业务审批", "免息释放列表_免息释放明细_否决", "");
	}
	
	@Override
	public String getWinTitle() {
		return "政策报批审批";
	}


	@Override
	protected void getParentParas() {
		
	}
	
	@Override
	protected void initViewDataMgr() {
		// Binds the data manager to the inherited doHandler, so reject results go through the base
		// class.
		viewDataMgr = PolicyDepositDataMgr.initDataMgr(this, doHandler);
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void getShowData() {
	}


	@Override
	public void doConfirm() {
		if(dataList.size() != 0){
			for (int i = 0; i < dataList.size(); i++) {
				dataList.get(i).setShyj(et_message.getText().toString());
			}
			((PolicyDepositDataMgr)viewDataMgr).doRejects(dataList);
		} else {
			initViewDataMgr();
        	String shyj = et_message.getText().toString();
        	((PolicyDepositDataMgr)viewDataMgr).dorejectBusiness(shyj);
		}
	}

}
