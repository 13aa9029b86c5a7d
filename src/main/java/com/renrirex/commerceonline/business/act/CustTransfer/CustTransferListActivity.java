/*
 * Lists customer-to-customer transfer requests for the to-read, treated or untreated view chosen
 * by listDateType, fetched from CustTransferDataMgr and shown through CustTransferDataAdapter. A
 * tap stores the item in the data manager and opens the detail screen; a long press asks before
 * deleting it. The per-row approve, reject and delete buttons arrive through the adapter's button
 * listener and also set the data manager's current item first. Batch approve and reject work from
 * each item's check state. Every reload replaces dataList and pushes it to the adapter.
 */
package com.renrirex.commerceonline.business.act.CustTransfer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.CustTransferDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.CustTransfer.CustTransferDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.CustTransfer;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

public class CustTransferListActivity extends BussinessBaseListActivity
		implements BaseListAdapter.OnListButtonClickListener {
	@Override
	public String getWinTitle() {
		return "客户间转款申请";
	}

	@Override
	protected void saveLog() {
	}

	protected void setViews() {
		// The activity itself receives the per-row button clicks in doApprove, doReject and
		// doDelete.
		dataListAdapter = new CustTransferDataAdapter(this,dataList);
		((CustTransferDataAdapter)dataListAdapter).setOnListButtonClickListener(this);
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);
			AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					BusinessBaseInfo item = (BusinessBaseInfo) parent.getItemAtPosition(position);
					((CustTransferDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());		//设置当前项业务号
					((CustTransferDataMgr)viewDataMgr).setSeg_no(item.getseg_no());		//设置当前项业务号segno
					((CustTransferDataMgr)viewDataMgr).setP((CustTransfer)item);
					
					// The intent carries no extras: the detail screen reads its record from the
					// shared data manager, so the three setters above must run first.
					Intent intent = new Intent(CustTransferListActivity.this,
							CustTransferDetailActivity.class);
					startActivity(intent);
				}
			};
			AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {
				public boolean onItemLongClick(AdapterView<?> parent, View view,
						int position, long id) {
					final BusinessBaseInfo item = (BusinessBaseInfo) parent.getItemAtPosition(position);
					
					AlertDialog.Builder dialog = new AlertDialog.Builder(context);
					dialog.setTitle("提示");
					dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
					dialog.setMessage("确定要删除吗");
					dialog.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Only on a true result is the item taken out of the local list and
							// the adapter refreshed; on false a toast says the item is not in a
							// deletable state.
							boolean result = ((CustTransferDataMgr)viewDataMgr).delete(item.getmApplicationId(), item.getUserid(),item.getseg_no());
							if(result) {
								dataList.remove(item);
								dataListAdapter.changeDataList(dataList);
							} else {
								MyToast.showToast(CustTransferListActivity.this, "该项处于未审批成功状态，不可删除！");
							}
						}
					});
					dialog.setNegativeButton("取消", null);
					dialog.create().show();
					
					// Returning true consumes the long press, so onItemClick does not also fire
					// for it.
					return true;
				}
			};
			lv_business.setOnItemClickListener(itemClickListener);
			lv_business.setOnItemLongClickListener(longClickListener);
		}
	}

	@Override
	protected void getShowData() {
		initViewDataMgr();
		// Each view type reads a different data-manager list; any other listDateType leaves
		// dataList as it was.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((CustTransferDataMgr) viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((CustTransferDataMgr)viewDataMgr).getTreatedList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((CustTransferDataMgr) viewDataMgr).getUntreatList();
			break;
		}
		if (dataListAdapter != null) {
			((CustTransferDataAdapter)dataListAdapter).changeDataList(dataList);
		}
	}
	
	@Override
	public void loadData() {
		// Reloads from getOrgDatalist whatever listDateType is set.
		dataList = ((CustTransferDataMgr)viewDataMgr).getOrgDatalist();
		if (dataListAdapter != null) {
			((CustTransferDataAdapter)dataListAdapter).changeDataList(dataList);
		}
	}
	
	protected void setViewsShow() {
		switch (listDateType) {
		case DATA_TYPE_UNTREATED://待办
			if (CustTransferDetailActivity.approvalFlag == 0) {
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		// Binds the data manager to purHandler, while the detail and comment screens pass
		// doHandler.
		viewDataMgr = CustTransferDataMgr.initDataMgr(this,purHandler);
	}
	
	protected void doApproves() {
		if(hasSelectedItem()) {
			((CustTransferDataMgr)viewDataMgr).doApproves(dataList);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	protected void doRejects() {
		if(hasSelectedItem()) {
			// Hands the whole list, with each item's check state, to the comment screen through
			// its static field. That screen applies the comment to every entry and rejects them in
			// one call.
			CustTransferApprovalCommentActivity.dataList = (List<BusinessBaseInfo>)dataList;
	    	Intent intent = new Intent(this, CustTransferApprovalCommentActivity.class);
	        startActivity(intent);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}
	
	protected void doCheck(){
		// Select-all: only items whose can_operate is "1" get checked, and the others keep their
		// current state.
		for(int i= 0;i<dataList.size();i++){
			//Can_operate为1才可选
			if("1".equals(((CustTransfer)dataList.get(i)).getCan_operate())){
				((CustTransfer)dataList.get(i)).setCheckState(true);
			}
		}
		((CustTransferDataAdapter)dataListAdapter).changeDataList(dataList);
	}
	
	@Override
	protected void doCancelCheck(){
		for(int i= 0;i<dataList.size();i++){
			((CustTransfer)dataList.get(i)).setCheckState(false);
		}
		((CustTransferDataAdapter)dataListAdapter).changeDataList(dataList);
	}
	
	public boolean hasSelectedItem() {
		// Stops at the first checked item. An empty list gives false, so the batch actions show
		// the please-select toast.
		for(int i= 0;i<dataList.size();i++){
			if(((CustTransfer)dataList.get(i)).CheckState()) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
	
	public void multiCheck(View v) {
		// With no items, the multi-choose screen is not opened.
		if (dataList.size() == 0) {
			MyToast.showToast(context, "可选项为空！");
		} else {
			Intent intent = new Intent(this, CustTransferMultiChooseListActivity.class);
			// Passes the current view type as DATA_TYPE_KEY. Any other listDateType starts the
			// screen without that extra.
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
	}

	/**
	 * Uses the same setters as a tap, then approves the item at once with no confirmation dialog.
	 */
	@Override
	public void doApprove(BusinessBaseInfo item) {
		((CustTransferDataMgr)viewDataMgr).setP((CustTransfer)item);
		((CustTransferDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());		//设置当前项业务号
		((CustTransferDataMgr)viewDataMgr).setSeg_no(item.getseg_no());		//设置当前项业务号
		((CustTransferDataMgr)viewDataMgr).doApproveBusiness();
	}

	@Override
	public void doReject(BusinessBaseInfo item) {
		((CustTransferDataMgr)viewDataMgr).setP((CustTransfer)item);
		((CustTransferDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());		//设置当前项业务号
		((CustTransferDataMgr)viewDataMgr).setSeg_no(item.getseg_no());		//设置当前项业务号
		// Only the current item is set here and the comment screen's static dataList is left
		// untouched. That screen takes its single-record path only while that list is empty.
		Intent intent = new Intent(this, CustTransferApprovalCommentActivity.class);
        startActivity(intent);
	}

	@Override
	public void doDelete(BusinessBaseInfo item) {
		((CustTransferDataMgr)viewDataMgr).setP((CustTransfer)item);
		((CustTransferDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());		//设置当前项业务号
		((CustTransferDataMgr)viewDataMgr).setSeg_no(item.getseg_no());		//设置当前项业务号
		((CustTransferDataMgr)viewDataMgr).delete(item);
		// After a delete the list is reloaded from getTreatedList, whichever view type is showing.
		dataList = ((CustTransferDataMgr)viewDataMgr).getTreatedList();
		if (dataListAdapter != null) {
			((CustTransferDataAdapter)dataListAdapter).changeDataList(dataList);
		}
	}

	@Override
	public void removeDoneApprove() {
		// Only the to-read and untreated views are reloaded; for the treated view dataList stays
		// as it is before the adapter refresh.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((CustTransferDataMgr)viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((CustTransferDataMgr)viewDataMgr).getUntreatList();
			break;
		}
		if (dataListAdapter != null) {
			((CustTransferDataAdapter)dataListAdapter).changeDataList(dataList);
		}
	}

	@Override
	public void onRefreshEvent() {
		// A refresh event always loads the untreated list, regardless of listDateType.
		dataList = ((CustTransferDataMgr) viewDataMgr).getUntreatList();
		if (dataListAdapter != null) {
			((CustTransferDataAdapter)dataListAdapter).changeDataList(dataList);
		}
	}
}
