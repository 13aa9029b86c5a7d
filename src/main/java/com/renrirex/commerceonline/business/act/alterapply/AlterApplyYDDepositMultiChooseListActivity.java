/*
 * Shows sale contract alteration approval records as a checkable list and lets the user approve,
 * reject or delete several at once. getShowData asks the shared data manager for the to-read,
 * treated or untreated list according to listDateType and pushes it into the adapter built in
 * setViews; loadData and doDelete replace the same dataList field. Check state lives on each
 * AlterApplyYDDeposit item, so doCheck, doCancelCheck and hasSelectedItem read or write it
 * directly. Approve and reject hand the list to a comment activity through its static dataList
 * field, which is set before that activity starts.
 */
package com.renrirex.commerceonline.business.act.alterapply;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.AlterApplyYDDepositMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.alterapply.AlterApplyYDDepositDataMgr;
import com.renrirex.commerceonline.business.entity.AlterApplyYDDeposit;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

/**
 * @description 销售合同变更列表 activity
 */
public class AlterApplyYDDepositMultiChooseListActivity extends BussinessBaseMultiChooseListActivity {

	@Override
	public String getWinTitle() {
		return "销售合同变更审批";
	}

	@Override
	protected void setViews() {
		// The adapter receives the current dataList and the listener l; later list swaps go
		// through changeDataList instead of rebuilding the adapter.
		dataListAdapter = new AlterApplyYDDepositMultiChooseDataAdapter(this, dataList, l);
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);
		}
	}

	@Override
	protected void getShowData() {
		// The data manager is re-initialised on every call, so viewDataMgr is assigned before the
		// casts below use it.
		initViewDataMgr();
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((AlterApplyYDDepositDataMgr) viewDataMgr).getUnReadListMultiChoose();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((AlterApplyYDDepositDataMgr) viewDataMgr).getTreatedList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((AlterApplyYDDepositDataMgr) viewDataMgr).getUntreatListMultiChoose();
			break;
		// Any other list type leaves dataList as it was.
		default:
			break;
		}
		// The adapter is only refreshed once setViews has created it.
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}

	}

	@Override
	public void loadData() {
		dataList = ((AlterApplyYDDepositDataMgr) viewDataMgr).getOrgDatalist();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	protected void setViewsShow() {
		switch (listDateType) {
		case DATA_TYPE_UNTREATED:
			if (AlterApplyYDDepositDetailActivity.approvalFlag == 0) {
			}
			break;

		default:
			break;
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
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = AlterApplyYDDepositDataMgr.initDataMgr(this, purHandler);

	}

	@Override
	protected void doApproves() {
		if (hasSelectedItem()) {
			// The full list, checked and unchecked items alike, is passed through a static field,
			// so the assignment must come before startActivity.
			AlterApplyYJDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(this, AlterApplyYJDepositApprovalCommentActivity.class);
			startActivity(intent);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doRejects() {
		if (hasSelectedItem()) {
			AlterApplyYDDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(this, AlterApplyYDDepositApprovalCommentActivity.class);
			startActivity(intent);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			// Only items whose can_operate is "1" get checked; the rest keep whatever state they
			// had.
			if ("1".equals(((AlterApplyYDDeposit) dataList.get(i)).getCan_operate())) {
				((AlterApplyYDDeposit) dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void doCancelCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			((AlterApplyYDDeposit) dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	public boolean hasSelectedItem() {
		boolean result = false;
		// Stops at the first checked item; an empty list yields false.
		for (int i = 0; i < dataList.size(); i++) {
			if (((AlterApplyYDDeposit) dataList.get(i)).CheckState()) {
				result = true;
				break;
			}
		}
		return result;
	}

	@Override
	protected void doDelete() {
		if (hasSelectedItem()) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setIcon(this.getResources().getDrawable(ConstantData.getAppIcon()));
			dialog.setTitle("提示");
			dialog.setMessage("确定要删除选中项吗？");

			dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The whole list goes to the data manager; a false result shows the
					// selected_item_is_deleteable string as a toast.
					boolean result = ((AlterApplyYDDepositDataMgr) viewDataMgr).doDelete(dataList);
					if (!result) {
						MyToast.showToast(
								AlterApplyYDDepositMultiChooseListActivity.this,
								AlterApplyYDDepositMultiChooseListActivity.this
										.getResources().getString(
												R.string.selected_item_is_deleteable));
					}
					// The treated list is reloaded and shown whether or not the delete succeeded.
					dataList = ((AlterApplyYDDepositDataMgr) viewDataMgr).getTreatedList();
					dataListAdapter.changeDataList(dataList);
				}
			});
			// Cancel only dismisses the dialog; nothing is deleted.
			dialog.setNegativeButton("取消", null);
			dialog.create().show();
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}
}
