/*
 * Shows one purchase-change record, the one the list screen stored as current in CgAlterDataMgr.
 * getParentParas copies that record into businessInfo, which getBusinessType and makeInfoView then
 * read. Approval goes straight to the manager. Rejection registers this screen with
 * BaseApprovalCommentActivity and opens the comment screen. The sub-item button opens
 * CgAlterSubActivity.
 */
package com.renrirex.commerceonline.business.act.cgalter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.BusinessBaseDetailActivity;
import com.renrirex.commerceonline.business.dataMgr.CgAlter.CgAlterDataMgr;
import com.renrirex.commerceonline.business.entity.CgAlter;

import java.util.Map;

public class CgAlterDetailActivity extends BusinessBaseDetailActivity {
	@Override
	public String getWinTitle() {
		return "采购变更详细";
	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void getParentParas() {
		 // This depends on the caller having called setP on the manager before starting this
		 // screen, as CgAlterListActivity's item click does.
		 businessInfo = ((CgAlterDataMgr) viewDataMgr).getCurrCgAlter();
		

	}
	
	@Override
	protected void initViewDataMgr() {
		viewDataMgr = CgAlterDataMgr.initDataMgr(this, doHandler);
		
	}
	
	
	@Override
	protected void doApproveBusiness() {
		initViewDataMgr();
		((CgAlterDataMgr)viewDataMgr).doApproveBusiness();
		
	}

	@Override
	protected void dorejectBusiness() {
		// Clearing the list first means the static listActivity holds only this detail screen
		// while the comment screen is open.
		BaseApprovalCommentActivity.listActivity.clear();
		BaseApprovalCommentActivity.listActivity.add(this);
		Intent it = new Intent(this,CgAlterApprovalCommentActivity.class);
		startActivity(it);
		
	}
	
	
	@Override
	public String getBusinessTitle(){
		return  this.getResources().getString(R.string.approveforpurchase);
		
	}
	
	@Override
	public int getBusinessType(){
		return businessInfo.getFlag();
		
	}


	
	public void goBack(View convertView){
		this.finish();
		
	}
	@Override
	protected void showSubItemDetail() {
		Intent it = new Intent(this,CgAlterSubActivity.class);
		startActivity(it);
		
	}
	
	@Override
	public boolean isHasBtn_subitem(){
		return true;
	}

	@Override
	protected boolean setWindowOrientation() {

		return false;
	}

	@Override
	protected void saveLog() {

	}
	@Override
	public void setTopValue( TextView tv_top_value1, TextView tv_top_value2) {

		CgAlter p = ((CgAlterDataMgr) viewDataMgr).getCurrCgAlter();
		// The send state picks the status text: "py" shows next_status_name, "fy" shows
		// refuse_status, and anything else, including null, shows apply_status, because the
		// constant is on the left of equals.
		if ("py".equals(p.getSendState())) {
			tv_top_value1.setText(p.getNext_status_name());
		} else if("fy".equals(p.getSendState())){
			tv_top_value1.setText(p.getRefuse_status());
		} else{
			tv_top_value1.setText(p.getApply_status());
		}

		// The second top field is always blanked for this business type.
		tv_top_value2.setText("");
	}
	
	
	protected void makeInfoView(){
		// Builds the info block only when there are titles and a non-empty value map; otherwise
		// nothing is added.
		String[] InfoTitles = ((CgAlter) businessInfo).getBaseInfoTitles();

		Map<Integer, String> detailInfoDataMap = ((CgAlter) businessInfo)
				.getBaseInfoMap();

		if (InfoTitles == null || InfoTitles.length == 0
				|| detailInfoDataMap == null || detailInfoDataMap.size() == 0) {
		} else {
			businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this)
					.inflate(R.layout.businessinfo_item_layout, null);
			// Row i pairs InfoTitles[i] with map key i. Only row 0 shows the heading, and the last
			// row hides its separator. With 3 titles, row 0 has the heading, rows 1 and 2 hide
			// title_layout, and row 2's line image is invisible.
			for (int i = 0; i < InfoTitles.length; i++) {
				businessinfo_item = (LinearLayout) LayoutInflater.from(this)
						.inflate(R.layout.businessinfo_item, null);
				if (i == 0) {
					((TextView) businessinfo_item.findViewById(R.id.title))
							.setText("财务信息");
				} else {
					businessinfo_item
							.findViewById(R.id.title_layout)
							.setVisibility(View.GONE);
				}
				text_name = (TextView) businessinfo_item
						.findViewById(R.id.text_name);
				text_info = (TextView) businessinfo_item
						.findViewById(R.id.text_info);
				text_name.setText(InfoTitles[i]);
				text_info.setText(detailInfoDataMap.get(i));
				if (i == InfoTitles.length - 1) {
					ImageView iv = ((ImageView) businessinfo_item
							.findViewById(R.id.line_imageview));
					iv.setVisibility(View.INVISIBLE);

				}
				businessinfo_item_layout.addView(businessinfo_item);
			}
			// All rows are collected in one inflated container, which is then attached to
			// info_layout_container in a single call.
			info_layout_container.addView(businessinfo_item_layout);
		}
	}
	
	/**
	 * Adds nothing to the base view; it only delegates.
	 */
	public void makeOtherView(){
		super.makeOtherView();
	}

	
}
