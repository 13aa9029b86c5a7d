/*
 * Detail screen for one provider deposit record, which getParentParas reads from the shared
 * ProviderDepositDataMgr into businessInfo. The header is filled from the same record, and
 * makeBaseInfoView lays out the base-info rows. Approval goes straight to the data manager, while
 * a rejection opens ProviderDepositApprovalCommentActivity to collect an opinion. When the list
 * screen's type is 0, the approve, reject and opinion views are hidden, so the record can only be
 * viewed.
 */
package com.renrirex.commerceonline.business.act.provider;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BusinessBaseDetailActivity;
import com.renrirex.commerceonline.business.dataMgr.provider.ProviderDepositDataMgr;
import com.renrirex.commerceonline.business.entity.ProviderDeposit;

import java.util.Map;

public class ProviderDepositDetailActivity extends BusinessBaseDetailActivity {
    ProviderDeposit r;
	@Override
	protected void showSubItemDetail() {
	}

	@Override
	public void setTopValue(TextView tv_top_value1, TextView tv_top_value2) {
		// The record is also kept in r; the header shows its provider id and future status.
		r = ((ProviderDepositDataMgr) viewDataMgr)
		     .getCurrReleaseDeposit();
		tv_top_value1.setText(r.getProvider_id());
		tv_top_value2.setText(r.getFuture_status());

	}

	@Override
	public boolean isHasBtn_subitem() {
		return false;
	}

	@Override
	public String getWinTitle() {
		// The right button's label is set as a side effect of supplying the title, so that button
		// must already exist in the layout when this is called.
		Button bt = (Button) findViewById(R.id.btn_right);
		bt.setText("子项");
		return "供应商审批详情";
	}

	@Override
	protected void getShowData() {

	}
	@Override
	protected void getParentParas() {
		businessInfo = ((ProviderDepositDataMgr) viewDataMgr).getCurrReleaseDeposit();
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = ProviderDepositDataMgr.initDataMgr(
				this, doHandler);
	}

	@Override
	protected void doApproveBusiness() {
		// Rebinds the data manager to this screen's handler before approving. The log entry
		// records the application id that the manager reports after the call.
		initViewDataMgr();
		((ProviderDepositDataMgr) viewDataMgr).doApproveBusiness();
		dbHelper.insertOperation("业务审批", "无息转款审批申请列表_无息转款审批明细_批准_单据号:" + ((ProviderDepositDataMgr) viewDataMgr).getCurApplicationId(), "");
	}

	@Override
	protected void dorejectBusiness() {
		// Leaves only this detail screen in the shared static list before the comment screen is
		// opened.
		ProviderDepositApprovalCommentActivity.listActivity.clear();
		ProviderDepositApprovalCommentActivity.listActivity.add(this);
		Intent intent = new Intent(this,
				ProviderDepositApprovalCommentActivity.class);
		startActivity(intent);
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	public String getBusinessTitle() {
		return "";
	}

	@Override
	public int getBusinessType() {
		// The type comes from the record's flag, so getParentParas must have set businessInfo
		// first.
		return businessInfo.getFlag();
	}

	public void goBack(View v) {
		this.finish();
	}
	@Override
	protected void saveLog() {
		dbHelper.insertOperation("业务审批", "无息转款审批列表_定金释放明细", "");
	}
	protected void makeBaseInfoView() {
		//点击列表弹出对话框 查询的时候 隐藏审批 否决 审批意见栏
		if(ProviderDepositListActivity.currentListType == 0)
		{
			// Each view is null-checked, so this also works with a layout that lacks any of them.
			if(btn_approve !=null){
				btn_approve.setVisibility(View.GONE);
			}
			if(btn_reject !=null){
				btn_reject.setVisibility(View.GONE);
			}
			if(ll_sp !=null){
				ll_sp.setVisibility(View.GONE);
			}
		}
		String[] baseInfoTitles = businessInfo.getBaseInfoTitles();
		Map<Integer, String> baseInfoDataMap = businessInfo.getBaseInfoMap();
		if (baseInfoTitles != null && baseInfoTitles.length != 0
				&& baseInfoDataMap != null && baseInfoDataMap.size() != 0) {
			businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this)
					.inflate(R.layout.businessinfo_item_layout, null);
			// The row count follows the map size, and key i is paired with title i. Only the first
			// row keeps its title bar, and the remark title gets the ontractnt layout.
			for (int i = 0; i < baseInfoDataMap.size(); i++) {
				// 备注特殊处理
				if (baseInfoTitles[i].equals("备注")) {
					businessinfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ontractnt, null);
				}else{
					businessinfo_item = (LinearLayout) LayoutInflater.from(this)
							.inflate(R.layout.businessinfo_item, null);
				}
				if (i != 0) {
					LinearLayout businessinfo_item_title_layout = (LinearLayout) businessinfo_item
							.findViewById(R.id.title_layout);
					businessinfo_item_title_layout.setVisibility(View.GONE);
				}
				text_name = (TextView) businessinfo_item
						.findViewById(R.id.text_name);
				text_info = (TextView) businessinfo_item
						.findViewById(R.id.text_info);
				text_name.setText(baseInfoTitles[i]);
				text_info.setText(baseInfoDataMap.get(i));
				// The divider is hidden on the row that matches the last title, so it disappears
				// only when the map has as many entries as there are titles.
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
	
	public void makeOtherView(){
		// The only extra content added below the base info is the line view.
		makeLineView();
	}
	private String attachmentName;

}
