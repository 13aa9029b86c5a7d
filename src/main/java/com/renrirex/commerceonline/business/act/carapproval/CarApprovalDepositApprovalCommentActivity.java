/*
 * Rejects car deposit approvals with the text typed in et_message. When dataList has entries, the
 * text is copied into each item's shyj field and all items are rejected in one batch. When
 * dataList is empty, the manager is rebuilt and only its current item is rejected with that text.
 */
package com.renrirex.commerceonline.business.act.carapproval;

import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.CarApproval.CarApprovalDepositDataMgr;

public class CarApprovalDepositApprovalCommentActivity extends BaseApprovalCommentActivity {
	@Override
	public void doConfirm() {
		if(dataList.size()!=0){
			for(int i=0;i<dataList.size();i++){
				dataList.get(i).setShyj(et_message.getText().toString());
			}
			((CarApprovalDepositDataMgr) viewDataMgr).doRejects(dataList);
		}else{
		    initViewDataMgr();
			String text=et_message.getText().toString();
		((CarApprovalDepositDataMgr) viewDataMgr).dorejectBusiness(text);
		}
	}

	@Override
	public String getWinTitle() {
		return "车辆审批";
	}
	@Override
	protected void getParentParas() {
		
	}
	@Override
	protected void getShowData() {
		
	}
	@Override
	protected void initViewDataMgr() {
		// doHandler is handed to the manager when it is built.
		viewDataMgr = CarApprovalDepositDataMgr.initDataMgr(this,doHandler);
	}

	@Override
	protected void saveLog() {
		// Writes an operation record with the module name, screen path and an empty detail.
		dbHelper.insertOperation("业务审批","免息释放列表_免息释放明细_否决", "");
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

}
