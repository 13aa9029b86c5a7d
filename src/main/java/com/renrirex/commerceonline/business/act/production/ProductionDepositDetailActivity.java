/*
 * Detail page for one deposit entry, fed by the shared ProductionDepositDataMgr. The list page
 * stores the chosen entity there before starting this activity, and getParentParas and setTopValue
 * read it back. makeBaseInfoView builds one row per base-info field and hides the approve and
 * reject controls when the list page's static treatedListFlag is 0. Approving calls the data
 * manager directly, while rejecting hands over to the comment activity, which then rejects that
 * same current entry.
 */
package com.renrirex.commerceonline.business.act.production;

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
import com.renrirex.commerceonline.business.dataMgr.production.ProductionDepositDataMgr;
import com.renrirex.commerceonline.business.entity.ProductionDeposit;

import java.util.Map;

public class ProductionDepositDetailActivity extends BusinessBaseDetailActivity {
	ProductionDeposit currentDeposit;
	private String attachmentName;

	/*
	 * 子页面选项
	 */
	@Override
	public boolean isHasBtn_subitem() {
		return true;
	}
	
	@Override
	public String getWinTitle() {
		((Button) findViewById(R.id.btn_right)).setText("子项");
		return "SCXQD规格牌号替换详情";
	}
	
	@Override
	protected void getParentParas() {
		businessInfo = ((ProductionDepositDataMgr) viewDataMgr).getCurrReleaseDeposit();
	}

	@Override
	protected void makeBaseInfoView() {
		// 已处理列表进入时隐藏审批按钮
		if (0 == ProductionDepositListActivity.treatedListFlag) {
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
		// With no titles or no values nothing is added to info_layout_container, so the page shows
		// no base-info block.
		if(baseInfoTitles == null  || baseInfoTitles.length == 0 ||
		   baseInfoDataMap == null || baseInfoDataMap.size() == 0 ) return;
		
		// 一个LinearLayout容器
		businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item_layout, null);
		// 通过循环动态添加基本信息格栅右边具体内容
		for (int i = 0; i < baseInfoDataMap.size(); i++) {			
			if(baseInfoTitles[i].equals("备注")){
				businessinfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ontractnt, null);
			}else{
				businessinfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item, null);

			}
			// Only the first row keeps its title_layout, so the block has a single header.
			if (i != 0) {
				LinearLayout ll_title = (LinearLayout) businessinfo_item.findViewById(R.id.title_layout);
				ll_title.setVisibility(View.GONE);
			}
			text_name = (TextView) businessinfo_item.findViewById(R.id.text_name);
			text_info = (TextView) businessinfo_item.findViewById(R.id.text_info);
			text_name.setText(baseInfoTitles[i]);
			text_info.setText(baseInfoDataMap.get(i));

			// 最后一项隐藏分隔线
			if (i == baseInfoTitles.length - 1) {
				ImageView imageView = (ImageView) businessinfo_item.findViewById(R.id.line_imageview);
				imageView.setVisibility(View.INVISIBLE);
			}
			businessinfo_item_layout.addView(businessinfo_item);
		}

		// 将基本信息添加到info_layout_container
		info_layout_container.addView(businessinfo_item_layout);
	}
	
	@Override
	protected void getShowData() {

	}

	@Override
	protected void saveLog() {
		dbHelper.insertOperation("业务审批",
				"无息转款审批列表_定金释放明细", "");
	}

	/**
	 * 审批方法实现
	 */
	@Override
	protected void doApproveBusiness() {
		// The data manager is rebuilt first so it is bound to this activity and doHandler; the log
		// entry reads the application id it holds after approval.
		initViewDataMgr();
		((ProductionDepositDataMgr) viewDataMgr).doApproveBusiness();
		dbHelper.insertOperation("业务审批", "无息转款审批申请列表_无息转款审批明细_批准_单据号:"
				+ ((ProductionDepositDataMgr) viewDataMgr).getCurApplicationId(), "");
	}

	/**
	 * 打开驳回意见窗口
	 */
	@Override
	protected void dorejectBusiness() {
		// This detail page becomes the only entry in the shared listActivity list before the
		// comment page opens.
		BaseApprovalCommentActivity.listActivity.clear();
		BaseApprovalCommentActivity.listActivity.add(this);
		// 跳转到否决意见页面
		Intent intent = new Intent(this, ProductionDepositApprovalCommentActivity.class);
		startActivity(intent);
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = ProductionDepositDataMgr.initDataMgr(this, doHandler);
	}

	@Override
	public int getBusinessType() {
		// Relies on getParentParas having filled businessInfo first.
		return businessInfo.getFlag();
	}

	@Override
	public String getBusinessTitle() {
		return "";
	}

	public void goBack(View v) {
		finish();
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void showSubItemDetail() {
		// 查看子项详情
		Intent intent = new Intent(this, ProductionDepositSubActivity.class);
		startActivity(intent);
		
	}
	
	@Override
	public void setTopValue(TextView tv_top_value1, TextView tv_top_value2) {
		// currentDeposit caches the entity the data manager holds; the first top field shows its
		// demand id and the second its future status.
		currentDeposit = ((ProductionDepositDataMgr) viewDataMgr).getCurrReleaseDeposit();
		tv_top_value1.setText(currentDeposit.getProduction_demand_id());
		tv_top_value2.setText(currentDeposit.getFuture_status());
	}
}
