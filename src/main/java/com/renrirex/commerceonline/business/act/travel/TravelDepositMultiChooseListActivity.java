/*
 * Lists travel requests for batch approval, rejection, deletion and check or uncheck, and each
 * item keeps its own check state. Data comes from a TravelDepositDataMgr, chosen by listDateType.
 * Every action reads the shared dataList and then pushes it back to the adapter. Rejection passes
 * the list to TravelDepositApprovalCommentActivity through a static field, which is set before
 * that activity starts.
 */
package com.renrirex.commerceonline.business.act.travel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.TravelDepositMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.travel.TravelDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.TravelDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

public class TravelDepositMultiChooseListActivity extends BussinessBaseMultiChooseListActivity 
{
	
	@Override
	public String getWinTitle() {
		return "出差申请审批";
	}

	
	@Override
	protected void setViews() 
	{
		// The adapter wraps the current dataList and the listener l, and it is attached only when
		// the list view exists.
		dataListAdapter = new TravelDepositMultiChooseDataAdapter(this, dataList,l);
		if (lv_business != null) 
			lv_business.setAdapter(dataListAdapter);
	}
	
	@Override
	protected void getShowData()
    {
		// The manager is created first so that the casts below find a TravelDepositDataMgr; a
		// listDateType outside the three cases leaves dataList unchanged.
		initViewDataMgr();
		switch (listDateType) {
			case DATA_TYPE_TOREAD:
				dataList = ((TravelDepositDataMgr) viewDataMgr).getUnReadListMultiChoose();
				break;
			case DATA_TYPE_TREATED:
				dataList = ((TravelDepositDataMgr) viewDataMgr).getTreatedList();
				break;
			case DATA_TYPE_UNTREATED:
				dataList = ((TravelDepositDataMgr) viewDataMgr).getUntreatListMultiChoose();
				break;
		}
		
		if(dataListAdapter !=null){
			dataListAdapter.changeDataList(dataList);
		}
    }

	@Override
	public void loadData() {
		// The manager is not created here, so viewDataMgr must already be set, for example by
		// getShowData, before this cast runs.
		dataList = ((TravelDepositDataMgr)viewDataMgr).getOrgDatalist();
		if(dataListAdapter !=null){
			dataListAdapter.changeDataList(dataList);
		}
	}
	
	@Override
	protected  void setViewsShow(){
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			break;
		case DATA_TYPE_TREATED:
			break;
		case DATA_TYPE_UNTREATED:
			if (TravelDepositDetailActivity.approvalFlag == 0) {
			}
			break;
		}
	}
	
	
	@Override
	protected void initViewDataMgr()
    {
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = TravelDepositDataMgr.initDataMgr(this, purHandler);
    }
	
	@Override
	protected void doApproves() {
		// Approval runs only when at least one item is checked, and the whole list is handed to
		// the manager.
		if(hasSelectedItem()){
			dbHelper.insertOperation("业务审批", "客户间转款申请_批量批准", "");
			((TravelDepositDataMgr) viewDataMgr).doApproves(dataList);
		}else{
			MyToast.showToast(TravelDepositMultiChooseListActivity.this, getResources().getString(R.string.pleaseselect));
		}
	}
	
	@Override
	protected void doRejects() {
		if(hasSelectedItem()){
			// The static field is filled before startActivity so the comment screen can read the
			// list; the list passes unchanged, unchecked items included.
			TravelDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>)dataList;
			Intent intent = new Intent(TravelDepositMultiChooseListActivity.this, TravelDepositApprovalCommentActivity.class);
			startActivity(intent);
		}else{
			MyToast.showToast(TravelDepositMultiChooseListActivity.this, getResources().getString(R.string.pleaseselect));
		}
	}
	
	@Override
	protected void doCheck() {
		// Only items whose can_operate is "1" get checked: with values "1", "0", "1" the first and
		// third become checked, and the second keeps its earlier state.
		for (int i = 0; i < dataList.size(); i++) {
			if ("1".equals(((TravelDeposit)dataList.get(i)).getCan_operate())){
				((TravelDeposit)dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}
	
	@Override
	protected void doCancelCheck() {
		// Unlike doCheck, this clears every item whatever its can_operate value.
		for (int i = 0; i < dataList.size(); i++) {
			((TravelDeposit)dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}
	
	@Override
	public boolean hasSelectedItem()
	{
		boolean result = false;
		// The loop stops at the first checked item; an empty list returns false, so each action
		// that asks this shows the please-select toast instead.
		for(int i=0; i<dataList.size(); i++)
		{
			if(((TravelDeposit)dataList.get(i)).CheckState())
			{
				result = true;
				break;
			}
		}
		return result;
	}
	
	@Override
	protected void doDelete()
	{
		if(hasSelectedItem())
		{
			AlertDialog.Builder dialog = new AlertDialog.Builder(TravelDepositMultiChooseListActivity.this);
			dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
			dialog.setTitle("提示");
			dialog.setMessage("确定要删除选中项吗？");
			dialog.setPositiveButton("确定", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					// Deletion happens only on the positive button; a false result shows a toast,
					// but the list is still reloaded from the treated list and redrawn.
					boolean result = ((TravelDepositDataMgr)viewDataMgr).doDelete(dataList);
					if(!result)
						MyToast.showToast(TravelDepositMultiChooseListActivity.this, getResources().getString(R.string.selected_item_is_deleteable));
					dataList = ((TravelDepositDataMgr)viewDataMgr).getTreatedList();
					dataListAdapter.changeDataList(dataList);
				}
			});
			// A null listener means cancel just closes the dialog without touching the list.
			dialog.setNegativeButton("取消", null);
			dialog.create().show();
		}else{
			MyToast.showToast(TravelDepositMultiChooseListActivity.this, getResources().getString(R.string.pleaseselect));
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
