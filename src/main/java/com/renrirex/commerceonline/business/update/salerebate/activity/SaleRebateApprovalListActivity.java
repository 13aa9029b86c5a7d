/*
 * Main approval list for sale rebates, showing records through SaleRebateListAdapter with single
 * approve, reject and a switch to the multi-select batch screen. Approve stores the chosen record
 * on the data manager before opening the pass screen. Reject hands the list over through a static
 * field on BaseApprovalRejectOpinionActivity. The data manager is created with purHandler, flagged
 * for the new service name version and tagged with a business type.
 */
package com.renrirex.commerceonline.business.update.salerebate.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalListActivity;
import com.renrirex.commerceonline.business.act.BaseApprovalRejectOpinionActivity;
import com.renrirex.commerceonline.business.adapter.BaseApprovalListAdapter;
import com.renrirex.commerceonline.business.dataMgr.BaseApprovalDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.update.salerebate.adapter.SaleRebateListAdapter;
import com.renrirex.commerceonline.business.update.salerebate.bean.SaleRebateBean;
import com.renrirex.commerceonline.business.update.salerebate.mgr.SaleRebateDataMgr;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

/**
 * 销售返利--审批主界面活动对象
 */
public class SaleRebateApprovalListActivity extends BaseApprovalListActivity<SaleRebateBean,SaleRebateDataMgr> {

	@Override
	public String getWinTitle() {
		return "销售返利审批";
	}
	
	@Override
	protected BaseApprovalListAdapter getAdapter() {
		return new SaleRebateListAdapter(this,dataList);
	}
	
	@Override
	protected void onItemClicked() {
		// The intent carries no extras, so nothing about the clicked record travels with it.
		Intent mIntent = new Intent(SaleRebateApprovalListActivity.this, SaleRebateApprovalDetailActivity.class);
		startActivity(mIntent);
	}
	
	@Override
	public void doApprove(BusinessBaseInfo dataInfo) {
		// A null or empty opinion falls through to the else branch and gets the default approval
		// text; a non-empty one is kept as entered.
		if (!TextUtils.isEmpty(dataInfo.getShyj()))
			;
		else {
			dataInfo.setShyj("同意");
		}
		((BaseApprovalDataMgr)viewDataMgr).setP(dataInfo);
		((BaseApprovalDataMgr)viewDataMgr).setCurApplicationId(dataInfo.getmApplicationId());	//保存该条订单的申请id
		((BaseApprovalDataMgr)viewDataMgr).setSeg_no(dataInfo.getseg_no());  // 给datamgr赋seg_no值
		
		// The record, its application id and seg_no are all set on the data manager before the
		// pass screen is started.
		Intent mIntent = new Intent(SaleRebateApprovalListActivity.this, SaleRebateApprovalPassActivity.class);
		startActivity(mIntent);
	};

	@Override
	protected void onReject() {
		Intent mIntent = new Intent(SaleRebateApprovalListActivity.this, SaleRebateApprovalRejectActivity.class);
		startActivity(mIntent);
	}
	@Override
	protected void doRejects() {
		//进行审批拒绝前检查列表中的订单号是否已被选中，未选中则提示
		if(hasSelectedItem()){
			// The static field is set before startActivity because the intent carries no data; the
			// whole list is passed, not only the selected items.
			BaseApprovalRejectOpinionActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent mIntent = new Intent(SaleRebateApprovalListActivity.this, SaleRebateApprovalRejectActivity.class);
			startActivity(mIntent);
		}else{
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}
	
	@Override
	public void multiCheck(View v) {
		// With an empty list the user only gets a toast and the batch screen is not opened.
		if(dataList.size()==0)
			MyToast.showToast(context, "可选项为空！");
		else{
			Intent intent = new Intent(SaleRebateApprovalListActivity.this, SaleRebateBatchApprovalActivity.class);
			//根据当前的数据类型,初始化界面,填充数据
			switch(listDateType){
			case DATA_TYPE_TOREAD:
				intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_TOREAD);
				break;
			case DATA_TYPE_TREATED:
				intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_TREATED);
				break;
			case DATA_TYPE_UNTREATED:
				intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_UNTREATED);
				break;
			}
			startActivity(intent);	//跳转至批量审批界面
		}				
	}	

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = SaleRebateDataMgr.initDataMgr(this,purHandler);
		((SaleRebateDataMgr) viewDataMgr).setServiceNameNewVersion(true);
		viewDataMgr.setBusinessType("salerabate");	//设置审批对象的业务类型标记
	}


}
