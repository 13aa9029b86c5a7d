/*
 * Collects a reviewer's comment and rejects refunds with it through RefundDataMgr. A non-empty
 * dataList is a batch: each item gets the same comment, and all are rejected in one call. An empty
 * list rejects only the single current refund.
 */
package com.renrirex.commerceonline.business.act.Refund;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.Refund.RefundDataMgr;

public class RefundApprovalCommentActivity extends BaseApprovalCommentActivity {
	@Override
	protected void getParentParas() {
	}

	@Override
	protected void getShowData() {
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = RefundDataMgr.initDataMgr(this,doHandler);
	}

	@Override
	public void doConfirm() {
		if(dataList.size()!=0){
			for(int i=0;i<dataList.size();i++){
				dataList.get(i).setShyj(et_message.getText().toString());
			}
			((RefundDataMgr) viewDataMgr).doRejects(dataList);
		}
		else{
			// Re-binds the data manager to this screen and its handler before the single-refund
			// reject.
			initViewDataMgr();
			String shyj=et_message.getText().toString();
			((RefundDataMgr)viewDataMgr).dorejectBusiness(shyj);
		}
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void saveLog() {
		
	}

	@Override
	public String getWinTitle() {
		return getResources().getString(R.string.refundapprove);
	}
}
