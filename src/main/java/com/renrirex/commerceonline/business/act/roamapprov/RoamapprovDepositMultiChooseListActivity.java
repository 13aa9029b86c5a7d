/*
 * Multi-select screen that loads deposit approval records by listDateType and applies batch
 * actions to the checked rows. To-read and untreated use the manager's multi-choose list variants,
 * and treated uses the plain treated list. Batch approve logs the action and calls the manager's
 * doApproves directly. Batch reject hands dataList to the comment page through a static field.
 * Batch delete asks for confirmation, calls the manager's doDelete, and then shows the treated
 * list. Every batch action first needs at least one checked row.
 */
package com.renrirex.commerceonline.business.act.roamapprov;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.RoamapprovDepositMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.roamapprov.RoamapprovDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.RoamapprovDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

/**
 * 审批多选页面 
 */
public class RoamapprovDepositMultiChooseListActivity extends
		BussinessBaseMultiChooseListActivity {

	@Override
	public String getWinTitle() {
		return "事件流转审批";
	}

	@Override
	protected void setViews() {
		// Replaces the approve and reject button images with this screen's icons.
		approve_btn.setImageDrawable(getResources().getDrawable(R.drawable.icon_tylz));
		reject_btn.setImageDrawable(getResources().getDrawable(R.drawable.icon_bbcl));
		
		
		// The adapter is built from the current dataList and l.
		dataListAdapter = new RoamapprovDepositMultiChooseDataAdapter(this, dataList,l);

		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);
		}

	}

	/**
	 * 获取展示的数据内容
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void getShowData() {

		// Must run before the queries below, because they all go through viewDataMgr.
		initViewDataMgr();

		// listDateType为数据列表的展示内容标识, 0: 表示未读的列表, 1: 表示已读并已处理的列表, 2: 表示已读但未处理的列表
		switch (listDateType) {

		case DATA_TYPE_TOREAD:
			// 未读的列表
			dataList = ((RoamapprovDepositDataMgr) viewDataMgr)
					.getUnReadListMultiChoose();
			break;
		case DATA_TYPE_TREATED:
			// 已处理的列表返回已处理的数据
			dataList = ((RoamapprovDepositDataMgr) viewDataMgr).getTreatedList();
			break;
		case DATA_TYPE_UNTREATED:
			// 未处理的列表返回未处理的数据
			dataList = ((RoamapprovDepositDataMgr) viewDataMgr).getUntreatListMultiChoose();
			break;
		default:
			// An unknown type keeps the current dataList.
			break;
		}

		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void loadData() {
		// 加载初始数据
		dataList = ((RoamapprovDepositDataMgr) viewDataMgr).getOrgDatalist();
		// 刷新数据适配器
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(this.dataList);
		}
	}

	@Override
	protected void setViewsShow() {
		switch (listDateType) {
		case DATA_TYPE_UNTREATED:
			if (RoamapprovDepositDetailActivity.approvalFlag == 0) {
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 初始化数据管理类
	 */
	@Override
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = RoamapprovDepositDataMgr.initDataMgr(this, purHandler);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void doApproves() {
		// 当对多条数据进行操作时, 应首先判断列表是否选中了数据项
		if (hasSelectedItem()) {
			// The log entry is written before the approval call, whatever its outcome.
			dbHelper.insertOperation("业务审批", "客户间转款申请_批量批准", "");
			// 批量审批选中的数据项, dataList为列表内的数据项集合.
			((RoamapprovDepositDataMgr) viewDataMgr).doApproves(dataList);
		} else {
			MyToast.showToast(this, getResources().getString(
					R.string.pleaseselect));
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void doRejects() {
		// 当对多条数据进行操作时, 应首先判断列表是否选中了数据项
		if (hasSelectedItem()) {
			// 指定静态变量ApprovalCommentActivity.dataList为dataList的值
			RoamapprovDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			// 跳转至审批意见填写页面
			Intent intent = new Intent(this,
					RoamapprovDepositApprovalCommentActivity.class);
			startActivity(intent);
		} else {
			MyToast.showToast(this, getResources().getString(
					R.string.pleaseselect));
		}
	}

	@Override
	protected void doCheck() {

		// 遍历数据列表
		for (int i = 0; i < dataList.size(); i++) {
			// 可操作的项设置为选中
			if ("1".equals(((RoamapprovDeposit) dataList.get(i)).getCan_operate())) {
				((RoamapprovDeposit) dataList.get(i)).setCheckState(true);
			}
		}

		// 刷新数据适配器
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void doCancelCheck() {
		// 遍历数据列表
		for (int i = 0; i < dataList.size(); i++) {
			// 为每一项的选中状态设置为false, 即不选中
			((RoamapprovDeposit) dataList.get(i)).setCheckState(false);
		}
		// 刷新数据适配器
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	public boolean hasSelectedItem() {
		// 遍历数据列表, 若有一项为选中状态, 即为true, 则返回true
		for (int i = 0; i < dataList.size(); i++) {
			// Stops at the first checked row; an empty list returns false.
			if (((RoamapprovDeposit) dataList.get(i)).CheckState()) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void saveLog() {
		dbHelper.insertOperation("业务审批", "客户间转款申请列表", "");
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
	
	
	/**
	 * 批量删除
	 */
	@Override
	protected void doDelete() {
		if (hasSelectedItem()) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(RoamapprovDepositMultiChooseListActivity.this);
			dialog.setIcon(getResources().getDrawable(
					ConstantData.getAppIcon()));
			dialog.setTitle("提示");
			dialog.setMessage("确定要删除选中项吗？");
			dialog.setPositiveButton("确定",
					new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The whole list is passed, not a filtered selection. A false result
							// only adds a toast, and the list is reloaded in both cases.
							boolean result = ((RoamapprovDepositDataMgr) viewDataMgr).doDelete(dataList);
							if(!result)
							{
								MyToast.showToast(RoamapprovDepositMultiChooseListActivity.this, RoamapprovDepositMultiChooseListActivity.this.getResources().getString(R.string.selected_item_is_deleteable));
							}
							// After a delete the treated list is shown, whatever listDateType is.
							dataList = ((RoamapprovDepositDataMgr) viewDataMgr).getTreatedList();
							dataListAdapter.changeDataList(dataList);
						}
					});
			// Cancel only dismisses the dialog, and nothing is deleted.
			dialog.setNegativeButton("取消", null);
			dialog.create().show();
		} else {
			MyToast.showToast(this, getResources().getString(
					R.string.pleaseselect));
		}
	}
}
