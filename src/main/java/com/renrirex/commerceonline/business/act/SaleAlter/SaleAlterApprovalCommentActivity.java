/*
 * Collects a rejection comment for sale-change requests and submits it through SaleAlterDataMgr,
 * either for a batch of requests or for the single current one.
 */
package com.renrirex.commerceonline.business.act.SaleAlter;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.SaleAlter.SaleAlterDataMgr;

public class SaleAlterApprovalCommentActivity extends BaseApprovalCommentActivity {

	@Override
	public void doConfirm() {
// A non-empty dataList means the list screen handed over its items; each one gets the same comment
// text, and they are rejected together. Otherwise a new data manager rejects the current request
// with the comment.
if(dataList.size()!=0){
			
			
			for (int i = 0; i < dataList.size(); i++) {
				dataList.get(i).setShyj(et_message.getText().toString());
			}
			
			((SaleAlterDataMgr)viewDataMgr).doRejects(dataList);
			
		}else{
			initViewDataMgr();
			String shyj = et_message.getText().toString();
			((SaleAlterDataMgr)viewDataMgr).dorejectBusiness(shyj);
		}
	}

	@Override
	public String getWinTitle() {
		return this.getResources().getString(R.string.salealterapprove);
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
		viewDataMgr = SaleAlterDataMgr.initDataMgr(this, doHandler);
	}

}
