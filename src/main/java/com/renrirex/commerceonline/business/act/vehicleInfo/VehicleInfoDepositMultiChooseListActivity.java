/*
 * Lets the user tick several vehicle-information deposit records and then approve, reject or
 * delete them together. The data comes from VehicleInfoDepositDataMgr, which initViewDataMgr
 * recreates with purHandler. listDateType chooses which list is loaded. The adapter, the tick
 * helpers and the batch actions all share the same dataList, so each action reads the check state
 * stored in the records themselves.
 */
package com.renrirex.commerceonline.business.act.vehicleInfo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.VehicleInfoDepositMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.VehicleInfo.VehicleInfoDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.VehicleInfoDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

@SuppressWarnings("unchecked")
public class VehicleInfoDepositMultiChooseListActivity extends BussinessBaseMultiChooseListActivity {
	public String getWinTitle(){
		return "车辆信息审批";
	}
		
	protected void setViews() {
		// The adapter is built over the current dataList; later reloads hand the new list to it
		// through changeDataList instead of creating a new adapter.
		dataListAdapter = new VehicleInfoDepositMultiChooseDataAdapter(this,dataList,l);
		if(lv_business != null){
			lv_business.setAdapter(dataListAdapter);
		}
	}

	protected void getShowData(){
		initViewDataMgr();
		// The to-read and untreated lists use the manager's multi-choose variants, while the
		// treated list uses the plain treated list; any other type leaves dataList unchanged.
		switch(listDateType){
		case DATA_TYPE_TOREAD:
			dataList = ((VehicleInfoDepositDataMgr)viewDataMgr).getUnReadListMultiChoose();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((VehicleInfoDepositDataMgr)viewDataMgr).getTreatedList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((VehicleInfoDepositDataMgr)viewDataMgr).getUntreatListMultiChoose();
			break;
		}
		// Guarded because the adapter is only created in setViews.
		if(dataListAdapter != null){
			dataListAdapter.changeDataList(dataList);
		}
	}
	public void loadData(){
		dataList = ((VehicleInfoDepositDataMgr)viewDataMgr).getOrgDatalist() ;
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}
	protected void setViewsShow(){
		switch(listDateType){
		case DATA_TYPE_UNTREATED:
				if(VehicleInfoDepositDetailActivity.approvalFlag == 0 ){
				}
			break;
		}
	}	

	protected void initViewDataMgr(){
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = VehicleInfoDepositDataMgr.initDataMgr(this, purHandler);
	}

	protected void doApproves(){
		// Approval needs at least one ticked record, and the whole dataList goes to the manager,
		// not only the ticked entries.
		if(hasSelectedItem()){
			dbHelper.insertOperation("业务审批", "客户间转款申请_批量批准", "");
			((VehicleInfoDepositDataMgr)viewDataMgr).doApproves(dataList);
		}
		else{
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}
	
	protected void doRejects(){
		if(hasSelectedItem()){
			// The list reaches the comment activity through its static field instead of the
			// Intent, so it must be assigned before startActivity.
			VehicleInfoDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(this,VehicleInfoDepositApprovalCommentActivity.class);
			startActivity(intent);
		}
		else{
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}
	
	protected void doCheck(){
		for(int i = 0; i < dataList.size(); i++){
			// Only records whose can_operate is "1" get ticked, so a record that cannot be
			// operated on stays unticked after select-all.
			if("1".equals(((VehicleInfoDeposit)dataList.get(i)).getCan_operate())){
				((VehicleInfoDeposit)dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}
	
	protected void doCancelCheck(){
		for(int i = 0 ; i < dataList.size(); i++){
			((VehicleInfoDeposit)dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}
	
	public boolean hasSelectedItem(){
		// Stops at the first ticked record; an empty list gives false, which every batch action
		// treats as nothing selected.
		for(int i = 0; i < dataList.size(); i++){
			if(((VehicleInfoDeposit)dataList.get(i)).CheckState()){
				return true;
			}
		}
		return false;
	}
	protected void doDelete(){
		if(hasSelectedItem()){
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
			dialog.setTitle("提示");
			dialog.setMessage("确定要删除选中项吗？");
			dialog.setPositiveButton("确定",new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Deletion runs only after the user confirms, and the manager receives the
					// whole list.
					boolean result = ((VehicleInfoDepositDataMgr)viewDataMgr).doDelete(dataList);
					if(!result){
						//删除失败，弹出提示
						MyToast.showToast(VehicleInfoDepositMultiChooseListActivity.this, getResources().getString(R.string.selected_item_is_deleteable));
					}
						// Whether or not deletion succeeded, the view is reloaded from the treated
						// list, whatever listDateType was shown.
						dataList = ((VehicleInfoDepositDataMgr)viewDataMgr).getTreatedList();
						dataListAdapter.changeDataList(dataList);
				}
			});
			dialog.setNegativeButton("取消",null);
			dialog.create().show();
		}
		else{
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	protected void saveLog() {
		dbHelper.insertOperation("业务审批", "客户间转款申请列表", "");
	}
	protected boolean setWindowOrientation(){
		return false;
	}
}
