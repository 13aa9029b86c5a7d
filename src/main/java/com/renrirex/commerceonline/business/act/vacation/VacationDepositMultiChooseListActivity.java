/*
 * Multi-select version of the vacation approval list: the user checks rows, then approves, rejects
 * or deletes them in one step. It reads rows from the same VacationDepositDataMgr, using its
 * multi-choose variants for the unread and untreated lists. Every batch action first checks
 * hasSelectedItem, which scans each VacationDeposit's check state. After a confirmed delete, the
 * screen switches to the manager's treated list.
 */
package com.renrirex.commerceonline.business.act.vacation;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.VacationDepositMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.Vacation.VacationDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.VacationDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

public class VacationDepositMultiChooseListActivity extends
		BussinessBaseMultiChooseListActivity {

	@Override
	public String getWinTitle() {
		return "休假审批";
	}

	@Override
	protected void setViews() {
		// `l` comes from the base class and is passed to the adapter as its third argument.
		dataListAdapter = new VacationDepositMultiChooseDataAdapter(this,
				dataList, l);
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);
		}

	}

	@Override
	protected void getShowData() {
		initViewDataMgr();
		// The treated case calls the same getTreatedList as the single-select screen; the other
		// two use the MultiChoose getters.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((VacationDepositDataMgr) viewDataMgr)
					.getUnReadListMultiChoose();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((VacationDepositDataMgr) viewDataMgr).getTreatedList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((VacationDepositDataMgr) viewDataMgr)
					.getUntreatListMultiChoose();
			break;
		default:
			break;
		}

		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void loadData() {
		dataList = ((VacationDepositDataMgr) viewDataMgr).getOrgDatalist();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}

	}

	@Override
	protected void setViewsShow() {
		switch (listDateType) {
		case DATA_TYPE_UNTREATED:
			if (VacationDepositDetailActivity.approvalFlag == 0) {
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = VacationDepositDataMgr.initDataMgr(this, purHandler);
	}

	@Override
	protected void doApproves() {
		if (hasSelectedItem()) {
			// The log label matches the single-select screen's batch approve.
			dbHelper.insertOperation("业务审批", "客户间转款申请_批量批准", "");
			((VacationDepositDataMgr) viewDataMgr).doApproves(dataList);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doRejects() {
		if (hasSelectedItem()) {
			// As on the list screen, the rows go to the comment screen through its static field,
			// not the Intent.
			VacationDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(this,
					VacationDepositApprovalCommentActivity.class);
			startActivity(intent);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			// Select-all checks only rows whose can_operate is "1".
			if ("1".equals(((VacationDeposit) dataList.get(i)).getCan_operate())) {
				((VacationDeposit) dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void doCancelCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			((VacationDeposit) dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	public boolean hasSelectedItem() {
		for (int i = 0; i < dataList.size(); i++) {
			if (((VacationDeposit) dataList.get(i)).CheckState()) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void doDelete() {
		// Nothing is deleted until the user confirms the dialog; with no checked row, only a toast
		// is shown.
		if (hasSelectedItem()) {

			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
			dialog.setTitle("提示");
			dialog.setMessage("确定要删除选中项吗？");
			dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The whole list is passed, and a false result only shows a toast.
					boolean result = ((VacationDepositDataMgr) viewDataMgr)
							.doDelete(dataList);
					if (!result) {
						MyToast.showToast(VacationDepositMultiChooseListActivity.this,
								getResources().getString(
										R.string.selected_item_is_deleteable));
					}
					// Whether or not the delete succeeded, and whatever listDateType is, the view
					// is then replaced by the treated list.
					dataList = ((VacationDepositDataMgr) viewDataMgr).getTreatedList();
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
		// This log label differs from the one VacationDepositListActivity.saveLog writes.
		dbHelper.insertOperation("业务审批", "客户间转款申请列表", "");
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

}
