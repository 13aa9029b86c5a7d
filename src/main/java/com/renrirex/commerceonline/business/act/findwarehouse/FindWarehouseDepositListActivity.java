/*
 * List screen for warehouse deposit contract approvals, showing unread, treated or untreated items
 * by listDateType. Each per-item action first stores the chosen item, its application id and
 * seg_no in the shared FindWarehouseDepositDataMgr. It then either calls the manager or opens a
 * screen that works from the manager: the detail screen on tap, the comment screen on reject.
 * multiCheck opens the multi-choose screen for the current type. Row buttons reach doApprove,
 * doReject and doDelete because this class registers itself as the adapter's button listener.
 */
package com.renrirex.commerceonline.business.act.findwarehouse;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.FindWarehouseDepositDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.findWarehouse.FindWarehouseDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.FindWarehouseDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

/**
 * 仓储合同信息审批
 */
public class FindWarehouseDepositListActivity extends BussinessBaseListActivity implements BaseListAdapter.OnListButtonClickListener {
	
	/**
	 * Static field read by the detail screen to decide whether to hide approve and reject. It
	 * starts at 1, becomes 0 after the treated list loads and 1 after the untreated list loads.
	 * Loading the unread list also sets it to 1.
	 */
	public static int treatedFlag = 1;
	@Override
	public String getWinTitle() {
		return "仓储合同信息审批";
	}
	
	
	@Override
	protected void setViews() {
		dataListAdapter = new FindWarehouseDepositDataAdapter(this, dataList);
		// Registers this activity so the adapter's row buttons call doApprove, doReject and
		// doDelete below.
		dataListAdapter.setOnListButtonClickListener(this);
		
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);
			AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {
				/**************************************************
				 * 响应点击事件
				 **************************************************/
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,	long id) {
					// The manager's state is set before startActivity because the intent carries
					// no extras; the detail screen gets its deposit from the manager.
					BusinessBaseInfo item = (BusinessBaseInfo) parent.getItemAtPosition(position);
					((FindWarehouseDepositDataMgr) viewDataMgr)
							.setCurApplicationId(item.getmApplicationId());
					((FindWarehouseDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
					((FindWarehouseDepositDataMgr) viewDataMgr).setP((FindWarehouseDeposit) item);
					Intent intent = new Intent(
							FindWarehouseDepositListActivity.this,
							FindWarehouseDepositDetailActivity.class);
					startActivity(intent);
				}
			};
			
			//删除
			AdapterView.OnItemLongClickListener longclick = new AdapterView.OnItemLongClickListener(){
				
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view, int position,long id) {
					// Declared final so the dialog's click listener can still reach it after this
					// method returns.
					final BusinessBaseInfo item = (BusinessBaseInfo) parent.getItemAtPosition(position);
					
					AlertDialog.Builder dialog = new AlertDialog.Builder(context);
					dialog.setTitle("提示");
					dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
					dialog.setMessage("确定要删除吗");
					dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// On success the item is removed from the local list and the adapter
							// refreshed without reloading. On failure the list is left as it is
							// and a toast is shown.
							boolean result = ((FindWarehouseDepositDataMgr)viewDataMgr).delete(item.getmApplicationId(),item.getUserid(),item.getseg_no());
							if (result) {
								dataList.remove(item);
								dataListAdapter.changeDataList(dataList);
							}else{
								MyToast.showToast(FindWarehouseDepositListActivity.this,"该项处于未审批成功状态，不可删除！");
							}
						}
					});
					dialog.setNegativeButton("取消", null);
					dialog.create().show();
					
					// Returning true marks the long press as consumed, so on release the
					// ListView does not also deliver the normal item click.
					return true;
				}
			};
			lv_business.setOnItemClickListener(oicl);
			lv_business.setOnItemLongClickListener(longclick);
		}
	}

	
	@Override
	protected void getShowData() {
		initViewDataMgr();
		// Same types as the multi-choose screen: 0 unread, 1 treated, 2 untreated. Each type
		// writes treatedFlag.
		switch(listDateType){
		case DATA_TYPE_TOREAD:
			dataList = ((FindWarehouseDepositDataMgr)viewDataMgr).getUnReadList();
			treatedFlag = 1;
			break;
		case DATA_TYPE_TREATED:
			dataList = ((FindWarehouseDepositDataMgr)viewDataMgr).getTreatedList();
			treatedFlag = 0;
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((FindWarehouseDepositDataMgr)viewDataMgr).getUntreatList();
			treatedFlag = 1;
			break;
		}
		
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void loadData() {
		// Uses getOrgDatalist whatever listDateType is, and leaves treatedFlag unchanged.
		dataList = ((FindWarehouseDepositDataMgr)viewDataMgr).getOrgDatalist();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	protected void setViewsShow() {
		switch(listDateType){
		case DATA_TYPE_UNTREATED:
			if (FindWarehouseDepositDetailActivity.approvalFlag == 0) {
			}
			break;
		}
	}

	
	@Override
	protected void initViewDataMgr() {

		Log.v("initViewDataMgr", "初始化数据管理类");
		// Uses purHandler, while the detail and comment screens pass their doHandler.
		viewDataMgr = FindWarehouseDepositDataMgr.initDataMgr(this, purHandler);
		
	}

	
	@Override
	protected void doApproves() {
		// The whole list is passed, checked or not.
		if (hasSelectedItem()) {
			((FindWarehouseDepositDataMgr)viewDataMgr).doApproves(dataList);
		}else{
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	
	@Override
	protected void doRejects() {
		if (hasSelectedItem()) {
			// Set before startActivity; the comment screen's doConfirm treats a non-empty list as
			// a batch reject.
			FindWarehouseDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(FindWarehouseDepositListActivity.this,
					FindWarehouseDepositApprovalCommentActivity.class);
			startActivity(intent);
		}else{
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	
	@Override
	protected void doCheck() {
		
		for (int i = 0; i < dataList.size(); i++) {
			// Only items with can_operate equal to "1" are checked; for "1", "0" and null, only
			// the first is.
			if ("1".equals(((FindWarehouseDeposit)dataList.get(i)).getCan_operate())) {
				((FindWarehouseDeposit)dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}

	
	@Override
	protected void doCancelCheck() {
		// Clears every item, including those doCheck would skip.
		for (int i = 0; i < dataList.size(); i++) {
			((FindWarehouseDeposit)dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	public boolean hasSelectedItem() {
		// Stops at the first checked item; an empty list gives false.
		for (int i = 0; i < dataList.size(); i++) {
			if (((FindWarehouseDeposit)dataList.get(i)).CheckState()) {
				return true;
			}
		}
		
		return false;
	}

	
	@Override
	protected void saveLog() {
		
	}
	
	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	public void multiCheck(View v) {
		// An empty list shows a toast instead of opening the screen.
		if (dataList.size() == 0) {
			MyToast.showToast(context, "可选项为空！");
		}else{
			Intent intent = new Intent(FindWarehouseDepositListActivity.this,	FindWarehouseDepositMultiChooseListActivity.class);
			// The current type goes under DATA_TYPE_KEY; a listDateType matching none of the cases
			// starts the screen with no extra.
			switch(listDateType){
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
	 * The manager's approve call takes no arguments, so the item, application id and seg_no are
	 * stored first. The list is not reloaded here.
	 */
	@Override
	public void doApprove(BusinessBaseInfo item) {
		((FindWarehouseDepositDataMgr) viewDataMgr).setP((FindWarehouseDeposit)item);
		((FindWarehouseDepositDataMgr) viewDataMgr)	.setCurApplicationId(item.getmApplicationId());
		((FindWarehouseDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		((FindWarehouseDepositDataMgr)	viewDataMgr).doApproveBusiness();
	}

	/**
	 * Stores the item the same way, then opens the comment screen with no extras. When that
	 * screen's dataList is empty, its doConfirm rejects the manager's current business.
	 */
	@Override
	public void doReject(BusinessBaseInfo item) {
		((FindWarehouseDepositDataMgr) viewDataMgr)	.setP((FindWarehouseDeposit)item);
		((FindWarehouseDepositDataMgr) viewDataMgr)	.setCurApplicationId(item.getmApplicationId());
		((FindWarehouseDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		Intent intent = new Intent(FindWarehouseDepositListActivity.this,FindWarehouseDepositApprovalCommentActivity.class);
		startActivity(intent);
	}

	@Override
	public void doDelete(BusinessBaseInfo item) {
		((FindWarehouseDepositDataMgr) viewDataMgr)	.setP((FindWarehouseDeposit)item);
		((FindWarehouseDepositDataMgr) viewDataMgr)	.setCurApplicationId(item.getmApplicationId());
		((FindWarehouseDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		((FindWarehouseDepositDataMgr) viewDataMgr).delete(item);
		
		// Afterwards the treated list is reloaded whatever listDateType is.
		dataList = ((FindWarehouseDepositDataMgr) viewDataMgr).getTreatedList();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void removeDoneApprove() {
		// Only the unread and untreated lists are reloaded. For the treated type dataList stays as
		// it was, but the adapter is still refreshed with it.
		switch(listDateType){
		case DATA_TYPE_TOREAD:
			dataList = ((FindWarehouseDepositDataMgr)viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((FindWarehouseDepositDataMgr)viewDataMgr).getUntreatList();
			break;
		}
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	/**
	 * Unlike removeDoneApprove, this ignores listDateType.
	 */
	@Override
	public void onRefreshEvent() {
		// Replaces dataList with the untreated list. The adapter is updated with it.
		dataList = ((FindWarehouseDepositDataMgr) viewDataMgr).getUntreatList();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}
}
