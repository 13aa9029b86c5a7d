/*
 * Shows one attendance record, taken from AttendanceRecordDepositDataMgr, as rows of titles and
 * values. From here the user can approve it or open the comment screen to reject it. The record is
 * whatever the manager holds as current, so the list screen must store it there before starting
 * this activity. The list screen's static untreatedFlag decides whether the approve and reject
 * controls are shown at all.
 */
package com.renrirex.commerceonline.business.act.attendancerecord;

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
import com.renrirex.commerceonline.business.dataMgr.AttendanceRecord.AttendanceRecordDepositDataMgr;
import com.renrirex.commerceonline.business.entity.AttendanceRecordDeposit;

import java.util.Map;

/**
 * 
* @ClassName: AttendanceRecordDepositDetailActivity 
* @Description: 考勤备案明细信息信息详情
*
 */
public class AttendanceRecordDepositDetailActivity extends BusinessBaseDetailActivity {

	AttendanceRecordDeposit currentDeposit;

	@Override
	protected void getParentParas() {
		// businessInfo comes from the manager's current record. getBusinessType, makeBaseInfoView
		// and the logging all dereference it.
		businessInfo = ((AttendanceRecordDepositDataMgr) viewDataMgr).getCurrReleaseDeposit();
	}

	@Override
	protected void getShowData() {
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = AttendanceRecordDepositDataMgr.initDataMgr(this, doHandler);
	}

	@Override
	protected void doApproveBusiness() {
		// The manager is rebound to this activity and doHandler before approving. The logged
		// application id is the one the manager still holds as current.
		initViewDataMgr();
		((AttendanceRecordDepositDataMgr) viewDataMgr).doApproveBusiness();
		
		/* 增加日志记录 */
		dbHelper.insertOperation("业务审批", "无息转款审批申请列表_无息转款审批明细_批准_单据号:"
				+ ((AttendanceRecordDepositDataMgr) viewDataMgr).getCurApplicationId(),"");
	}

	@Override
	protected void dorejectBusiness() {
		// listActivity is cleared and then holds only this detail screen, which the comment screen
		// reaches through the shared static list.
		BaseApprovalCommentActivity.listActivity.clear();
		BaseApprovalCommentActivity.listActivity.add(this);
		Intent intent = new Intent(AttendanceRecordDepositDetailActivity.this,
				AttendanceRecordDepositApprovalCommentActivity.class);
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
	public String getWinTitle() {
		((Button)findViewById(R.id.btn_right)).setText("子项");
		return "考勤备案信息详情";
	}
	
	@Override
	public boolean isHasBtn_subitem() {
		return false;
	}
	
	@Override
	protected void showSubItemDetail() {
		
	}
	
	@Override
	protected void makeBaseInfoView() {
		// untreatedFlag is 0 after the list loaded treated records and 1 after it loaded untreated
		// ones. At 0, the approve, reject and ll_sp controls are hidden, and each one is
		// null-checked first.
		if (AttendanceRecordDepositListActivity.untreatedFlag == 0) {
			if(btn_approve!=null){
				btn_approve.setVisibility(View.GONE);
			}
			if(btn_reject!=null){
				btn_reject.setVisibility(View.GONE);
			}
			if(ll_sp!=null){
	 			ll_sp.setVisibility(View.GONE);
	 		}
		}
		String[] baseInfoTitles = businessInfo.getBaseInfoTitles();
		Map<Integer, String> baseInfoDataMap = businessInfo.getBaseInfoMap();
		// Titles and values must both be non-empty. Otherwise no info block is added.
		if (baseInfoTitles != null && baseInfoTitles.length != 0
				&& baseInfoDataMap != null && baseInfoDataMap.size() != 0) {
			businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this)
					.inflate(R.layout.businessinfo_item_layout, null);

			// Row i pairs baseInfoTitles[i] with the map value under key i. For example, with 3
			// titles and 3 values, rows 0 to 2 are built: row 0 keeps its header, and row 2 also
			// hides its divider.
			for (int i = 0; i < baseInfoDataMap.size(); i++) {
				
				// A title equal to this exact string gets the R.layout.ontractnt row layout
				// instead of the standard item.
				if(baseInfoTitles[i].equals("备注")){
					businessinfo_item = (LinearLayout) LayoutInflater.from(this).inflate(
							R.layout.ontractnt, null);
				}else{
					businessinfo_item = (LinearLayout) LayoutInflater.from(this).inflate(
							R.layout.businessinfo_item, null);
				}
				// Only the first row keeps title_layout, so the section header appears once.
				if (i != 0) {
					LinearLayout title_layout = (LinearLayout) businessinfo_item
							.findViewById(R.id.title_layout);
					title_layout.setVisibility(View.GONE);
				}
				text_name = (TextView) businessinfo_item
						.findViewById(R.id.text_name);
				text_info = (TextView) businessinfo_item
						.findViewById(R.id.text_info);
				text_name.setText(baseInfoTitles[i]);
				text_info.setText(baseInfoDataMap.get(i));

				// The last row's divider is made INVISIBLE rather than GONE, so the row keeps its
				// height.
				if (i == baseInfoTitles.length - 1) {
					ImageView line_imageview = (ImageView) businessinfo_item
							.findViewById(R.id.line_imageview);
					line_imageview.setVisibility(View.INVISIBLE);
				}
				businessinfo_item_layout.addView(businessinfo_item);
			}
			info_layout_container.addView(businessinfo_item_layout);
		}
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
		// The record is also cached in currentDeposit. The two header fields show its attend id
		// and future status.
		currentDeposit = ((AttendanceRecordDepositDataMgr) viewDataMgr).getCurrReleaseDeposit();
		tv_top_value1.setText(currentDeposit.getAttend_id());
		tv_top_value2.setText(currentDeposit.getFuture_status());
	}

}
