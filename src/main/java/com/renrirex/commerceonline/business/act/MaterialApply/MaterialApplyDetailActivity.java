/*
 * Shows one material application taken from the data manager, where the list screen stored it
 * before opening this one. Approval goes straight to the manager. Rejection opens the comment
 * screen, which then rejects the stored record. setTopValue fills the two header fields: a status
 * chosen by the record's send state, and the total amount.
 */
package com.renrirex.commerceonline.business.act.MaterialApply;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.BusinessBaseDetailActivity;
import com.renrirex.commerceonline.business.dataMgr.MaterialApply.MaterialApplyDataMgr;
import com.renrirex.commerceonline.business.entity.MaterialApply;

public class MaterialApplyDetailActivity extends BusinessBaseDetailActivity {

	@Override
	public String getWinTitle() {
		return "资材申请详细";
	}

	@Override
	protected void getShowData() {

	}


	@Override
	protected void getParentParas() {

		// Reads the record the list screen stored with setP. getBusinessType depends on
		// businessInfo, so this must run first.
		businessInfo = ((MaterialApplyDataMgr) viewDataMgr).getCurrMaterialApply();
	}

	@Override
	protected void saveLog() {

	}

	@Override
	protected boolean setWindowOrientation() {

		return false;
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = MaterialApplyDataMgr.initDataMgr(this, doHandler);
	}

	@Override
	protected void setViews() {
		super.setViews();

	}

	@Override
	protected void doApproveBusiness() {
		// Rebinds the manager to this screen's handler before approving the stored current record.
		initViewDataMgr();
		((MaterialApplyDataMgr) viewDataMgr).doApproveBusiness();
	}

	@Override
	protected void dorejectBusiness() {
		// Empties the shared static listActivity and adds only this screen, so the comment screen
		// sees just this detail page.
		BaseApprovalCommentActivity.listActivity.clear();
		BaseApprovalCommentActivity.listActivity.add(this);
		Intent intent = new Intent(MaterialApplyDetailActivity.this,MaterialApplyApprovalCommentActivity.class);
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
		this.finish();
	}

	@Override
	protected void showSubItemDetail() {

		// No extras are passed, so the sub-item screen has to get its data elsewhere.
		Intent intent = new Intent(MaterialApplyDetailActivity.this, MaterialApplySubActivity.class);
		startActivity(intent);
	}

	@Override
	public boolean isHasBtn_subitem() {
		return true;
	}

	@Override
	public void makeOtherView() {
		// Line view first, then makeInfoView (empty here), then the base class views, in that
		// order.
		makeLineView();
		makeInfoView();
		super.makeOtherView();
	}

	protected void makeInfoView(){

	}
	@Override
	public void setTopValue(TextView tv_top_value1,TextView tv_top_value2) {
		MaterialApply p = ((MaterialApplyDataMgr) viewDataMgr).getCurrMaterialApply();
		// "py" shows the next status name, "fy" the refuse status, and any other value, null
		// included, the apply status. The constant-first equals keeps a null send state from
		// throwing.
		if ("py".equals(p.getSendState())) {
			tv_top_value1.setText(p.getNext_status_name());
		} else if ("fy".equals(p.getSendState())) {
			tv_top_value1.setText(p.getRefuse_status());
		} else {
			tv_top_value1.setText(p.getApply_status());
		}

		// The currency is appended with no separator, so an amount "1200" with currency "USD"
		// shows "1200USD". An empty or null currency shows the amount alone.
		if (TextUtils.isEmpty(p.getCurrency_name())) {
			tv_top_value2.setText(p.getTotal_amount_at());
		}else {
			tv_top_value2.setText(p.getTotal_amount_at() + p.getCurrency_name());
		}

	}

}
