/*
 * Collects a rejection comment for purchase-change approvals and passes it to CgAlterDataMgr. If
 * the static dataList was filled by a list screen's batch reject, the typed text is copied into
 * every item and the whole list goes to doRejects. Otherwise the data manager is re-created and
 * dorejectBusiness gets only the text.
 */
package com.renrirex.commerceonline.business.act.cgalter;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.CgAlter.CgAlterDataMgr;

public class CgAlterApprovalCommentActivity extends BaseApprovalCommentActivity{
	
	
	
	
	
	@Override
	protected void initViewDataMgr() {
		viewDataMgr = CgAlterDataMgr.initDataMgr(this, doHandler);
	}

	@Override
	public void doConfirm() {
		// An empty dataList is what selects the single-record path, so the screen's behaviour
		// depends on what the caller last stored there.
		if(dataList.size() != 0){
			for(int i = 0;i< dataList.size();i++){
				dataList.get(i).setShyj(et_message.getText().toString());
			}
			((CgAlterDataMgr)viewDataMgr).doRejects(dataList);
		}else{
			// Re-creating the manager binds it to this activity and doHandler before the reject
			// call is made.
			initViewDataMgr();
			String shyj = et_message.getText().toString();
			((CgAlterDataMgr)viewDataMgr).dorejectBusiness(shyj);
		}
		
	}

	@Override
	protected void saveLog() {

	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void getParentParas() {
		
		

	}
	
	
	

	@Override
	public String getWinTitle() {
		return this.getResources().getString(R.string.cgalterapprove);
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

}
