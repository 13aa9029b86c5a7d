/*
 * Collects a rejection comment for purchase items and submits it. When dataList holds entries, the
 * typed text becomes the shyj of each one and all are passed to PurchaseDataMgr.doRejects. When it
 * is empty, a fresh manager rejects the current single business item instead.
 */
package com.renrirex.commerceonline.business.act.Purchase;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.Purchase.PurchaseDataMgr;

/**
 * 
 *ClassName:PurchaseApprovalCommentActivity
 */
public class PurchaseApprovalCommentActivity extends BaseApprovalCommentActivity {

	
		
	@Override
	public void doConfirm() {
		
		if( dataList.size() != 0 ) {
			for( int i = 0; i < dataList.size(); i++ ) {
				// Every entry in the list gets the same text, ticked or not.
				dataList.get(i).setShyj(et_message.getText().toString());
			}
			
			((PurchaseDataMgr)viewDataMgr).doRejects(dataList);
		} else {
			// no list selection: reject the current single business item
			initViewDataMgr();
			String shyj = et_message.getText().toString();
			((PurchaseDataMgr)viewDataMgr).dorejectBusiness(shyj);
		}
	}

	@Override
	public String getWinTitle() {
		
		return getResources().getString(R.string.purchaseapprove);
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
	

	

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void initViewDataMgr() {
		
		viewDataMgr = PurchaseDataMgr.initDataMgr(this, doHandler);
	}
}
