/*
 * Collects a review opinion typed into et_message and sends a rejection through StockSalesDataMgr.
 * When the shared static dataList holds records, the opinion is written onto each of them and they
 * are rejected together; otherwise only the manager's current record is rejected.
 */
package com.renrirex.commerceonline.business.act.StockSales;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.dataMgr.StockSales.StockSalesDataMgr;

/**
 * 
 * @Description 意见驳回Activity
 */
public class StockSalesApprovalCommentActivity extends BaseApprovalCommentActivity{

	@Override
	protected void getParentParas() {

	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr  = StockSalesDataMgr.initDataMgr(this, doHandler);
	}
	
	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void getShowData() {
		
	}

	@Override
	public String getWinTitle() {
		return getResources().getString(R.string.stocksalesapprove);
	}

	@Override
	protected void saveLog() {
		
	}

	@Override
	public void doConfirm() {
		if(dataList.size()!=0){//从列表页面进入
			for(int i = 0;i<dataList.size();i++){
				dataList.get(i).setShyj(et_message.getText().toString());
			}
			((StockSalesDataMgr)viewDataMgr).doRejects(dataList);
		}else{
			// Rebinds the manager to this screen's doHandler before rejecting the single current
			// record with the typed opinion.
			initViewDataMgr();
			String shyj = et_message.getText().toString();
			((StockSalesDataMgr)viewDataMgr).dorejectBusiness(shyj);
		}
	}
}
