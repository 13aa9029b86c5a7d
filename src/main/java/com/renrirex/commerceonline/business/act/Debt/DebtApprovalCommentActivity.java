/*
 * Collects a rejection comment for debt bills. On confirm, it rejects every bill in the shared
 * dataList, each given the entered comment, or, when that list is empty, the data manager's
 * current bill.
 */
package com.renrirex.commerceonline.business.act.Debt;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.Debt.DebtDataMgr;

/**
 * 批语
 */
public class DebtApprovalCommentActivity extends BaseApprovalCommentActivity
{
	
	@Override
	public String getWinTitle()
	{
		return getResources().getString(R.string.debtapprove);
	}
	
	@Override
	protected void getParentParas()
	{

		
	}
	
	
	@Override
	protected void initViewDataMgr()
	{
		
		viewDataMgr=DebtDataMgr.initDataMgr(this, doHandler);
	}
	
	@Override
	protected void getShowData()
	{
		
	}
	
	@Override
	public void doConfirm()
	{
		// dataList不为空时批量驳回，否则驳回当前单据
		if(dataList.size() != 0){

			for(int i = 0 ;i < dataList.size();i++){
				// Every entry in dataList gets the same comment whatever its check state, and the
				// whole list goes to doRejects.
				dataList.get(i).setShyj(et_message.getText().toString());
			}
			((DebtDataMgr)viewDataMgr).doRejects(dataList);
			
		}else{
			
			// Runs initViewDataMgr again so that viewDataMgr is freshly obtained with this
			// screen's doHandler before the current bill is rejected.
			initViewDataMgr();
			String shyj = et_message.getText().toString();
			((DebtDataMgr)viewDataMgr).dorejectBusiness(shyj);
		}
		
	}



	@Override
	protected void saveLog() {

	}


	@Override
	protected boolean setWindowOrientation() {
		
		return false;
	}
							
}
