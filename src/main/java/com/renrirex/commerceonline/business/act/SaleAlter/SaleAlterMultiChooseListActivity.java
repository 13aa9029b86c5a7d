/*
 * Shows sale-change requests in a multi-select list and runs batch actions on them. getShowData
 * rebuilds the data manager, fetches the list that matches listDateType and hands it to the
 * adapter created in setViews, while loadData re-reads the manager's original list. Approve,
 * reject and delete first check hasSelectedItem. Approval goes to the data manager, rejection
 * passes the shared dataList to the comment screen through a static field, and delete asks for
 * confirmation before it calls the manager.
 */
package com.renrirex.commerceonline.business.act.SaleAlter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.SaleAlterMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.SaleAlter.SaleAlterDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.SaleAlter;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

public class SaleAlterMultiChooseListActivity extends BussinessBaseMultiChooseListActivity {

	@Override
	public String getWinTitle() {
		return "销售变更申请";
	}
	@Override
	protected void setViews() {
		// The adapter is bound to the current dataList here; later lists reach it through
		// changeDataList instead of a new adapter.
		dataListAdapter = new SaleAlterMultiChooseDataAdapter(this, dataList, l);		
		if (lv_business!=null) {		
			lv_business.setAdapter(dataListAdapter);
		}
	}
	@Override
	protected void getShowData() {
		// The manager is recreated on every call, and the casts below rely on initViewDataMgr
		// producing a SaleAlterDataMgr.
		initViewDataMgr();
		// A listDateType matching no case leaves dataList as it was, and the adapter is refreshed
		// with that previous list.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			//未读
			dataList = ((SaleAlterDataMgr)viewDataMgr).getUnReadListMultiChoose();
			break;
		case DATA_TYPE_TREATED:
			//已处理
			dataList = ((SaleAlterDataMgr)viewDataMgr).getTreatedList();
			break;
		case DATA_TYPE_UNTREATED:
			//未处理
			dataList = ((SaleAlterDataMgr)viewDataMgr).getUntreatListMultiChoose();
			break;
		default:
			break;
		}
		// When no adapter exists yet, only dataList is replaced.
		if (dataListAdapter!=null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void loadData() {
		// Assumes viewDataMgr already exists, as getShowData creates it.
		dataList = ((SaleAlterDataMgr)viewDataMgr).getOrgDatalist();
		if (dataListAdapter!=null) {
			dataListAdapter.changeDataList(dataList);
		}
	}
	@Override
	protected void saveLog() {
	}
	
	@Override
	protected void setViewsShow() {
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			//未读
			
			break;
		case DATA_TYPE_TREATED:
			//已处理
			
			break;
		case DATA_TYPE_UNTREATED:
			//未处理
			if(SaleAlterDetailActivity.approvalFlag==0){
				
			}
			break;
		default:
			break;
		}
		
	}
	@Override
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = SaleAlterDataMgr.initDataMgr(this, purHandler);
	}
	
	@Override
	protected void doApproves() {
		// The whole list is passed, not only the checked items; the selection travels in each
		// item's check state.
		if(hasSelectedItem()){
			((SaleAlterDataMgr)viewDataMgr).doApproves(dataList);
		}else{
			//提示：“请先选择...”
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}
	
	@Override
	protected void doRejects() {
		if(hasSelectedItem()){
			// The comment screen receives the list through a static field, not the Intent, so the
			// field must be set before startActivity; the unchecked cast treats the items as
			// BusinessBaseInfo.
			SaleAlterApprovalCommentActivity.dataList = (List<BusinessBaseInfo>)dataList;
			Intent intent = new Intent(this,SaleAlterApprovalCommentActivity.class);
			startActivity(intent);
		}else{
			//提示：“请先选择...”
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}
	
	
	@Override
	protected void doCheck() {
		for(int i = 0;i<dataList.size();i++){
			// Only items whose can_operate equals "1" are checked; null or any other value leaves
			// the item as it was. For values "1", "0" and null, only the first becomes checked.
			if("1".equals(((SaleAlter)dataList.get(i)).getCan_operate())){ 
				((SaleAlter)dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}
	
	@Override
	protected void doCancelCheck() {
		// Unlike doCheck, this clears every item whatever its can_operate value.
		for(int i = 0;i<dataList.size();i++){
			((SaleAlter)dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}
	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
	/**
	 * 判断是否有选中项
	 */
	@Override
	public boolean hasSelectedItem() {
		// The loop stops at the first checked item, and an empty list returns false, so the batch
		// actions show the prompt.
		boolean result = false;
		for(int i = 0;i<dataList.size();i++){
			if(((SaleAlter)dataList.get(i)).CheckState()){
				result = true;
				break;
			}
		}
		return result;
	}
	/*
	 * 删除选中项
	 */
	@Override
	protected void doDelete() {
		if(hasSelectedItem()){
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
            dialog.setTitle("提示");
            dialog.setMessage("确定要删除选中项吗？");
            dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                	//删除选中项，并判断删除后的结果
                	boolean result = ((SaleAlterDataMgr)viewDataMgr).doDelete(dataList);
                	if(!result){
            			MyToast.showToast(SaleAlterMultiChooseListActivity.this, getResources().getString(R.string.selected_item_is_deleteable));
            		}
                	// After deleting, the list is reloaded from getTreatedList, whatever
                	// listDateType is.
                	dataList = ((SaleAlterDataMgr)viewDataMgr).getTreatedList();
    				dataListAdapter.changeDataList(dataList);
                }
            });
            // A null listener means Cancel only closes the dialog.
            dialog.setNegativeButton("取消",null);
            dialog.create().show();
		}else{
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

}
