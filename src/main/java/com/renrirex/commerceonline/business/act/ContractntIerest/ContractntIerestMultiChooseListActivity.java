/*
 * Lists approval records with check boxes so that several can be approved, rejected or deleted at
 * once. getShowData re-creates the data manager and picks the unread, treated or untreated list by
 * listDateType. Every action afterwards works on that same dataList through the manager and
 * refreshes the adapter after each change. Each item must be a ContractntIerestDeposit, because
 * selection, check-all and the can-operate rule are read by casting to that type.
 */
package com.renrirex.commerceonline.business.act.ContractntIerest;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.ContractntIerestMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.ContractntIerest.ContractntIerestDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.ContractntIerestDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

/**
 * 手工折扣审批列表（多选）<br>
 */
public class ContractntIerestMultiChooseListActivity extends
		BussinessBaseMultiChooseListActivity {

	@Override
	public String getWinTitle() {
		return "手工折扣审批";
	}

	@Override
	protected void setViews() {
		dataListAdapter = new ContractntIerestMultiChooseDataAdapter(this,
				dataList, l);
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);
		}
	}

	@Override
	protected void getShowData() {
		// The manager is re-created before any list is read, and loadData and the actions below
		// then use the manager made here.
		initViewDataMgr();
		// An unknown listDateType leaves dataList as it was.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((ContractntIerestDataMgr) viewDataMgr)
					.getUnReadListMultiChoose();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((ContractntIerestDataMgr) viewDataMgr)
					.getTreatedList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((ContractntIerestDataMgr) viewDataMgr)
					.getUntreatListMultiChoose();
			break;
		default:
			break;
		}
		// The adapter is null until setViews has run; before that, only dataList is updated.
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void loadData() {
		// This relies on viewDataMgr from an earlier initViewDataMgr call and reads the manager's
		// original list rather than one of the filtered lists.
		dataList = ((ContractntIerestDataMgr) viewDataMgr)
				.getOrgDatalist();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	protected void setViewsShow() {
		switch (listDateType) {
		case DATA_TYPE_UNTREATED:
			if (ContractntIerestDetailActivity.approvalFlag == 0) {

			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = ContractntIerestDataMgr.initDataMgr(this, purHandler);
	}

	@Override
	protected void doApproves() {
		// The whole list goes to the manager, not just the checked items; this check only makes
		// sure that at least one item is checked, and otherwise shows a prompt.
		if (hasSelectedItem()) {
			((ContractntIerestDataMgr) viewDataMgr).doApproves(dataList);
		} else {
			MyToast.showToast(this,
					getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doRejects() {
		if (hasSelectedItem()) {
			// The list is handed over through a static field, so it must be set before
			// startActivity for the comment screen to find it when it opens.
			ContractntIerestApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(this,
					ContractntIerestApprovalCommentActivity.class);
			startActivity(intent);
		} else {
			MyToast.showToast(this,
					getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doCheck() {
		// only items that may be operated on get checked
		for (int i = 0; i < dataList.size(); i++) {
			// Items whose can_operate is not "1" keep whatever check state they had. For example,
			// with can_operate "1", "0", "1", the first and third become checked and the second is
			// unchanged.
			if ("1".equals(((ContractntIerestDeposit) dataList.get(i))
					.getCan_operate())) {
				((ContractntIerestDeposit) dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void doCancelCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			((ContractntIerestDeposit) dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	public boolean hasSelectedItem() {
		boolean rtn = false;
		// Stops at the first checked item; an empty list gives false.
		for (int i = 0; i < dataList.size(); i++) {
			if (((ContractntIerestDeposit) dataList.get(i)).CheckState()) {
				rtn = true;
				break;
			}
		}
		return rtn;
	}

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
					// Runs only after the user confirms; a false result shows a prompt.
					boolean result = ((ContractntIerestDataMgr) viewDataMgr)
							.doDelete(dataList);
					if (result == false) {
						MyToast.showToast(
								ContractntIerestMultiChooseListActivity.this,
								getResources().getString(
										R.string.selected_item_is_deleteable));
					}
					// The treated list is reloaded and the adapter refreshed whatever the delete
					// returned.
					dataList = ((ContractntIerestDataMgr) viewDataMgr)
							.getTreatedList();
					dataListAdapter.changeDataList(dataList);
				}
			});
			dialog.setNegativeButton("取消", null);
			dialog.create().show();
		} else {
			MyToast.showToast(this,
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
