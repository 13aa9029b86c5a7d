/*
 * Collects the rejection opinion typed into et_message and hands it to OrderCardApprovalDataMgr.
 * When the shared static dataList holds items (put there by a list screen's batch reject), the
 * same text is written onto every item and the list is rejected together; otherwise the single
 * item already set on the manager is rejected.
 */
package com.renrirex.commerceonline.business.act.ordercardapproval;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.ordercardapproval.OrderCardApprovalDataMgr;

public class OrderCardApprovalCommentActivity extends BaseApprovalCommentActivity {
	
	
	@Override
	public void doConfirm() {
		// Batch reject when items were passed in, otherwise reject the current item
		if (dataList.size() != 0) {
			// The same text is copied onto each list item, checked or not, before the whole list
			// goes to doRejects.
			for (int i = 0; i < dataList.size(); i++) {
				dataList.get(i).setShyj(et_message.getText().toString());
			}
			((OrderCardApprovalDataMgr) viewDataMgr).doRejects(dataList);
		} else {
			// A manager is obtained right before rejecting; the item it rejects comes from state
			// set on the manager by the calling screen, such as setP in the list's doReject.
			initViewDataMgr();
			String shyj = et_message.getText().toString();
			((OrderCardApprovalDataMgr) viewDataMgr).dorejectBusiness(shyj);
		}
	}
	
	@Override
	protected void getParentParas() {

	}
	
	@Override
	protected void getShowData() {

	}

	@Override
	public String getWinTitle() {
		return getResources().getString(R.string.ordercardapprovalapprove);
	}

	@Override
	protected void initViewDataMgr() {
		// Wires the manager to doHandler, the handler this screen passes, while the list screens
		// pass purHandler.
		viewDataMgr = OrderCardApprovalDataMgr.initDataMgr(this, doHandler);
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void saveLog() {

	}
}
