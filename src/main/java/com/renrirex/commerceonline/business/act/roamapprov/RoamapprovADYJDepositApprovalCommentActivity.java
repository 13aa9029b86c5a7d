/*
 * Collects the opinion typed into et_message and submits it as an approval through
 * RoamapprovDepositDataMgr. When dataList holds records, each one is stamped with the text via
 * setShyj and the whole list goes to doApproves in one call. When the list is empty, the manager
 * is rebuilt and doApproveBusiness receives the text alone. The other overrides supply the window
 * title, the log entry, the manager binding and the orientation flag.
 */
package com.renrirex.commerceonline.business.act.roamapprov;

import com.renrirex.commerceonline.business.act.policyapproval.BaseADYJApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.roamapprov.RoamapprovDepositDataMgr;

public class RoamapprovADYJDepositApprovalCommentActivity extends BaseADYJApprovalCommentActivity {

	@Override
	public void doConfirm() {
		if (dataList.size() != 0) {
			for (int i = 0; i < dataList.size(); i++) {
				dataList.get(i).setShyj(et_message.getText().toString());
			}
			((RoamapprovDepositDataMgr) viewDataMgr).doApproves(dataList);
		} else {
			// Rebinds viewDataMgr to this activity and doHandler before the single-record call.
			initViewDataMgr();
			String shyj = et_message.getText().toString();
			((RoamapprovDepositDataMgr) viewDataMgr)
					.doApproveBusiness(shyj);
		}
	}

	@Override
	public String getWinTitle() {
		return "事件流转审批";
	}	

	@Override
	protected void getParentParas() {
	}

	@Override
	protected void getShowData() {
	}

	@Override
	protected void saveLog() {
		dbHelper.insertOperation("业务审批", "事件流转审批审批列表_事件流转审批明细_否决", "");
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = RoamapprovDepositDataMgr.initDataMgr(
				this, doHandler);
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}


}
