/*
 * Reject opinion screen for sale rebates; the base class does the work, and this class supplies
 * only the window title and a data manager bound to doHandler.
 */
package com.renrirex.commerceonline.business.update.salerebate.activity;

import com.renrirex.commerceonline.business.act.BaseApprovalRejectOpinionActivity;
import com.renrirex.commerceonline.business.update.salerebate.bean.SaleRebateBean;
import com.renrirex.commerceonline.business.update.salerebate.mgr.SaleRebateDataMgr;

/**
 * 销售返利--审批拒绝活动对象
 */
public class SaleRebateApprovalRejectActivity extends
		BaseApprovalRejectOpinionActivity<SaleRebateBean,SaleRebateDataMgr> {


	@Override
	public String getWinTitle() {
		return "销售返利审批拒绝";
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = SaleRebateDataMgr.initDataMgr(this,doHandler);
	}
}
