/*
 * Lists customer deposit applications under three tabs (to-read, untreated, treated) and drives
 * approval, rejection, selection and deletion through a CustomerDepositDataMgr built with
 * purHandler. Tapping a row stores its application id, segment and record in the data manager and
 * opens the detail screen. Long-press and the row buttons act on single items in the same way.
 * Batch approve and reject act only when some dataList entry is checked, and batch reject hands
 * the list to the comment screen through its static dataList. getShowData also sets the static
 * treatedListFlag that the detail screen reads.
 */
package com.renrirex.commerceonline.business.act.customer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.CustomerDepositDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.customer.CustomerDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.CustomerDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

public class CustomerDepositListActivity extends BussinessBaseListActivity implements
        BaseListAdapter.OnListButtonClickListener{
	
	/**
	 * 0 after the treated tab was last loaded and 1 after the untreated tab; loading the to-read
	 * tab leaves it as it was. It starts at 1.
	 */
	public static int treatedListFlag = 1;
	
	@Override
	public String getWinTitle() {
		return "客户基本信息审批";
	}

	@Override
	protected void setViews() {
		dataListAdapter = new CustomerDepositDataAdapter(this, dataList);
		// Row buttons in the adapter call back into this screen through OnListButtonClickListener.
		dataListAdapter.setOnListButtonClickListener(this);
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);
			AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {
	
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
						long arg3) {
					// Puts the tapped row's id, segment and record on the data manager before
					// opening the detail screen, which reads its current deposit from there.
					BusinessBaseInfo item = (BusinessBaseInfo) arg0.getItemAtPosition(arg2);
					((CustomerDepositDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
					((CustomerDepositDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
					((CustomerDepositDataMgr)viewDataMgr).setP((CustomerDeposit)item);
					Intent intent = new Intent(CustomerDepositListActivity.this,
							CustomerDepositDetailActivity.class);
					startActivity(intent);
				}
			};
			//长按弹出对话框，删除条目
			AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(final AdapterView<?> arg0, View arg1, int arg2,
						long arg3) {
					final BusinessBaseInfo item = (BusinessBaseInfo) arg0.getItemAtPosition(arg2);					
					 AlertDialog.Builder dialog=new AlertDialog.Builder(context);  
					 dialog.setTitle("提示"); //对话框标题  
					 dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon())); //对话框图标  
					 dialog.setMessage("确定要删除吗"); //对话框文本  
					 //对话框监听器 
					 dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {  
					   @Override
					public void onClick(DialogInterface dialog, int which) {
						// delete gets the id, user id and segment. On true the item is removed
						// from dataList and the adapter refreshed; on false the list stays as it
						// is and a toast is shown.
						boolean result = ((CustomerDepositDataMgr)viewDataMgr).delete(item.getmApplicationId(),item.getUserid(),item.getseg_no());
						if(result){
						      dataList.remove(item);
						      dataListAdapter.changeDataList(dataList);
						}else{
							MyToast.showToast(CustomerDepositListActivity.this, "该项处于未审批成功状态，不可删除！");
						}
					   }  
					 });  
					 dialog.setNegativeButton("取消", null);
					 dialog.create().show();
					// Returning true consumes the long press, so no ordinary item click fires
					// after it.
					return true;
				}
			};
			lv_business.setOnItemClickListener(oicl);
			lv_business.setOnItemLongClickListener(longClickListener);
		}
	}

	@Override
	protected void getShowData() {
		// A fresh data manager is built on each load before the list for the current tab is
		// fetched.
		initViewDataMgr();
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((CustomerDepositDataMgr)viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((CustomerDepositDataMgr)viewDataMgr).getTreatedList();
			treatedListFlag = 0;
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((CustomerDepositDataMgr)viewDataMgr).getUntreatList();
			treatedListFlag = 1;
			break;
		}
		// The new list is pushed only when an adapter already exists.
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
		// Approves only when at least one entry is checked; the whole dataList is passed to
		// doApproves.
		if(hasSelectedItem()){
			dbHelper.insertOperation("业务审批", "客户间转款申请_批量批准", "");
			((CustomerDepositDataMgr)viewDataMgr).doApproves(dataList);
		}else{
			MyToast.showToast(CustomerDepositListActivity.this, getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doRejects() {
		if(hasSelectedItem()){
			// The comment screen's static dataList carries the batch, and a non-empty list there
			// selects its batch reject path.
			CustomerDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) this.dataList;
			Intent intent = new Intent(this,CustomerDepositApprovalCommentActivity.class);
			startActivity(intent);
		}else{
			MyToast.showToast(CustomerDepositListActivity.this, getResources().getString(R.string.pleaseselect));
		}
	}
	
	@Override
	protected void doCheck() {
		for(int i = 0;i < dataList.size();i++){
			// Select-all checks only entries whose can_operate is the string "1"; the others keep
			// their state.
			if("1".equals(((CustomerDeposit)dataList.get(i)).getCan_operate())){
				((CustomerDeposit)dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void doCancelCheck() {
		for(int i = 0;i < dataList.size();i++){
			((CustomerDeposit)dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	public boolean hasSelectedItem() {
		// Returns at the first checked entry; an empty list gives false.
		for(int i = 0;i < dataList.size();i++){
			if(((CustomerDeposit)dataList.get(i)).CheckState()){
				return true;
			}
		}
		return false;
	}

	@Override
	protected void saveLog() {
		dbHelper.insertOperation("业务审批", "定金释放申请列表", "");
	}
	
	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
	@Override
	public void multiCheck(View v) {
		// With an empty list only a toast is shown and nothing opens.
		if(dataList.size()==0){
			MyToast.showToast(context, "可选项为空！");
			return;
		}
		Intent intent = new Intent(this,CustomerDepositMultiChooseListActivity.class);
		// Passes the current tab to the multi-choose screen under DATA_TYPE_KEY; any other type
		// sends no extra.
		switch (listDateType) {
        case DATA_TYPE_TOREAD:
        	intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_TOREAD);
			break;
        case DATA_TYPE_TREATED:
        	intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_TREATED);
			break;
        case DATA_TYPE_UNTREATED:
        	intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_UNTREATED);
			break;
		}
		startActivity(intent);
	}

	@Override
	public void doApprove(BusinessBaseInfo item) {
		((CustomerDepositDataMgr)viewDataMgr).setP((CustomerDeposit) item);
		((CustomerDepositDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((CustomerDepositDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
		((CustomerDepositDataMgr)viewDataMgr).doApproveBusiness();
	}

	@Override
	public void doReject(BusinessBaseInfo item) {
		((CustomerDepositDataMgr)viewDataMgr).setP((CustomerDeposit) item);
		((CustomerDepositDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((CustomerDepositDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
		// Only the current item on the data manager is set here. The comment screen's static
		// dataList is left untouched, and when it is empty that one item is rejected.
		Intent intent = new Intent(this,CustomerDepositApprovalCommentActivity.class);
		startActivity(intent);
	}

	@Override
	public void doDelete(BusinessBaseInfo item) {
		((CustomerDepositDataMgr)viewDataMgr).setP((CustomerDeposit) item);
		((CustomerDepositDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((CustomerDepositDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
		((CustomerDepositDataMgr)viewDataMgr).delete(item);
		// After the delete, the list is reloaded from the treated tab, whatever tab is showing.
		dataList = ((CustomerDepositDataMgr)viewDataMgr).getTreatedList();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}
	
	/**
	 * 从未审批单子中移除已完成的子项
	 */
	@Override
	public void removeDoneApprove(){
		// Only the to-read and untreated tabs reload. On the treated tab, dataList is unchanged
		// but still pushed to the adapter again.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((CustomerDepositDataMgr)viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((CustomerDepositDataMgr)viewDataMgr).getUntreatList();
			break;
		}
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void onRefreshEvent() {
		// A refresh always loads the untreated list, whatever the tab.
		dataList= ((CustomerDepositDataMgr)viewDataMgr).getUntreatList();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}
}
