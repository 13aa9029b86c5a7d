/*
 * Shows one payment approval document, read back from PaymentDataMgr's current payment after the
 * list screen has handed the chosen item to the manager. Approving goes straight through the
 * manager. Rejecting opens PaymentApprovalCommentActivity to collect an opinion, and the sub-item
 * button opens PaymentSubActivity. makeOtherView adds line rows and credit-info rows before the
 * base class's own views, and setTopValue fills the two header texts from the same payment.
 */
package com.renrirex.commerceonline.business.act.Payment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.BusinessBaseDetailActivity;
import com.renrirex.commerceonline.business.dataMgr.Payment.PaymentDataMgr;
import com.renrirex.commerceonline.business.entity.Payment;

import java.util.Map;

/**
 * 类描述： 付款审批 明细页面
 */
public class PaymentDetailActivity extends BusinessBaseDetailActivity {

	@Override
	public String getWinTitle() {
		return "付款详细";
	}

	@Override
	protected void getParentParas() {
		// The document is taken from the manager, not from the Intent, so this screen needs the
		// manager's current payment to be set before it starts.
		this.businessInfo = ((PaymentDataMgr) viewDataMgr).getCurrPayment();
	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = PaymentDataMgr.initDataMgr(this, doHandler);
	}

	/**
	 * 审批
	 */
	@Override
	protected void doApproveBusiness() {
		// The manager is obtained again, bound to this activity's doHandler, before the approval
		// is sent.
		initViewDataMgr();
		((PaymentDataMgr) viewDataMgr).doApproveBusiness();
	}

	/**
	 * 驳回
	 */
	@Override
	protected void dorejectBusiness() {
		// The shared static list is emptied and then given only this detail page, so it holds
		// exactly one activity when the comment screen opens.
		BaseApprovalCommentActivity.listActivity.clear();
		BaseApprovalCommentActivity.listActivity.add(this);
		
		Intent intent = new Intent(this, PaymentApprovalCommentActivity.class);
		startActivity(intent);
	}

	@Override
	public String getBusinessTitle() {
		return getResources().getString(R.string.approveforpayment);
	}

	@Override
	public int getBusinessType() {
		// The business type comes from the document's own flag rather than from a fixed value.
		return businessInfo.getFlag();
	}

	


	@Override
	public boolean isHasBtn_subitem() {
		return true;
	}

	@Override
	protected void showSubItemDetail() {
		Intent intent = new Intent(this, PaymentSubActivity.class);
		startActivity(intent);
	}

	/**
	 * 返回
	 * @param view
	 */
	public void goBack(View view) {
		finish();
	}

	
	/**
	 * 渲染页面排除ForeTitileView的部分
	 */
	@Override
	public void makeOtherView() {
		makeLineView();
		makeCreditInfoView();
		super.makeOtherView();
	}
	
	/**
	 * Builds one block of rows from the payment's credit-info titles and from a map keyed by row
	 * index. Title i is shown beside map value i, so the map keys are expected to run from 0 to
	 * length-1. If either source is null or empty, nothing is added.
	 */
	protected void makeCreditInfoView() {
		String[] CreditInfoTitles = ((Payment) businessInfo)
				.getCreditInfoTitles();
		Map<Integer, String> detailInfoDataMap = ((Payment) businessInfo)
				.getCreditInfoMap();
		if (CreditInfoTitles == null || CreditInfoTitles.length == 0
				|| detailInfoDataMap == null || detailInfoDataMap.size() == 0) {
			return;
		}
		businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.businessinfo_item_layout, null);
		for (int i = 0; i < CreditInfoTitles.length; i++) {
			businessinfo_item = (LinearLayout) LayoutInflater.from(this)
					.inflate(R.layout.businessinfo_item, null);
			// Only the first row keeps its title header. For example, three titles give three
			// rows, and only row 0 shows the header.
			if (i != 0) {// 隐藏标签
				((LinearLayout) businessinfo_item
						.findViewById(R.id.title_layout))
						.setVisibility(View.GONE);
			}
			text_name = (TextView) businessinfo_item
					.findViewById(R.id.text_name);// 动态控件区域1 (加入控件图区域)
			text_info = (TextView) businessinfo_item
					.findViewById(R.id.text_info);// 动态控件区域2 (加入控件图区域)

			text_name.setText(CreditInfoTitles[i]);
			text_info.setText(detailInfoDataMap.get(i));

			// On the last row the dashed line is replaced by a solid divider. With three titles,
			// this happens at i = 2.
			if (i == CreditInfoTitles.length - 1) {// 隐藏虚线，显示分割实线（在层级很重时区分复选列表）
				((ImageView) businessinfo_item
						.findViewById(R.id.line_imageview))
						.setVisibility(View.INVISIBLE);
				((ImageView) businessinfo_item.findViewById(R.id.iv_line))
						.setVisibility(View.VISIBLE);
			}
			businessinfo_item_layout.addView(businessinfo_item);
		}
		// All rows go into a single inflated block, which is added to the container once.
		info_layout_container.addView(businessinfo_item_layout);
	}

	@Override
	protected void saveLog() {

	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
	
	@Override
	public void setTopValue(TextView tv_top_value1, TextView tv_top_value2) {
		// Calling equals on the literal handles a null send state: "py" shows the next status
		// name, "fy" shows the refuse status, and anything else shows the apply status.
		Payment p = ((PaymentDataMgr) viewDataMgr).getCurrPayment();
		String company = p.getmCompany();
		String dept = p.getmDept_name();
		if("py".equals(p.getSendState())){
			tv_top_value1.setText(p.getNext_status_name());
		} else if("fy".equals(p.getSendState())){
			tv_top_value1.setText(p.getRefuse_status());			
		}else {
			tv_top_value1.setText(p.getApply_status());
		}
		
		 // The second header reads company(dept). For example, company A and department B give
		 // "A(B)".
		 tv_top_value2.setText(company + "(" + dept + ")");
	}

}
