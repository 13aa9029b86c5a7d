/*
 * Detail screen for one approval record. It takes the current record from the approval data
 * manager, forwards approval to that manager, and fills the info container with one title/value
 * row per base-info entry. The static listTreatState of the list screen decides whether the
 * approve and reject controls appear.
 */
package com.renrirex.commerceonline.business.act;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.dataMgr.BaseApprovalDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;

import java.util.Map;

public abstract class  BaseApprovalDetailActivity<BEAN extends BusinessBaseInfo, DATAMGR extends BaseApprovalDataMgr<BEAN>>  extends  BusinessBaseDetailActivity  {
	
	private String attachmentName;

	@Override
	protected void getParentParas() {
		// The record shown is the one the data manager currently holds.
		businessInfo = ((BaseApprovalDataMgr<BEAN>)viewDataMgr).getCurrReleaseDeposit();
	}
 
	/**
	 * 描述：审批时调用此函数
	 */
	@Override
	protected void doApproveBusiness() {
		// The data manager is initialised before approval is forwarded to it.
		initViewDataMgr();
		((BaseApprovalDataMgr<BEAN>)viewDataMgr).doApproveBusiness();
	}

	/**
	 * 描述：获取业务类型
	 * 
	 * @return 业务类型
	 */
	@Override
	public int getBusinessType() {
		// The flag of the current record serves as the business type.
		return businessInfo.getFlag();
	}

	
	protected void saveLog() {
	}
	protected boolean setWindowOrientation() {			
		return false;
	}
	
	public void goBack(View v) {
		finish();
	}
	
	@Override
	protected void showSubItemDetail() {
		
	}

	@Override
	public boolean isHasBtn_subitem() {
		return false;
	}
	// 动态填充信息
	@Override
	protected void makeBaseInfoView() {	 
		 
		// A value of 0 means the list showed treated records, so the approve and reject controls
		// and ll_sp are hidden.
		if (BaseApprovalListActivity.listTreatState == 0) {
			 if (btn_approve!=null)btn_approve.setVisibility(View.GONE);
			 if (btn_reject!=null)btn_reject.setVisibility(View.GONE);
			 if (ll_sp!=null)ll_sp.setVisibility(View.GONE);
		} 
		
			String[] baseInfoTitles = businessInfo.getBaseInfoTitles();
			Map<Integer, String> baseInfoDataMap = businessInfo.getBaseInfoMap();
			// With no titles or no values, nothing is added to the container.
			if (baseInfoTitles == null||baseInfoTitles.length==0) {
				return;
			}
			if (baseInfoDataMap == null||baseInfoDataMap.size()==0) {
				return;
			}

			businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item_layout, null);
			// The row count follows the map's size; titles are read by array index i and values by
			// the Integer key i, and a missing key yields null text.
			for (int i = 0; i < baseInfoDataMap.size(); i++) {
				// Rows titled "内容" or "申请理由" use the ontractnt layout; every other row uses
				// businessinfo_item.
				if (baseInfoTitles[i].equals("内容") || baseInfoTitles[i].equals("申请理由")) {
					businessinfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ontractnt, null);
				} else {
					businessinfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item, null);
				}

				// Only the first row keeps its title header.
				if (i != 0) {
					businessinfo_item.findViewById(R.id.title_layout).setVisibility(View.GONE);
				}

				text_name = (TextView) businessinfo_item.findViewById(R.id.text_name);
				text_info = (TextView) businessinfo_item.findViewById(R.id.text_info);
				text_name.setText(baseInfoTitles[i]);
				text_info.setText(baseInfoDataMap.get(i));

				// 最后的分割线隐藏
				if (i == baseInfoTitles.length - 1) {
					businessinfo_item.findViewById(R.id.line_imageview).setVisibility(View.INVISIBLE);
				}

				businessinfo_item_layout.addView(businessinfo_item);
			}

			// All rows are gathered in one inflated layout, which is then added to the container
			// once.
			info_layout_container.addView(businessinfo_item_layout);
	 
	}

	@Override
	public void makeOtherView() {
		// Adds the separator line first, then calls the subclass hook makeInfoView, which is empty
		// here.
		makeLineView();
		makeInfoView();
	}

	protected void makeInfoView() {
	}
}
