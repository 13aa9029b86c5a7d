/*
 * Collects the approval comment typed in et_message and submits a rejection through
 * VehicleInfoDepositDataMgr. When the static dataList was filled by the list screen, every entry
 * gets the comment and all are sent as one batch. Otherwise only the single application currently
 * held by the data manager is rejected.
 */
package com.renrirex.commerceonline.business.act.vehicleInfo;

import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.VehicleInfo.VehicleInfoDepositDataMgr;

public class VehicleInfoDepositApprovalCommentActivity extends BaseApprovalCommentActivity{

	@Override
	public String getWinTitle() {
		return "车辆信息审批";
	}
	
	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
	@Override
	protected void getParentParas(){
		
	}

	@Override
	protected void getShowData() {
		
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = VehicleInfoDepositDataMgr.initDataMgr(this, doHandler);
	}
	
	@Override
	public void doConfirm() {
		// An empty dataList means this screen was opened for a single record, for example from the
		// detail screen or a row's reject button. The same comment text is written into each entry
		// before the whole list goes to doRejects.
		if(dataList.size()!=0){
			for(int i=0;i<dataList.size();i++){	
				dataList.get(i).setShyj(et_message.getText().toString());
			}
			((VehicleInfoDepositDataMgr)viewDataMgr).doRejects(dataList);
		}else{
			// The data manager is re-created with this screen's handler before the single
			// rejection is sent.
			initViewDataMgr();
			String shyj = et_message.getText().toString();
			((VehicleInfoDepositDataMgr)viewDataMgr).dorejectBusiness(shyj);
		}
	}
	

	@Override
	protected void saveLog() {
		dbHelper.insertOperation("业务审批", "免息释放列表_免息释放明细_否决", "");
	}
}
