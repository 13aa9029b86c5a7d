/*
 * Shows one WithMoney application held as the current record in WithMoneyDataMgr. Approval goes
 * straight to the manager, rejection opens the comment screen, and the sub-item button opens
 * WithMoneySubActivity. setTopValue fills the two header fields from the same current record.
 */
package com.renrirex.commerceonline.business.act.withmoneyapproval;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.BusinessBaseDetailActivity;
import com.renrirex.commerceonline.business.dataMgr.withmoneyapproval.WithMoneyDataMgr;
import com.renrirex.commerceonline.business.entity.WithMoney;

@SuppressWarnings("unused")
public class WithMoneyDetailActivity extends BusinessBaseDetailActivity{

	public String getWinTitle() {
		return "配款审批详情";
	}

	@Override
	protected void getParentParas() {
		// Takes the manager's current record; the list screen stores the application id, seg_no
		// and record just before starting this activity.
		businessInfo = ((WithMoneyDataMgr) viewDataMgr).getCurrWithMoney();
	}

	protected void findViews() {
		super.findViews();
	}

	@Override
	protected void getShowData() {
	}

	protected void initViewDataMgr() {
		viewDataMgr = WithMoneyDataMgr.initDataMgr(this, doHandler);
	}



	protected void doApproveBusiness() {
		initViewDataMgr();
		((WithMoneyDataMgr) viewDataMgr).doApproveBusiness();
	}
	
	protected void dorejectBusiness() {
		// Resets the shared activity list so that it holds only this screen while the comment
		// screen is open.
		BaseApprovalCommentActivity.listActivity.clear();
		BaseApprovalCommentActivity.listActivity.add(this);
		Intent intent = new Intent(this,WidthMoneyApprovalCommentActivity.class);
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
		Intent intent = new Intent(this,WithMoneySubActivity.class);
		startActivity(intent);
	}
	
	public boolean isHasBtn_subitem(){
		return  true;
	}

	protected void makeInfoView() {
	}

	@Override
	public void makeOtherView() {
		// The line view and info view are added before the base class builds its own part;
		// makeInfoView adds nothing here.
		makeLineView();
		makeInfoView();
		super.makeOtherView();
	}

	protected void saveLog() {

	}

	protected boolean setWindowOrientation() {
		return false;
	}
	
	protected void setViews(){
		super.setViews();
		btn_subitem.setText("配款明细");
	}
	public void setTopValue(TextView tv_top_value1,TextView tv_top_value2){

		WithMoney s = ((WithMoneyDataMgr) viewDataMgr).getCurrWithMoney();

			// The status text depends on sendState: "py" shows the next status name, "fy" the
			// refuse status, and anything else, null included, the apply status.
			if("py".equals(s.getSendState())){
				tv_top_value2.setText(s.getNext_status_name());
			}else if("fy".equals(s.getSendState())){
				tv_top_value2.setText(s.getRefuse_status());
			}else{
				tv_top_value2.setText(s.getApply_status());
			}
			// TextUtils.isEmpty covers both null and empty. With application id A1 and contract C9
			// the header reads "A1/C9"; without a contract it reads just "A1".
			if(!TextUtils.isEmpty(s.getContract_id())){
				tv_top_value1.setText(s.getmApplicationId()+"/"+ s.getContract_id() );
			}else{
				tv_top_value1.setText(s.getmApplicationId());
			}
	}
}
