/*
 * Collects the reviewer's comment and sends a rejection through RecordDepositDataMgr. When the
 * static dataList handed over by the list screen holds items, they are all rejected together with
 * that comment. Otherwise one application is rejected through the data manager, which the detail
 * or list screen set up before opening this screen.
 */
package com.renrirex.commerceonline.business.act.record;

import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.record.RecordDepositDataMgr;

/**
 * 备案类授信审批意见界面
 * 
 */
public class RecordDepositApprovalCommentActivity extends BaseApprovalCommentActivity {

	@Override
	protected void getParentParas() {

	}

	@Override
	protected void initViewDataMgr() {

		viewDataMgr = RecordDepositDataMgr
				.initDataMgr(this, doHandler);
	}

	@Override
	protected void getShowData() {

	}

	/**
	 * 确认
	 */
	@Override
	public void doConfirm() {

		// A non-empty dataList means batch rejection: every item in it gets the same comment,
		// checked or not, and the whole list goes to doRejects.
		if (dataList.size() != 0) {
			for (int i = 0; i < dataList.size(); i++) {
				dataList.get(i).setShyj(et_message.getText().toString());
			}
			((RecordDepositDataMgr) viewDataMgr).doRejects(dataList);
		} else {
			// Binds viewDataMgr again to this screen and doHandler before the single-item
			// rejection is sent.
			initViewDataMgr();
			// 批复意见
			String shyj = et_message.getText().toString();

			((RecordDepositDataMgr) viewDataMgr).dorejectBusiness(shyj);
		}

	}

	@Override
	public String getWinTitle() {
		return "备案类授信审批";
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
