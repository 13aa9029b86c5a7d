/*
 * Adapts the shared approval detail page to spot-goods sales: the header shows the contract id and
 * status read from businessInfo, the right-hand button is relabeled and opens the sub-item page,
 * and rejecting opens the spot-goods reject page.
 */
package com.renrirex.commerceonline.business.update.spotgoods.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.BaseApprovalDetailActivity;
import com.renrirex.commerceonline.business.update.spotgoods.bean.SpotGoodsBean;
import com.renrirex.commerceonline.business.update.spotgoods.mgr.SpotGoodsDataMgr;

/**
 * 现货销售审批详情页面
 */
public class SpotGoodsApprovalDetailActivity extends BaseApprovalDetailActivity<SpotGoodsBean, SpotGoodsDataMgr> {
	@Override
	protected void getShowData() {

	}

	@Override
	public void setTopValue(TextView textView, TextView apptext) {
		// businessInfo is cast to SpotGoodsBean, so it must hold one when the header is filled.
		textView.setText(((SpotGoodsBean) businessInfo).getXh_contract_id());
		apptext.setText(((SpotGoodsBean) businessInfo).getFuture_status());
	}

	@Override
	protected void dorejectBusiness() {
		// Leaves this page as the only entry in the shared static list before the reject page
		// starts.
		BaseApprovalCommentActivity.listActivity.clear();
		BaseApprovalCommentActivity.listActivity.add(this);
		Intent intent = new Intent(this, SpotGoodsApprovalRejectActivity.class);
		startActivity(intent);
	}

	/**
	 * Has a side effect besides returning the title: the layout must already contain btn_right,
	 * which is relabeled here.
	 */
	@Override
	public String getWinTitle() {

		// 重置按钮文字为子项
		((Button) findViewById(R.id.btn_right)).setText("子项");
		return "现货销售审批详情";
	}

	@Override
	public String getBusinessTitle() {
		return "";
	}

	@Override
	public boolean isHasBtn_subitem() {
		return true;
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = SpotGoodsDataMgr.initDataMgr(this, doHandler);
	}

	@Override
	protected void showSubItemDetail() {
		Intent intent = new Intent(this, SpotGoodsApprovalSubActivity.class);
		startActivity(intent);
	}
}
