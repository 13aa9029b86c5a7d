/*
 * Rejection counterpart of the approval comment screen. The text in et_message becomes the opinion
 * and is applied to every record in dataList, which is then rejected as a batch. When dataList is
 * empty, the opinion goes to dorejectBusiness on a freshly initialised OrderReportDataMgr for the
 * current report.
 */
package com.renrirex.commerceonline.business.act.OrderReport;

import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.OrderReport.OrderReportDataMgr;

public class OrderReportApprovalCommentActivity extends BaseApprovalCommentActivity{
	
	@Override
	public void doConfirm() {
		if (dataList.size() != 0) {
			for (int i = 0; i < dataList.size(); i++) {
				dataList.get(i).setShyj(et_message.getText().toString());
			}
			((OrderReportDataMgr)viewDataMgr).doRejects(dataList);
		}else {
			initViewDataMgr();
			String shyj = et_message.getText().toString();
			((OrderReportDataMgr)viewDataMgr).dorejectBusiness(shyj);
		}
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = OrderReportDataMgr.initDataMgr(this, doHandler);

	}

	@Override
	protected void saveLog() {
		dbHelper.insertOperation("业务审批", "免息释放列表_免息释放明细_否决", "");
	}

	@Override
	public String getWinTitle() {
		return "订货审批报告";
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
}
