/*
 * Multi-select version of the hand-payment apply deposit list. Rows are marked by their check
 * flag, and the marked set can be approved, rejected or deleted in one action. The data comes from
 * the same data manager as the single list, but the to-read and in-approval types use its
 * multi-choose queries. Each batch action passes the entire `dataList` onward and checks first
 * that at least one row is marked.
 */
package com.renrirex.commerceonline.business.act.handpaymentapply;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.HandPaymentApplyDepositMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.HandPaymentApply.HandPaymentApplyDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.HandPaymentApplyDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

/**
 * 功能：手工付款申请审批列表
 */
public class HandPaymentApplyDepositMultiChooseListActivity extends BussinessBaseMultiChooseListActivity {

	@Override
	public String getWinTitle() {
		return "手工付款申请审批";
	}

	@Override
	protected void setViews() {
		// The adapter is built over the current `dataList`. No click or long-press listeners are
		// attached, so rows change only through their check flags.
		dataListAdapter = new HandPaymentApplyDepositMultiChooseDataAdapter(this, dataList, l);
		if(null != lv_business){
			lv_business.setAdapter(dataListAdapter);
		}
	}
	
	
	@Override
	protected void getShowData() {
		initViewDataMgr();
		// The treated type uses the same query as the single list; the other two use the
		// MultiChoose variants. Unknown types keep the previous list.
		switch (listDateType) {
		case DATA_TYPE_TOREAD://待审批获取数据
			dataList = (List) ((HandPaymentApplyDepositDataMgr)viewDataMgr).getUnReadListMultiChoose();
			break;
		case DATA_TYPE_TREATED://已审批获取数据
			dataList = (List) ((HandPaymentApplyDepositDataMgr)viewDataMgr).getTreatedList();
			break;
		case DATA_TYPE_UNTREATED://审批中获取数据
			dataList = (List) ((HandPaymentApplyDepositDataMgr)viewDataMgr).getUntreatListMultiChoose();
			break;
		default:
			break;
		}
		if(null != dataListAdapter){	
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void loadData() {
		// Replaces the rows with the manager's `getOrgDatalist` result and refreshes the adapter
		// when one exists.
		dataList = (List) ((HandPaymentApplyDepositDataMgr)viewDataMgr).getOrgDatalist();
		if(null != dataListAdapter){	
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	protected void setViewsShow() {
		switch(listDateType){
		case DATA_TYPE_UNTREATED:
			if(0 == HandPaymentApplyDepositDetailActivity.approvalFlag){
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = HandPaymentApplyDepositDataMgr.initDataMgr(this, purHandler);
	}
	@Override
	protected void doApproves(){
		// Approval goes to the manager with the whole list, checked and unchecked rows alike.
		if(hasSelectedItem()){
			dbHelper.insertOperation("业务审批", "客户间转款申请_批量批准", "");
			((HandPaymentApplyDepositDataMgr)viewDataMgr).doApproves(dataList);
		}else{
			MyToast.showToast(HandPaymentApplyDepositMultiChooseListActivity.this,getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doRejects(){
		if(hasSelectedItem()){
			// The full list reaches the comment activity through its static field before it
			// starts.
			HandPaymentApplyDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(HandPaymentApplyDepositMultiChooseListActivity.this,HandPaymentApplyDepositApprovalCommentActivity.class);
			startActivity(intent);
		}else{
			MyToast.showToast(HandPaymentApplyDepositMultiChooseListActivity.this,getResources().getString(R.string.pleaseselect));
		}
	}  

	@Override
	protected void doCheck(){
		// Only rows whose `can_operate` equals "1" are checked; the rest keep their flag.
		for(int i=0;i<dataList.size();i++){
			// 只选中可操作的项
			if("1".equals(((HandPaymentApplyDeposit)dataList.get(i)).getCan_operate())){
				((HandPaymentApplyDeposit)dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void doCancelCheck(){
		for(int i=0;i<dataList.size();i++){
			((HandPaymentApplyDeposit)dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	} 

	@Override
	public boolean hasSelectedItem(){
		boolean hasSelected = false;
		// Returns at the first checked row; an empty list gives false.
		for(int i=0;i<dataList.size();i++){
			if(((HandPaymentApplyDeposit)dataList.get(i)).CheckState()){
				hasSelected = true;
				break;
			}
		}
		return hasSelected;
	}
	
	@Override
	protected void doDelete() {//删除	
		// The confirmation dialog is only built when something is selected; otherwise a toast asks
		// for a selection.
		if (hasSelectedItem()) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
			dialog.setTitle("提示");
			dialog.setMessage("确定要删除选中项吗？");

			dialog.setPositiveButton("确定",new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {					
					// The whole list goes to the manager. A false result only shows a toast, and
					// the list is reloaded either way.
					boolean result = ((HandPaymentApplyDepositDataMgr)viewDataMgr).doDelete(dataList);
					if(!result){				
						MyToast.showToast(HandPaymentApplyDepositMultiChooseListActivity.this,getResources().getString(R.string.selected_item_is_deleteable));
					}				
					// Reloads from the treated list whatever `listDateType` is, then redraws.
					dataList = (List) ((HandPaymentApplyDepositDataMgr)viewDataMgr).getTreatedList();
					dataListAdapter.changeDataList(dataList);
				}
			});				
			dialog.setNegativeButton("取消", null);
			dialog.create().show();
		} else {
			MyToast.showToast(HandPaymentApplyDepositMultiChooseListActivity.this,getResources().getString(R.string.pleaseselect));
		}		
	}

	@Override
	protected void saveLog() {
		// Records an operation-log entry through `dbHelper` when the base class calls `saveLog`.
		dbHelper.insertOperation("业务审批", "客户间转款申请列表", "");
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
}
