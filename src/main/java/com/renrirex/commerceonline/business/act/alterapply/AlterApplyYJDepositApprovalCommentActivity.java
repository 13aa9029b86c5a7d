/*
 * Collects one approval comment and submits it either for a batch or for a single record.
 * doConfirm reads dataList, which the multi-choose list activity fills through a static assignment
 * before starting this screen; a non-empty list has the comment set on every item and is sent in
 * one doApproves call, otherwise the data manager is re-created and doApproveBusiness submits the
 * comment alone.
 */
package com.renrirex.commerceonline.business.act.alterapply;

import com.renrirex.commerceonline.business.act.policyapproval.BaseADYJApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.alterapply.AlterApplyYDDepositDataMgr;
import com.renrirex.commerceonline.widget.LoadingDialog;

/**
 * @description 销售合同变更批量审阅 activity
 */
public class AlterApplyYJDepositApprovalCommentActivity extends BaseADYJApprovalCommentActivity {
	protected LoadingDialog proDialog;

	@Override
	public void doConfirm() {
		if(dataList.size()!=0){
			for (int i = 0; i < dataList.size(); i ++){
				dataList.get(i).setShyj(et_message.getText().toString());				
			}
			((AlterApplyYDDepositDataMgr) viewDataMgr).doApproves(dataList);
		} else {
			initViewDataMgr();
			String shyj = et_message.getText().toString();
			((AlterApplyYDDepositDataMgr) viewDataMgr).doApproveBusiness(shyj);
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

	@Override
	public String getWinTitle() {
		return "销售合同变更";
	}

	@Override
	protected void getParentParas() {

	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = AlterApplyYDDepositDataMgr.initDataMgr(this, doHandler);
	}

}
