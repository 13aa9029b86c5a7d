/*
 * Shows one waste-wood sales bundle approval in the shared detail layout, with the bidding package
 * owner id and future status of businessInfo in the two top fields. The right button is relabelled
 * for sub-items and opens the sub-item list. Rejection registers this screen in the comment
 * activity's shared list and then opens the reject screen. The data manager reports back through
 * doHandler.
 */
package com.renrirex.commerceonline.business.update.wastewood.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.BaseApprovalDetailActivity;
import com.renrirex.commerceonline.business.update.wastewood.bean.WasteWoodBean;
import com.renrirex.commerceonline.business.update.wastewood.mgr.WasteWoodDataMgr;

/***
 * 废次材销售拼盘审批详情
 * 
 *
 */
public class WasteWoodApprovalDetailActivity extends BaseApprovalDetailActivity<WasteWoodBean,WasteWoodDataMgr>{
	
	
	@Override
	public void setTopValue(TextView tv_top_value1, TextView tv_top_value2) {
		tv_top_value1.setText(((WasteWoodBean) businessInfo).getBidding_package_owner_id());
		tv_top_value2.setText(((WasteWoodBean) businessInfo).getFuture_status());
	}
	
	/**
	 * Besides returning the title, this relabels the right-hand button, so the layout must contain
	 * btn_right by the time the title is requested.
	 */
	@Override
	public String getWinTitle() {
		((Button)findViewById(R.id.btn_right)).setText("子项");
		return  "废次材销售拼盘审批详情";
	}

	/**
	 * Left empty, so this screen loads no extra data beyond what the base class provides.
	 */
	@Override
	protected void getShowData() {
	}


	@Override
	public String getBusinessTitle() {
		return "";
	}
	
	@Override
	protected void dorejectBusiness() {
		// Clears the static list first, so this detail screen becomes its only entry before the
		// reject screen opens.
		BaseApprovalCommentActivity.listActivity.clear();
		BaseApprovalCommentActivity.listActivity.add(WasteWoodApprovalDetailActivity.this);
		Intent rejectBusiness = new Intent(WasteWoodApprovalDetailActivity.this, WasteWoodApprovalRejectActivity.class);
		startActivity(rejectBusiness);
	}
	
	@Override
	protected void showSubItemDetail() {
		// No extras are attached, so the sub-item screen has to find its data through the shared
		// data manager.
		Intent showSubItemActivity = new Intent(WasteWoodApprovalDetailActivity.this,WasteWoodApprovalSubActivity.class);
		startActivity(showSubItemActivity);
	}

	@Override
	public boolean isHasBtn_subitem() {
		// Enables the sub-item button that showSubItemDetail answers.
		return true;
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = WasteWoodDataMgr.initDataMgr(this, doHandler);		
	}

}
