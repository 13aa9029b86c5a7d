/*
 * Multi-select version of the pricing approval list, backed by the same PricingDataMgr.
 * getShowData loads the multi-choose variants of the to-read and untreated lists, or the plain
 * treated list, and hands them to the adapter. Batch approve, reject and delete each check first
 * that some row is ticked, then pass the whole list to the manager, which reads each row's check
 * state. Delete asks for confirmation first and then reloads the treated list.
 */
package com.renrirex.commerceonline.business.act.pricing;

import android.content.DialogInterface;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.PricingMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.pricing.PricingDataMgr;
import com.renrirex.commerceonline.business.entity.Pricing;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

public class PricingMultiChooseListActivity extends BussinessBaseMultiChooseListActivity{
	
	
	@Override
	public String getWinTitle() {
		return "示例询单核价审批";
	}
		
	@Override
	protected void setViews() {
		dataListAdapter = new PricingMultiChooseDataAdapter(this, dataList, l);
		if(lv_business != null){
			lv_business.setAdapter(dataListAdapter);
		}		
	}
	
	@Override
	protected void getShowData() {
		initViewDataMgr();
		switch(listDateType) {
		case DATA_TYPE_TOREAD:
			// To-read and untreated use dedicated multi-choose lists, while treated shares the
			// same list as the single-select screen.
			dataList = ((PricingDataMgr)viewDataMgr).getUnReadListMultiChoose();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((PricingDataMgr)viewDataMgr).getTreatedList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((PricingDataMgr)viewDataMgr).getUntreatListMultiChoose();
			break;
		}
		if(dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}
	
	@Override
	public void loadData() {
		// Loads the manager's full list whatever listDateType is.
		dataList = ((PricingDataMgr)viewDataMgr).getOrgDatalist();
		if(dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}
	
	/**
	 * 设置界面显示
	 */
	@Override
	protected void setViewsShow() {
		switch(listDateType) {
		case DATA_TYPE_UNTREATED:
			if(PricingDetailActivity.approvalFlag == 0) {
				
			}
			break;
		
		}
	}
	/**
	 * 初始化数据管理器
	 */
	@Override
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr","初始化数据管理类");
		// Rebinds viewDataMgr before the lists are read in getShowData.
		viewDataMgr = PricingDataMgr.initDataMgr(this, purHandler);
	}
	/**
	 * 批量批准
	 */
	@Override
	protected void doApproves() {
		// The check states on the Pricing rows are the only selection the manager receives.
		if(hasSelectedItem()){
			((PricingDataMgr)viewDataMgr).doApproves(dataList);
		}else{
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}		
	}
	/**
	 * 批量驳回
	 */
	@Override
	protected void doRejects() {
		if(hasSelectedItem()){		
			((PricingDataMgr)viewDataMgr).doRejects(dataList);			
		}else{
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}		
	}
	
	@Override
	protected void doCheck() {
		for(int i=0;i<dataList.size();i++){
			// Only rows whose can_operate is "1" are ticked; others keep their current state.
			if("1".equals(((Pricing)dataList.get(i)).getCan_operate())){
				((Pricing)dataList.get(i)).setCheckState(true);
			}			
		}		
		dataListAdapter.changeDataList(dataList);
	}
	@Override
	protected void doCancelCheck() {
		// Clears every row, including rows that select-all skipped.
		for(int i=0;i<dataList.size();i++){			
			((Pricing)dataList.get(i)).setCheckState(false);
		}		
		dataListAdapter.changeDataList(dataList);		
	}
	
	/**
	 * Returns true at the first checked row and false for an empty list.
	 */
	public boolean hasSelectedItem(){
		boolean flag=false;
		for(int i=0;i<dataList.size();i++){
			if(((Pricing)dataList.get(i)).CheckState()){			
				flag=true;
				break;
			}
		}
		return flag;
	}
	@Override
	protected void doDelete(){
		// Without a checked row only a toast is shown and no dialog opens.
		if(hasSelectedItem()){
			android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(this);
			dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
	        dialog.setTitle("提示");
			dialog.setMessage("确定要删除选中项吗？");
			dialog.setPositiveButton("确定", new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface arg0, int arg1) {					
					// When this returns false a toast is shown, but the list below is still
					// reloaded from the treated list, whichever list type was on screen.
					boolean result = ((PricingDataMgr)viewDataMgr).doDelete(dataList);
					//删除后执行后续的界面更新
					if(!result){
						MyToast.showToast(PricingMultiChooseListActivity.this, getResources().getString(R.string.selected_item_is_deleteable));	
					}					
					//获取剩余项
					dataList = ((PricingDataMgr)viewDataMgr).getTreatedList();
					//刷新listview
					dataListAdapter.changeDataList(dataList);
				}				
			});
			// A null listener makes Cancel just close the dialog.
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

	@Override
	protected void saveLog() {
		return;
	}
	
	
	
}
