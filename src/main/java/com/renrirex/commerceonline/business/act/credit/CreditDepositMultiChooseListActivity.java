/*
 * Multi-select list of credit deposit approvals. It loads rows from CreditDepositDataMgr according
 * to listDateType, shows them through a checkable adapter, and supports bulk approve, bulk reject,
 * select all, clear and delete on the checked rows. Each CreditDeposit in the shared dataList
 * carries its own check state, so every bulk action reads the same list the adapter renders and
 * hands it back through changeDataList after changing it. getShowData creates the data manager
 * before reading from it, and the other methods cast viewDataMgr assuming it is already set.
 */
package com.renrirex.commerceonline.business.act.credit;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.CreditDepositMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.Credit.CreditDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.CreditDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

public class CreditDepositMultiChooseListActivity  extends BussinessBaseMultiChooseListActivity {
	@Override
	public String getWinTitle() {
		return "授信审批";
	}
	
	@Override
	protected void setViews() {
		// The adapter is built once over the current dataList; later list changes go through
		// changeDataList instead of a new adapter.
		dataListAdapter = new CreditDepositMultiChooseDataAdapter(this, dataList, l);
		if(lv_business != null)
			lv_business.setAdapter(dataListAdapter);
	}

	@Override
	protected void getShowData() {
		initViewDataMgr();
		// To-read and untreated use the multi-choose getters, treated uses the plain getter, and
		// any other type leaves dataList unchanged.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((CreditDepositDataMgr)viewDataMgr).getUnReadListMultiChoose();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((CreditDepositDataMgr)viewDataMgr).getTreatedList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((CreditDepositDataMgr)viewDataMgr).getUntreatListMultiChoose();
			break;

		default:
			break;
		}
		if(dataListAdapter != null)
			dataListAdapter.changeDataList(dataList);
	}

	@Override
	public void loadData() {
		// Replaces the rows with the manager's getOrgDatalist result without re-creating the
		// manager.
		dataList = ((CreditDepositDataMgr)viewDataMgr).getOrgDatalist();
		if(dataListAdapter != null)
			dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void setViewsShow() {
		switch (listDateType) {
		case DATA_TYPE_UNTREATED:
			if(CreditDepositDetailActivity.approvalFlag == 0){
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = CreditDepositDataMgr.initDataMgr(this, purHandler);
	}
	
	@Override
	protected void doApproves() {
		// The whole dataList, not only the checked rows, is passed to the manager.
		if(hasSelectedItem()) {
			dbHelper.insertOperation("业务审批","客户间转款申请_批量批准", "");
			((CreditDepositDataMgr)viewDataMgr).doApproves(dataList);
		}else{
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}
	
	@Override
	protected void doRejects() {
		if(hasSelectedItem()) {
			// The comment screen takes the list from its static field, not from the Intent, so
			// this must be assigned before the activity starts.
			CreditDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(this, CreditDepositApprovalCommentActivity.class);
			startActivity(intent);
		}else{
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}
	
	@Override
	protected void doCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			// Only rows whose can_operate is "1" get checked, and others keep their state; with
			// flags 1, 0, 1 the first and third rows end up checked.
			if("1".equals(((CreditDeposit)dataList.get(i)).getCan_operate())) {
				((CreditDeposit)dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}
	
	@Override
	protected void doCancelCheck() {
		// Clearing unchecks every row whatever its can_operate value.
		for (int i = 0; i < dataList.size(); i++) {
			((CreditDeposit)dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}
	
	@Override
	public boolean hasSelectedItem() {
		boolean result = false;
		// Stops at the first checked row; an empty list gives false, which sends every bulk action
		// to the please-select toast.
		for (int i = 0; i < dataList.size(); i++) {
			if(((CreditDeposit)dataList.get(i)).CheckState()) {
				result = true;
				break;
			}
		}
		return result;
	}
	
	@Override
	protected void doDelete() {
		if(hasSelectedItem()) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
				dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
			dialog.setTitle("提示");
			dialog.setMessage("确定要删除选中项吗？");
			dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					boolean result = ((CreditDepositDataMgr)viewDataMgr).doDelete(dataList);
					// A false result only shows a toast; the list is reloaded either way.
					if(!result) {
						MyToast.showToast(CreditDepositMultiChooseListActivity.this, getResources().getString(R.string.selected_item_is_deleteable));
					}
					// After a delete the view shows the treated list, whichever listDateType was
					// on screen.
					dataList = ((CreditDepositDataMgr)viewDataMgr).getTreatedList();
					dataListAdapter.changeDataList(dataList);
				}
			});
			dialog.setNegativeButton("取消", null);
			dialog.create().show();
		}else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	
	@Override
	protected void saveLog() {
		dbHelper.insertOperation("业务审批","客户间转款申请列表", "");
	}
	

	@Override
	protected boolean setWindowOrientation() {

		return false;
	}

}
