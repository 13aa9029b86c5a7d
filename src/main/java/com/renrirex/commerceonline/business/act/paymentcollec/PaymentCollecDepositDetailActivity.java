/*
 * A detail screen for one payment collection deposit record taken from the shared
 * PaymentCollecDepositDataMgr. makeBaseInfoView lays out the title/value rows, then a line view,
 * then audit, goods and credit sub-lists. Approval goes straight through the manager and writes an
 * operation log. Rejection registers this screen in BaseApprovalCommentActivity.listActivity and
 * opens the comment screen. A static flag from the list screen decides whether the approve and
 * reject controls are shown.
 */
package com.renrirex.commerceonline.business.act.paymentcollec;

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
import com.renrirex.commerceonline.business.dataMgr.PaymentCollec.PaymentCollecDepositDataMgr;
import com.renrirex.commerceonline.business.entity.PaymentCollecDeposit;
import com.renrirex.commerceonline.paymentcollection.adapter.AuditAdapter;
import com.renrirex.commerceonline.paymentcollection.adapter.CreditAdapter;
import com.renrirex.commerceonline.paymentcollection.adapter.GoodsAdapter;
import com.renrirex.commerceonline.visit.view.OutboundListView;

import java.util.Map;

public class PaymentCollecDepositDetailActivity extends BusinessBaseDetailActivity{
	private String attachmentName;
	PaymentCollecDeposit deposit;

	@Override
	public String getWinTitle() {
		((Button)findViewById(R.id.btn_right)).setText("子项");
		return "资金回款计划审批详情";
	}

	@Override
	protected void getParentParas() {
			// businessInfo and deposit both come from getCurrReleaseDeposit, so they point to the
			// same current record.
			businessInfo = ((PaymentCollecDepositDataMgr)viewDataMgr).getCurrReleaseDeposit();
	}

	@Override
	protected void getShowData() {
		
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = PaymentCollecDepositDataMgr.initDataMgr(this,doHandler);
		
	}

	@Override
	protected void doApproveBusiness() {
		initViewDataMgr();
		((PaymentCollecDepositDataMgr)viewDataMgr).doApproveBusiness();
		// The log entry is written after the approve call and carries the manager's current
		// application id.
		dbHelper.insertOperation("业务审批", "无息转款审批申请列表_无息转款审批明细_批准_单据号:"+((PaymentCollecDepositDataMgr)viewDataMgr).getCurApplicationId(), "");
	}

	@Override
	protected void dorejectBusiness() {
		// Clearing first leaves this detail screen as the only entry in the shared list.
		BaseApprovalCommentActivity.listActivity.clear();
		BaseApprovalCommentActivity.listActivity.add(this);
		Intent intent =new Intent(this,PaymentCollecDepositApprovalCommentActivity.class);
		startActivity(intent);
	}

	@Override
	public String getBusinessTitle() {
		return "";
	}

	@Override
	public int getBusinessType() {
		// Depends on getParentParas having set businessInfo already.
		return businessInfo.getFlag();
	}
	public void goBack(View v){
		finish();
	}

	@Override
	protected void showSubItemDetail() {
		
	}

