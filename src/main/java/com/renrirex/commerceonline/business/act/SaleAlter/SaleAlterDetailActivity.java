/*
 * Shows the detail of the sale-change request chosen on the list screen, reading it as
 * SaleAlterDataMgr's current record. It offers approve, reject and sub-item actions. Approval goes
 * straight to the data manager, while rejection first opens SaleAlterApprovalCommentActivity to
 * collect a comment.
 */
package com.renrirex.commerceonline.business.act.SaleAlter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.BusinessBaseDetailActivity;
import com.renrirex.commerceonline.business.dataMgr.SaleAlter.SaleAlterDataMgr;
import com.renrirex.commerceonline.business.entity.SaleAlter;

public class SaleAlterDetailActivity extends BusinessBaseDetailActivity {
	
	@Override
	public String getWinTitle() {
		return "销售变更详细";
	}

	@Override
	protected void getParentParas() {
		// businessInfo is taken from the current record chosen before this screen opened;
		// getBusinessType reads its flag, so it depends on this step having run.
		businessInfo = ((SaleAlterDataMgr)viewDataMgr).getCurrSaleAlter();

	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = SaleAlterDataMgr.initDataMgr(this, doHandler);
	}

   @Override
	protected void doApproveBusiness() {
		initViewDataMgr();
		((SaleAlterDataMgr)viewDataMgr).doApproveBusiness();
	}
		
		@Override
		protected void dorejectBusiness() {
			// Leaves this activity as the only entry in the shared listActivity list before the
			// comment screen opens.
			BaseApprovalCommentActivity.listActivity.clear();
			BaseApprovalCommentActivity.listActivity.add(this);
			Intent intent=new Intent(SaleAlterDetailActivity.this,SaleAlterApprovalCommentActivity.class);
			SaleAlterDetailActivity.this.startActivity(intent);
		}

	@Override
	public String getBusinessTitle() {
		return "";
	}

	@Override
	public int getBusinessType() {
		return businessInfo.getFlag();
	}

	public void goBack(View v){
		this.finish();
	}

	

	@Override
	protected void showSubItemDetail() {
		Intent intent = new Intent(this,SaleAlterSubActivity.class);
		startActivity(intent);
		
	}

	@Override
	public boolean isHasBtn_subitem() {
		return true;
		
	}


    /**
     * 获取页面上其他信息
     */
	protected void makeInfoView(){
		
	}
	@Override
	public void makeOtherView() {
		// The line and info views are added before the base class builds its own parts.
		makeLineView();
		makeInfoView();
		super.makeOtherView();
		
	}

    /**
     * 设置前台显示值
     */
     @Override
     public void setTopValue(TextView tv_top_value1,TextView tv_top_value2){
    	SaleAlter c = ((SaleAlterDataMgr) viewDataMgr).getCurrSaleAlter();
 		// Picks the top status by send state: "py" shows the next status name, "fy" shows the
 		// refuse status, and any other value, null included, shows the apply status.
 		if("py".equals(c.getSendState())){
 			tv_top_value1.setText(c.getNext_status_name());
 		}else if("fy".equals(c.getSendState())){
 			tv_top_value1.setText(c.getRefuse_status());
 		}else{
 			tv_top_value1.setText(c.getApply_status());
 		}
 		tv_top_value2.setText("");
     }
     
	@Override
	protected void saveLog() {
		
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}


}
