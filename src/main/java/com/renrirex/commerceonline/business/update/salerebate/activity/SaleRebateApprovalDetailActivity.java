/*
 * Detail screen for one sale rebate application, which sends the user on to the pass or reject
 * opinion screen. It fills the base class hooks: the window title, the two top values read from
 * the base class field businessInfo, and a data manager bound to doHandler. Before opening either
 * opinion screen it resets BaseApprovalCommentActivity.listActivity to hold this screen.
 */
package com.renrirex.commerceonline.business.update.salerebate.activity;

import android.content.Intent;
import android.widget.TextView;

import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.BaseApprovalDetailActivity;
import com.renrirex.commerceonline.business.update.salerebate.bean.SaleRebateBean;
import com.renrirex.commerceonline.business.update.salerebate.mgr.SaleRebateDataMgr;

/**
 * 销售返利--审批详情页活动对象
 */

public class SaleRebateApprovalDetailActivity extends BaseApprovalDetailActivity<SaleRebateBean,SaleRebateDataMgr> {


	@Override
	public String getBusinessTitle(){
		return "";
	}

	@Override
	public void setTopValue(TextView tv_top_value1,TextView tv_top_value2) {
		// businessInfo must hold a SaleRebateBean here, or the cast throws ClassCastException; the
		// first value is the application id and the second its status name.
		tv_top_value1.setText(((SaleRebateBean) businessInfo).getRebate_apply_id());
		tv_top_value2.setText(((SaleRebateBean) businessInfo).getApply_status_name());
	}

	@Override
	public String getWinTitle() {
		return "销售返利审批详情";
	}
	
	@Override
	protected void getShowData() {
		
	}

	@Override
	protected void doApproveBusiness() {
		// Clearing before adding keeps the shared static list at exactly one entry, this screen,
		// whichever button was pressed.
		BaseApprovalCommentActivity.listActivity.clear();
		BaseApprovalCommentActivity.listActivity.add(SaleRebateApprovalDetailActivity.this);
		Intent mIntent = new Intent(SaleRebateApprovalDetailActivity.this, SaleRebateApprovalPassActivity.class);
		startActivity(mIntent);
	}
	@Override
	protected void dorejectBusiness() {
		BaseApprovalCommentActivity.listActivity.clear();
		BaseApprovalCommentActivity.listActivity.add(SaleRebateApprovalDetailActivity.this);
		Intent mIntent = new Intent(SaleRebateApprovalDetailActivity.this, SaleRebateApprovalRejectActivity.class);
		startActivity(mIntent);
	}
	
	@Override
	protected void initViewDataMgr() {
		viewDataMgr = SaleRebateDataMgr.initDataMgr(this,doHandler);
	}

}
