/*
 * A multi-select list for fund allocation approvals (配款申请审批). getShowData rebinds the data
 * manager, picks a list by listDateType and pushes it into the adapter. Select-all, clear,
 * approve, reject and delete all work on dataList and on the check state stored in each WithMoney
 * item, and hasSelectedItem guards the last three. Reject passes the list to the comment screen
 * through a static field, and delete asks for confirmation and then reloads the treated list.
 */
package com.renrirex.commerceonline.business.act.withmoneyapproval;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.WithMoneyMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.withmoneyapproval.WithMoneyDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.WithMoney;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

public class WithMoneyMultiChooseListActivity extends
		BussinessBaseMultiChooseListActivity {

	@Override
	public String getWinTitle() {
		return "配款申请审批";
	}

	@Override
	protected void setViews() {
		// 数据列表
		dataListAdapter = new WithMoneyMultiChooseDataAdapter(this, dataList, l);
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);
		}
	}

	@Override
	protected void getShowData() {
		// The manager is rebuilt on each call and bound to purHandler, and the casts to
		// WithMoneyDataMgr below depend on this.
		initViewDataMgr();

		// A listDateType matching none of these cases leaves dataList as it was.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:// 未读
			dataList = ((WithMoneyDataMgr) viewDataMgr).getUnReadListMultiChoose();
			break;
		case DATA_TYPE_TREATED:// 已办
			dataList = ((WithMoneyDataMgr) viewDataMgr).getTreatedList();
			break;
		case DATA_TYPE_UNTREATED:// 待办
			dataList =  ((WithMoneyDataMgr) viewDataMgr).getUntreatListMultiChoose();
			break;
		}
		// The adapter is refreshed only if setViews has already created it.
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	/**
	 * 加载数据
	 */
	public void loadData() {
		// Replaces the shown list with the manager's getOrgDatalist result, whatever listDateType
		// is.
		dataList = ((WithMoneyDataMgr) viewDataMgr).getOrgDatalist();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	protected void setViewsShow() {
		switch (listDateType) {
		case DATA_TYPE_UNTREATED:// 待办
			if (WithMoneyDetailActivity.approvalFlag == 0) {
				
			}
			break;
		}
	}

	/**
	 * 初始化viewDataMgr
	 */
	protected void initViewDataMgr() {
		viewDataMgr = WithMoneyDataMgr.initDataMgr(this, purHandler);
	}

	@Override
	protected void doApproves() {
		if (hasSelectedItem()) {
			((WithMoneyDataMgr) viewDataMgr).doApproves(dataList);
		} else {
			MyToast.showToast(this, this.getResources().getString(R.string.pleaseselect));
		}
	}

	/**
	 * 退回
	 */
	protected void doRejects() {
		if (hasSelectedItem()) {
			// The whole list is handed over, not only the selected items, so the comment screen
			// must read each item's check state to find the selection. The static field must be
			// set before startActivity.
			WidthMoneyApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(this,WidthMoneyApprovalCommentActivity.class);
			startActivity(intent);
		} else {
			MyToast.showToast(this, this.getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doCheck() {
		// Only items whose can_operate is "1" get checked, and the others keep their state. For
		// example, with flags "1", "0", "1" the first and third are checked and the second is
		// untouched.
		for (int i = 0; i < dataList.size(); i++) {
			if ("1".equals(((WithMoney) dataList.get(i)).getCan_operate())) {
				((WithMoney) dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void doCancelCheck() {
		// Clears every item, whatever its can_operate value.
		for (int i = 0; i < dataList.size(); i++) {
			((WithMoney) dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	public boolean hasSelectedItem() {
		boolean selected = false;
		// Stops at the first checked item and returns false for an empty list.
		for (int i = 0; i < dataList.size(); i++) {
			if (((WithMoney) dataList.get(i)).CheckState()) {
				selected = true;
				break;
			}
		}
		return selected;
	}

	@Override
	protected void doDelete() {
		if (hasSelectedItem()) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setIcon(getResources().getDrawable(
					ConstantData.getAppIcon()));
			dialog.setTitle("提示");
			dialog.setMessage("确定要删除选中项吗？");
			dialog.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface,
								int which) {
							boolean result = ((WithMoneyDataMgr) viewDataMgr)
									.doDelete(dataList);
							// A false result only shows a toast, and the list is still reloaded
							// below.
							if (!result) {
								MyToast.showToast(
										WithMoneyMultiChooseListActivity.this,
										getResources().getString(R.string.selected_item_is_deleteable));
							}
							// Whatever listDateType was showing, the list is replaced with the
							// manager's treated list after a delete.
							dataList = ((WithMoneyDataMgr) viewDataMgr)
									.getTreatedList();
							dataListAdapter.changeDataList(dataList);
						}
					});
			// A null listener lets the cancel button just close the dialog.
			dialog.setNegativeButton("取消", null);
			dialog.create().show();
		} else {
			MyToast.showToast(this, this.getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void saveLog() {

	}
}
