/*
 * Collects a rejection comment and submits it. If the shared dataList holds items, each one is
 * stamped with the typed text and all are rejected together. Otherwise the text goes to a
 * single-business rejection.
 */
package com.renrirex.commerceonline.business.act.xhpolicy;

import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.xhpolicy.XHPolicyDepositDataMgr;

public class XHPolicyDepositApprovalCommentActivity  extends BaseApprovalCommentActivity{
	
	@Override
	protected void getParentParas() {
		
	}

	@Override
	public void doConfirm() {
		// dataList is the shared static list that the list screens fill in doRejects. A non-empty
		// list selects the batch path. An empty one falls through to the single-business path.
		if(dataList.size() != 0){
			for(int i = 0; i < dataList.size(); i++) {
				dataList.get(i).setShyj(et_message.getText().toString()) ;
			}
			((XHPolicyDepositDataMgr)viewDataMgr).doRejects(dataList);
		} else {
			// Rebuilds the data manager bound to this activity's handler before the single
			// rejection is sent.
			initViewDataMgr();
			String shyj= et_message.getText().toString();
			((XHPolicyDepositDataMgr)viewDataMgr).dorejectBusiness(shyj);
		}

       
	}

	@Override
	public String getWinTitle() {
		return "现货采购申请";
	}

	@Override
	protected void getShowData() {
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = XHPolicyDepositDataMgr.initDataMgr(this,doHandler);
	}

	@Override
	protected void saveLog() {

	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

   
    
}
