/*
 * Detail screen for one warehouse deposit contract under approval. getParentParas reads the data
 * manager's current deposit into businessInfo, which getBusinessType and makeBaseInfoView depend
 * on, so the manager must be set up and getParentParas run before them. makeBaseInfoView hides the
 * approve, reject and ll_sp controls when FindWarehouseDepositListActivity.treatedFlag is 0, then
 * renders title and value rows. Approval goes straight to the manager, while rejection opens the
 * comment screen.
 */
package com.renrirex.commerceonline.business.act.findwarehouse;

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
import com.renrirex.commerceonline.business.dataMgr.findWarehouse.FindWarehouseDepositDataMgr;
import com.renrirex.commerceonline.business.entity.FindWarehouseDeposit;

import java.util.Map;

public class FindWarehouseDepositDetailActivity extends BusinessBaseDetailActivity{
	
	
	private String attachmentName;
	@Override
	public void makeOtherView() {
		makeLineView();
		
	}
	
	@Override
	public String getWinTitle() {
		((Button) findViewById(R.id.btn_right)).setText("子项");
		return "仓储合同信息审批详情";
	}

	@Override
	public String getBusinessTitle() {
		return "";
	}

	@Override
	public int getBusinessType() {
		// Reads businessInfo, so getParentParas must have run first.
		return businessInfo.getFlag();
	}

	@Override
	protected void getParentParas() {
		businessInfo = ((FindWarehouseDepositDataMgr)viewDataMgr).getCurrReleaseDeposit();
	}

	@Override
	protected void getShowData() {
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = FindWarehouseDepositDataMgr.initDataMgr(FindWarehouseDepositDetailActivity.this, doHandler);
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void doApproveBusiness() {
		// The manager is initialized again with this screen and doHandler before approving;
		// doApproveBusiness itself takes no arguments.
		initViewDataMgr();
		((FindWarehouseDepositDataMgr)viewDataMgr).doApproveBusiness();
	}

	@Override
	protected void dorejectBusiness() {
		// The static list is emptied and then holds only this screen when the comment screen
		// opens.
		BaseApprovalCommentActivity.listActivity.clear();
		BaseApprovalCommentActivity.listActivity.add(this);
		Intent intent = new Intent(
				FindWarehouseDepositDetailActivity.this,
				FindWarehouseDepositApprovalCommentActivity.class);
		startActivity(intent);
	}

	@Override
	protected void saveLog() {
		
	}

	@Override
	protected void makeBaseInfoView() {
		
		if (FindWarehouseDepositListActivity.treatedFlag == 0) {//0是已办理，1是未办理
			if (btn_approve != null) {
				btn_approve.setVisibility(View.GONE);
			}
			if (btn_reject != null) {
				btn_reject.setVisibility(View.GONE);
			}
			if (ll_sp != null) {
				ll_sp.setVisibility(View.GONE);
			}
		}
		String[] baseInfoTitles = businessInfo.getBaseInfoTitles();
		Map<Integer, String> baseInfoDataMap = businessInfo.getBaseInfoMap();
		// Rows are built only when both the titles and the values are present and non-empty.
		if (baseInfoTitles != null && baseInfoTitles.length != 0 && baseInfoDataMap != null && baseInfoDataMap.size() != 0) {
			businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item_layout, null);
			// One row per map entry, with baseInfoTitles[i] as its label and the value keyed by i,
			// so every index below the map's size needs a title. Only row 0 keeps its title_layout
			// header; with three entries, rows 1 and 2 hide it and row 2 also hides its line.
			for (int i = 0; i < baseInfoDataMap.size(); i++) {
				businessinfo_item = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.businessinfo_item, null);
				if (i != 0) {
					LinearLayout ll = (LinearLayout) businessinfo_item.findViewById(R.id.title_layout);
					ll.setVisibility(View.GONE);
				}
				text_name = (TextView) businessinfo_item.findViewById(R.id.text_name);
				text_info = (TextView) businessinfo_item.findViewById(R.id.text_info);
					text_name.setText(baseInfoTitles[i]);
					text_info.setText(baseInfoDataMap.get(i));
			
				//隐藏最后一条线
				if (i == baseInfoTitles.length - 1) {
					ImageView image = (ImageView) businessinfo_item.findViewById(R.id.line_imageview);
					image.setVisibility(View.INVISIBLE);									
				}
				businessinfo_item_layout.addView(businessinfo_item);
			}
			info_layout_container.addView(businessinfo_item_layout);
		}
	}

	/**
	 * Public with a single View parameter, the form Android requires of a layout android:onClick
	 * handler.
	 */
	public void goBack(View v) {
		finish();
	}
	
	@Override
	protected void showSubItemDetail() {

	}
	
	@Override
	public boolean isHasBtn_subitem(){
		return false;
	}

	FindWarehouseDeposit currentDeposit;

	/**
	 * 设置合同号和状态
	 * 
	 */
	@Override
	public void setTopValue(TextView tv_top_value1, TextView tv_top_value2) {

		// The deposit is fetched again from the manager rather than taken from businessInfo, and
		// kept in currentDeposit.
		currentDeposit = ((FindWarehouseDepositDataMgr) viewDataMgr)
				.getCurrReleaseDeposit();

		tv_top_value1.setText(currentDeposit.getContract_id());
		tv_top_value2.setText(currentDeposit.getFuture_status());
	}
	
}
