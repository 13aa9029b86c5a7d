/*
 * Detail screen for the record that SaleLowDataMgr holds as its current item. getParentParas reads
 * that record into businessInfo, and setTopValue shows its apply id plus a status chosen by send
 * state. Approval goes straight to the manager, while rejection opens
 * SaleLowApprovalCommentActivity to collect a comment. The list screens must set the record on the
 * manager before this screen opens, because the starting intent carries no extras.
 */
package com.renrirex.commerceonline.business.act.SaleLow;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.BusinessBaseDetailActivity;
import com.renrirex.commerceonline.business.dataMgr.SaleLow.SaleLowDataMgr;
import com.renrirex.commerceonline.business.entity.SaleLow;

public class SaleLowDetailActivity extends BusinessBaseDetailActivity {
	@Override
	public String getWinTitle() {
		return "销售降价详细";
	}

	@Override
	protected void getParentParas() {
		businessInfo = ((SaleLowDataMgr) viewDataMgr).getCurrSaleLow();
	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = SaleLowDataMgr.initDataMgr(this, doHandler);
	}

	@Override
	protected void doApproveBusiness() {
		// The manager is rebuilt bound to doHandler, then doApproveBusiness runs without
		// arguments, so it works from state already held by the manager.
		initViewDataMgr();
		((SaleLowDataMgr) viewDataMgr).doApproveBusiness();
	}

	@Override
	protected void dorejectBusiness() {
		// Resets the shared static listActivity so that it holds just this screen before the
		// comment screen is started.
		BaseApprovalCommentActivity.listActivity.clear();
		BaseApprovalCommentActivity.listActivity.add(this);

		Intent intent = new Intent(this, SaleLowApprovalCommentActivity.class);
		startActivity(intent);
	}

	@Override
	public String getBusinessTitle() {
		return getResources().getString(R.string.approveforSaleLow);
	}

	@Override
	public int getBusinessType() {
		return businessInfo.getFlag();
	}

	public void goBack(View v) {
		this.finish();
	}

	@Override
	protected void showSubItemDetail() {

	}

	@Override
	public boolean isHasBtn_subitem() {
		return false;
	}

	protected void makeInfoView() {
	}

	@Override
	public void makeOtherView() {
		makeLineView();
		makeInfoView();
		super.makeOtherView();
	}

	@Override
	protected void saveLog() {

	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	public void setTopValue(TextView tv_top_value1, TextView tv_top_value2) {


		SaleLow p = ((SaleLowDataMgr) viewDataMgr).getCurrSaleLow();
		String applyId = p.getCut_price_apply_id();
		// The second label depends on send state: "py" shows the next status name, "fy" the refuse
		// status, and any other value, null included, the apply status.
		if ("py".equals(p.getSendState())) {
			tv_top_value2.setText(p.getNext_status_name());
		} else if ("fy".equals(p.getSendState())) {
			tv_top_value2.setText(p.getRefuse_status());
		} else {
			tv_top_value2.setText(p.getApply_status());
		}
		tv_top_value1.setText(applyId);

	}
}
