/*
 * Shows driver deposit applications in a list and routes each user action to a shared
 * DriverDepositDataMgr, which initDataMgr returns for this activity and purHandler. getShowData
 * picks the list to fetch by listDateType and hands it to the adapter, and loadData,
 * removeDoneApprove and onRefreshEvent replace dataList the same way. Tapping a row stores the
 * item, its application id and seg_no on the manager before the detail screen opens, and the
 * adapter's per-row approve, reject and delete callbacks set the same state before they act. Bulk
 * approve, reject, select-all and clear-all work on the check state of each DriverDeposit in
 * dataList.
 */
package com.renrirex.commerceonline.business.act.Driver;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.DriverDepositDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.Driver.DriverDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.DriverDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

/**
 * Registers itself as the adapter's button listener so that doApprove, doReject and doDelete
 * receive per-row actions.
 */
public class DriverDepositListActivity extends BussinessBaseListActivity implements BaseListAdapter.OnListButtonClickListener{

	// 0 after the treated list was shown, 1 after the untreated list was shown
	public static int untreatState = 1;

	@Override
	public String getWinTitle() {
		return "司机审批";
	}
	

	@Override
	protected void setViews() {
		// 初始化adapter
		dataListAdapter = new DriverDepositDataAdapter(this, dataList);
		// 设置dataListAdapter的监听
		dataListAdapter.setOnListButtonClickListener(this);

		// When lv_business is null, neither the adapter nor the click handlers are attached.
		if(lv_business!=null){
			lv_business.setAdapter(dataListAdapter);
			AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener(){
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					// Rows are cast to DriverDeposit below, so every item in the adapter must be
					// one.
					BusinessBaseInfo item = (BusinessBaseInfo)arg0.getItemAtPosition(arg2);  
					((DriverDepositDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId()); 
					((DriverDepositDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
					((DriverDepositDataMgr)viewDataMgr).setP((DriverDeposit)item);
					// The intent carries no extras; the selection is left in the manager fields
					// set above.
					Intent intent = new Intent(DriverDepositListActivity.this, DriverDepositDetailActivity.class);
					startActivity(intent);
				}
			};
			AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener(){

				public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// Declared final so that the confirm button's listener can read it after the
					// dialog is shown.
					final BusinessBaseInfo item = (BusinessBaseInfo)arg0.getItemAtPosition(arg2); 
					AlertDialog.Builder dialog = new AlertDialog.Builder(context);
					dialog.setTitle("提示");
					dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
					dialog.setMessage("确定要删除吗");
					dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// When delete returns false, the row stays in the list and a toast is
							// shown instead.
							boolean result = ((DriverDepositDataMgr)viewDataMgr).delete(item.getmApplicationId(), item.getUserid(), item.getseg_no());
							if(result){
								// Removes the row from the local list only, without fetching the
								// list from the manager again.
								dataList.remove(item);
								dataListAdapter.changeDataList(dataList);
							}
							else{
								MyToast.showToast(DriverDepositListActivity.this, "该项处于未审批成功状态，不可删除！");
							}
						}
					});
					dialog.setNegativeButton("取消", null);
					dialog.create().show();
					// Returning true consumes the long press, so the normal item click does not
					// also fire.
					return true;
				}
			};
			lv_business.setOnItemClickListener(oicl);
			lv_business.setOnItemLongClickListener(longClickListener);

		}
	}
	

	@Override
	protected void getShowData() {
		// The manager is fetched again on every call, so viewDataMgr is set before any list is
		// read.
		initViewDataMgr();
		switch (listDateType) {
		case DATA_TYPE_TOREAD:

			dataList = ((DriverDepositDataMgr)viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((DriverDepositDataMgr)viewDataMgr).getTreatedList();
			// The to-read case leaves untreatState as it was.
			untreatState = 0;
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((DriverDepositDataMgr)viewDataMgr).getUntreatList();
			untreatState = 1;
			break;
		default:
			break;
		}
		// If the adapter is still null, only dataList changes; setViews later builds the adapter
		// from dataList.
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void loadData(){
		// Unlike getShowData, this ignores listDateType and shows the manager's original data
		// list.
		dataList = ((DriverDepositDataMgr)viewDataMgr).getOrgDatalist();
		if (dataListAdapter != null)
		dataListAdapter.changeDataList(dataList);
	}
	@Override
	protected void setViewsShow() {
		switch (listDateType) {
		case DATA_TYPE_UNTREATED:
			if(DriverDepositDetailActivity.approvalFlag == 0){
			}
			break;
		default:
			break;
		}
	}
	@Override
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = DriverDepositDataMgr.initDataMgr(this, purHandler);
	}


	@Override
	protected void doApproves() {
		// The whole dataList goes to the manager, checked rows or not; hasSelectedItem only makes
		// sure at least one row is checked.
		if(hasSelectedItem()){
			// The operation is logged before the manager call, whatever the outcome of the
			// approvals.
			dbHelper.insertOperation("业务审批", "客户间转款申请_批量批准", "");
			((DriverDepositDataMgr)viewDataMgr).doApproves(dataList);
		}
		else{
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doRejects() {
		if(hasSelectedItem()){
			// Hands the full list, checked rows or not, to the comment screen through its static
			// field before starting it.
			DriverDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>)dataList;
			Intent intent = new Intent(this, DriverDepositApprovalCommentActivity.class);
			startActivity(intent);
		}
		else{
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doCheck() {
		for(int i=0; i<dataList.size(); i++){
			// Only rows whose can_operate is exactly "1" get checked; with values "1", "0" and
			// null, only the first row is checked, and the others keep their state.
			if ("1".equals(((DriverDeposit)dataList.get(i)).getCan_operate())){
				((DriverDeposit)dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void doCancelCheck() {
		// Clears every row, whatever its can_operate value.
		for(int i=0; i<dataList.size(); i++){
			((DriverDeposit)dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	public boolean hasSelectedItem() {
		// Stops at the first checked row; an empty list returns false.
		for(int i=0; i<dataList.size(); i++){
			if(((DriverDeposit)dataList.get(i)).CheckState()){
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

		// An empty list only shows a toast; otherwise the multi-choose screen opens for the
		// current list type.
		if(dataList.size() == 0){
			MyToast.showToast(context, "可选项为空！");
		}else{
			Intent intent = new Intent(this, DriverDepositMultiChooseListActivity.class);
			// Only the three known types are forwarded; any other listDateType starts the screen
			// without DATA_TYPE_KEY.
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
			default:
				break;
			}
			startActivity(intent);
		}

	}

	/**
	 * doApproveBusiness takes no arguments, so the item, its application id and seg_no are stored
	 * on the manager first.
	 */
	@Override
	public void doApprove(BusinessBaseInfo item) {
		((DriverDepositDataMgr)viewDataMgr).setP((DriverDeposit)item);
		((DriverDepositDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId()); 
		((DriverDepositDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
		((DriverDepositDataMgr)viewDataMgr).doApproveBusiness();
	}

	@Override
	public void doReject(BusinessBaseInfo item) {
		((DriverDepositDataMgr)viewDataMgr).setP((DriverDeposit)item);
		((DriverDepositDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId()); 
		((DriverDepositDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
		// Unlike doRejects, this leaves the comment screen's static list untouched; the single
		// item is passed only through the manager.
		Intent intent = new Intent(this, DriverDepositApprovalCommentActivity.class);
		startActivity(intent);
	}

	@Override
	public void doDelete(BusinessBaseInfo item) {
		((DriverDepositDataMgr)viewDataMgr).setP((DriverDeposit)item);
		((DriverDepositDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId()); 
		((DriverDepositDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
		((DriverDepositDataMgr)viewDataMgr).delete(item);
		// After deleting, the treated list is fetched whatever listDateType is shown.
		dataList = ((DriverDepositDataMgr)viewDataMgr).getTreatedList();
		if (dataListAdapter != null){
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void removeDoneApprove(){
		// Reloads only the to-read and untreated lists; for the treated type, the current dataList
		// is passed to the adapter again unchanged.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((DriverDepositDataMgr)viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((DriverDepositDataMgr)viewDataMgr).getUntreatList();
			break;
		default:
			break;
		}
		if (dataListAdapter != null){
			dataListAdapter.changeDataList(dataList);
		}
	}

	/**
	 * Reloads the untreated list whatever listDateType is shown.
	 */
	@Override
	public void onRefreshEvent() {
		// This replaces dataList and passes the new list to the adapter.
		dataList = ((DriverDepositDataMgr)viewDataMgr).getUntreatList();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}
	
}
