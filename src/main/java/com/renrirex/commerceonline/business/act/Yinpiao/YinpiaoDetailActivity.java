/*
 * Shows one acceptance-bill deposit approval taken from YinpiaoDataMgr's current record and wires
 * the base detail screen's actions to it. Approving goes straight to the data manager, rejecting
 * opens YinpiaoApprovalCommentActivity, and the sub-item button opens YinpiaoSubActivity. The top
 * values pick a status text based on the record's send state.
 */
package com.renrirex.commerceonline.business.act.Yinpiao;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.BusinessBaseDetailActivity;
import com.renrirex.commerceonline.business.dataMgr.Yinpiao.YinpiaoDataMgr;
import com.renrirex.commerceonline.business.entity.Yinpiao;

/**
 *@类描述: 承兑汇票作定金业务审批详情
 */
public class YinpiaoDetailActivity extends BusinessBaseDetailActivity{
	@Override
	public String getWinTitle() {
		return "银票作定金详细";
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void getParentParas() {
		businessInfo = ((YinpiaoDataMgr)viewDataMgr).getCurrYinpiao();		
	}

	@Override
	protected void getShowData() {
		
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = YinpiaoDataMgr.initDataMgr(this, doHandler);
		
	}

	@Override
	protected void saveLog() {
		
	}

	@Override
	protected void doApproveBusiness() {
		// Recreates the data manager with this screen's doHandler before the approve call is made.
		initViewDataMgr();
		((YinpiaoDataMgr)viewDataMgr).doApproveBusiness();
	}

	@Override
	protected void dorejectBusiness() {
		// Leaves this activity as the only entry in the shared listActivity list before the
		// comment screen opens.
		BaseApprovalCommentActivity.listActivity.clear();
		BaseApprovalCommentActivity.listActivity.add(this);
		Intent intent = new Intent(this, YinpiaoApprovalCommentActivity.class);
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
	
	/**
	 * 返回上一页
	 */
	public void goBack(View v) {
		finish();
	}
	
	@Override
	protected void showSubItemDetail() {
		Intent intent = new Intent(this, YinpiaoSubActivity.class);
		startActivity(intent); 
	}
	
	@Override
	public boolean isHasBtn_subitem() {
		return true;// 显示子项按钮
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
	public void setTopValue(TextView tv_top_value1,TextView tv_top_value2){
		Yinpiao s= ((YinpiaoDataMgr)viewDataMgr).getCurrYinpiao();
		// Send state "py" shows the next status name and "fy" the refusal status; any other value,
		// including null, shows the apply status.
		if (("py").equals(s.getSendState())) {
			tv_top_value1.setText(s.getNext_status_name());
		}else if (("fy").equals(s.getSendState())){
			tv_top_value1.setText(s.getRefuse_status());
		}else{
			tv_top_value1.setText(s.getApply_status());
		}
		tv_top_value2.setText(s.getCust_name());
	}
	
}
