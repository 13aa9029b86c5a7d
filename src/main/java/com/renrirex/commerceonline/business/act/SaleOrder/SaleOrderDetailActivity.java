/*
 * Shows one sale order in detail. The order comes from SaleOrderDataMgr.getCurrSaleOrder, so the
 * list screen must set it on the manager before starting this activity. Approve goes straight to
 * the data manager. Reject records this activity in BaseApprovalCommentActivity.listActivity and
 * opens the comment screen. The header shows a status chosen by send state, plus the customer
 * name.
 */
package com.renrirex.commerceonline.business.act.SaleOrder;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.BusinessBaseDetailActivity;
import com.renrirex.commerceonline.business.dataMgr.SaleOrder.SaleOrderDataMgr;
import com.renrirex.commerceonline.business.entity.SaleOrder;

public class SaleOrderDetailActivity extends BusinessBaseDetailActivity {
	public String getWinTitle() {
		return "销售订单详细";
	}

	protected void getParentParas() {
		// businessInfo is filled here, and getBusinessType reads its flag, so that call depends on
		// this step having run.
		businessInfo = ((SaleOrderDataMgr)viewDataMgr).getCurrSaleOrder();
	}

	protected void getShowData() {
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = SaleOrderDataMgr.initDataMgr(this, doHandler);
	}

	@Override
	protected void doApproveBusiness() {
		initViewDataMgr();
		((SaleOrderDataMgr)viewDataMgr).doApproveBusiness();
	}

	@Override
	protected void dorejectBusiness() {
		// Clearing the list first leaves this activity as its only entry while the comment screen
		// is open.
		BaseApprovalCommentActivity.listActivity.clear();
		BaseApprovalCommentActivity.listActivity.add(this);
		Intent intent = new Intent(this,SaleOrderApprovalCommentActivity.class);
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
		Intent intent = new Intent(this, SaleOrderSubActivity.class);
		startActivity(intent);

	}

	@Override
	public boolean isHasBtn_subitem() {
		return true;
	}

	protected boolean setWindowOrientation()// 设置窗口旋转方向
	{
		return false;
	}
	protected void saveLog()
	{
	}

	protected void makeInfoView() {
	}
	
	/**
	 * The line view and info view are built before the base class's other views; makeInfoView adds
	 * nothing here.
	 */
	public void makeOtherView() {
		makeLineView();
		makeInfoView();
		super.makeOtherView();
	}

	@Override
	public void setTopValue(TextView tv_top_value1, TextView tv_top_value2) {
		SaleOrder currSaleOrder = ((SaleOrderDataMgr)viewDataMgr).getCurrSaleOrder();
		// Worked cases: send state "py" shows the next status name, "fy" shows the refuse status,
		// and any other value (null included) shows the apply status. Putting the literal first
		// keeps a null state from throwing.
		if("py".equals(currSaleOrder.getSendState())){
			tv_top_value1.setText(currSaleOrder.getNext_status_name());
		}else if("fy".equals(currSaleOrder.getSendState())){
			tv_top_value1.setText(currSaleOrder.getRefuse_status());
		}else{
			tv_top_value1.setText(currSaleOrder.getApply_status());
		}
		
		tv_top_value2.setText(currSaleOrder.getCust_name());
	}

}
