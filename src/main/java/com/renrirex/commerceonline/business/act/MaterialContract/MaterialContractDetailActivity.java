/*
 * Detail screen for one material contract taken from MaterialContractDataMgr. getParentParas
 * stores the manager's current contract in businessInfo, which the base detail screen and
 * getBusinessType read. Approve calls the data manager directly, reject opens
 * MaterialContractApprovalCommentActivity, and the sub-item button opens
 * MaterialContractSubActivity with the contract's currency name.
 */
package com.renrirex.commerceonline.business.act.MaterialContract;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.BusinessBaseDetailActivity;
import com.renrirex.commerceonline.business.dataMgr.MaterialContract.MaterialContractDataMgr;
import com.renrirex.commerceonline.business.entity.MaterialContract;

public class MaterialContractDetailActivity extends BusinessBaseDetailActivity {

	public MaterialContractDetailActivity() {
		super();
	}

	@Override
	public String getWinTitle() {
		return "资材合同申请详细";
	}

	@Override
	protected void getParentParas() {
		MaterialContractDataMgr dataMgr = (MaterialContractDataMgr) viewDataMgr;
		// The list screen stores the chosen record in the data manager before starting this
		// screen, and it is read back here.
		businessInfo = dataMgr.getCurrMaterialContract();
	}

	@Override
	protected void getShowData() {
	}

	@Override
	public void setTopValue(TextView tv_top_value1, TextView tv_top_value2) {
		MaterialContractDataMgr dataMgr = (MaterialContractDataMgr) viewDataMgr;
		MaterialContract materialContract = dataMgr.getCurrMaterialContract();
		String send_state = materialContract.getSendState();
		
		// send_state picks which status text goes in the first field: "py" uses the next status
		// name, "fy" the refuse status, and any other value, null included, the apply status.
		if ("py".equals(send_state)) {
			tv_top_value1.setText(materialContract.getNext_status_name());
		} else if ("fy".equals(send_state)) {
			tv_top_value1.setText(materialContract.getRefuse_status());
		} else {
			tv_top_value1.setText(materialContract.getApply_status());
		}
		
		tv_top_value1.setText(materialContract.getmApplicationId());
		tv_top_value2.setText(materialContract.getContract_status());
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = MaterialContractDataMgr.initDataMgr(this, doHandler);
	}

	@Override
	public boolean isHasBtn_subitem() {
		return true;
	}

	protected void makeInfoView() {

	}

	@Override
	public void makeOtherView() {
		// The line view and the info view are added before the base class builds its own extra
		// views.
		makeLineView();
		makeInfoView();
		super.makeOtherView();

	}

	@Override
	protected void saveLog() {
	}

	@Override
	protected void showSubItemDetail() {
		MaterialContractDataMgr dataMgr = (MaterialContractDataMgr) viewDataMgr;
		MaterialContract materialContract = dataMgr.getCurrMaterialContract();
		Intent intent = new Intent(this, MaterialContractSubActivity.class);

		// TextUtils.isEmpty treats null and "" alike, so the extra is sent as "" in both cases and
		// is never null.
		if (TextUtils.isEmpty(materialContract.getCurrency_name())) {
			intent.putExtra("currency_name", "");
		} else {
			intent.putExtra("currency_name", materialContract.getCurrency_name());
		}
		startActivity(intent);

	}

	public void goBack(View v) {
		finish();
	}

	@Override
	protected void doApproveBusiness() {
		// The data manager is recreated with doHandler before approving the current record.
		initViewDataMgr();
		((MaterialContractDataMgr) viewDataMgr).doApproveBusiness();
	}

	@Override
	protected void dorejectBusiness() {
		// Leaves this detail screen as the one entry in the shared static list before the comment
		// screen opens.
		BaseApprovalCommentActivity.listActivity.clear();
		BaseApprovalCommentActivity.listActivity.add(this);
		Intent intent = new Intent(this, MaterialContractApprovalCommentActivity.class);
		startActivity(intent);
	}
	
	@Override
	public int getBusinessType() {
		// The business type comes from the flag of the record loaded in getParentParas.
		return businessInfo.getFlag();
	}
	
	@Override
	public String getBusinessTitle(){
		return "";
	}
}