	@Override
	public boolean isHasBtn_subitem() {
		return false;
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
	protected void makeBaseInfoView() {
		
		// An untreatFlag of 0 makes the screen read-only by hiding the approve, reject and ll_sp
		// views.
		if(PaymentCollecDepositListActivity.untreatFlag==0){
			if(btn_approve != null)
				btn_approve.setVisibility(View.GONE);
			if(btn_reject != null)
				btn_reject.setVisibility(View.GONE);
			if(ll_sp != null)
				ll_sp.setVisibility(View.GONE);
		}
		
		String[] baseInfoTitles = businessInfo.getBaseInfoTitles();
		Map<Integer, String> baseInfoDataMap = businessInfo.getBaseInfoMap();
		
		// When titles or values are missing, this returns before the deposit sub-lists are built
		// too.
		if(baseInfoTitles == null || baseInfoTitles.length == 0
				|| baseInfoDataMap == null || baseInfoDataMap.size() == 0)
			return;
		
		businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item_layout, null);
		
		// The loop count comes from the map size, but titles are read by index. The map keys must
		// run 0..n-1, and n must not exceed the number of titles.
		for (int i = 0; i < baseInfoDataMap.size(); i++) {
			// A "备注" (remarks) row uses its own layout; every other row uses the standard item
			// layout.
			if (baseInfoTitles[i].equals("备注")) {
				businessinfo_item = (LinearLayout) LayoutInflater.from(this)
						.inflate(R.layout.ontractnt, null);
			} else {
				businessinfo_item = (LinearLayout) LayoutInflater.from(this)
						.inflate(R.layout.businessinfo_item, null);
			}
			// Only the first row keeps its title section, so the group shows one heading.
			if(i != 0){
				LinearLayout title_layout = (LinearLayout) businessinfo_item.findViewById(R.id.title_layout);
				title_layout.setVisibility(View.GONE);
			}
			text_name = (TextView) businessinfo_item.findViewById(R.id.text_name);
			text_info = (TextView) businessinfo_item.findViewById(R.id.text_info);
			text_name.setText(baseInfoTitles[i]);
			text_info.setText(baseInfoDataMap.get(i));
			// The divider is hidden on the row at the last title index. For example, with 5 titles
			// and 5 values, row 4 gets no divider.
			if (i == baseInfoTitles.length - 1) {
				ImageView line_imageview = (ImageView) businessinfo_item
				.findViewById(R.id.line_imageview);
				line_imageview.setVisibility(View.INVISIBLE);
			}
			businessinfo_item_layout.addView(businessinfo_item);
		}

		deposit = ((PaymentCollecDepositDataMgr)viewDataMgr).getCurrReleaseDeposit();
		LinearLayout layout_paymentcollec_details= (LinearLayout) LayoutInflater.from(this).
				inflate(R.layout.layout_paymentcollec_details, null);
		OutboundListView listview_audit = (OutboundListView) layout_paymentcollec_details.findViewById(R.id.listview_audit);
		OutboundListView listview_goods = (OutboundListView) layout_paymentcollec_details.findViewById(R.id.listview_goods);
		OutboundListView listview_credit = (OutboundListView) layout_paymentcollec_details.findViewById(R.id.listview_credit);
		// Each sub-list gets an adapter only when its list is non-null and non-empty. Otherwise
		// the view stays without an adapter.
		if (deposit.getAuditList() != null && deposit.getAuditList().size() > 0) {
			AuditAdapter auditAdapter = new AuditAdapter(deposit.getAuditList());
			listview_audit.setAdapter(auditAdapter);
		}
		if (deposit.getGoodsList() != null && deposit.getGoodsList().size() > 0) {
			GoodsAdapter goodsAdapter = new GoodsAdapter(deposit.getGoodsList());
			listview_goods.setAdapter(goodsAdapter);
		}
		if (deposit.getCreditList() != null && deposit.getCreditList().size() > 0) {
			CreditAdapter creditAdapter = new CreditAdapter(deposit.getCreditList());
			listview_credit.setAdapter(creditAdapter);
		}


		// Order of addition: base info rows, then makeOtherView's line, then the deposit details.
		info_layout_container.addView(businessinfo_item_layout);
		
		makeOtherView();

		info_layout_container.addView(layout_paymentcollec_details);
	}

	/**
	 * 各自的单据条件不同，实现不同的单据详情界面
	 */
	@Override
	public void makeOtherView(){
		
		makeLineView();

	}

	@Override
	public void setTopValue(TextView tv_top_value1, TextView tv_top_value2) {
		// Reads the record again from the manager, so this does not depend on makeBaseInfoView
		// having run first.
		deposit = ((PaymentCollecDepositDataMgr)viewDataMgr).getCurrReleaseDeposit();
		tv_top_value1.setText(deposit.getApply_id());
		tv_top_value2.setText(deposit.getFuture_status());
	}
	

}
