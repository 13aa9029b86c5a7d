/*
 * Multi-select sale rebate approval screen, opened from the main list's batch button. Rows come
 * from SaleRebateChooseListAdapter, wired to the base class listener l, and the data manager is
 * bound to purHandler. Approve and reject both need at least one selected item. Each then hands
 * the list to the matching opinion screen through that screen's static dataList field and only
 * then starts it.
 */
package com.renrirex.commerceonline.business.update.salerebate.activity;

import android.content.Intent;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalChooseListActivity;
import com.renrirex.commerceonline.business.act.BaseApprovalPassOpinionActivity;
import com.renrirex.commerceonline.business.act.BaseApprovalRejectOpinionActivity;
import com.renrirex.commerceonline.business.adapter.BaseApprovalChooseDataAdapter;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.update.salerebate.adapter.SaleRebateChooseListAdapter;
import com.renrirex.commerceonline.business.update.salerebate.bean.SaleRebateBean;
import com.renrirex.commerceonline.business.update.salerebate.mgr.SaleRebateDataMgr;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

/**
 * 审批--销售返利多选界面活动对象
 */
public class SaleRebateBatchApprovalActivity extends BaseApprovalChooseListActivity<SaleRebateBean,SaleRebateDataMgr> {
	
	@Override
	protected void doApproves() {
		//进行审批通过前检查列表中的订单是否已被选中，未选中则提示
		if(hasSelectedItem()){
			// The order matters: the intent carries no data, so the pass screen can get the list
			// only from this field, which must be set before startActivity.
			BaseApprovalPassOpinionActivity.dataList = (List<BusinessBaseInfo>) dataList;	//将订单列表传递给审批通过意见界面
			Intent mIntent = new Intent(SaleRebateBatchApprovalActivity.this, SaleRebateApprovalPassActivity.class);
			startActivity(mIntent);
		}else{
			// With nothing selected only the toast is shown and no screen opens.
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}
	
	@Override
	protected void doRejects() {
		//进行审批拒绝前检查列表中的订单号是否已被选中，未选中则提示
		if(hasSelectedItem()){
			BaseApprovalRejectOpinionActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent mIntent = new Intent(SaleRebateBatchApprovalActivity.this, SaleRebateApprovalRejectActivity.class);
			startActivity(mIntent);
		}else{
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	public String getWinTitle() {
		return "销售返利审批";
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = SaleRebateDataMgr.initDataMgr(this,purHandler);		
	}
	
	@Override
	protected BaseApprovalChooseDataAdapter getAdapter() {
		return new SaleRebateChooseListAdapter(this, dataList,l);
	}
	
}
