/*
 * Collects a rejection comment for sales policies and sends it through SalesPolicyDataMgr, either
 * for a batch of selected items or for the current policy alone.
 */
package com.renrirex.commerceonline.business.act.SalesPolicy;

import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.SalesPolicy.SalesPolicyDataMgr;

public class SalesPolicyApprovalCommentActivity extends BaseApprovalCommentActivity {

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	public String getWinTitle() {
		return "销售政策意处理";
	}

	@Override
	protected void getParentParas() {
	}

	@Override
	protected void getShowData() {
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = SalesPolicyDataMgr.initDataMgr(this, doHandler);
	}

	@Override
	public void doConfirm() {
		// With selected items, the typed comment is copied into each one before the batch reject;
		// with none, the data manager is rebuilt with this activity and its doHandler and the
		// current policy is rejected with the same comment.
		if (dataList.size() != 0) {
			for (int i = 0; i < dataList.size(); i++) {
				dataList.get(i).setShyj(et_message.getText().toString());
			}
			((SalesPolicyDataMgr) viewDataMgr).doRejects(dataList);
		}else{
			initViewDataMgr();
			String shyj = et_message.getText().toString();
			((SalesPolicyDataMgr) viewDataMgr).dorejectBusiness(shyj);	
		}
	}


	@Override
	protected void saveLog() {
	}
}
