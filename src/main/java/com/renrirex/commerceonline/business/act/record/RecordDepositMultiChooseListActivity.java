/*
 * Shows a multi-select list of record-type credit approval items and runs batch actions on them.
 * getShowData picks a list from RecordDepositDataMgr according to listDateType and pushes it into
 * RecordDepositMultiChooseDataAdapter. Select-all, clear, approve, reject and delete read or
 * change the check state held on each RecordDeposit in dataList. Approve hands the whole list to
 * the data manager, reject passes it through a static field to
 * RecordDepositApprovalCommentActivity for a comment, and delete asks for confirmation first. The
 * data manager is built with purHandler, so its results arrive through that handler.
 */
package com.renrirex.commerceonline.business.act.record;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.RecordDepositMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.record.RecordDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.RecordDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

// 备案类授信审批（列表）
public class RecordDepositMultiChooseListActivity extends
		BussinessBaseMultiChooseListActivity {

	@Override
	public String getWinTitle() {
		return "备案类授信审批";
	}

	// 各个业务注意setViews里的Adapter要注意改为相应Business Adapter
	@Override
	protected void setViews() {
		// The adapter wraps the current dataList; later loads replace its contents through
		// changeDataList instead of building a new adapter.
		dataListAdapter = new RecordDepositMultiChooseDataAdapter(this,
				dataList, l);
		// The null guard lets the adapter be created even when the list view is not present.
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);
		}
	}

	@Override
	protected void getShowData() {
		// The data manager is rebuilt on every load, so it is bound to this activity and
		// purHandler before any list is read.
		initViewDataMgr();
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			// Unread and untreated lists come from the multi-choose getters, while the treated
			// list uses the plain getter; any other listDateType leaves dataList as it was.
			dataList = ((RecordDepositDataMgr) viewDataMgr)
					.getUnReadListMultiChoose();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((RecordDepositDataMgr) viewDataMgr).getTreatedList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((RecordDepositDataMgr) viewDataMgr).getUntreatListMultiChoose();
			break;

		default:
			break;
		}
		// When this runs before setViews there is no adapter yet, so only dataList is updated.
		if (null != dataListAdapter) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void loadData() {
		// Relies on viewDataMgr having been set by initViewDataMgr, then reloads the manager's
		// full list.
		dataList = ((RecordDepositDataMgr) viewDataMgr).getOrgDatalist();
		if (null != dataListAdapter) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	protected void setViewsShow() {
		switch (listDateType) {
		case DATA_TYPE_UNTREATED:
			if (RecordDepositDetailActivity.approvalFlag == 0) {
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = RecordDepositDataMgr.initDataMgr(this, purHandler);
	}

	// ***********多选框方法***************

	@Override
	protected void doApproves() {
		// The whole dataList is passed to the data manager together with each row's check state.
		if (hasSelectedItem()) {
			dbHelper.insertOperation("业务审批", "客户间转款申请_批量批准", "");
			((RecordDepositDataMgr) viewDataMgr).doApproves(dataList);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doRejects() {
		if (hasSelectedItem()) {
			// The comment screen reads the list from a static field, so the field must be set
			// before startActivity; the cast hands over the same list object.
			RecordDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(this,
					RecordDepositApprovalCommentActivity.class);
			startActivity(intent);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			// Only rows whose can_operate is "1" are checked, and other rows keep their current
			// state, so select-all never ticks rows that cannot be operated.
			if ("1".equals(((RecordDeposit) dataList.get(i)).getCan_operate())) {
				((RecordDeposit) dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void doCancelCheck() {
		// Clearing unchecks every row, whatever its can_operate value.
		for (int i = 0; i < dataList.size(); i++) {
			((RecordDeposit) dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	public boolean hasSelectedItem() {
		// Returns on the first checked row; an empty list gives false.
		for (int i = 0; i < dataList.size(); i++) {
			if (((RecordDeposit) dataList.get(i)).CheckState()) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void doDelete() {
		if (hasSelectedItem()) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setIcon(this.getResources().getDrawable(ConstantData.getAppIcon()));
			dialog.setTitle("提示");
			dialog.setMessage("确定要删除选中项吗？");
			dialog.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Runs only after the user confirms. A false result shows the
							// not-deletable toast, and the list is still refreshed from the
							// treated list afterwards.
							boolean result = ((RecordDepositDataMgr) viewDataMgr)
									.doDelete(dataList);
							if (!result)
								MyToast.showToast(
										RecordDepositMultiChooseListActivity.this,
										RecordDepositMultiChooseListActivity.this
												.getResources()
												.getString(
														R.string.selected_item_is_deleteable));
							dataList = ((RecordDepositDataMgr) viewDataMgr)
									.getTreatedList();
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
		dbHelper.insertOperation("业务审批", "客户间转款申请列表", "");
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
}
