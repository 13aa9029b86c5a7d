/*
 * Collects a rejection comment from et_message and submits it through CustTransferDataMgr. If the
 * static dataList holds items passed in by a list screen, every item gets the comment and all are
 * rejected in one doRejects call. Otherwise the data manager's current record is rejected with the
 * comment.
 */
package com.renrirex.commerceonline.business.act.CustTransfer;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.CustTransfer.CustTransferDataMgr;

public class CustTransferApprovalCommentActivity extends BaseApprovalCommentActivity{
	@Override
	protected void saveLog() {
	}
	
	@Override
	public void doConfirm() {
		if(dataList.size() != 0) {
			for(int i = 0; i < dataList.size(); i++) {
				dataList.get(i).setShyj(et_message.getText().toString()); //审核意见
			}
			((CustTransferDataMgr)viewDataMgr).doRejects(dataList);
		} else {
			// Rebinds the data manager to this activity and its doHandler before the single-record
			// reject.
			initViewDataMgr();
			String shyj = et_message.getText().toString();
			((CustTransferDataMgr)viewDataMgr).dorejectBusiness(shyj);
		}
	}

	@Override
	public String getWinTitle() {
		return getResources().getString(R.string.custtransferapprove);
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

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = CustTransferDataMgr.initDataMgr(this,doHandler);
	}
}
