/*
 * A list screen for business bills that shows one of several lists from BusinessBillDataMgr,
 * chosen by listDateType. It shares viewDataMgr, dataList and dataListAdapter with its base
 * activity. Before any approve, reject, delete or detail screen runs, the chosen bill's
 * application id, seg_no and object are stored in the data manager. Batch approve and reject run
 * only when at least one row is checked. Batch reject passes the list to the comment screen
 * through a static field.
 */
package com.renrirex.commerceonline.business.act.businessbill;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBasePageListActivity;
import com.renrirex.commerceonline.business.adapter.BusinessBillDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.businessbill.BusinessBillDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.BusinessBill;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

public class BusinessBillPageListActivity extends BussinessBasePageListActivity implements BaseListAdapter.OnListButtonClickListener {
	@Override
	public String getWinTitle() {
		return "业务单据审批";
	}
	@Override
	protected void setViews() {
		// The adapter must exist before setDataList runs at the end of this method, because
		// setDataList calls changeDataList on it without a null check.
		dataListAdapter = new BusinessBillDataAdapter(this, dataList);
		dataListAdapter.setOnListButtonClickListener(this); 
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);
			AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The Intent below carries no extras, so the tapped bill reaches the detail
					// screen only through the data manager's state set here.
					final BusinessBaseInfo item = (BusinessBaseInfo)parent.getItemAtPosition(position);
					((BusinessBillDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
					((BusinessBillDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
				    ((BusinessBillDataMgr) viewDataMgr).setP((BusinessBill) item);
				    Intent intent = new Intent(BusinessBillPageListActivity.this, BusinessBillDetailActivity.class);
				    startActivity(intent);
				}
			};
			
			// Long-click delete listener; built but never attached to the list
			AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view,
						int position, long id) {
				    final BusinessBaseInfo item = (BusinessBaseInfo)parent.getItemAtPosition(position);
					AlertDialog.Builder dialog = new AlertDialog.Builder(context);
					dialog.setTitle("提示");
					dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
					dialog.setMessage("确定要删除吗");
					dialog.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									boolean result = ((BusinessBillDataMgr)viewDataMgr).delete(item.getmApplicationId(),item.getUserid(),item.getseg_no());
								    if(result)
								    {
								    	dataList.remove(item);
								    	dataListAdapter.changeDataList(dataList);
								    }else
								    {
								    	MyToast.showToast(BusinessBillPageListActivity.this,"该项处于未审批成功状态，不可删除！");
								    }
								}
							});
					dialog.setNegativeButton("取消", null);
					dialog.create().show();
					return false;
				}
			};
            lv_business.setOnItemClickListener(itemListener);
		}
		
        // The manager is set up before setDataList, since every branch of setDataList casts and
        // reads viewDataMgr.
        initViewDataMgr();
        setDataList();
	}
	
    @Override
    protected void getShowData() {
        initViewDataMgr();
        // The list reloads only when no refresh is running and the refresh view is hidden, so a
        // reload does not start on top of a pull refresh.
        if (isRefresh == false
                && mRefreshView.getVisibility() == View.GONE) {
            setDataList();
        }
    }
    public void loadData(){
    	// Replaces dataList with the manager's original list. The null check covers calls that
    	// come before setViews has built the adapter.
    	dataList = ((BusinessBillDataMgr)viewDataMgr).getOrgDatalist();
		if(dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
    }
    
	@Override
	protected void setViewsShow() {
		switch (listDateType) {
		case DATA_TYPE_UNTREATED:
			if (BusinessBillDetailActivity.approvalFlag == 0) {
			}
			break;
		default:
			break;
		}
	}
	
    @Override
	protected void initViewDataMgr() {
    	Log.v("initViewDataMgr", "初始化数据管理类");
    	// A new manager is built with purHandler each time this runs, and getShowData calls it
    	// every time, so viewDataMgr is reassigned on each data load.
    	viewDataMgr = BusinessBillDataMgr.initDataMgr(this,purHandler);
	}
    
	@Override
	protected void doApproves() {
		// Passes the whole list, checked and unchecked rows alike, and shows a toast instead when
		// nothing is checked.
		if(hasSelectedItem()){
			((BusinessBillDataMgr)viewDataMgr).doApproves(dataList);
		}else{
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doRejects() {
		if(hasSelectedItem()){
			// The unchecked cast hands this activity's list object to the comment screen by static
			// field rather than by Intent.
			BusinessBillApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent toCardetail = new Intent(this,BusinessBillApprovalCommentActivity.class);
			startActivity(toCardetail);
		}else{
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

	@Override
	protected void doCheck() {
		for(int i = 0;i < dataList.size();i++){
			// Only rows whose can_operate is "1" get checked. For example, flags "1", "0", "1"
			// leave the first and third rows checked and the second unchanged.
			if("1".equals(((BusinessBill) dataList.get(i)).getCan_operate())){
				((BusinessBill)dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void doCancelCheck() {
		// Clearing applies to every row, whatever its can_operate value.
		for(int i = 0;i < dataList.size();i++){
			((BusinessBill)dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	public boolean hasSelectedItem() {
		// Returns on the first checked row; an empty list returns false.
		for(int i = 0;i < dataList.size();i++){
			if(((BusinessBill)dataList.get(i)).CheckState()){
				return true;
			}
		}
		return false;
	}
	
	@Override
	public void multiCheck(View v) {
		// An empty list shows a toast and opens no screen.
		if(dataList.size() == 0){
			MyToast.showToast(context, "可选项为空！");
		}else{
	           Intent toMultiChooseListApprove = new Intent(
	                   BusinessBillPageListActivity.this,
	                   BusinessBillMultiChooseListActivity.class); // 跳转的Intent
	           // The list type maps to DATA_TYPE_KEY as to-read 0, treated 1 and untreated 2. Any
	           // other type starts the screen without that extra.
	           switch (listDateType) {
	           case DATA_TYPE_TOREAD:
	               toMultiChooseListApprove.putExtra(
	                       "DATA_TYPE_KEY",
	                       0);
	               break;

	           case DATA_TYPE_TREATED:
	               toMultiChooseListApprove.putExtra(
	            		   "DATA_TYPE_KEY",
	                       1);
	               break;
	           case DATA_TYPE_UNTREATED:
	               toMultiChooseListApprove.putExtra(
	            		   "DATA_TYPE_KEY",
	                       2);
	               break;
	           default:
	               break;
	           }
	           BusinessBillPageListActivity.this
	                   .startActivity(toMultiChooseListApprove);
		}
	}
	
	/**
	 * The manager's current bill is set first, because doApproveBusiness takes no argument.
	 */
	@Override
	public void doApprove(BusinessBaseInfo item) {
		((BusinessBillDataMgr)viewDataMgr).setP((BusinessBill) item);
		((BusinessBillDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((BusinessBillDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
		((BusinessBillDataMgr)viewDataMgr).doApproveBusiness();
	}
	@Override
	public void doReject(BusinessBaseInfo item) {
		((BusinessBillDataMgr)viewDataMgr).setP((BusinessBill) item);
		((BusinessBillDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((BusinessBillDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
		Intent toRestitutionApprove = new Intent(this,
				BusinessBillApprovalCommentActivity.class);
		startActivity(toRestitutionApprove);
	}
	
	@Override
	public void doDelete(BusinessBaseInfo item) {
		((BusinessBillDataMgr)viewDataMgr).setP((BusinessBill) item);
		((BusinessBillDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((BusinessBillDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
		((BusinessBillDataMgr)viewDataMgr).delete(item);
		// After a delete, the shown list becomes the treated list, whatever listDateType is.
		dataList = ((BusinessBillDataMgr)viewDataMgr).getTreatedList(); 
		
		if(dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
		
	}
	@Override
	public void removeDoneApprove(){
		// Only the to-read and untreated lists are reloaded. For other types the adapter is just
		// refreshed with the current dataList.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((BusinessBillDataMgr)viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((BusinessBillDataMgr)viewDataMgr).getUntreatList();
			break;
		default:
			break;
		}
		
		if(dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}
	@Override
	protected void setDataList() {
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((BusinessBillDataMgr)viewDataMgr).getUnReadList();
			dataListAdapter.changeDataList(dataList);
			break;
		case DATA_TYPE_TREATED:
			((BusinessBillDataMgr)viewDataMgr).getTreatedList(pageNum+1,pageSize);
			// The treated case sets the flag to 0 and the untreated case sets it to 1.
			BusinessBillListActivity.listTypeFlag = 0;
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((BusinessBillDataMgr)viewDataMgr).getUntreatList();
			BusinessBillListActivity.listTypeFlag = 1;
			dataListAdapter.changeDataList(dataList);
			break;
		default:
			break;
		}
	}
}
