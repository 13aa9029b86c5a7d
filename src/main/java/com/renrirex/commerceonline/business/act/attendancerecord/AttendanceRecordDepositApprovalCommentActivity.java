/*
 * Turns the text typed into et_message into a rejection comment and hands it to
 * AttendanceRecordDepositDataMgr. If the static dataList has entries, which the list screen's
 * batch reject sets, every entry gets the comment and they are rejected together. Otherwise the
 * manager is rebuilt and only its current record is rejected.
 */
package com.renrirex.commerceonline.business.act.attendancerecord;

import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.AttendanceRecord.AttendanceRecordDepositDataMgr;

/**
 * 
* @ClassName: AttendanceRecordDepositApprovalCommentActivity 
*
 */
public class AttendanceRecordDepositApprovalCommentActivity extends
		BaseApprovalCommentActivity {

	@Override
	public void doConfirm() {
		// The batch branch relies on viewDataMgr already being set. Each entry gets the same
		// comment before the whole list goes to doRejects.
		if (dataList.size() != 0) {
			for (int i = 0; i < dataList.size(); i++) {
				dataList.get(i).setShyj(et_message.getText().toString());
			}
			((AttendanceRecordDepositDataMgr) viewDataMgr).doRejects(dataList);
		} else {
			// The manager is rebound to this activity and doHandler before the single reject, so
			// that call reports back through this screen.
			initViewDataMgr();
			String shyj = et_message.getText().toString();
			((AttendanceRecordDepositDataMgr) viewDataMgr).dorejectBusiness(shyj);
		}
	}
	

	@Override
	protected void getParentParas() {

	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = AttendanceRecordDepositDataMgr.initDataMgr(this, doHandler);
	}

	@Override
	protected void saveLog() {
		dbHelper.insertOperation("业务审批", "免息释放列表_免息释放明细_否决", "");
	}

	@Override
	public String getWinTitle() {
		return "考勤备案信息";
	}

}
