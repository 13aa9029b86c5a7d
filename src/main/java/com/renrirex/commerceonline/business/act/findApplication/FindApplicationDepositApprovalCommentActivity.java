/*
 * Sends a rejection with the comment typed in et_message through FindApplicationDepositDataMgr.
 * When the shared dataList holds items, each one gets the comment and all of them are rejected
 * together. Otherwise a single rejection is sent with the comment text alone.
 */
package com.renrirex.commerceonline.business.act.findApplication;

import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.findApplication.FindApplicationDepositDataMgr;

/**
 * 物流价格申请审批回复页面
 * 
 */
public class FindApplicationDepositApprovalCommentActivity extends BaseApprovalCommentActivity {

	@Override
	public String getWinTitle() {
		return "物流价格申请";
	}

	@Override
	public void doConfirm() {
		if (dataList.size() != 0) {
			for (int i = 0; i < dataList.size(); i++) {
				dataList.get(i).setShyj(et_message.getText().toString());
			}
			((FindApplicationDepositDataMgr)viewDataMgr).doRejects(dataList);
		} else {
			// initViewDataMgr first reassigns viewDataMgr from
			// FindApplicationDepositDataMgr.initDataMgr with this activity and doHandler, and only
			// then is the single rejection sent.
			initViewDataMgr();
			String shyj = et_message.getText().toString();
			((FindApplicationDepositDataMgr)viewDataMgr).dorejectBusiness(shyj);	
		}
	}
	
	@Override
	protected void initViewDataMgr() {
		viewDataMgr = FindApplicationDepositDataMgr.initDataMgr(this, doHandler);
	}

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
	protected boolean setWindowOrientation() {
		return false;
	}
}
