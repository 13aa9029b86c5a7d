/*
 * Shows one debt bill, which getParentParas reads from the debt data manager's current bill into
 * the inherited businessInfo. Approving calls the manager directly after re-initialising it.
 * Rejecting first registers this screen in the comment screen's listActivity, then opens
 * DebtApprovalCommentActivity to collect a comment. The body is built as a separator line, then
 * the empty makeInfoView, then the base class's own views. The top area shows the bill's business
 * type and company.
 */
package com.renrirex.commerceonline.business.act.Debt;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.BusinessBaseDetailActivity;
import com.renrirex.commerceonline.business.dataMgr.Debt.DebtDataMgr;
import com.renrirex.commerceonline.business.entity.Debt;

/**
 * 欠款提单详情
 */
public class DebtDetailActivity extends BusinessBaseDetailActivity  {

	@Override
	public String getWinTitle() {
		return "欠款提单详情";
	}

	@Override
	protected void getParentParas() {
		// 从 viewDataMgr 中获取所需要的businessInfo （这个变量是父类中的一个属性）
		businessInfo = ((DebtDataMgr) viewDataMgr).getCurrDebt();
	}

	@Override
	protected void getShowData() {
		

	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = DebtDataMgr.initDataMgr(this, doHandler);
	}

	@Override
	protected void doApproveBusiness() {
		// Re-obtains the manager with doHandler just before approving, in the same way the comment
		// screen does before a single rejection.
		initViewDataMgr();
		((DebtDataMgr) viewDataMgr).doApproveBusiness();
	}

	@Override
	protected void dorejectBusiness() {
		// The list is cleared before adding, so it holds only this screen when the comment screen
		// opens.
		BaseApprovalCommentActivity.listActivity.clear();
		BaseApprovalCommentActivity.listActivity.add(this);
		Intent intent = new Intent(this, DebtApprovalCommentActivity.class);
		startActivity(intent);
	}

	@Override
	public String getBusinessTitle() {
		return getResources().getString(R.string.approvefordebt);
	}

	@Override
	public int getBusinessType() {
		// Reads businessInfo, so this works only after getParentParas has set it.
		return businessInfo.getFlag();
	}

	public void goBack(View v) {

		finish();
	}

	@Override
	protected void showSubItemDetail() {
		// 打开子项列表的界面DebtSubActivity；
		Intent intent = new Intent(this, DebtSubActivity.class);
		startActivity(intent);
	}

	@Override
	public boolean isHasBtn_subitem() {
		// 该界面不显示子项按钮
		return false;
	}

	/**
	 * 方法名:makeInfoView
	 * 说明:初始化“基本信息”布局
	 * 调用者:makeOtherView
	 */
	protected void makeInfoView() {
	}
	
	@Override
	public void makeOtherView() {
		// 设置抬头的分隔线，之后再添加其他的内容。
		makeLineView();
		makeInfoView();
		super.makeOtherView();
	}

	@Override
	protected void saveLog() {
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
	
	/**
	 * 设置Top区域顶部的值
	 */
	@Override
	public void setTopValue(TextView tv_top_value1, TextView tv_top_value2) {
		// 显示当前欠款提单的业务类型和公司
		Debt q = ((DebtDataMgr) viewDataMgr).getCurrDebt();

		tv_top_value1.setText(q.getBusiness_type());
		tv_top_value2.setText(q.getmCompany());
	}
	
}
