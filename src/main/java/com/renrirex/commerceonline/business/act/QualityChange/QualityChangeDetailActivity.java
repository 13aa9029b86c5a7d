/*
 * Detail screen for one quality-change record. getParentParas takes the data manager's current
 * record as businessInfo, and the rest of the screen reads from it. makeOtherView adds a line
 * view, then an "other info" block built from the record's parallel titles array and index map,
 * then whatever the base class adds. Approve goes straight to the data manager. Reject registers
 * this screen in BaseApprovalCommentActivity.listActivity and opens the comment screen. The top
 * values show the application id and the change type, and the change type is blanked for tenant
 * "00108".
 */
package com.renrirex.commerceonline.business.act.QualityChange;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.BusinessBaseDetailActivity;
import com.renrirex.commerceonline.business.dataMgr.QualityChange.QualityChangeDataMgr;
import com.renrirex.commerceonline.business.entity.QualityChange;
import com.renrirex.commerceonline.com.Utils;

import java.util.Map;

public class QualityChangeDetailActivity extends BusinessBaseDetailActivity{
	
	
	@Override
	public String getWinTitle() {
		return "质量改判详细";
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = QualityChangeDataMgr.initDataMgr(this, doHandler);
	}

	@Override
	protected void getParentParas() {

		// businessInfo must be set here before getBusinessType or makeInfoView use it.
		businessInfo = ((QualityChangeDataMgr) viewDataMgr).getCurrQualityChange();
	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void doApproveBusiness() {
		// viewDataMgr is bound again to this screen and doHandler before the approval is sent.
		initViewDataMgr();
		((QualityChangeDataMgr) viewDataMgr).doApproveBusiness();
	}

	@Override
	protected void dorejectBusiness() {
		// The list is cleared first, so after these two lines it holds only this detail screen.
		BaseApprovalCommentActivity.listActivity.clear();
		BaseApprovalCommentActivity.listActivity.add(this);
		Intent intent = new Intent(this,
				QualityChangeApprovalCommentActivity.class);
		startActivity(intent);

	}

	@Override
	public String getBusinessTitle() {
		return "";
	}

	@Override
	public int getBusinessType() {
		// Reads businessInfo, so it depends on getParentParas having set it.
		return businessInfo.getFlag();
	}

	public void goBack(View v) {
		finish();
	}

	@Override
	protected void showSubItemDetail() {
		Intent intent = new Intent(this, QualityChangeSubActivity.class);
		startActivity(intent);

	}

	@Override
	public boolean isHasBtn_subitem() {

		return false;

	}

	/**
	 * 制作其他信息内容info_layout(动态)
	 */
	protected void makeInfoView() {
		// Both casts assume businessInfo is a QualityChange.
		String[] InfoTitles = ((QualityChange)businessInfo)
				.getOtherInfoTitles();
		Map<Integer, String> OtherDataMap = ((QualityChange)businessInfo)
				.getOtherInfoMap();
		// When there are no titles or no data, nothing is added to info_layout_container.
		if (InfoTitles == null || InfoTitles.length == 0 || OtherDataMap==null || OtherDataMap.size()== 0) return;

		businessinfo_item_layout = (LinearLayout) LayoutInflater
				.from(this).inflate(R.layout.businessinfo_item_layout,
						null);

		// Runs once per title and reads OtherDataMap.get(i), so the map is keyed by title index.
		for (int i = 0; i < InfoTitles.length; i++) {
			businessinfo_item = (LinearLayout) LayoutInflater
					.from(this).inflate(R.layout.businessinfo_item, null);
			// Only the first row keeps its title header. With 4 titles, row 0 has the header and
			// rows 1–3 hide it.
			if(i!=0){
				businessinfo_item.findViewById(R.id.title_layout).setVisibility(
						LinearLayout.GONE);
			}
			
			text_name = (TextView) businessinfo_item
					.findViewById(R.id.text_name);
			text_info = (TextView) businessinfo_item
					.findViewById(R.id.text_info);
			text_name.setText(InfoTitles[i]);
			text_info.setText(OtherDataMap.get(i));
			// The last row swaps the short divider for the full line. With 4 titles, rows 0–2 keep
			// the short divider and row 3 gets the full one.
			if (i == InfoTitles.length-1) {
				businessinfo_item.findViewById(R.id.iv_shortline).setVisibility(
						LinearLayout.GONE);
				businessinfo_item.findViewById(R.id.iv_line).setVisibility(
						LinearLayout.VISIBLE);
			}
			businessinfo_item_layout.addView(businessinfo_item);
		}

		info_layout_container.addView(businessinfo_item_layout);

	}

	
	@Override
	public void makeOtherView() {
		// This order places the info block before anything super.makeOtherView adds.
		makeLineView();
		makeInfoView();
		super.makeOtherView();
	}

	
	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	
	@Override
	protected void setViews() {
		super.setViews();
	}

	@Override
	protected void saveLog() {
		
	}
	
	@Override
	public void setTopValue(TextView tv_top_value1, TextView tv_top_value2) {
		QualityChange s=((QualityChangeDataMgr)viewDataMgr).getCurrQualityChange();

		if ("py".equals(s.getSendState())) {
			tv_top_value1.setText(s.getNext_status_name());
		} else if ("fy".equals(s.getSendState())) {
			tv_top_value1.setText(s.getRefuse_status());
		} else {
			tv_top_value1.setText(s.getApply_status());

		}
		tv_top_value1.setText(s.getmApplicationId());
		// 租户号为00108时不展示改判类型

		if (Utils.getSeg_no().equals("00108")) {
			tv_top_value2.setText("");
		} else {
			tv_top_value2.setText(s.getChange_type());
		}
	}
}
