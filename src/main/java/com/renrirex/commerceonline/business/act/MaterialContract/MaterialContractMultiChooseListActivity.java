/*
 * Lists material contract applications with multi-selection and offers bulk approve, reject,
 * delete, select-all and clear-all. getShowData creates a MaterialContractDataMgr bound to
 * purHandler, picks the list by listDateType (to-read, treated or untreated), and pushes it into
 * the adapter. Selection lives in each MaterialContract's own check flag, so hasSelectedItem gates
 * approve, reject and delete by scanning dataList. Rejection hands the list to the comment screen
 * through a static field before starting it.
 */
package com.renrirex.commerceonline.business.act.MaterialContract;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.MaterialContractMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.MaterialContract.MaterialContractDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.MaterialContract;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

/**
 * 
 * <p>
 * Title: 资材合同申请列表
 * </p>
 * <p>
 * Description: 显示资材合同申请列表，支持多选
 * </p>
 */
public class MaterialContractMultiChooseListActivity extends
		BussinessBaseMultiChooseListActivity {

	@Override
	public String getWinTitle() {
		return "资材合同申请";
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void setViews() {
		// 设置列表Adapter
		dataListAdapter = new MaterialContractMultiChooseDataAdapter(this,
				dataList, l);
		// The adapter is built even when lv_business is null; the guard only skips attaching it.
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);
		}

	}

	@Override
	protected void getShowData() {
		// The data manager is re-created on every call, so a refresh always works with a fresh
		// instance tied to purHandler.
		initViewDataMgr();
		// Any other listDateType leaves dataList as it was.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((MaterialContractDataMgr) viewDataMgr)
					.getUnReadListMultiChoose();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((MaterialContractDataMgr) viewDataMgr)
					.getTreatedList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((MaterialContractDataMgr) viewDataMgr)
					.getUntreatListMultiChoose();
			break;
		default:
			break;
		}
		// 更新适配器数据
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}

	}

	@Override
	public void loadData() {
		// Reads the manager's current list without choosing by listDateType, and depends on
		// viewDataMgr having been set by getShowData.
		dataList = ((MaterialContractDataMgr) viewDataMgr).getOrgDatalist();
		// 更新适配器数据
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	protected void setViewsShow() {
		switch (listDateType) {
		case DATA_TYPE_UNTREATED:
			if (MaterialContractDetailActivity.approvalFlag == 0) {
				
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 初始化数据管理器
	 */
	protected void initViewDataMgr() {
		viewDataMgr = MaterialContractDataMgr.initDataMgr(this, purHandler);

	}

	/**
	 * 审批所有选中项
	 */
	protected void doApproves() {
		// The whole list is passed, not only the checked entries; each entry carries its own check
		// flag.
		if (hasSelectedItem()) {
			((MaterialContractDataMgr) viewDataMgr).doApproves(dataList);

		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}

	}

	/**
	 * 驳回选中项，跳转到审批意见页面
	 */
	protected void doRejects() {
		if (hasSelectedItem()) {
			// The list is assigned to the static field before startActivity, because the Intent
			// carries no data.
			MaterialContractApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(this, MaterialContractApprovalCommentActivity.class);
			startActivity(intent);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	/**
	 * 全选
	 */
	protected void doCheck() {
		for (int i = 0; i < dataList.size(); i++) {
				// Only entries whose can_operate is "1" get checked; the rest keep their state.
				// With flags "1","0","1", the first and third become checked and the second is
				// unchanged.
				if ("1".equals(((MaterialContract)dataList.get(i)).getCan_operate())){
					((MaterialContract)dataList.get(i)).setCheckState(true);
				}
		}

		dataListAdapter.changeDataList(dataList);

	}

	/**
	 * 取消全选
	 */
	@Override
	protected void doCancelCheck() {
		// Unlike select-all, this clears every entry whatever its can_operate value.
		for (int i = 0; i < dataList.size(); i++) {
			((MaterialContract) dataList.get(i)).setCheckState(false);
		}

		dataListAdapter.changeDataList(dataList);

	}

	/**
	 * 判断是否有选中项
	 * 
	 * @return
	 */
	public boolean hasSelectedItem() {
		boolean ret = false;
		// Stops at the first checked entry; an empty list returns false.
		for (int i = 0; i < dataList.size(); i++) {
			if (((MaterialContract) dataList.get(i)).CheckState()) {
				ret = true;
				break;
			}
		}

		return ret;
	}

	protected void doDelete() {
		if (hasSelectedItem()) {

			AlertDialog.Builder dialog = new AlertDialog.Builder(
					MaterialContractMultiChooseListActivity.this);
			dialog.setIcon(getResources().getDrawable(
					ConstantData.getAppIcon()));
			dialog.setTitle("提示");
			dialog.setMessage("确定要删除选中项吗？");
			dialog.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							// Runs only after the user confirms; on a false result a toast
							// appears, but the list is still reloaded.
							boolean result = ((MaterialContractDataMgr) viewDataMgr)
									.doDelete(dataList);
							if (!result) {
								MyToast.showToast(MaterialContractMultiChooseListActivity.this,
										MaterialContractMultiChooseListActivity.this.getResources()
												.getString(R.string.selected_item_is_deleteable));
							}
							// After a delete, the screen always shows the treated list, whatever
							// listDateType was.
							dataList = ((MaterialContractDataMgr) viewDataMgr)
									.getTreatedList();
							// 更新适配器数据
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
		
	}
}
