/*
 * Shows approval records in a multi-select list where the user can check every operable row, clear
 * all checks, batch-approve the checked rows or delete them. The subclass supplies the adapter,
 * and getShowData fills dataList from the approval data manager according to listDateType. Every
 * action works on dataList and then pushes it back to the adapter with changeDataList. Check state
 * is stored on each BusinessBaseInfo, so hasSelectedItem scans the rows to decide whether approve
 * and delete may go ahead.
 */
package com.renrirex.commerceonline.business.act;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.cgforce.CgForceDetailActivity;
import com.renrirex.commerceonline.business.adapter.BaseApprovalChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.BaseApprovalDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

public abstract class BaseApprovalChooseListActivity   <BEAN extends BusinessBaseInfo,DATAMGR extends BaseApprovalDataMgr<BEAN>>  extends BussinessBaseMultiChooseListActivity {
	/**
	 * 描述：初始化控件
	 */
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	protected void setViews() {
		// The adapter comes from the subclass; binding is skipped when the layout has no
		// lv_business.
		dataListAdapter = getAdapter();

		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);	
		}
	}

	protected void getShowData() {
		// The data manager must be initialised before any list is read from it; a listDateType
		// that matches no case leaves dataList as it was.
		initViewDataMgr();
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((BaseApprovalDataMgr<BEAN> )viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((BaseApprovalDataMgr<BEAN> )viewDataMgr).getTreatedList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((BaseApprovalDataMgr<BEAN> )viewDataMgr).getLocalUnTreatList();
			break;
		default:
			break;
		}
		// A null adapter just leaves the new list stored in dataList.
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}
	
	@Override
	public void loadData() {
		// Replaces the list with the data manager's full list, whatever listDateType is.
		dataList = ((BaseApprovalDataMgr<BEAN> )viewDataMgr).getOrgDatalist();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);		
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void setViewsShow() {
		switch (listDateType) {
		case DATA_TYPE_UNTREATED:		 	
			if (CgForceDetailActivity.approvalFlag == 0) {
				 
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 描述：响应批量审批功能对应的按钮事件
	 * 
	 */
	protected void doApproves() {
		// The whole dataList is passed, not only the checked rows; with nothing checked, only a
		// prompt is shown.
		if (hasSelectedItem()) {
			((BaseApprovalDataMgr<BEAN> )viewDataMgr).doApproves(dataList);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}

	}

	/**
	 * 描述：选中所有可操作的项
	 * 
	 */
	protected void doCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			// Only rows whose can_operate is exactly "1" get checked; null or any other value
			// leaves the row's state unchanged.
			if ("1".equals(((BusinessBaseInfo) dataList.get(i)).getCan_operate())) {
				((BusinessBaseInfo) dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}

	/**
	 * 描述：响应取消选择按钮
	 */
	protected void doCancelCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			((BusinessBaseInfo) dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	public boolean hasSelectedItem() {
		// Stops at the first checked row; an empty list returns false.
		for (int i = 0; i < dataList.size(); i++) {
			if (((BusinessBaseInfo) dataList.get(i)).CheckState()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 描述：响应删除按钮
	 */
	@Override
	protected void doDelete() {
		if (hasSelectedItem()) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
			dialog.setTitle("提示");
			dialog.setMessage("确定要删除选中项吗？");
			dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// A false result only adds a toast; the list is reloaded from the treated list
					// either way, whatever listDateType is.
					boolean result = ((BaseApprovalDataMgr<BEAN> )viewDataMgr).doDelete(dataList);
					if (!result) {
						MyToast.showToast(BaseApprovalChooseListActivity.this, getResources().getString(R.string.selected_item_is_deleteable));
					}
					dataList = ((BaseApprovalDataMgr<BEAN> )viewDataMgr).getTreatedList();
					dataListAdapter.changeDataList(dataList);
				}
			});
			dialog.setNegativeButton("取消", null);
			dialog.create().show();
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}

	}
	
	protected void saveLog() {
	}
	protected boolean setWindowOrientation() {			
		return false;
	}
	
	protected abstract BaseApprovalChooseDataAdapter getAdapter();  

}
