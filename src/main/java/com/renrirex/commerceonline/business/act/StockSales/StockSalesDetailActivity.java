/*
 * Shows one stock-sales record and lets the user approve it, reject it or open its sub-items. The
 * record comes from StockSalesDataMgr, where the list screen stored it before starting this
 * activity. Approval goes straight to the manager, while rejection opens
 * StockSalesApprovalCommentActivity to collect an opinion first. The header shows the application
 * id and a status that depends on the record's send state.
 */
package com.renrirex.commerceonline.business.act.StockSales;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.BusinessBaseDetailActivity;
import com.renrirex.commerceonline.business.dataMgr.StockSales.StockSalesDataMgr;
import com.renrirex.commerceonline.business.entity.StockSales;

public class StockSalesDetailActivity extends BusinessBaseDetailActivity{
	
	@Override
	protected void setViews() {
		super.setViews();
	}
	
	@Override
	public String getWinTitle() {
		return "备货销售详细";
	}
	
	@Override
	protected void getParentParas() {
		// businessInfo stays null until this runs, so getBusinessType only works once the parent
		// parameters have been read.
		businessInfo = ((StockSalesDataMgr)viewDataMgr).getCurrStockSales();
	}

	@Override
	protected void getShowData() {

	}
	
	protected void findViews() {
		super.findViews();
		// Hides the divider and restyles both buttons; the approve button also gets a solid blue
		// background.
		iv_vline.setVisibility(View.GONE);
		btn_reject.setImageDrawable(getResources().getDrawable(R.drawable.business_selector_veto));
		btn_approve.setImageDrawable(getResources().getDrawable(R.drawable.business_selector_approve));
		btn_approve.setBackground(new ColorDrawable(Color.parseColor("#3079BE")));
	}
	
	@Override
	protected void initViewDataMgr() {
		viewDataMgr = StockSalesDataMgr.initDataMgr(this, doHandler);
	}

	@Override
	protected void doApproveBusiness() {
		// Rebinds the manager to this screen's doHandler so the approval result is reported back
		// here.
		initViewDataMgr();
		((StockSalesDataMgr)viewDataMgr).doApproveBusiness();
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void saveLog() {
		
	}

	public String getBusinessTitle() {
		return "";
	}

	public int getBusinessType() {
		return businessInfo.getFlag();
	}

	@Override
	protected void dorejectBusiness() {
		// Leaves this screen as the only entry in the shared listActivity list before the comment
		// screen opens.
		BaseApprovalCommentActivity.listActivity.clear();
		BaseApprovalCommentActivity.listActivity.add(this);
		Intent intent = new Intent(StockSalesDetailActivity.this,
				StockSalesApprovalCommentActivity.class);
		startActivity(intent);
	}

	public void goBack(View v) {
		finish();
	}

	@Override
	public boolean isHasBtn_subitem() {
		return true;
	}

	@Override
	protected void showSubItemDetail() {
		Intent intent = new Intent(StockSalesDetailActivity.this,
				StockSalesSubActivity.class);
		startActivity(intent);
	}

	@Override
	public void makeOtherView() {
		// Builds the line view first, then the info view (empty here), then the base class views.
		makeLineView();
		makeInfoView();
		super.makeOtherView();
	}
	
	protected void makeInfoView() {
	}

	@Override
	public void setTopValue(TextView tv_top_value1, TextView tv_top_value2) {
		StockSales stockSales = ((StockSalesDataMgr)viewDataMgr).getCurrStockSales();
		// The status depends on send state: "py" shows the next status name, "fy" the refusal
		// status, and any other value, null included, the apply status.
		if("py".equals(stockSales.getSendState())){
			tv_top_value2.setText(stockSales.getNext_status_name());
		}else if("fy".equals(stockSales.getSendState())){
			tv_top_value2.setText(stockSales.getRefuse_status());
		}else{
			tv_top_value2.setText(stockSales.getApply_status());
		}
		tv_top_value1.setText(stockSales.getmApplicationId());
	}
}
