/*
 * Shows one customer-to-customer transfer, taking its record from the shared CustTransferDataMgr.
 * The list screen calls setP and the id setters on that manager before opening this screen.
 * Approval goes straight to the data manager. Rejection opens the comment screen, which rejects
 * the current record with the entered comment.
 */
package com.renrirex.commerceonline.business.act.CustTransfer;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.BusinessBaseDetailActivity;
import com.renrirex.commerceonline.business.dataMgr.CustTransfer.CustTransferDataMgr;
import com.renrirex.commerceonline.business.entity.CustTransfer;

public class CustTransferDetailActivity extends BusinessBaseDetailActivity {
	@Override
	public String getWinTitle() {
		return "客户间转款详细";
	}

	@Override
	protected void saveLog() {
	}
	
	protected void getParentParas() {
		businessInfo = ((CustTransferDataMgr)viewDataMgr).getCurrCustTransfer();
	}
	
	@Override
	protected void getShowData() {
		
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = CustTransferDataMgr.initDataMgr(this,doHandler);
	}
	
	protected void doApproveBusiness() {
		// Rebinds the data manager with this screen's doHandler before approving the current
		// record.
		initViewDataMgr();
		((CustTransferDataMgr)viewDataMgr).doApproveBusiness();
	}
	
	protected void dorejectBusiness() {
		// Leaves this screen as the only entry in the shared listActivity list, dropping any
		// earlier entries.
		BaseApprovalCommentActivity.listActivity.clear();
		BaseApprovalCommentActivity.listActivity.add(this);
    	Intent intent = new Intent(this, CustTransferApprovalCommentActivity.class);
        startActivity(intent);
	}
	
	public String getBusinessTitle() {
		return "";
	}

	public int getBusinessType() {
		return businessInfo.getFlag();
	}

	public void goBack(View v) {
		finish();
	}

	protected void showSubItemDetail() {
		Intent intent = new Intent(this,CustTransferSubActivity.class);
		startActivity(intent);
	}
	
	public boolean isHasBtn_subitem() {
		return false;
	}

	
	protected void makeInfoView() {
	}
	
	public void makeOtherView() {
		makeLineView();		//线
		makeInfoView();		//业务信息
		super.makeOtherView();
	}
	
	@Override
	public void setTopValue(TextView tv_top_value1, TextView tv_top_value2) {
		CustTransfer c = ((CustTransferDataMgr) viewDataMgr).getCurrCustTransfer();
		// The status text depends on getSendState: "py" shows the next status name and "fy" the
		// refuse status. Any other value, null included, shows the apply status.
		if ("py".equals(c.getSendState())) {
			tv_top_value1.setText(c.getNext_status_name());
		} else if ("fy".equals(c.getSendState())) {
			tv_top_value1.setText(c.getRefuse_status());
		} else {
			tv_top_value1.setText(c.getApply_status());
		}
		tv_top_value2.setText("");
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
}
