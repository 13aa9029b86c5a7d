/*
 * Multi-select version of the material-processing deposit list, started with the list type in its
 * intent. getShowData fetches the list for listDateType from MaterialProcessDepositDataMgr, using
 * the multi-choose variants for the to-read and untreated types. The user checks items and then
 * approves, rejects or deletes them in bulk. Each bulk action first requires at least one checked
 * item, and reject passes the list to the comment activity through its static dataList field.
 */
package com.renrirex.commerceonline.business.act.materialprocess;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.MaterialProcessDepositMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.materialprocess.MaterialProcessDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.MaterialProcessDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

public class MaterialProcessDepositMultiChooseListActivity extends BussinessBaseMultiChooseListActivity{
	
	
	public String getWinTitle() {
		return "来料加工合同审批";
	}
	
	
	protected void setViews() {
		// The adapter is built with the current dataList and l. No item click listeners are
		// attached on this screen.
		dataListAdapter = new MaterialProcessDepositMultiChooseDataAdapter(this, dataList, l);
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);	
		}
	}
	
	protected void getShowData() {
		// Replaces viewDataMgr before any cast below uses it.
		initViewDataMgr();
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((MaterialProcessDepositDataMgr)viewDataMgr).getUnReadListMultiChoose();
			break;
		// The treated list has no multi-choose variant here; it reuses getTreatedList.
		case DATA_TYPE_TREATED:
			dataList = ((MaterialProcessDepositDataMgr)viewDataMgr).getTreatedList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((MaterialProcessDepositDataMgr)viewDataMgr).getUntreatListMultiChoose();
			break;
		default:
			break;
		}
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}
	
	@Override
	public void loadData() {
		dataList = ((MaterialProcessDepositDataMgr)viewDataMgr).getOrgDatalist();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}
	

	@Override
	protected void setViewsShow() {
		switch (listDateType) {
		case DATA_TYPE_UNTREATED:
			if (MaterialProcessDepositDetailActivity.approvalFlag == 0) {
			} 
			break;
			
		default:
			break;
		}
	}
	/**
	 * 初始化ViewDataMgr
	 */
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = MaterialProcessDepositDataMgr.initDataMgr(this, purHandler);
	}
	
	protected void doApproves() {
		// Hands the whole list to the manager; the check states on the items mark which ones were
		// selected.
		if (hasSelectedItem()) {
			((MaterialProcessDepositDataMgr)viewDataMgr).doApproves(dataList);
		} else {
			MyToast.showToast(this, this.getResources().getString(R.string.pleaseselect));
		}	
	}
	
	protected void doRejects() {
		if (hasSelectedItem()) {
			// Set before startActivity so the comment screen finds the list when it starts.
			MaterialProcessDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(this, MaterialProcessDepositApprovalCommentActivity.class);
			startActivity(intent);
		} else {
			MyToast.showToast(this, this.getResources().getString(R.string.pleaseselect));
		}	
	}
	
	protected void doCheck() {
		for (int i=0; i<dataList.size(); i++){
			// Only items whose can_operate is "1" get checked; the others keep their state.
			if ("1".equals(((MaterialProcessDeposit)dataList.get(i)).getCan_operate())) {
				((MaterialProcessDeposit)dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}
	
	protected void doCancelCheck() {
		for (int i=0; i<dataList.size(); i++){
			((MaterialProcessDeposit)dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}
	
	public boolean hasSelectedItem(){
		for (int i=0; i<dataList.size(); i++){
			if (((MaterialProcessDeposit)dataList.get(i)).CheckState()) return true;
		}
		return false;
	}
	
	protected void doDelete() {
		if (hasSelectedItem()) {
			// The confirmation dialog is shown only when at least one item is checked; otherwise
			// only a toast appears.
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
	        dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
	        dialog.setTitle("提示");
	        dialog.setMessage("确定要删除选中项吗？");
	        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

	                      
				@Override
				public void onClick(DialogInterface dialog, int which) {	        	
	                // The whole list is passed to the manager. A false result shows the
	                // selected_item_is_deleteable message. Either way the list is then reloaded
	                // from the treated list and pushed to the adapter.
	                boolean result = ((MaterialProcessDepositDataMgr)viewDataMgr).doDelete(dataList);
	        		if (!result) {
	        			MyToast.showToast(MaterialProcessDepositMultiChooseListActivity.this, MaterialProcessDepositMultiChooseListActivity.this.getResources().getString(R.string.selected_item_is_deleteable));
	        		}
	        		dataList = ((MaterialProcessDepositDataMgr)viewDataMgr).getTreatedList();
	        		dataListAdapter.changeDataList(dataList);
				}
			});
	        dialog.setNegativeButton("取消", null);
	        dialog.create().show();
		} else {
    		MyToast.showToast(this, this.getResources().getString(R.string.pleaseselect));
		}

	}
	protected void saveLog() {
		
	}
	
	protected boolean setWindowOrientation() {return false;}
	
	
}
