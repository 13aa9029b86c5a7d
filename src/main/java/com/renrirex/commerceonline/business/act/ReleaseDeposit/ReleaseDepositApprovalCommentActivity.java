/*
 * Collects the rejection comment for release-deposit approvals. doConfirm takes the batch path
 * when the shared static dataList, which the list screen fills, has items: it writes the comment
 * into each one and rejects them together. If dataList is empty, it rebuilds the data manager and
 * rejects the current single business with the comment.
 */
package com.renrirex.commerceonline.business.act.ReleaseDeposit;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.ReleaseDeposit.ReleaseDepositDataMgr;

public class ReleaseDepositApprovalCommentActivity extends BaseApprovalCommentActivity {

	@Override
	protected void getParentParas() {
	}

	@Override
	protected void getShowData() {
	}

	@Override
	public String getWinTitle() {
		return this.getResources().getString(R.string.releasedepositapprove);
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = ReleaseDepositDataMgr.initDataMgr(this, doHandler);
	}

	@Override
	public void doConfirm() {				// 点击确定后执行
		if (dataList.size() != 0) {
			for (int i = 0; i < dataList.size(); i++) {
				dataList.get(i).setShyj(et_message.getText().toString());
			}
			((ReleaseDepositDataMgr) viewDataMgr).doRejects(dataList);
		} else {
			// The manager is rebuilt with this screen's doHandler before the single reject is
			// sent.
			initViewDataMgr();
			String message = et_message.getText().toString();
			((ReleaseDepositDataMgr) viewDataMgr).dorejectBusiness(message);
		}
	}
	
	@Override
	protected void saveLog() {
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
	
}
