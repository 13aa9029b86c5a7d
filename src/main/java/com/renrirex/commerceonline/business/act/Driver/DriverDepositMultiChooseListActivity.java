/*
 * Multi-select version of the driver deposit list, built on the same DriverDepositDataMgr as the
 * single list screen. getShowData fetches the list for listDateType, using the manager's
 * multi-choose lists for the to-read and untreated types, and passes it to the multi-choose
 * adapter. Bulk approve, reject, select-all, clear-all and delete all work on the check state of
 * each DriverDeposit in dataList, and delete asks for confirmation before it acts and then reloads
 * the treated list.
 */
package com.renrirex.commerceonline.business.act.Driver;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.DriverDepositMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.Driver.DriverDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.DriverDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

public class DriverDepositMultiChooseListActivity extends BussinessBaseMultiChooseListActivity {

	@Override
	public String getWinTitle() {
		return "司机审批";
	}

	/**
	 * The adapter is built from dataList and the inherited l; unlike the single list screen, no
	 * row click or long-click handlers are attached.
	 */
	@Override
	protected void setViews() {
		// 初始化adapter

		dataListAdapter = new DriverDepositMultiChooseDataAdapter(this, dataList, l);

		if(lv_business!=null){
			lv_business.setAdapter(dataListAdapter);
		}

		
	}

	
	@Override
	protected void getShowData() {
		initViewDataMgr();
		switch (listDateType) {
		case DATA_TYPE_TOREAD:

			dataList = ((DriverDepositDataMgr)viewDataMgr).getUnReadListMultiChoose();
			break;
		case DATA_TYPE_TREATED:
			// The treated type uses the same manager list as the single list screen, not a
			// multi-choose list.
			dataList = ((DriverDepositDataMgr)viewDataMgr).getTreatedList();
			
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((DriverDepositDataMgr)viewDataMgr).getUntreatListMultiChoose();
			break;
		default:
			break;
		}
		// If the adapter is still null, only dataList changes; setViews later builds the adapter
		// from dataList.
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void loadData(){
		// Ignores listDateType and shows the manager's original data list.
		dataList = ((DriverDepositDataMgr)viewDataMgr).getOrgDatalist();
		if (dataListAdapter != null)
		dataListAdapter.changeDataList(dataList);
	}
	@Override
	protected void setViewsShow() {
		switch (listDateType) {
		case DATA_TYPE_UNTREATED:

			if(DriverDepositDetailActivity.approvalFlag == 0){
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = DriverDepositDataMgr.initDataMgr(this, purHandler);
	}

	@Override
	protected void doApproves() {
		// The whole dataList goes to the manager, checked rows or not; the check only requires at
		// least one row to be checked.
		if(hasSelectedItem()){
			dbHelper.insertOperation("业务审批", "客户间转款申请_批量批准", "");
			((DriverDepositDataMgr)viewDataMgr).doApproves(dataList);
		}
		else{
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doRejects() {
		if(hasSelectedItem()){
			// Hands the full list to the comment screen through its static field before starting
			// it.
			DriverDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>)dataList;
			Intent intent = new Intent(this, DriverDepositApprovalCommentActivity.class);
			startActivity(intent);
		}
		else{
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doCheck() {
		for(int i=0; i<dataList.size(); i++){
			// Only rows whose can_operate is exactly "1" get checked; other rows keep their
			// current state.
			if ("1".equals(((DriverDeposit)dataList.get(i)).getCan_operate())){
				((DriverDeposit)dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void doCancelCheck() {
		// Clears every row, whatever its can_operate value.
		for(int i=0; i<dataList.size(); i++){
			 ((DriverDeposit)dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	public boolean hasSelectedItem() {
		// Returns true at the first checked row; an empty list returns false.
		for(int i=0; i<dataList.size(); i++){
			if(((DriverDeposit)dataList.get(i)).CheckState()){
				return true;
			}
		}
		return false;
	}
	@Override
	protected void doDelete(){
		// Nothing is deleted until the user confirms; with no checked row, only a toast is shown.
		if(hasSelectedItem()){
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
			dialog.setTitle("提示");
			dialog.setMessage("确定要删除选中项吗？");
			dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The whole dataList goes to doDelete; a false result shows a toast, but the
					// list is still reloaded below.
					boolean result = ((DriverDepositDataMgr)viewDataMgr).doDelete(dataList);
					if(!result){
						MyToast.showToast(DriverDepositMultiChooseListActivity.this, getResources().getString(R.string.selected_item_is_deleteable));
					}
					// Reloads the treated list whatever listDateType is shown, replacing the rows
					// on screen.
					dataList = ((DriverDepositDataMgr)viewDataMgr).getTreatedList();
					dataListAdapter.changeDataList(dataList);
				}
			});
			dialog.setNegativeButton("取消", null);
			dialog.create().show();
		}
		else{
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}
	@Override
	protected void saveLog() {
		dbHelper.insertOperation("业务审批", "客户间转款申请列表", "");
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
}
