/*
 * Takes the comment typed into et_message and sends it as a rejection through
 * MianxiDepositDataMgr. When the list screens have filled the static dataList, the comment goes to
 * every entry in it; otherwise it goes to the data manager's single current record.
 */
package com.renrirex.commerceonline.business.act.MianXiApproval;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.AmianxI.MianxiDepositDataMgr;

public class MianxiDepositApprovalCommentActivity extends BaseApprovalCommentActivity{

	@Override
	protected void saveLog() {

	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void getParentParas() {
		

	}

	@Override
	protected void getShowData() {
		

	}

	//确认审批意见
	@Override
	public void doConfirm() {
		
		// A non-empty dataList means a list screen set up a batch reject. Every entry gets the
		// same shyj text before doRejects receives the list.
		if(dataList.size() != 0){
			for(int i = 0 ;i <dataList.size();i++){
				dataList.get(i).setShyj(et_message.getText().toString());
			}
			((MianxiDepositDataMgr)viewDataMgr).doRejects(dataList);
			
		}else{

		initViewDataMgr();
		String shyj = et_message.getText().toString();
		((MianxiDepositDataMgr)viewDataMgr).dorejectBusiness(shyj);
		
		}

	}
	
	@Override
	protected void initViewDataMgr() {
		viewDataMgr = MianxiDepositDataMgr.initDataMgr(this,doHandler);

		
	}

	@Override
	public String getWinTitle() {
		return this.getResources().getString(R.string.releasedepositapprove);
	}

}
