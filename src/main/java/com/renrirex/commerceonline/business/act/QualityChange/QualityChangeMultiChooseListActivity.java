/*
 * Lists quality-change records for bulk handling, with a check state on each item. getShowData
 * rebuilds the QualityChangeDataMgr and takes the unread, treated or pending list according to
 * listDateType, then pushes it into the adapter. Approve is passed to the data manager. Reject
 * hands the shared dataList to QualityChangeApprovalCommentActivity through a static field. Delete
 * asks for confirmation and then swaps in the treated list. Every bulk action first needs at least
 * one checked item.
 */
package com.renrirex.commerceonline.business.act.QualityChange;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.QualityChangeMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.QualityChange.QualityChangeDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.QualityChange;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

public class QualityChangeMultiChooseListActivity extends BussinessBaseMultiChooseListActivity  {
	

	public String getWinTitle() {
		return "质量改判";
	}
	
	@Override
	protected void setViews() {
		// The adapter is created even when lv_business is null, so later changeDataList calls
		// still have a target.
		dataListAdapter = new QualityChangeMultiChooseDataAdapter(this,dataList,l);
		if(lv_business!=null){
			lv_business.setAdapter(dataListAdapter);
		}
	}
	
	@Override
	protected void getShowData() {
		// The manager is rebuilt here with purHandler before the casts below, which depend on
		// viewDataMgr being set.
		initViewDataMgr();
		
		// Any other listDateType leaves dataList as it was.
		switch (listDateType) {
		case DATA_TYPE_TOREAD://未读
			dataList = ((QualityChangeDataMgr)viewDataMgr).getUnReadListMultiChoose();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((QualityChangeDataMgr)viewDataMgr).getTreatedList();
			break;
		case DATA_TYPE_UNTREATED://待审批
			dataList = ((QualityChangeDataMgr)viewDataMgr).getUntreatListMultiChoose();
			break;

		default:
			break;
		}
		
		if(dataListAdapter!=null){
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void loadData(){
		// The manager is not rebuilt here, so viewDataMgr must already have been set by an earlier
		// getShowData or initViewDataMgr.
		dataList = ((QualityChangeDataMgr)viewDataMgr).getOrgDatalist();
		
		if(dataListAdapter!=null){
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	protected void setViewsShow() {
		
		switch (listDateType) {
		case DATA_TYPE_UNTREATED:

			if(QualityChangeDetailActivity.approvalFlag==0){
				
			}

			break;
		default:
			break;
		}

	}


	@Override
	protected void initViewDataMgr() {
		viewDataMgr = QualityChangeDataMgr.initDataMgr(this, purHandler);
	}

	@Override
	protected void doApproves() {
		
		// The whole list is passed, not just the checked items.
		if(hasSelectedItem()){
			((QualityChangeDataMgr)viewDataMgr).doApproves(dataList);	
		}else{
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
		
	}

	@Override
	protected void doRejects() {
		if(hasSelectedItem()){
			// The static field must be assigned before startActivity so the comment screen finds
			// the list when it opens.
			QualityChangeApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(this,QualityChangeApprovalCommentActivity.class);
			startActivity(intent);
		}else{
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
		
	}

	@Override
	protected void doCheck() {
		
		for(int i=0;i<dataList.size();i++){
			// Select-all only checks items whose can_operate is "1". For items with values "1",
			// "0", "1", the first and third become checked and the second keeps its state.
			if("1".equals(((QualityChange)dataList.get(i)).getCan_operate())){
				((QualityChange)dataList.get(i)).setCheckState(true);
			}
				
		}
		dataListAdapter.changeDataList(dataList);
		
	}

	@Override
	protected void doCancelCheck() {
		// Unlike doCheck, this clears every item whatever its can_operate value.
		for(int i=0;i<dataList.size();i++){
			((QualityChange)dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}
	
	public boolean hasSelectedItem(){
		
		boolean hasSelected = false;
		
		// Returns as soon as one checked item is found. An empty list gives false.
		for(int i=0;i<dataList.size();i++){
			if(((QualityChange)dataList.get(i)).CheckState()){
				hasSelected = true;
				break;
			}
				
		}
		return hasSelected;
	}

	@Override
	protected void doDelete() {
		if(hasSelectedItem()){
			//弹出确认框
			AlertDialog.Builder dialog = new AlertDialog.Builder(this); 
			dialog.setIcon(this.getResources().getDrawable(ConstantData.getAppIcon()));
			dialog.setTitle("提示");  
			dialog.setMessage("确定要删除选中项吗？");  
			dialog.setPositiveButton("确定",  
				    new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							boolean result=((QualityChangeDataMgr)viewDataMgr).doDelete(dataList);
							
							// A false result only shows a toast. The list is reloaded in either
							// case.
							if(result!=true){
								MyToast.showToast(QualityChangeMultiChooseListActivity.this, getResources().getString(R.string.selected_item_is_deleteable));
							}
							// After a delete, the treated list is shown whatever listDateType is.
							dataList = ((QualityChangeDataMgr)viewDataMgr).getTreatedList();
							dataListAdapter.changeDataList(dataList);
						}
					});
			dialog.setNegativeButton("取消", null);  
			dialog.create().show();  
		}else{
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
	
	protected void saveLog() {

	}
}
