/*
 * Collects a rejection comment for deposit-ratio discount approvals and hands it to
 * AgencyRateDepositDataMgr. If the static dataList that the list screen fills is non-empty, every
 * entry gets the typed text and all entries are rejected together; otherwise only the comment text
 * is passed for the current record.
 */
package com.renrirex.commerceonline.business.act.agencyrate;

import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.agencyrate.AgencyRateDepositDataMgr;

/**
 * 定金比例优惠审批意见界面
 */

public class AgencyRateDepositApprovalCommentActivity extends
		BaseApprovalCommentActivity {
	@Override
	protected void initViewDataMgr() {
		viewDataMgr = AgencyRateDepositDataMgr.initDataMgr(this, doHandler);
	}

	@Override
	public String getWinTitle() {

		return "定金比例优惠审批";
	}

	@Override
	public void doConfirm() {
		if (dataList.size() != 0) {// 是从列表选择处理数据的，
			for (int i = 0; i < dataList.size(); i++) {
				dataList.get(i).setShyj(et_message.getText().toString());
			}
			((AgencyRateDepositDataMgr) viewDataMgr).doRejects(dataList);
		} else {// 是从详情处理数据的，
			// Rebinds the manager to this screen's doHandler before rejecting the single record.
			initViewDataMgr();
			String shyj = et_message.getText().toString();
			((AgencyRateDepositDataMgr) viewDataMgr).dorejectBusiness(shyj);

		}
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
	protected void saveLog() {
		
	}

}
