/*
 * Submits a rejection with the comment typed into et_message. When the shared static dataList
 * holds records, each gets that text through setShyj and all go to doRejects in one call;
 * otherwise the single-record reject receives the text.
 */
package com.renrirex.commerceonline.business.act.SaleLow;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.SaleLow.SaleLowDataMgr;

public class SaleLowApprovalCommentActivity extends BaseApprovalCommentActivity {

	@Override
	public void doConfirm() {
		if (dataList.size() != 0) {
			for (int i = 0; i < dataList.size(); i++) {
				dataList.get(i).setShyj(et_message.getText().toString());
			}
			((SaleLowDataMgr) viewDataMgr).doRejects(dataList);
		} else {
			// Re-creates viewDataMgr bound to doHandler before the single-record reject; the batch
			// branch uses the existing viewDataMgr as it is.
			initViewDataMgr();
			String shyj = et_message.getText().toString();
			((SaleLowDataMgr) viewDataMgr).dorejectBusiness(shyj);
		}

	}

	@Override
	public String getWinTitle() {
		return getResources().getString(R.string.SaleLowapprove);
	}

	@Override
	protected void getParentParas() {

	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = SaleLowDataMgr.initDataMgr(this, doHandler);
	}

	@Override
	protected void saveLog() {
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

}
