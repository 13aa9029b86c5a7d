/*
 * Multi-select screen for material applications, started from the list screen with a list type.
 * getShowData loads the multi-choose variants for unread and untreated and the treated list for
 * treated. Select-all, clear-all and the selection check work as on the plain list. Bulk approve
 * writes an operation record through dbHelper before sending. Bulk reject hands the list to the
 * comment screen. Bulk delete confirms first and then reloads the treated list.
 */
package com.renrirex.commerceonline.business.act.MaterialApply;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.MaterialApplyMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.MaterialApply.MaterialApplyDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.MaterialApply;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

public class MaterialApplyMultiChooseListActivity extends BussinessBaseMultiChooseListActivity {

	@Override
	protected void getShowData() {
		initViewDataMgr();
		// For an unmatched list type, dataList keeps whatever value it already had.
		switch (listDateType) {
		case DATA_TYPE_TOREAD: // 未读
			dataList = ((MaterialApplyDataMgr) viewDataMgr).getUnReadListMultiChoose();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((MaterialApplyDataMgr) viewDataMgr).getTreatedList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((MaterialApplyDataMgr) viewDataMgr).getUntreatListMultiChoose();
			break;

		default:
			break;
		}

		if (dataListAdapter != null)
			dataListAdapter.changeDataList(dataList);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void loadData() {
		dataList = ((MaterialApplyDataMgr) viewDataMgr).getOrgDatalist();
		if (dataListAdapter != null)
			dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void saveLog() {

	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void setViewsShow() {
		switch (listDateType) {
		case DATA_TYPE_UNTREATED:
			if (MaterialApplyDetailActivity.approvalFlag == 0) {
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = MaterialApplyDataMgr.initDataMgr(this, purHandler);
	}

	@Override
	public String getWinTitle() {
		return "资材申请审批";
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	@Override
	protected void setViews() {
		// Unlike the plain list, no row click, long-press or button listeners are set here; rows
		// are only checked and acted on in bulk.
		dataListAdapter = new MaterialApplyMultiChooseDataAdapter(this, dataList,
				l);
		if (lv_business != null)
			lv_business.setAdapter(dataListAdapter);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void doApproves() {
		if (hasSelectedItem()) {
			// Writes a fixed operation-log entry before the batch approval is sent.
			dbHelper.insertOperation("业务审批","资材申请审批_批量批准", "");
			((MaterialApplyDataMgr) viewDataMgr).doApproves(dataList);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}

	}


	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	protected void doRejects() {

		if (hasSelectedItem()) {
			// The cast is needed because the static field on the comment screen is typed
			// List<BusinessBaseInfo>.
			MaterialApplyApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(this,MaterialApplyApprovalCommentActivity.class);
			startActivity(intent);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}


	}

	// 本地全选
	@SuppressWarnings("unchecked")
	@Override
	protected void doCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			// Only rows whose getCan_operate is "1" are checked by select-all.
			if ("1".equals(((MaterialApply) dataList.get(i)).getCan_operate())) {
				((MaterialApply) dataList.get(i)).setCheckState(true);
			}

		}
		dataListAdapter.changeDataList(dataList);
	}

	// 本地取消全选
	@SuppressWarnings("unchecked")
	@Override
	protected void doCancelCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			((MaterialApply) dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);

	}

	// 判断是否有选中项
	@Override
	public boolean hasSelectedItem() {

		// Stops at the first checked row; with no rows or none checked it returns false.
		for (int i = 0; i < dataList.size(); i++) {
			if (((MaterialApply) dataList.get(i)).CheckState()) {
				return true;
			}
		}

		return false;

	}

	// 批量删除
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	protected void doDelete() {
		if (hasSelectedItem()) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon())); // 应用程序图标
			dialog.setTitle("提示"); // 提示的头
			dialog.setMessage("确定要删除选中项吗？"); // 信息
			dialog.setPositiveButton("确定",
					new DialogInterface.OnClickListener() { // 确定
						public void onClick(DialogInterface dialog,
								int which) {

							// The whole dataList is passed, and the manager's boolean reports
							// success. On false a toast is shown, but the list is reloaded either
							// way.
							boolean result = ((MaterialApplyDataMgr) viewDataMgr)
									.doDelete(dataList);
							if (!result) {
								MyToast.showToast(MaterialApplyMultiChooseListActivity.this,
										getResources().getString(R.string.selected_item_is_deleteable));
							}
							// After deleting, the screen shows the treated list regardless of the
							// list type it was opened with.
							dataList = ((MaterialApplyDataMgr) viewDataMgr)
									.getTreatedList();
							dataListAdapter.changeDataList(dataList);
						}
					});
			dialog.setNegativeButton("取消", null);
			dialog.create().show(); // 显示Android提示框
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}

	}

}
