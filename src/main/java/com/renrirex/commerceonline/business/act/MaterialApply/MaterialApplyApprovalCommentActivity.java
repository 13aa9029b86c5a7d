/*
 * Collects a review comment for material applications and sends it as a rejection. doConfirm picks
 * the path from the static dataList: when a list screen has handed over entries, they are rejected
 * as a batch; otherwise one application is rejected through the data manager.
 */
package com.renrirex.commerceonline.business.act.MaterialApply;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.MaterialApply.MaterialApplyDataMgr;

public class MaterialApplyApprovalCommentActivity extends BaseApprovalCommentActivity {

	@Override
	protected void getShowData() {

	}

	@Override
	protected void getParentParas() {

	}

	@Override
	protected void saveLog() {

	}

	@Override
	public String getWinTitle() {
		return getResources().getString(R.string.materialapplyapprove);
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = MaterialApplyDataMgr.initDataMgr(this, doHandler);

	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	public void doConfirm() {

		// A non-empty dataList means a list screen assigned its rows here before starting this
		// screen; any other start takes the single-reject branch.
		if (dataList.size() != 0) {
			for (int i = 0; i < dataList.size(); i++) {
				// Every entry in the handed-over list gets the same comment text, checked or not,
				// and the full list is passed to doRejects.
				dataList.get(i).setShyj(et_message.getText().toString());
			}
			((MaterialApplyDataMgr) viewDataMgr).doRejects(dataList);

		} else {
			// Rebinds the data manager to this activity and its doHandler before the single
			// rejection is sent with the typed comment.
			initViewDataMgr();
			String shyj = et_message.getText().toString();
			((MaterialApplyDataMgr) viewDataMgr).dorejectBusiness(shyj);

		}
	}
}
