/*
 * Multi-select version of the stock-sales list, which the list screen opens with the list type
 * under DATA_TYPE_KEY. It loads records through StockSalesDataMgr bound to purHandler and marks or
 * clears a selection on each StockSales item. The selection then goes to the manager for batch
 * approval or deletion, or to StockSalesApprovalCommentActivity for batch rejection.
 */
package com.renrirex.commerceonline.business.act.StockSales;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.StockSalesMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.StockSales.StockSalesDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.StockSales;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

public class StockSalesMultiChooseListActivity extends BussinessBaseMultiChooseListActivity{

	@Override
	protected void getShowData(){
		initViewDataMgr();
		// To-read and untreated types use the manager's multi-choose lists, the treated type uses
		// the same treated list as the main screen, and any other type leaves dataList as it was.
		switch(listDateType){
		case DATA_TYPE_TOREAD:
			dataList = ((StockSalesDataMgr)viewDataMgr).getUnReadListMultiChoose();//未阅
			break;
		case DATA_TYPE_TREATED:
			dataList = ((StockSalesDataMgr)viewDataMgr).getTreatedList();//已阅
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((StockSalesDataMgr)viewDataMgr).getUntreatListMultiChoose();//待审批
			break;
		default:
			break;
		}
		if(dataListAdapter != null){
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public String getWinTitle() {
		return "备货销售政策审批";
	}
	
	@Override
	protected void setViews() {
		// Restyles the buttons and hides the divider in the same way as the detail screen, then
		// builds the adapter over dataList.
		approve_btn.setImageResource(R.drawable.business_selector_approve);
		approve_btn.setBackgroundColor(Color.parseColor("#3079BE"));
		reject_btn.setImageResource(R.drawable.business_selector_veto);
		iv_vline.setVisibility(View.GONE);
		dataListAdapter = new StockSalesMultiChooseDataAdapter(this,dataList,l);
		if(lv_business != null){
			lv_business.setAdapter(dataListAdapter);
		}
	}
	
	public void loadData(){
		// Replaces the shown list with the manager's getOrgDatalist result.
		dataList = ((StockSalesDataMgr)viewDataMgr).getOrgDatalist();
		if(dataListAdapter != null){
			dataListAdapter.changeDataList(dataList);
		}
	}
	
	@Override
	protected void setViewsShow() {
		switch(listDateType){
			case DATA_TYPE_UNTREATED:
				if(StockSalesDetailActivity.approvalFlag == 0){
				}
				break;
			default:
				break;
		}
	}
	
	@Override
	protected void initViewDataMgr() {
		viewDataMgr  = StockSalesDataMgr.initDataMgr(this,  purHandler);
	}
	
	@Override
	protected void doApproves() {
		// Passes the whole list; the selection is carried by each item's check state.
		if(hasSelectedItem()) {
			((StockSalesDataMgr)viewDataMgr).doApproves(dataList);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doRejects() {
		if(hasSelectedItem()) {
			// A non-empty static dataList puts the comment screen on its batch path.
			StockSalesApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(StockSalesMultiChooseListActivity.this,
					StockSalesApprovalCommentActivity.class);
			startActivity(intent);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doCheck() {
		for(int i = 0;i<dataList.size();i++){
			// Checks only records with can_operate "1"; the others keep their state.
			if("1".equals(((StockSales)dataList.get(i)).getCan_operate())){
				((StockSales)dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void doCancelCheck() {
		for(int i = 0;i<dataList.size();i++){
			((StockSales)dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}
	
	@Override
	public boolean hasSelectedItem() {
		boolean result = false;
		// Returns true at the first checked record and false for an empty list.
		for(int i=0; i<dataList.size(); i++) {
			if(((StockSales)dataList.get(i)).CheckState()) {
				result = true;
				break;
			}
		}
		return result;
	}

	@Override
	protected void doDelete() {
		// Nothing is deleted until the dialog's confirm button is pressed.
		if(hasSelectedItem()) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
			dialog.setTitle("提示");
			dialog.setMessage("确定要删除选中项吗？");
			dialog.setPositiveButton("确定", new DialogInterface.OnClickListener(){
				@Override
				public void  onClick(DialogInterface dialog, int which) {
					boolean result = ((StockSalesDataMgr)viewDataMgr).doDelete(dataList);
					// A false result shows a toast, but the list is reloaded either way.
					if(!result) {
						MyToast.showToast(StockSalesMultiChooseListActivity.this, getResources().getString(R.string.selected_item_is_deleteable));
					}
					// After deletion the treated list is shown, regardless of listDateType.
					dataList = ((StockSalesDataMgr)viewDataMgr).getTreatedList();
					dataListAdapter.changeDataList(dataList);
				}
			});
			dialog.setNegativeButton("取消", null);
			dialog.create().show();
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}
	
	@Override
	protected void saveLog() {
		
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
}
