/*
 * Shows one order approval picked in the list screen, reading it back from
 * OrderCardApprovalDataMgr rather than from intent extras. Approve goes straight to the manager.
 * Reject opens the comment screen after registering this screen in the shared listActivity list.
 * The sub-item screen is also started without extras. The top values come from the manager's
 * current item, so the list must call setP before starting this screen.
 */
package com.renrirex.commerceonline.business.act.ordercardapproval;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.BusinessBaseDetailActivity;
import com.renrirex.commerceonline.business.dataMgr.ordercardapproval.OrderCardApprovalDataMgr;
import com.renrirex.commerceonline.business.entity.OrderCardApproval;

public class OrderCardApprovalDetailActivity extends BusinessBaseDetailActivity  {

	
	@Override
	public String getWinTitle() {
		return "订货审批详情";
	}

	@Override
	protected void getParentParas() {
		// businessInfo is filled from the manager's current item; getBusinessType later reads its
		// flag, so it depends on this having run first.
		businessInfo = ((OrderCardApprovalDataMgr) viewDataMgr).getCurrOrderCardApproval();
	}
	
	@Override
	protected void findViews() {
		super.findViews();

	}
	
	@Override
	protected void getShowData() {

	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = OrderCardApprovalDataMgr.initDataMgr(this, doHandler);
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void saveLog() {
		
	}

	@Override
	protected void doApproveBusiness() {
		// The manager is set up again just before approving, so the call does not depend on an
		// earlier setup having happened.
		initViewDataMgr();
		((OrderCardApprovalDataMgr) viewDataMgr).doApproveBusiness();
	}

	@Override
	protected void dorejectBusiness() {
		// Clearing first leaves this detail screen as the only entry in the shared static list
		// that the comment screen can reach.
		BaseApprovalCommentActivity.listActivity.clear();
		BaseApprovalCommentActivity.listActivity.add(this);
		// No extras are added; the comment screen sees an empty shared dataList only if no batch
		// reject left items there.
		Intent intent = new Intent(this,OrderCardApprovalCommentActivity.class);
		startActivity(intent);
	}
	
	@Override
	public String getBusinessTitle() {
		return "";
	}
	
	@Override
	public int getBusinessType() {
		return businessInfo.getFlag();
	}

	public void goBack(View v) {
		finish();
	}

	@Override
	protected void showSubItemDetail() {
		Intent intent=new Intent(this,OrderCardApprovalSubActivity.class);
		startActivity(intent);
	}
	
	@Override
	public boolean isHasBtn_subitem() {
		return true;
	}
	
	@Override
	protected void setViews() {
		super.setViews();
	
	}
	
	@Override
	public void setTopValue(TextView tv_top_value1,TextView tv_top_value2) {
		OrderCardApproval s = ((OrderCardApprovalDataMgr) viewDataMgr).getCurrOrderCardApproval();
		// Status text depends on the send state
		if("py".equals(s.getSendState())){
			// For example, a send state of "fy" shows the refuse status, and any value other than
			// "py" or "fy", including null, shows the apply status.
			tv_top_value2.setText(s.getNext_status_name());
		}else if("fy".equals(s.getSendState())){
			tv_top_value2.setText(s.getRefuse_status());
		}else{
			tv_top_value2.setText(s.getApply_status());
		}
		// The first top value is always the application id, whatever the send state.
		tv_top_value1.setText(s.getmApplicationId());
	}
	
	@Override
	public void makeOtherView() {
		super.makeOtherView();
	}
}
