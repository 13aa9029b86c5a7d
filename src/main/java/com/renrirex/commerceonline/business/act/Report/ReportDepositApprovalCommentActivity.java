/*
 * Collects a rejection comment for report approvals and passes it to ReportDepositDataMgr. If
 * dataList holds rows, each row gets the comment and all of them are rejected in one batch call.
 * Otherwise the single record the manager currently holds is rejected with that comment.
 */
package com.renrirex.commerceonline.business.act.Report;

import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.Report.ReportDepositDataMgr;

public class ReportDepositApprovalCommentActivity extends  BaseApprovalCommentActivity{

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = ReportDepositDataMgr.initDataMgr(this,doHandler);
	}
	
	@Override
	public void doConfirm()
	{
		// An empty dataList means no rows were handed over, so the else branch rejects only the
		// current record.
		if(dataList.size()!=0){
			for (int i = 0; i < dataList.size(); i++) {
				dataList.get(i).setShyj(et_message.getText().toString());
			}
			((ReportDepositDataMgr)viewDataMgr).doRejects(dataList);
		} else {
			initViewDataMgr();
			String shyj=et_message.getText().toString();
			((ReportDepositDataMgr)viewDataMgr).dorejectBusiness(shyj);
		}
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	public String getWinTitle() {
		return "报告审批";
	}

	@Override
	protected void getParentParas() {
		
	}

	@Override
	protected void getShowData() {
		
	}

	@Override
	protected void saveLog() {
		dbHelper.insertOperation("业务审批", "免息释放列表_免息释放明细_否决", "");
	}

}
