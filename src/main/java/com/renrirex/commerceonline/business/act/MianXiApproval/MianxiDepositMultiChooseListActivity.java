/*
 * Shows Mianxi deposit records from MianxiDepositDataMgr for bulk selection in the view given by
 * listDateType. The user can approve, reject or delete every checked entry. Selection is kept in
 * each entry's check state. Approve and delete pass the whole list to the data manager. Reject
 * passes it to MianxiDepositApprovalCommentActivity through that screen's static dataList.
 */
package com.renrirex.commerceonline.business.act.MianXiApproval;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.MianxiDepositMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.AmianxI.MianxiDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.MianxiDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

public class MianxiDepositMultiChooseListActivity extends BussinessBaseMultiChooseListActivity{


	@Override
	protected void saveLog(){}
	
	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
	
	@Override
	public String getWinTitle() {
		return "免息审批申请";
	}


	@Override
	public boolean hasSelectedItem() {
		boolean result = false;
		// Stops at the first checked entry; an empty list gives false.
		for(int i = 0;i <dataList.size();i++){
			if(((MianxiDeposit)dataList.get(i)).CheckState()){
				result = true;
				break;
			}
		}
		return result;
	}

	@Override
	protected void doCheck() {
		for(int i = 0;i <dataList.size();i++){
			// Only entries whose can_operate is "1" are checked; the rest stay as they were.
			if("1".equals(((MianxiDeposit)dataList.get(i)).getCan_operate())){
				((MianxiDeposit)dataList.get(i)).setCheckState(true);;	
		}
		}
		dataListAdapter.changeDataList(dataList);

	}
	@Override
	protected void setViewsShow() {
		switch(listDateType){
		case DATA_TYPE_UNTREATED:

			if(MianxiDepositDetailActivity.approvalFlag == 0){

			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void doApproves() {
		if( hasSelectedItem() ){
			((MianxiDepositDataMgr)viewDataMgr).doApproves(dataList);
		}else{
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));	
		}
	}
	@Override
	protected void doRejects() {
		if( hasSelectedItem() ){ 
			// Unchecked entries are handed over too, and the comment screen writes the comment
			// into every entry.
			MianxiDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(this,MianxiDepositApprovalCommentActivity.class);
			startActivity(intent);
		}else{
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));	
		}
		
	}
	@Override
	protected void getShowData() {
		initViewDataMgr();
		switch(listDateType){
		// The to-read and untreated views use the data manager's multi-choose lists, while the
		// treated view uses the plain treated list. Any other type keeps the current dataList.
		case DATA_TYPE_TOREAD :dataList = ((MianxiDepositDataMgr)viewDataMgr).getUnReadListMultiChoose();break;
		case DATA_TYPE_TREATED : dataList = ((MianxiDepositDataMgr)viewDataMgr).getTreatedList();break;
		case DATA_TYPE_UNTREATED: dataList = ((MianxiDepositDataMgr)viewDataMgr).getUntreatListMultiChoose(); break;
		default:
			break;
		}
		if(dataListAdapter != null){
			dataListAdapter.changeDataList(dataList);
		}	
	}

	
	@Override
	public void loadData() {
		dataList = ((MianxiDepositDataMgr)viewDataMgr).getOrgDatalist();
		if(dataListAdapter != null){
			dataListAdapter.changeDataList(dataList);
		}	
	}
	@Override
	protected void setViews() {
		dataListAdapter = new MianxiDepositMultiChooseDataAdapter(this,dataList,l);
		if(lv_business != null){
			lv_business.setAdapter(dataListAdapter);
		}

	}
	
	@Override
	protected void doCancelCheck() {
		// Every entry is unchecked, operable or not.
		for(int i = 0;i <dataList.size();i++){
			((MianxiDeposit)dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
		
	}

	@Override
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = MianxiDepositDataMgr.initDataMgr(this,purHandler);
		
	}

	@Override
	protected void doDelete() {
		// Deletion needs at least one checked entry plus a confirmation in the dialog.
		if(hasSelectedItem()){
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
			dialog.setTitle("提示");
			dialog.setMessage("确定要删除选中项吗？");
		    dialog.setPositiveButton("确定",new DialogInterface.OnClickListener() {
		            
		            @Override
		            public void onClick(DialogInterface dialog, int which) {
		        		// doDelete receives the whole list. A false result shows a toast. In both
		        		// cases the treated list is then reloaded and shown.
		        		boolean result = ((MianxiDepositDataMgr)viewDataMgr).doDelete(dataList);
		        		if(!result){
							MyToast.showToast(MianxiDepositMultiChooseListActivity.this, getResources().getString(R.string.selected_item_is_deleteable));	
		        		}
				dataList = ((MianxiDepositDataMgr)viewDataMgr).getTreatedList();
				dataListAdapter.changeDataList(dataList);
		        	}
		        });
		    dialog.setNegativeButton("取消", null);
		    dialog.create().show();	
			}else{
				MyToast.showToast(this, getResources().getString(R.string.pleaseselect));	
			}

	}
	

}
