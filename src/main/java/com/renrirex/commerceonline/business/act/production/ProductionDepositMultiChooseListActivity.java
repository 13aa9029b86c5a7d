/*
 * Multi-select variant of the deposit list, opened from ProductionDepositListActivity.multiCheck
 * with the view type as an extra. It loads its list from the shared ProductionDepositDataMgr,
 * using multi-choose variants for the to-read and untreated views. It offers batch approve, reject
 * and delete over the entries whose check state is set by doCheck and doCancelCheck. Batch reject
 * passes dataList to the comment activity through a static field, and batch delete asks for
 * confirmation in a dialog first.
 */
package com.renrirex.commerceonline.business.act.production;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.ProductionDepositMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.production.ProductionDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.ProductionDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

/*
 *定金释放多选列表的实现类 
 */
public class ProductionDepositMultiChooseListActivity extends
		BussinessBaseMultiChooseListActivity {

	@Override
	public String getWinTitle() {
		return "SCXQD规格牌号替换";
	}

	@Override
	protected void setViews() {
		dataListAdapter = new ProductionDepositMultiChooseDataAdapter(this,
				dataList, l);
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);
		}
	}

	@Override
	protected void getShowData() {
		initViewDataMgr();
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			// To-read and untreated use the data manager's multi-choose lists, while the treated
			// view shares getTreatedList with the plain list page.
			dataList = ((ProductionDepositDataMgr) viewDataMgr)
					.getUnReadListMultiChoose();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((ProductionDepositDataMgr) viewDataMgr)
					.getTreatedList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((ProductionDepositDataMgr) viewDataMgr)
					.getUntreatListMultiChoose();
			break;
		}
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}

	}

	@Override
	public void loadData() {
		dataList = ((ProductionDepositDataMgr) viewDataMgr).getOrgDatalist();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	protected void setViewsShow() {
		switch (listDateType) {
		case DATA_TYPE_UNTREATED:
			if (ProductionDepositDetailActivity.approvalFlag == 0) {
			}
			break;
		}
	}

	@Override
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		// Rebuilt on each load so the manager is bound to this activity and purHandler.
		viewDataMgr = ProductionDepositDataMgr.initDataMgr(this,
				purHandler);
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void doApproves() {
		// Approval needs at least one checked entry; the full dataList is then passed to
		// doApproves.
		if (hasSelectedItem()) {
			dbHelper.insertOperation("业务审批", "客户间转款申请_批量批准", "");
			((ProductionDepositDataMgr) viewDataMgr).doApproves(dataList);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doRejects() {
		if (hasSelectedItem()) {
			// Every entry of dataList goes to the comment activity, which writes the same comment
			// onto each one before doRejects.
			ProductionDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(this,
					ProductionDepositApprovalCommentActivity.class);
			startActivity(intent);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			// Only entries with can_operate "1" become checked, so select-all skips the others.
			if ("1".equals(((ProductionDeposit) dataList.get(i))
					.getCan_operate())) {
				((ProductionDeposit) dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void doCancelCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			((ProductionDeposit) dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	public boolean hasSelectedItem() {
		boolean flag = false;
		for (int i = 0; i < dataList.size(); i++) {
			if (((ProductionDeposit) dataList.get(i)).CheckState()) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	@Override
	protected void doDelete() {
		// The dialog opens only if something is checked; the delete itself runs in the
		// positive-button callback.
		if (hasSelectedItem()) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(
					ProductionDepositMultiChooseListActivity.this);
			dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
			dialog.setTitle("提示");
			dialog.setMessage("确定要删除选中项吗？");
			dialog.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							// doDelete receives the whole list. A false result shows the
							// selected_item_is_deleteable string, and in both cases the view is
							// reloaded with the treated list.
							boolean flag = ((ProductionDepositDataMgr) viewDataMgr)
									.doDelete(dataList);
							if (!flag) {
								MyToast.showToast(ProductionDepositMultiChooseListActivity.this,
																getResources().getString(R.string.selected_item_is_deleteable));
							}
							dataList = ((ProductionDepositDataMgr) viewDataMgr).getTreatedList();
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
}
