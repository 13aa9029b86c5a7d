/*
 * A multi-select approval list for DisShopsignDeposit records. getShowData rebuilds the
 * DisShopsignDepositDataMgr and picks which list to show from listDateType, and loadData swaps in
 * the manager's original list. Selection is held on each item's own check flag, so select-all,
 * clear, approve, reject and delete all read or change the same dataList. Approve, reject and
 * delete only go ahead after hasSelectedItem finds at least one checked item.
 */
package com.renrirex.commerceonline.business.act.disshopsign;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.DisShopsignDepositMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.DisShopsign.DisShopsignDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.DisShopsignDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

public class DisShopsignDepositMultiChooseListActivity extends BussinessBaseMultiChooseListActivity {
	
	@Override
	public String getWinTitle() {
		return "YLFP牌号替换审批";
	}
	
	@Override
	protected void setViews() {
		// The adapter keeps its place once made; later lists reach it through changeDataList.
		dataListAdapter = new DisShopsignDepositMultiChooseDataAdapter(this, dataList,l);
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);
		}
	}
	
	@Override
	protected void getShowData() {
		// The manager is rebuilt on every call, before the casts below use it.
		initViewDataMgr();
		// The unread and untreated cases ask for the multi-choose lists and the treated case asks
		// for the plain list. Any other type leaves dataList as it was.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((DisShopsignDepositDataMgr) viewDataMgr).getUnReadListMultiChoose();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((DisShopsignDepositDataMgr) viewDataMgr).getTreatedList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((DisShopsignDepositDataMgr) viewDataMgr).getUntreatListMultiChoose();
			break;
		}
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}
	
	@Override
	public void loadData() {
		// This list comes straight from getOrgDatalist and ignores listDateType.
		dataList = ((DisShopsignDepositDataMgr) viewDataMgr).getOrgDatalist();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}
	
	@Override
	protected void setViewsShow() {
		switch (listDateType) {
		case DATA_TYPE_UNTREATED:
			if (DisShopsignDepositDetailActivity.approvalFlag == 0) {
			}
			break;
		}
	}
	
	@Override
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = DisShopsignDepositDataMgr.initDataMgr(this, purHandler);
	}
	
	@Override
	protected void doApproves() {
		if (hasSelectedItem()) {
			dbHelper.insertOperation("业务审批", "客户间转款申请_批量批准", "");
			((DisShopsignDepositDataMgr) viewDataMgr).doApproves(dataList);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}
	
	@Override
	protected void doRejects() {
		if (hasSelectedItem()) {
			// The intent carries no extras, so the comment screen gets the list through this
			// static field. It must be set before startActivity.
			DisShopsignDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(this, DisShopsignDepositApprovalCommentActivity.class);
			startActivity(intent);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}
	
	/**
	 * 全选
	 */
	@Override
	protected void doCheck() {
		// Only items whose can_operate is "1" get checked, and the rest keep their state. For
		// three items with "1", "0", "1", the first and third become checked and the second stays
		// as it was.
		for (int i = 0; i < dataList.size(); i++) {
			if ("1".equals(((DisShopsignDeposit) dataList.get(i)).getCan_operate())) {
				((DisShopsignDeposit) dataList.get(i)).setCheckState(true);
			}
		}
		// A refresh is needed so the list redraws the new check states.
		dataListAdapter.changeDataList(dataList);
	}
	
	/**
	 * 取消全选
	 */
	@Override
	protected void doCancelCheck() {
		// Unlike select-all, this clears every item whatever its can_operate value.
		for (int i = 0; i < dataList.size(); i++) {
			((DisShopsignDeposit) dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}
	
	/**
	 * check selected
	 */
	@Override
	public boolean hasSelectedItem() {
		boolean hasSelected = false;
		// The loop stops at the first checked item. An empty list returns false, which leads to
		// the please-select toast.
		for (int i = 0; i < dataList.size(); i++) {
			if (((DisShopsignDeposit) dataList.get(i)).CheckState()) {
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
					// This runs only when the dialog is confirmed. A false result shows a toast,
					// but the list below is still reloaded.
					boolean result = ((DisShopsignDepositDataMgr) viewDataMgr).doDelete(dataList);
					if (!result) {
						MyToast.showToast(DisShopsignDepositMultiChooseListActivity.this, DisShopsignDepositMultiChooseListActivity.this.getResources().getString(R.string.selected_item_is_deleteable));
					}
					// After a delete, the treated list is shown whatever listDateType was.
					dataList = ((DisShopsignDepositDataMgr) viewDataMgr).getTreatedList();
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
		dbHelper.insertOperation("业务审批", "客户间转款申请列表", "");
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
	
}
