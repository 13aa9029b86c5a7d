/*
 * Rejection comment screen for dealer whitelist applications. doConfirm either copies the typed
 * text into every item of dataList and rejects them together, or, when that list is empty, rejects
 * the manager's current record with the text and the validity dates read by getParentParas.
 */
package com.renrirex.commerceonline.business.act.custapply;

import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.custapply.CustApplyDepositDataMgr;

public class CustApplyDepositApprovalCommentActivity extends BaseApprovalCommentActivity {

	private String validStartTime;
	private String validEndTime;

	@Override
	public void doConfirm() {
		if(dataList.size() != 0) {
			for (int i = 0; i < dataList.size(); i++) {
				dataList.get(i).setShyj(et_message.getText().toString());
			}
			((CustApplyDepositDataMgr)viewDataMgr).doRejects(dataList);
		}else {
			// Only this single-record branch creates the data manager; the list branch relies on
			// it being set already.
			initViewDataMgr();
			String message = et_message.getText().toString();
			((CustApplyDepositDataMgr)viewDataMgr).dorejectBusiness(message, validStartTime, validEndTime);
		}
	}

	@Override
	public String getWinTitle() {
		return "经销商白名单审批";
	}

	@Override
	protected void getParentParas() {
		// Either date is null when the launching Intent omitted it, and both go to
		// dorejectBusiness unchanged.
		validStartTime = getIntent().getStringExtra("validStartTime");
		validEndTime = getIntent().getStringExtra("validEndTime");
	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = CustApplyDepositDataMgr.initDataMgr(this, doHandler);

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
