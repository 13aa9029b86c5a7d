/*
 * Comment screen for rejecting warehouse deposit contracts: doConfirm puts the typed opinion on a
 * batch of items, or, when no batch is set, rejects the manager's current business with it.
 */
package com.renrirex.commerceonline.business.act.findwarehouse;

import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.findWarehouse.FindWarehouseDepositDataMgr;

public class FindWarehouseDepositApprovalCommentActivity extends BaseApprovalCommentActivity {

	@Override
	protected void getParentParas() {
	
	}

	@Override
	protected void getShowData() {
	
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = FindWarehouseDepositDataMgr.initDataMgr(FindWarehouseDepositApprovalCommentActivity.this, doHandler);
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	public String getWinTitle() {
		return "仓储合同信息审批";
	}

	@Override
	public void doConfirm() {
		
		// A non-empty dataList, set by the list screen's doRejects, means a batch reject with the
		// same text stored on every item. Otherwise the data manager is set up again and given the
		// text alone.
		if (dataList.size() != 0) {
			for (int i = 0; i < dataList.size(); i++) {
				dataList.get(i).setShyj(et_message.getText().toString());
			}
			((FindWarehouseDepositDataMgr) viewDataMgr).doRejects(dataList);
		}else{
			initViewDataMgr();
			String shyj = et_message.getText().toString();
			((FindWarehouseDepositDataMgr)viewDataMgr).dorejectBusiness(shyj);
		}
		
	}

	@Override
	protected void saveLog() {
		
	}
}
