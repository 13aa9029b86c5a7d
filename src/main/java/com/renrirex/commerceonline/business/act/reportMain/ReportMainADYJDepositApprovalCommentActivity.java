/*
 * Approval comment screen for the report-main flow. doConfirm writes the typed opinion into every
 * item of dataList and sends them for batch approval. When dataList is empty, it instead rebinds
 * the data manager to doHandler and approves the single current business with that opinion.
 */
package com.renrirex.commerceonline.business.act.reportMain;

import com.renrirex.commerceonline.business.act.policyapproval.BaseADYJApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.ReportMain.ReportMainDepositDataMgr;
import com.renrirex.commerceonline.widget.LoadingDialog;

public class ReportMainADYJDepositApprovalCommentActivity extends
		BaseADYJApprovalCommentActivity {
	protected LoadingDialog proDialog;

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	public String getWinTitle() {
		return "政策报批审批";
	}

	@Override
	public void doConfirm() {
		if (dataList.size() != 0) {
			for (int i = 0; i < dataList.size(); i++) {
				dataList.get(i).setShyj(et_message.getText().toString());
			}
			((ReportMainDepositDataMgr) viewDataMgr).doApproves(dataList);
		} else {
			// Only this single-item path rebinds the manager; the batch path uses viewDataMgr as
			// already set.
			initViewDataMgr();
			String shyj = et_message.getText().toString();
			((ReportMainDepositDataMgr) viewDataMgr).doApproveBusiness(shyj);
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
		viewDataMgr = ReportMainDepositDataMgr.initDataMgr(this, doHandler);
	}

	@Override
	protected void saveLog() {
		dbHelper.insertOperation("业务审批", "免息释放列表_免息释放明细_否决", "");
	}
}
