/*
 * Shows one customer deposit application held as current in CustomerDepositDataMgr and lets the
 * user approve or reject it. getParentParas reads the current deposit into businessInfo,
 * makeBaseInfoView turns its titles and values into rows, and setTopValue puts the customer id and
 * future status in the header. Approval runs here and is logged with the application id; rejection
 * opens CustomerDepositApprovalCommentActivity, which rejects that same current application.
 */
package com.renrirex.commerceonline.business.act.customer;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.BusinessBaseDetailActivity;
import com.renrirex.commerceonline.business.dataMgr.customer.CustomerDepositDataMgr;
import com.renrirex.commerceonline.business.entity.CustomerDeposit;

import java.util.Map;

public class CustomerDepositDetailActivity extends BusinessBaseDetailActivity{

	private String attachmentName;
	
	/**
	 * Filled by setTopValue from the data manager's current deposit.
	 */
	CustomerDeposit currentDeposit;
	
	@Override
	public String getWinTitle() {
		Button btn_right = (Button) findViewById(R.id.btn_right);
		btn_right.setText("子项");
		return "客户基本信息审批详情";
	}

	@Override
	protected void getParentParas() {
		businessInfo = ((CustomerDepositDataMgr)viewDataMgr).getCurrReleaseDeposit();
	}

	@Override
	protected void getShowData() {
		
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = CustomerDepositDataMgr.initDataMgr(this, doHandler);
	}

	@Override
	protected void doApproveBusiness() {
		initViewDataMgr();
		((CustomerDepositDataMgr)viewDataMgr).doApproveBusiness();
		// Logged after the approve call, using the application id the data manager still holds.
		dbHelper.insertOperation("业务审批", "无息转款审批申请列表_无息转款审批明细_批准_单据号:"+((CustomerDepositDataMgr)viewDataMgr).getCurApplicationId(), "");
	}

	@Override
	protected void dorejectBusiness() {
		// listActivity is static and shared; it is cleared and given only this screen before the
		// comment screen opens.
		BaseApprovalCommentActivity.listActivity.clear();
		BaseApprovalCommentActivity.listActivity.add(this);
		Intent intent = new Intent(this,CustomerDepositApprovalCommentActivity.class);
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
	
	public void goBack(View V){
		finish();
	};
	
	/**
	 * 显示子项明细
	 */
	@Override
	protected void showSubItemDetail(){
		
	}
	/**
	 * 是否展示子项
	 */
	@Override
	public boolean isHasBtn_subitem(){
		return false;
	}
	
	@Override
	protected void makeBaseInfoView() {
		// treatedListFlag is static and set by the list screen's getShowData: 0 after it loaded
		// the treated list, 1 after the untreated list. At 0, approve, reject and ll_sp are
		// hidden, so an already processed item cannot be acted on again.
		if( CustomerDepositListActivity.treatedListFlag == 0 ){
			if(btn_approve != null){
				btn_approve.setVisibility(View.GONE);
			}
			if(btn_reject != null){
				btn_reject.setVisibility(View.GONE);
			}
			if(ll_sp != null){
				ll_sp.setVisibility(View.GONE);
			}
		}
		
		String[] baseInfoTitles = businessInfo.getBaseInfoTitles();
        Map<Integer, String> baseInfoDataMap = businessInfo.getBaseInfoMap();
        // With no titles or no values, nothing is added to info_layout_container.
        if(baseInfoTitles == null ||baseInfoTitles.length == 0|| baseInfoDataMap == null || baseInfoDataMap.size() == 0){
        	return;
        }
        // 创建基本信息的子view
		
		businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this)
		        .inflate(R.layout.businessinfo_item_layout, null);
		// Rows follow the map size while titles use the same index, so map keys are expected to
		// run from 0 to size-1, in step with the titles array.
		for (int i = 0; i < baseInfoDataMap.size(); i++) {
			// The remark entry uses its own layout; every other title uses the standard row
			// layout.
			if(baseInfoTitles[i].equals("备注")){
				businessinfo_item = (LinearLayout) LayoutInflater.from(this)
						.inflate(R.layout.ontractnt, null);
			}else{
				businessinfo_item = (LinearLayout) LayoutInflater.from(this)
						.inflate(R.layout.businessinfo_item, null);
			}
		    // Only the first row keeps its title header.
		    if(i != 0){
		    	LinearLayout title_layout = (LinearLayout) businessinfo_item.findViewById(R.id.title_layout);
		    	title_layout.setVisibility(View.GONE);
		    }
		    text_name = (TextView) businessinfo_item.findViewById(R.id.text_name);
		    text_info = (TextView) businessinfo_item.findViewById(R.id.text_info);
		    text_name.setText(baseInfoTitles[i]);
		    text_info.setText(baseInfoDataMap.get(i));
		    // The divider is hidden on the row that matches the last title, e.g. row index 4 when
		    // there are five titles.
		    if(i == baseInfoTitles.length - 1){
		    	ImageView lineImageView = (ImageView) businessinfo_item.findViewById(R.id.line_imageview);
		    	lineImageView.setVisibility(View.INVISIBLE);
		    }
		    businessinfo_item_layout.addView(businessinfo_item);
		}
		info_layout_container.addView(businessinfo_item_layout);
	}

	@Override
	public void makeOtherView() {
		
		makeLineView();
		
	}

	@Override
	protected void saveLog() {
		dbHelper.insertOperation("业务审批", "无息转款审批列表_定金释放明细", "");
	}
	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	public void setTopValue(TextView tv_top_value1, TextView tv_top_value2) {
		currentDeposit = ((CustomerDepositDataMgr)viewDataMgr).getCurrReleaseDeposit();
		tv_top_value1.setText(currentDeposit.getCustomer_id());
		tv_top_value2.setText(currentDeposit.getFuture_status());
	}
}
