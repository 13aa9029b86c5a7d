/*
 * Shows attendance record deposits as a list where several can be selected at once, so they can be
 * approved, rejected or deleted together. AttendanceRecordDepositDataMgr, set up with purHandler,
 * supplies the lists, and listDateType picks which list is shown. Each item carries its own check
 * state, and that state is what the approve, reject and delete actions act on. Rejection does not
 * go through the data manager here: the whole list is put in a static field of the comment
 * activity, and then that activity is started.
 */
package com.renrirex.commerceonline.business.act.attendancerecord;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.AttendanceRecordDepositMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.AttendanceRecord.AttendanceRecordDepositDataMgr;
import com.renrirex.commerceonline.business.entity.AttendanceRecordDeposit;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

public class AttendanceRecordDepositMultiChooseListActivity extends BussinessBaseMultiChooseListActivity {
	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	public String getWinTitle() {
		return "考勤备案信息";
	}
	
	@Override
	protected void setViews() {
		// The adapter is created with whatever dataList holds at this moment; getShowData and
		// loadData later swap in new lists through changeDataList.
		dataListAdapter = new AttendanceRecordDepositMultiChooseDataAdapter(this, dataList, l);
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);
		}
	}
	
	@Override
	protected void getShowData() {
		// This must run first, because the casts below need viewDataMgr set. If listDateType
		// matches none of the three cases, dataList keeps its previous value.
		initViewDataMgr();
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((AttendanceRecordDepositDataMgr)viewDataMgr).getUnReadListMultiChoose();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((AttendanceRecordDepositDataMgr)viewDataMgr).getTreatedList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((AttendanceRecordDepositDataMgr)viewDataMgr).getUntreatListMultiChoose();
			break;
		}
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void loadData() {
		// viewDataMgr is not set up here, so getShowData or initViewDataMgr must have run first.
		dataList = ((AttendanceRecordDepositDataMgr)viewDataMgr).getOrgDatalist();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	protected void setViewsShow() {
		switch (listDateType) {
		case DATA_TYPE_UNTREATED:
			if (AttendanceRecordDepositDetailActivity.approvalFlag == 0) {
			}
			break;
		}
	};
	
	@Override
	protected void saveLog() {
		dbHelper.insertOperation("业务审批", "客户间转款申请列表", "");
	}

	@Override
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = AttendanceRecordDepositDataMgr.initDataMgr(this,
				purHandler);
	}
	
	/**
	 * 点击批准按钮
	 * */
	@Override
	protected void doApproves(){
		if(hasSelectedItem()){
			// The full list is passed, not only the checked items; each item's check state marks
			// which ones were selected.
			dbHelper.insertOperation("业务审批", "客户间转款申请_批量批准", "");
			((AttendanceRecordDepositDataMgr)viewDataMgr).doApproves(dataList); 
		}else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
		
	};
	/**
	 * 点击驳回按钮
	 * */
	@Override
	protected void doRejects(){
		if(hasSelectedItem()){
			// The list goes through a static field, so it must be assigned before the activity
			// starts. The list sent holds unchecked items too.
			AttendanceRecordDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(AttendanceRecordDepositMultiChooseListActivity.this, AttendanceRecordDepositApprovalCommentActivity.class);
			startActivity(intent);
		}else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	};
	/**
	 * 点击全选按钮
	 * */
	@Override
	protected void doCheck(){
		// Only items whose can_operate is "1" are checked; the rest keep their current state. For
		// example, with flags "1", "0", "1" the first and third become checked and the second does
		// not change.
		for (int i= 0;i<dataList.size();i++) {
			 if("1".equals(((AttendanceRecordDeposit) dataList.get(i)).getCan_operate())){
				 ((AttendanceRecordDeposit) dataList.get(i)).setCheckState(true);
			 }
		};
		dataListAdapter.changeDataList(dataList);
	};
	/**
	 * 点击取消全选按钮
	 * */
	@Override
	protected void doCancelCheck(){
		// Unlike select-all, this clears every item whatever its can_operate value.
		for (int i= 0;i<dataList.size();i++) {
			((AttendanceRecordDeposit) dataList.get(i)).setCheckState(false);
		};
		dataListAdapter.changeDataList(dataList);
	};
	/**
	 * 判断列表中是否有选中项
	 * */
	@Override
	public boolean hasSelectedItem(){
		// Stops at the first checked item. An empty list returns false, so each action then shows
		// the please-select toast.
		for (int i= 0;i<dataList.size();i++) {
			if (((AttendanceRecordDeposit) dataList.get(i)).CheckState()) {
				return true;
			}
		};
		return false;
	}
	
	/**
	 * 点击删除按钮
	 * */
	@Override
	protected void doDelete(){
		if(hasSelectedItem()){
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setIcon(this.getResources().getDrawable(ConstantData.getAppIcon()));
			dialog.setTitle("提示");
			dialog.setMessage("确定要删除选中项吗？");
			dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// A false result only shows a toast. The list is then reloaded from the
					// treated list whatever the result was.
					boolean result = ((AttendanceRecordDepositDataMgr)viewDataMgr).doDelete(dataList);
					if(!result){
						MyToast.showToast(AttendanceRecordDepositMultiChooseListActivity.this, getResources().getString(R.string.selected_item_is_deleteable));
					}
					dataList = ((AttendanceRecordDepositDataMgr)viewDataMgr).getTreatedList();
					dataListAdapter.changeDataList(dataList);
				}
			});
			dialog.setNegativeButton("取消", null);
			dialog.create().show();
		}else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
		
	};
}
