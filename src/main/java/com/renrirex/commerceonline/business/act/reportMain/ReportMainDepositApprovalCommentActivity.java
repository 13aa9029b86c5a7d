/*
 * Rejection comment screen for the report-main flow, mirroring the approval screen. A non-empty
 * dataList gets the typed opinion on each item and goes to doRejects. Otherwise the opinion goes
 * to dorejectBusiness for the current item.
 */
package com.renrirex.commerceonline.business.act.reportMain;

import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.ReportMain.ReportMainDepositDataMgr;

public class ReportMainDepositApprovalCommentActivity extends
		BaseApprovalCommentActivity {

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	public String getWinTitle() {
		return "审批报告万能版";
	}

	@Override
	public void doConfirm() {
		if (dataList.size() != 0) {
			for (int i = 0; i < dataList.size(); i++) {
				dataList.get(i).setShyj(et_message.getText().toString());
			}
			((ReportMainDepositDataMgr) viewDataMgr).doRejects(dataList);
		} else {
			// Only the single-item path rebinds the data manager to doHandler before calling it;
			// the batch path relies on viewDataMgr already being set.
			initViewDataMgr();
			String shyj = et_message.getText().toString();
			((ReportMainDepositDataMgr) viewDataMgr).dorejectBusiness(shyj);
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
