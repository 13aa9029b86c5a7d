/*
 * Multi-select variant of the use-car reservation approval list, sharing UseCarDepositDataMgr
 * through viewDataMgr. getShowData rebuilds the manager and loads the multi-choose versions of the
 * to-read and untreated lists, or the plain treated list, according to listDateType. The adapter
 * is given l from the base class, and no per-row click handlers are set. Batch approve, reject and
 * delete each require hasSelectedItem first and then hand the whole dataList on.
 */
package com.renrirex.commerceonline.business.act.usecar;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.UseCarDepositMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.UsrCar.UseCarDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.UseCarDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

public class UseCarDepositMultiChooseListActivity extends BussinessBaseMultiChooseListActivity {


	@Override
	public String getWinTitle() {
		return "用车预约审批";
	}

	
	/**
	 * l comes from the base class; if lv_business is null, the adapter is created but not
	 * attached.
	 */
	@Override
	protected void setViews(){
		// 设置适配器和监听事件
		dataListAdapter = new UseCarDepositMultiChooseDataAdapter(this, dataList, l);

		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);

		}
	}
	
	/**
	 * The manager is rebuilt on each call; for an unknown type dataList is left unchanged.
	 */
	@Override
	protected void getShowData() {
		initViewDataMgr();
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((UseCarDepositDataMgr) viewDataMgr)
					.getUnReadListMultiChoose();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((UseCarDepositDataMgr) viewDataMgr)
					.getTreatedList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((UseCarDepositDataMgr) viewDataMgr)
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
		dataList = ((UseCarDepositDataMgr) viewDataMgr)
				.getOrgDatalist();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}
	/**
	 * Reads UseCarDepositDetailActivity.approvalFlag, the detail screen's static field.
	 */
	@Override
	protected void setViewsShow() {
				switch (listDateType) {
				case DATA_TYPE_UNTREATED:
					if (UseCarDepositDetailActivity.approvalFlag == 0) {
					}
					break;
				default:
					break;
				}
	}
	@Override
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = UseCarDepositDataMgr.initDataMgr(this,purHandler);
	}
	/**
	 * The operation is logged before the whole dataList is passed to the manager for approval.
	 */
	@Override
	protected void doApproves() {
		if (hasSelectedItem()) {
			dbHelper.insertOperation("业务审批", "客户间转款申请_批量批准",	"");
			((UseCarDepositDataMgr) viewDataMgr).doApproves(dataList);
			} else {
			MyToast.showToast(this, getResources().getString(
					R.string.pleaseselect));
		}
		
	}

	/**
	 * The list is handed to the comment screen through its static dataList field, set before
	 * startActivity.
	 */
	@Override
	protected void doRejects() {
		if (hasSelectedItem()) {
			UseCarDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(UseCarDepositMultiChooseListActivity.this, UseCarDepositApprovalCommentActivity.class);
			startActivity(intent);
			} else {
			MyToast.showToast(this, getResources().getString(
					R.string.pleaseselect));
		}
	}
	/**
	 * Only rows whose can_operate equals "1" get checked; the others keep their current state.
	 */
	@Override
	protected void doCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			if ("1".equals(((UseCarDeposit) dataList.get(i))
					.getCan_operate())) {
				((UseCarDeposit) dataList.get(i)).setCheckState(true);
			}

		}
		dataListAdapter.changeDataList(dataList);
	}
	@Override
	protected void doCancelCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			((UseCarDeposit) dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}
	/**
	 * Returns at the first checked row; an empty list gives false.
	 */
	@Override
	public boolean hasSelectedItem() {
		for (int i = 0; i < dataList.size(); i++) {
			if (((UseCarDeposit) dataList.get(i)).CheckState()) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Asks for confirmation first; doDelete receives the whole list, and false only adds a toast.
	 * In either case the list is then reloaded from the treated list, whatever listDateType was.
	 */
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
					// 批量删除
					boolean result = ((UseCarDepositDataMgr) viewDataMgr)
					.doDelete(dataList);
					if(!result){
						MyToast.showToast(UseCarDepositMultiChooseListActivity.this, getResources().getString(
								R.string.selected_item_is_deleteable));
					}
					dataList = ((UseCarDepositDataMgr) viewDataMgr)
										.getTreatedList();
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
	/**
	 * Records an operation entry through dbHelper with fixed category and action strings.
	 */
	@Override
	protected void saveLog() {
		dbHelper.insertOperation("业务审批", "客户间转款申请列表",	"");
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
}
