/*
 * Shows purchase review items with a check box per row, so approve, reject or delete can run on
 * many rows at once through PurchApplyDepositDataMgr. getShowData re-creates the data manager,
 * then picks the list by listDateType and hands it to the adapter. Each action works on the shared
 * dataList, whose elements are cast to PurchApplyDeposit and carry their own check state. Reject
 * passes dataList to the comment screen through a static field before starting it.
 */
package com.renrirex.commerceonline.business.act.purchapply;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.PurchApplyDepositMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.purchapply.PurchApplyDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.PurchApplyDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

/**
 * Multi-select version of the purchase review list. listDateType picks the source: 0
 * getUnReadListMultiChoose, 1 getTreatedList, 2 getUntreatListMultiChoose.
 */
public class PurchApplyDepositMultiChooseListActivity extends
		BussinessBaseMultiChooseListActivity{

	@Override
	public String getWinTitle() {
		return "采购申请(鹭榕一体化)审批";
	}
	
	/**
	 * The adapter gets dataList and l; it is attached only when the layout holds lv_business.
	 */
	protected void setViews() {
		// 设置listview的适配器
		dataListAdapter = new PurchApplyDepositMultiChooseDataAdapter(
				this, dataList, l);
		// 如果list_business不为空则为data_list_layout中的list，所有返回的view需要用该layout打开
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);
		}
	}
	
	@Override
	protected void getShowData() {
		// The manager is created anew on each call, so the casts below always see a fresh
		// PurchApplyDepositDataMgr.
		initViewDataMgr();
		// 设置适配器
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((PurchApplyDepositDataMgr) viewDataMgr).getUnReadListMultiChoose();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((PurchApplyDepositDataMgr) viewDataMgr).getTreatedList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((PurchApplyDepositDataMgr) viewDataMgr).getUntreatListMultiChoose();
			break;
		}
		// Before setViews has run, the adapter is null and the new list is only stored.
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}
	
	@Override
	public void loadData() {
		// Whatever listDateType is, this replaces the list with getOrgDatalist.
		dataList = ((PurchApplyDepositDataMgr) viewDataMgr).getOrgDatalist();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}
	
	protected void setViewsShow() {
		switch (listDateType) {
		case DATA_TYPE_UNTREATED:
			if (PurchApplyDepositDetailActivity.approvalFlag == 0) {
			} else {
			}
			break;
		case DATA_TYPE_TOREAD:
			break;
		case DATA_TYPE_TREATED:
			break;
		default:
			break;
		}
	}
	
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = PurchApplyDepositDataMgr.initDataMgr(this, purHandler);
	}
	
	/**
	 * The whole dataList is passed, checked and unchecked rows alike; hasSelectedItem only guards
	 * that at least one is checked.
	 */
	protected void doApproves() {
		if (hasSelectedItem()) {
			((PurchApplyDepositDataMgr) viewDataMgr).doApproves(dataList);
		} else {
			MyToast.showToast(this, getResources().getString(
					R.string.pleaseselect));
		}
	}
	
	protected void doRejects() {
		if (hasSelectedItem()) {
			// The static field must be set before startActivity, so the comment screen has the
			// list when it opens.
			PurchApplyDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(this, PurchApplyDepositApprovalCommentActivity.class);
			startActivity(intent);
		} else {
			MyToast.showToast(this, getResources().getString(
					R.string.pleaseselect));
		}
	}
	
	/**
	 * Only rows whose can_operate equals "1" get checked; rows with "0" or null keep their current
	 * state.
	 */
	protected void doCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			if ("1".equals(((PurchApplyDeposit) dataList.get(i)).getCan_operate())) {
				((PurchApplyDeposit) dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}

	protected void doCancelCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			((PurchApplyDeposit) dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}
	
	/**
	 * Returns on the first checked row; an empty list gives false, so every action then shows the
	 * pleaseselect toast.
	 */
	public boolean hasSelectedItem() {
		for (int i = 0; i < dataList.size(); i++) {
			if (((PurchApplyDeposit) dataList.get(i)).CheckState()) {
				return true;
			}
		}
		return false;
	}
	
	protected void doDelete() {
		if (hasSelectedItem()) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setIcon(getResources().getDrawable(
					ConstantData.getAppIcon()));
			dialog.setTitle("提示");
			dialog.setMessage("确定要删除选中项吗？");
			// Deletion runs only when the user confirms in this dialog.
			dialog.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							boolean result = ((PurchApplyDepositDataMgr) viewDataMgr)
									.doDelete(dataList);
							// A false result shows a toast, but the list below is reloaded either
							// way.
							if (!result) {
								MyToast.showToast(
										PurchApplyDepositMultiChooseListActivity.this,
										getResources().getString(
												R.string.selected_item_is_deleteable));
							}
							// The list is reloaded from getTreatedList whatever listDateType is.
							dataList = ((PurchApplyDepositDataMgr) viewDataMgr).getTreatedList();
							dataListAdapter.changeDataList(dataList);
						}
					});
			dialog.setNegativeButton("取消", null);
			dialog.create().show();
		} else {
			MyToast.showToast(this, getResources().getString(
					R.string.pleaseselect));
		}
	}
	
	protected boolean setWindowOrientation() {
		return false;
	}
	
	protected void saveLog() {
	}
}
