/*
 * Multi-selection counterpart of the provider deposit list, backed by the same
 * ProviderDepositDataMgr. For the to-read and untreated types it loads the multi-choose lists, and
 * it keeps selection in each row's check state. It offers bulk approve, bulk reject and a
 * confirmed batch delete. Rows get no tap or long-press handlers, and getShowData must run before
 * the other actions because it creates the manager.
 */
package com.renrirex.commerceonline.business.act.provider;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.ProviderDepositMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.provider.ProviderDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.ProviderDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

public class ProviderDepositMultiChooseListActivity extends BussinessBaseMultiChooseListActivity {

	@Override
	public String getWinTitle() {
		return "供应商审批";
	}

	@Override
	protected void setViews() {
		// The adapter also receives l, a base-class member. No item click handlers are attached
		// here.
		dataListAdapter = new ProviderDepositMultiChooseDataAdapter(ProviderDepositMultiChooseListActivity.this,
				dataList, l);
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);

		}

	}

	@Override
	protected void getShowData() {
		initViewDataMgr();
		// The to-read and untreated types use the multi-choose getters, while the treated type
		// uses the same getter as the single-item list. An unmatched type leaves dataList
		// unchanged.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((ProviderDepositDataMgr) viewDataMgr).getUnReadListMultiChoose();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((ProviderDepositDataMgr) viewDataMgr).getTreatedList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((ProviderDepositDataMgr) viewDataMgr).getUntreatListMultiChoose();
			break;
		}
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}

	}

	@Override
	public void loadData() {
		// Needs viewDataMgr from an earlier getShowData call.
		dataList = ((ProviderDepositDataMgr) viewDataMgr).getOrgDatalist();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	protected void setViewsShow() {
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			break;
		case DATA_TYPE_TREATED:
			break;
		case DATA_TYPE_UNTREATED:
			if (ProviderDepositDetailActivity.approvalFlag == 0) {
			}
			break;

		}
	}

	@Override
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = ProviderDepositDataMgr.initDataMgr(this, purHandler);
	}

	@Override
	protected void doApproves() {
		if (this.hasSelectedItem()) {
			// An operation-log entry is written before the full list, with its check states, goes
			// to the manager.
			dbHelper.insertOperation("业务审批", "客户间转款申请_批量批准", "");
			((ProviderDepositDataMgr) viewDataMgr).doApproves(dataList);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doRejects() {
		if (this.hasSelectedItem()) {
			// A static hand-off to the comment activity, which must be assigned before
			// startActivity. It shares the same list object and its check states.
			ProviderDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(this, ProviderDepositApprovalCommentActivity.class);
			startActivity(intent);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			// Only rows whose can_operate is "1" become checked. The others keep their state.
			if ("1".equals(((ProviderDeposit) dataList.get(i)).getCan_operate())) {
				((ProviderDeposit) dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void doCancelCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			((ProviderDeposit) dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	public boolean hasSelectedItem() {
		boolean isSelected = false;

		// Returns at the first checked row. An empty list gives false.
		for (int i = 0; i < dataList.size(); i++) {
			if (((ProviderDeposit) dataList.get(i)).CheckState()) {
				isSelected = true;
				break;
			}
		}
		return isSelected;
	}

	@Override
	protected void doDelete() {
		// The confirmation dialog is shown only when some row is checked.
		if (this.hasSelectedItem()) {
			AlertDialog.Builder deleteDia = new AlertDialog.Builder(this);
			deleteDia.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
			deleteDia.setTitle("提示");
			deleteDia.setMessage("确定要删除选中项吗？");
			deleteDia.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The whole list goes to the manager. A false result means not every selected
					// row could be deleted and triggers a toast, but the treated list is reloaded
					// in both cases.
					boolean isAllSelectedDeleteable = ((ProviderDepositDataMgr) viewDataMgr).doDelete(dataList);
					if (!isAllSelectedDeleteable) {
						MyToast.showToast(ProviderDepositMultiChooseListActivity.this, getResources().getString(
								R.string.selected_item_is_deleteable));
					}

					dataList = ((ProviderDepositDataMgr) viewDataMgr).getTreatedList();
					dataListAdapter.changeDataList(dataList);

				}

			});
			deleteDia.setNegativeButton("取消", null);
			deleteDia.create().show();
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
