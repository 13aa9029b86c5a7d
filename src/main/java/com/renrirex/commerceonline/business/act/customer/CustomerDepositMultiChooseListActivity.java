/*
 * Multi-select version of the deposit list. It loads the list for the given tab, lets the user
 * check entries, and then approves, rejects or deletes the checked ones as a batch through
 * CustomerDepositDataMgr. The to-read and untreated tabs use the data manager's multi-choose
 * lists, while the treated tab uses the same treated list as the plain list screen. Rejection
 * passes through CustomerDepositApprovalCommentActivity's static dataList; deletion asks for
 * confirmation and then reloads the treated list.
 */
package com.renrirex.commerceonline.business.act.customer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.CustomerDepositMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.customer.CustomerDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.CustomerDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

public class CustomerDepositMultiChooseListActivity extends BussinessBaseMultiChooseListActivity{
	
	@Override
	public String getWinTitle() {
		return "客户基本信息审批";
	}

	@Override
	protected void setViews() {
		dataListAdapter = new CustomerDepositMultiChooseDataAdapter(this,dataList,l);
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);
		}
	}

	@Override
	protected void getShowData() {
		// A fresh data manager is built on each load before the list for the current tab is
		// fetched.
		initViewDataMgr();
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((CustomerDepositDataMgr)viewDataMgr).getUnReadListMultiChoose();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((CustomerDepositDataMgr)viewDataMgr).getTreatedList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((CustomerDepositDataMgr)viewDataMgr).getUntreatListMultiChoose();
			break;
		}
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}
	
	@Override
	public void loadData(){
		// Reloads from getOrgDatalist whatever tab is showing.
		dataList = ((CustomerDepositDataMgr)viewDataMgr).getOrgDatalist();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	protected void setViewsShow() {
		switch (listDateType) {
		case DATA_TYPE_UNTREATED:
			if(CustomerDepositDetailActivity.approvalFlag == 0){
				
			}
			break;
		case DATA_TYPE_TOREAD:
			break;
		case DATA_TYPE_TREATED:
			
			break;
		}
	}

	@Override
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = CustomerDepositDataMgr.initDataMgr(this, purHandler);
	}

	@Override
	protected void doApproves() {
		// Requires at least one checked entry; the full dataList is passed to doApproves.
		if(hasSelectedItem()){
			dbHelper.insertOperation("业务审批", "客户间转款申请_批量批准", "");
			((CustomerDepositDataMgr)viewDataMgr).doApproves(dataList);
		}else{
			MyToast.showToast(CustomerDepositMultiChooseListActivity.this, getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doRejects() {
		if(hasSelectedItem()){
			// Hands the list to the comment screen through its static field; a non-empty list
			// there selects the batch reject path.
			CustomerDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) this.dataList;
			Intent intent = new Intent(this,CustomerDepositApprovalCommentActivity.class);
			startActivity(intent);
		}else{
			MyToast.showToast(CustomerDepositMultiChooseListActivity.this, getResources().getString(R.string.pleaseselect));
		}
	}
	
	@Override
	protected void doCheck() {
		for(int i = 0;i < dataList.size();i++){
			// Select-all checks only entries whose can_operate is the string "1".
			if("1".equals(((CustomerDeposit)dataList.get(i)).getCan_operate())){
				((CustomerDeposit)dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void doCancelCheck() {
		// Unchecks every entry, whatever its can_operate value.
		for(int i = 0;i < dataList.size();i++){
			((CustomerDeposit)dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	public boolean hasSelectedItem() {
		// Returns true at the first checked entry; an empty list gives false.
		for(int i = 0;i < dataList.size();i++){
			if(((CustomerDeposit)dataList.get(i)).CheckState()){
				return true;
			}
		}
		return false;
	}
	
	@Override
	protected void doDelete() {
    	// Without a checked entry, only a toast is shown and no dialog opens.
    	if(hasSelectedItem()){
    		AlertDialog.Builder dialog = new AlertDialog.Builder(CustomerDepositMultiChooseListActivity.this);   
    	    dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));   
    	    dialog.setTitle("提示");   
    	    dialog.setMessage("确定要删除选中项吗？");   
    	    dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {   
    	      @Override
			public void onClick(DialogInterface dialog, int which) {
    	    	  // On false a toast is shown, but the reload below still runs.
    	    	  boolean result = ((CustomerDepositDataMgr)viewDataMgr).doDelete(dataList);
    	    	  if(!result){
    	    		  MyToast.showToast(CustomerDepositMultiChooseListActivity.this, getResources().getString(R.string.selected_item_is_deleteable));
    	    	  }
    	    	  // After any delete attempt the treated list is shown, whichever tab opened this
    	    	  // screen.
    	    	  dataList = ((CustomerDepositDataMgr)viewDataMgr).getTreatedList();
    	    	  dataListAdapter.changeDataList(dataList);
    	      }   
    	    });   
    	    // Cancel passes a null listener, so the dialog just closes.
    	    dialog.setNegativeButton("取消", null);   
    	    dialog.create().show(); 
        	
        }else{
        	MyToast.showToast(CustomerDepositMultiChooseListActivity.this, getResources().getString(R.string.pleaseselect));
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
