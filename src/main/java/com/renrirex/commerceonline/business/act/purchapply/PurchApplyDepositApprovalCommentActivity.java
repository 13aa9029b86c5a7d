/*
 * Collects the rejection comment typed into et_message and sends it through
 * PurchApplyDepositDataMgr, as a batch reject when dataList holds items and as a single-record
 * reject otherwise.
 */
package com.renrirex.commerceonline.business.act.purchapply;

import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.purchapply.PurchApplyDepositDataMgr;

public class PurchApplyDepositApprovalCommentActivity extends	BaseApprovalCommentActivity {
 
	

	@Override
	public void doConfirm() {
		
		// dataList is static and is filled by the list screen's doRejects. Every entry, checked or
		// not, gets the same comment through setShyj before the batch call.
		if (dataList.size() != 0) {

			for (int i = 0; i < dataList.size(); i++) {
				dataList.get(i).setShyj(et_message.getText().toString());
			}
			((PurchApplyDepositDataMgr) viewDataMgr).doRejects(dataList);
			
		}else{
			// The manager is re-created with this activity and its doHandler before the
			// single-record reject.
			initViewDataMgr();
			String shyj = et_message.getText().toString();
			((PurchApplyDepositDataMgr) viewDataMgr).dorejectBusiness(shyj);
			
		}
	}


	@Override
	public String getWinTitle() {
		return "采购申请(鹭榕一体化)审批";
	}

	@Override
	protected void getParentParas() {

	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = PurchApplyDepositDataMgr.initDataMgr(this, doHandler);
	}

	@Override
	protected void saveLog() {

	}


	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

}
