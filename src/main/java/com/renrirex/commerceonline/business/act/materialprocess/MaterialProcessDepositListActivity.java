/*
 * Shows the material-processing deposit records for one list type and lets the user open, approve,
 * reject, delete or check them. getShowData picks the list from MaterialProcessDepositDataMgr by
 * listDateType and pushes it into a MaterialProcessDepositDataAdapter. Single-record actions first
 * store the record's application id, seg_no and setP value on the shared data manager, then open a
 * screen or call the manager. Bulk reject instead hands the whole list to the comment activity
 * through its static dataList field.
 */
package com.renrirex.commerceonline.business.act.materialprocess;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.MaterialProcessDepositDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.materialprocess.MaterialProcessDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.MaterialProcessDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

public class MaterialProcessDepositListActivity extends BussinessBaseListActivity 
implements BaseListAdapter.OnListButtonClickListener{

	/**
	 * Static, so it outlives this instance: getShowData sets it to 0 for the treated list and 1
	 * for the untreated list, and the to-read case leaves whatever value was there before.
	 */
	public static int approvalFlag = 1;
	
	public String getWinTitle() {
		return "来料加工合同审批";
	}
	
	
	protected void setViews() {
		// Registering this activity as the button listener sends the adapter's per-row buttons
		// back to this activity's listener methods.
		dataListAdapter = new MaterialProcessDepositDataAdapter(this, dataList);
		dataListAdapter.setOnListButtonClickListener(this);
		// Without the list view no adapter or click listeners are attached, though dataListAdapter
		// is still created.
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);	
		
			AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {
				
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The row is later cast to MaterialProcessDeposit for setP, so every list
					// element must be that type. The intent below carries no extras, so the
					// selection reaches the detail screen only through these data-manager fields.
					BusinessBaseInfo item = (BusinessBaseInfo) parent.getItemAtPosition(position);
					((MaterialProcessDepositDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
					((MaterialProcessDepositDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
					((MaterialProcessDepositDataMgr)viewDataMgr).setP((MaterialProcessDeposit)item);
					Intent intent = new Intent(MaterialProcessDepositListActivity.this, MaterialProcessDepositDetailActivity.class);
					startActivity(intent);
				}
			};
			
			AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {
				
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view,
						int position, long id) {
						
					 // Returning true consumes the long press, so the list does not also
					 // deliver a normal item click.
					 final BusinessBaseInfo item = (BusinessBaseInfo) parent.getItemAtPosition(position);
					 // Uses the inherited context, because inside this anonymous listener "this"
					 // is the listener, not the activity.
					 AlertDialog.Builder dialog = new AlertDialog.Builder(context);
				        dialog.setTitle("提示");
				        dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
				        dialog.setMessage("确定要删除吗"); 
				        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The captured final item is deleted by application id, user id
								// and seg_no. On success it is removed from the in-memory list and
								// the adapter is refreshed. On failure a toast is shown and the
								// list stays unchanged.
								boolean result = ((MaterialProcessDepositDataMgr)viewDataMgr).delete(item.getmApplicationId(), item.getUserid(),item.getseg_no());
								if (result) {
									dataList.remove(item);
									dataListAdapter.changeDataList(dataList);
									
								} else {
									MyToast.showToast(MaterialProcessDepositListActivity.this,"该项处于未审批成功状态，不可删除！");
								}
							}
						});

				        // A null listener means the cancel button only dismisses the dialog.
				        dialog.setNegativeButton("取消", null);
				        dialog.create().show();
					return true;
				}
			};
			
			lv_business.setOnItemClickListener(oicl);
			lv_business.setOnItemLongClickListener(longClickListener);
		}
	}
	
	protected void getShowData() {
		// Runs first on every call because the casts below need a fresh
		// MaterialProcessDepositDataMgr in viewDataMgr.
		initViewDataMgr();
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((MaterialProcessDepositDataMgr)viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((MaterialProcessDepositDataMgr)viewDataMgr).getTreatedList();
			approvalFlag = 0;
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((MaterialProcessDepositDataMgr)viewDataMgr).getUntreatList();
			approvalFlag = 1;
			break;
		// An unknown list type keeps the previous dataList, which is still pushed to the adapter
		// below.
		default:
			break;
		}
		// On a first call before setViews the adapter does not exist yet, so only dataList is
		// stored and setViews later builds the adapter from it.
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}
	
	@Override
	public void loadData() {
		dataList = ((MaterialProcessDepositDataMgr)viewDataMgr).getOrgDatalist();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}
	

	@Override
	protected void setViewsShow() {
		switch (listDateType) {
		case DATA_TYPE_UNTREATED:
			if (MaterialProcessDepositDetailActivity.approvalFlag == 0) {
			} 
			break;
			
		default:
			break;
		}
	}
	/**
	 * 初始化ViewDataMgr
	 */
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = MaterialProcessDepositDataMgr.initDataMgr(this, purHandler);
	}
	
	protected void doApproves() {
		// The full dataList is passed, not just the checked items; hasSelectedItem only makes sure
		// at least one item is checked.
		if (hasSelectedItem()) {
			((MaterialProcessDepositDataMgr)viewDataMgr).doApproves(dataList);
         } else {
			MyToast.showToast(this, this.getResources().getString(R.string.pleaseselect));
		}	
	}

	protected void doRejects() {
		if (hasSelectedItem()) {
			// The static field is set before startActivity so the comment screen can read the list
			// when it starts.
			MaterialProcessDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(this, MaterialProcessDepositApprovalCommentActivity.class);
			startActivity(intent);
		} else {
			MyToast.showToast(this, this.getResources().getString(R.string.pleaseselect));
		}	
	}
	
	protected void doCheck() {
		// Only items whose getCan_operate() equals "1" get checked. Other items keep their current
		// state, and a null value fails the equals test without throwing. Example: values "1",
		// "0", null → only the first item becomes checked.
		for (int i=0; i<dataList.size(); i++){
			if ("1".equals(((MaterialProcessDeposit)dataList.get(i)).getCan_operate())) {
				((MaterialProcessDeposit)dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}
	
	protected void doCancelCheck() {
		// Clears every item regardless of can_operate.
		for (int i=0; i<dataList.size(); i++){
			((MaterialProcessDeposit)dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}
	
	public boolean hasSelectedItem(){
		// Stops at the first checked item. An empty list returns false.
		for (int i=0; i<dataList.size(); i++){
			if (((MaterialProcessDeposit)dataList.get(i)).CheckState()) return true;
		}
		return false;
	}
	
	protected void saveLog() {
		
	}
	
	protected boolean setWindowOrientation() {return false;}


	@Override
	public void multiCheck(View v) {
		// An empty list only shows a toast and does not navigate.
		if (dataList.size() == 0) {
        	MyToast.showToast(context, "可选项为空！");
		} else {
			Intent intent = new Intent(this, MaterialProcessDepositMultiChooseListActivity.class);
			// Forwards the current list type under "DATA_TYPE_KEY". For any other type the intent
			// is started with no extra.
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


	@Override
	public void doApprove(BusinessBaseInfo item) {
		((MaterialProcessDepositDataMgr)viewDataMgr).setP((MaterialProcessDeposit)item);
		((MaterialProcessDepositDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((MaterialProcessDepositDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
		
		((MaterialProcessDepositDataMgr)viewDataMgr).doApproveBusiness();
	}


	@Override
	public void doReject(BusinessBaseInfo item) {
		((MaterialProcessDepositDataMgr)viewDataMgr).setP((MaterialProcessDeposit)item);
		((MaterialProcessDepositDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((MaterialProcessDepositDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
		
		// The record is known only through the data-manager fields set above; the intent carries
		// no extras.
		Intent intent = new Intent(this, MaterialProcessDepositApprovalCommentActivity.class);
		startActivity(intent);
	}


	@Override
	public void doDelete(BusinessBaseInfo item) {
		((MaterialProcessDepositDataMgr)viewDataMgr).setP((MaterialProcessDeposit)item);
		((MaterialProcessDepositDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((MaterialProcessDepositDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
		
		((MaterialProcessDepositDataMgr)viewDataMgr).delete(item);
		// After the delete the treated list is always reloaded, whatever list type was showing.
		dataList = ((MaterialProcessDepositDataMgr)viewDataMgr).getTreatedList();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}
	
	public void removeDoneApprove(){
	// Only the to-read and untreated lists are re-fetched. For other types the current dataList is
	// pushed to the adapter unchanged.
	switch (listDateType) {
	case DATA_TYPE_TOREAD:
		dataList = ((MaterialProcessDepositDataMgr)viewDataMgr).getUnReadList();
		break;
	case DATA_TYPE_UNTREATED:
		dataList = ((MaterialProcessDepositDataMgr)viewDataMgr).getUntreatList();
		break;
	default:
		break;
	}
	if (dataListAdapter != null) {
		dataListAdapter.changeDataList(dataList);
	}
			
}

	@Override
	public void onRefreshEvent() {
		// Always reloads the untreated list, whatever listDateType is.
		dataList = ((MaterialProcessDepositDataMgr) viewDataMgr)
				.getUntreatList();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}
}
