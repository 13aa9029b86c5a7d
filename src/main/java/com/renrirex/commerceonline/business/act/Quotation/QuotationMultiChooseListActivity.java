/*
 * Shows a multi-select list of quotations that the user can check, approve, reject or delete in
 * bulk. getShowData picks a list from the QuotationDataMgr according to listDateType and pushes it
 * into the adapter built in setViews, while loadData swaps in the manager's full list. Selection
 * lives in each Quotation's check state: doCheck and doCancelCheck set it and hasSelectedItem
 * reads it, and each of the three bulk actions first requires at least one checked item. Rejection
 * passes the list to QuotationApprovalCommentActivity through that class's static field rather
 * than through the intent.
 */
package com.renrirex.commerceonline.business.act.Quotation;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.QuotationMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.Quotation.QuotationDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.Quotation;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

public class QuotationMultiChooseListActivity extends BussinessBaseMultiChooseListActivity {

	@Override
	public String getWinTitle() {
		return "报价单申请";
	}

	@Override
	protected void setViews() {
		// The adapter is built around whatever dataList holds at this moment; any later list
		// reaches it only through changeDataList.
		dataListAdapter = new QuotationMultiChooseDataAdapter(this, dataList, l);
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);
		}
	}

	@Override
	protected void getShowData() {
		// The data manager is re-created with purHandler on every call, before any list is read
		// from it.
		initViewDataMgr();

		// A type other than the three handled cases leaves dataList as it was.
		switch (listDateType) {
		case DATA_TYPE_TOREAD://未审批
			dataList = ((QuotationDataMgr) viewDataMgr).getUnReadListMultiChoose();
			break;
		case DATA_TYPE_TREATED://已审批
			dataList = ((QuotationDataMgr) viewDataMgr).getTreatedList();
			break;
		case DATA_TYPE_UNTREATED://待审批
			dataList = ((QuotationDataMgr) viewDataMgr).getUntreatListMultiChoose();
			break;
		default:
			break;
		}

		// The adapter may not exist yet, so the new list is pushed only when it does.
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}

	}

	@Override
	public void loadData() {
		// Relies on viewDataMgr having been set already, as getShowData does, and unlike
		// getShowData it ignores listDateType.
		dataList = ((QuotationDataMgr) viewDataMgr).getOrgDatalist();

		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}

	}

	@Override
	protected void setViewsShow() {
		switch (listDateType) {
		case DATA_TYPE_UNTREATED://待审批
			if (QuotationDetailActivity.approvalFlag == 0) {
				
			}
			break;
		}
	}

	@Override
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = QuotationDataMgr.initDataMgr(this, purHandler);
	}

	@Override
	protected void doApproves() {//批量审批
		// The whole list is passed on; which rows are chosen is carried by each item's check
		// state.
		if (hasSelectedItem()) {
			((QuotationDataMgr) viewDataMgr).doApproves(dataList);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doRejects() {//批量驳回
		if (hasSelectedItem()) {
			// The comment screen receives the list through this static field, so it must be
			// assigned before the activity is started.
			QuotationApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(this, QuotationApprovalCommentActivity.class);
			startActivity(intent);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doCheck() {
		// Only rows whose can_operate is "1" get checked, and other rows keep their current state;
		// for flags "1" and "0", just the first row becomes checked.
		for (int i = 0; i < dataList.size(); i++) {
			if ("1".equals(((Quotation) dataList.get(i)).getCan_operate())) {
				((Quotation) dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void doCancelCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			((Quotation) dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	public boolean hasSelectedItem() {
		boolean hasSelected = false;
		for (int i = 0; i < dataList.size(); i++) {
			// Stops at the first checked row; an empty list returns false.
			if (((Quotation) dataList.get(i)).CheckState()) {
				hasSelected = true;
				break;
			}
		}
		return hasSelected;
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
					// A false result only adds a toast; the list is reloaded either way.
					boolean result = ((QuotationDataMgr) viewDataMgr).doDelete(dataList);

					if (!result) {
						MyToast.showToast(QuotationMultiChooseListActivity.this, getResources().getString(R.string.selected_item_is_deleteable));
					}
					// After deletion the treated list is reloaded, whichever listDateType was
					// being shown.
					dataList = ((QuotationDataMgr) viewDataMgr).getTreatedList();
					dataListAdapter.changeDataList(dataList);
				}
			});
			// A null listener lets the cancel button simply close the dialog.
			dialog.setNegativeButton("取消", null);
			dialog.create().show();
		} else {
			MyToast.showToast(QuotationMultiChooseListActivity.this, getResources().getString(R.string.pleaseselect));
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
