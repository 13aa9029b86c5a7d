/*
 * Collects a reject comment for WithMoney approvals and sends it through WithMoneyDataMgr, either
 * as a batch rejection or as a single rejection.
 */
package com.renrirex.commerceonline.business.act.withmoneyapproval;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.withmoneyapproval.WithMoneyDataMgr;

@SuppressWarnings({ "unused","unchecked" })
public class WidthMoneyApprovalCommentActivity extends BaseApprovalCommentActivity{
	public void doConfirm() {
		// A non-empty static dataList, filled by the list screen's batch reject, means batch mode:
		// each record gets the same comment through setShyj before doRejects runs. An empty list
		// falls back to rejecting the single current application with the comment text.
		if(dataList.size()!=0){
			
			//多列表中驳回
			for (int i = 0; i < dataList.size(); i++) { 
				dataList.get(i).setShyj(et_message.getText().toString());
			}
			// 批量驳回
			((WithMoneyDataMgr)viewDataMgr).doRejects(dataList);
		}else{

			initViewDataMgr();
			String strXj = et_message.getText().toString();
			((WithMoneyDataMgr) viewDataMgr).dorejectBusiness(strXj);
		} 
	}

	@Override
	protected void saveLog() {
		
	}

	@Override
	protected void getParentParas() {
		
	}

	@Override
	protected void getShowData() {
	}

	protected void initViewDataMgr() {
		
		viewDataMgr = WithMoneyDataMgr.initDataMgr(this, doHandler);
	}

	@Override
	public String getWinTitle() {
		return getResources().getString(R.string.withmoneyapprove);
	}

	protected boolean setWindowOrientation() {
		return false;
	}
}
