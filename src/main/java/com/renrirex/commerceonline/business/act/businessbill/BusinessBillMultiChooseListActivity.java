/*
 * A multi-select version of the bill approval list, backed by the same BusinessBillDataMgr and
 * chosen by the same listDateType switch. For unread and untreated it uses the manager's
 * multi-choose lists. Rows get no tap or long-press handlers. Bulk approve, reject and delete act
 * on checked rows, and a confirmed delete ends by showing the treated list.
 */
package com.renrirex.commerceonline.business.act.businessbill;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.BusinessBillMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.businessbill.BusinessBillDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.BusinessBill;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

/**
 * 单据审核多项处理列表界面
 *
 */
public class BusinessBillMultiChooseListActivity extends BussinessBaseMultiChooseListActivity {

	@Override
	public String getWinTitle() {
		return "业务单据审批";
	}

	/**
	 * 设置界面View
	 */
	@Override
	protected void setViews() {
		// The adapter is given dataList and l. Unlike the single list screen, no item click
		// listeners are attached.
		dataListAdapter = new BusinessBillMultiChooseDataAdapter(this, dataList, l);
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);
		}
	}

	@Override
	protected void getShowData() {
		initViewDataMgr();

		// Unread and untreated use the manager's multi-choose variants. Treated uses the same list
		// as the single list screen. With no default branch, other types keep the old dataList.
		switch (listDateType) {

		case DATA_TYPE_TOREAD:
			dataList = ((BusinessBillDataMgr) viewDataMgr).getUnReadListMultiChoose();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((BusinessBillDataMgr) viewDataMgr).getTreatedList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((BusinessBillDataMgr) viewDataMgr).getUntreatListMultiChoose();
			break;
		}

		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	/**
	 * 初始化并加载数据
	 */
	@Override
	public void loadData() {
		// Shows the manager's original full list whatever listDateType is.
		dataList = ((BusinessBillDataMgr) viewDataMgr).getOrgDatalist();

		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	protected void setViewsShow() {
		switch (listDateType) {
		case DATA_TYPE_UNTREATED:
			if (BusinessBillDetailActivity.approvalFlag == 0) {
			}
			break;
		}
	}

	@Override
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = BusinessBillDataMgr.initDataMgr(this, purHandler);
	}

	@Override
	protected void doApproves() {
		// The whole list goes to the manager, and only when at least one row is checked.
		if(hasSelectedItem()){
			((BusinessBillDataMgr) viewDataMgr).doApproves(dataList);
		}else{
			MyToast.showToast(BusinessBillMultiChooseListActivity.this, getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doRejects() {
		if (hasSelectedItem()) {
			// The comment screen shares this list object, checked flags included.
			BusinessBillApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(this, BusinessBillApprovalCommentActivity.class);
			startActivity(intent);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			// Only rows whose can_operate is "1" are checked; any other row keeps its current
			// state.
			if("1".equals(((BusinessBill)dataList.get(i)).getCan_operate())){
				((BusinessBill)dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void doCancelCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			((BusinessBill)dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	public boolean hasSelectedItem() {
		// An empty list returns false; the loop stops at the first checked row.
		boolean hasItem = false;
		BusinessBill business;
		for (int i = 0; i < dataList.size(); i++) {
			business = (BusinessBill) dataList.get(i);
			if (business.CheckState()) {
				hasItem = true;
				break;
			}
		}

		return hasItem;
	}

	@Override
	protected void doDelete() {
		// Without a checked row, no dialog is shown, only a "please select" toast.
		if (hasSelectedItem()) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
			dialog.setTitle("提示");
			dialog.setMessage("确定要删除选中项吗？");
			dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The whole list is passed. A false result only shows a toast, and the treated
					// list is still loaded and shown whatever listDateType was.
					boolean result = ((BusinessBillDataMgr) viewDataMgr).doDelete(dataList);
					if (!result) {
						MyToast.showToast(BusinessBillMultiChooseListActivity.this, getResources().getString(R.string.selected_item_is_deleteable));
					}
					dataList = ((BusinessBillDataMgr) viewDataMgr).getTreatedList();
					dataListAdapter.changeDataList(dataList);
				};
			});
			dialog.setNegativeButton("取消", null);
			dialog.create().show();
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void saveLog() {

	}

	@Override
	protected boolean setWindowOrientation() {
		// Returns false, the same value as the single list screen.
		return false;
	}

}
