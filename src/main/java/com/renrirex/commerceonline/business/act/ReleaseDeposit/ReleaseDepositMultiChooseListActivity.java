/*
 * Multi-select list screen for deposit release requests. getShowData uses listDateType to pick the
 * to-read, treated or untreated list from ReleaseDepositDataMgr and pushes it into the adapter
 * created in setViews. Selection lives in each ReleaseDeposit item's check state, so select-all,
 * cancel and hasSelectedItem all scan dataList. Approve, reject and delete go ahead only when at
 * least one item is checked. Approval and deletion hand the whole list to the data manager, while
 * rejection passes it through a static field to the comment activity before starting it.
 */
package com.renrirex.commerceonline.business.act.ReleaseDeposit;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.ReleaseDepositMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.ReleaseDeposit.ReleaseDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.ReleaseDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

/**
 * @desc 定金释放列表activity
 */

public class ReleaseDepositMultiChooseListActivity extends
		BussinessBaseMultiChooseListActivity {

	@Override
	public String getWinTitle() {
		return "定金释放申请";
	}

	@Override
	protected void setViews() {
		// The adapter is built on the current dataList, and later list replacements reach it only
		// through changeDataList.
		dataListAdapter = new ReleaseDepositMultiChooseDataAdapter(this,
				dataList, l);
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);
		}
	}

	@Override
	protected void getShowData() {
		// This runs first so that viewDataMgr is set before it is cast and queried below.
		initViewDataMgr();
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((ReleaseDepositDataMgr) viewDataMgr)
					.getUnReadListMultiChoose();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((ReleaseDepositDataMgr) viewDataMgr).getTreatedList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((ReleaseDepositDataMgr) viewDataMgr)
					.getUntreatListMultiChoose();
			break;
		// Any other listDateType keeps the previous dataList, which is still pushed to the adapter
		// below.
		default:
			break;
		}
		// The adapter stays null until setViews has run, so the refresh is skipped in that case.
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	/*
	 * @desc 加载数据
	 */
	@Override
	public void loadData() {
		// This replaces the shown list with getOrgDatalist from the data manager, whatever
		// listDateType is.
		dataList = ((ReleaseDepositDataMgr) viewDataMgr).getOrgDatalist();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	/**
	 * 
	 * @function: 设置界面显示
	 */
	@Override
	protected void setViewsShow() {
		switch (listDateType) {
		case DATA_TYPE_UNTREATED:
			if (ReleaseDepositDetailActivity.approvalFlag == 0) {
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = ReleaseDepositDataMgr.initDataMgr(this,
				purHandler);
	}

	@Override
	// 同意
	protected void doApproves() {
		// The whole dataList is passed along, carrying the check state each item received from the
		// user.
		if (hasSelectedItem()) {
			((ReleaseDepositDataMgr) viewDataMgr).doApproves(dataList);
		} else {
			MyToast.showToast(ReleaseDepositMultiChooseListActivity.this,
					getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	// 否决
	protected void doRejects() {
		if (hasSelectedItem()) {
			// The comment activity reads the list through this static field, so it has to be set
			// before startActivity.
			ReleaseDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(
					ReleaseDepositMultiChooseListActivity.this,
					ReleaseDepositApprovalCommentActivity.class);
			ReleaseDepositMultiChooseListActivity.this.startActivity(intent);
		} else {
			MyToast.showToast(ReleaseDepositMultiChooseListActivity.this,
					getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			// Select-all checks only items whose can_operate is the string "1", and the others
			// keep their current state.
			if ("1".equals(((ReleaseDeposit) dataList.get(i)).getCan_operate())) {
				((ReleaseDeposit) dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void doCancelCheck() {
		// Cancel clears every item's check, including items that select-all skipped.
		for (int i = 0; i < dataList.size(); i++) {
			((ReleaseDeposit) dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	public boolean hasSelectedItem() {
		boolean hasSelectedItem = false;
		// The scan stops at the first checked item, and an empty list gives false.
		for (int i = 0; i < dataList.size(); i++) {
			if (((ReleaseDeposit) dataList.get(i)).CheckState()) {
				hasSelectedItem = true;
				break;
			}
		}
		return hasSelectedItem;
	}

	@Override
	protected void doDelete() {
		if (hasSelectedItem()) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
			dialog.setTitle("提示");
			dialog.setMessage("确定要删除选中项吗？");
			dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					boolean result = false;
					// This runs only after the user confirms. A false result shows a toast, but
					// the list is still reloaded.
					result = ((ReleaseDepositDataMgr) viewDataMgr)
							.doDelete(dataList);
					if (result == false) {
						MyToast.showToast(
								ReleaseDepositMultiChooseListActivity.this,
								getResources().getString(
										R.string.selected_item_is_deleteable));
					}
					// After a delete, the list is reloaded from the treated list, whatever
					// listDateType is showing.
					dataList = ((ReleaseDepositDataMgr) viewDataMgr)
							.getTreatedList();
					dataListAdapter.changeDataList(dataList);
				}
			});
			// With no listener, the cancel button only closes the dialog.
			dialog.setNegativeButton("取消", null);
			dialog.create().show();
		} else {
			MyToast.showToast(ReleaseDepositMultiChooseListActivity.this,
					getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void saveLog() {
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
}
