/*
 * Multi-select version of the application list, opened from the single list's multiCheck, which
 * passes the list type in the intent. It uses the same shared CustApplyDepositDataMgr. For the
 * to-read and untreated types it asks for the manager's MultiChoose lists, and for the treated
 * type it uses the same getTreatedList. Checking rows sets the check state on each
 * CustApplyDeposit. Batch approve, reject and delete then pass the whole dataList to the manager
 * or to the comment screen.
 */
package com.renrirex.commerceonline.business.act.custapply;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.CustApplyDepositMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.custapply.CustApplyDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.CustApplyDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

public class CustApplyDepositMultiChooseListActivity extends
		BussinessBaseMultiChooseListActivity  {

	@Override
	public String getWinTitle() {
		return "经销商白名单审批";
	}

	/**
	 * 刷新数据列表Adapter的数据转化为
	 */
	@Override
	protected void setViews() {
		dataListAdapter = new CustApplyDepositMultiChooseDataAdapter(this, dataList, l);
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);
		}

	}

	@Override
	protected void getShowData() {
		initViewDataMgr();
		switch (listDateType) {
		case DATA_TYPE_TOREAD:

			// For to-read and untreated rows the multi-choose lists are used; the treated list is
			// the same call as in the single list.
			dataList = ((CustApplyDepositDataMgr) viewDataMgr)
					.getUnReadListMultiChoose();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((CustApplyDepositDataMgr) viewDataMgr)
					.getTreatedList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((CustApplyDepositDataMgr) viewDataMgr)
					.getUntreatListMultiChoose();
			break;
		}
		// The adapter exists only after setViews has run, so the null check covers a call that
		// comes earlier.
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}

	}

	@Override
	public void loadData() {
		dataList = ((CustApplyDepositDataMgr) viewDataMgr).getOrgDatalist();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	/**
	 * 获取需要显示的视图
	 */
	@Override
	protected void setViewsShow() {

		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			break;
		case DATA_TYPE_TREATED:
			break;
		case DATA_TYPE_UNTREATED:
			if (CustApplyDepositDetailActivity.approvalFlag == 0) {
			}
			break;
		}
	}

	@Override
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = CustApplyDepositDataMgr.initDataMgr(this, purHandler);
	}

	@Override
	protected void doApproves() {
		if (hasSelectedItem()) {
			// The operation is logged first; the whole dataList is then passed, and
			// hasSelectedItem only guarantees that at least one row is checked.
			dbHelper.insertOperation("业务审批", "客户间转款申请_批量批准", "");
			((CustApplyDepositDataMgr) viewDataMgr).doApproves(dataList);
		} else {
			MyToast.showToast(this, getResources()
					.getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doRejects() {
		if (hasSelectedItem()) {
			// The list reaches the comment screen through a static field rather than the intent;
			// the cast changes only the generic type.
			CustApplyDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(this,
					CustApplyDepositApprovalCommentActivity.class);
			startActivity(intent);
		} else {
			MyToast.showToast(this, getResources()
					.getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			// Only rows whose can_operate value equals "1" become checked; all other rows keep
			// their current state.
			if ("1".equals(((CustApplyDeposit) dataList.get(i)).getCan_operate())) {
				((CustApplyDeposit) dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void doCancelCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			((CustApplyDeposit) dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	public boolean hasSelectedItem() {
		// Stops at the first checked row; an empty list returns false.
		for (int i = 0; i < dataList.size(); i++) {
			CustApplyDeposit item = (CustApplyDeposit) dataList.get(i);
			if (item.CheckState()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 批量删除操作
	 */
	@Override
	protected void doDelete() {

		// Deletion is asked for only when a row is checked; otherwise the pleaseselect message is
		// shown and no dialog opens.
		if (hasSelectedItem()) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setIcon(getResources().getDrawable(
					ConstantData.getAppIcon()));
			dialog.setTitle("提示");
			dialog.setMessage("确定要删除选中项吗？");
			dialog.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The whole list is passed to the manager's doDelete; a false result
							// only shows the selected_item_is_deleteable message.
							boolean result = ((CustApplyDepositDataMgr) viewDataMgr)
									.doDelete(dataList);
							if (!result) {
								MyToast.showToast(
										CustApplyDepositMultiChooseListActivity.this,
										getResources()
												.getString(
														R.string.selected_item_is_deleteable));
							}
							// Whatever the result, the treated list is reloaded and shown, even if
							// the screen was opened for another list type.
							dataList = ((CustApplyDepositDataMgr) viewDataMgr)
									.getTreatedList();
							dataListAdapter.changeDataList(dataList);
						}
					});
			dialog.setNegativeButton("取消", null);
			dialog.create().show();
		} else {
			MyToast.showToast(this, getResources()
					.getString(R.string.pleaseselect));
		}
	}

	/**
	 * 设置是否允许横竖屏切换 true为允许切换，false为不允许
	 */
	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void saveLog() {
		dbHelper.insertOperation("业务审批", "客户间转款申请列表", "");
	}


}
