/*
 * Batch-selection version of the order report list, loading rows from OrderReportDataMgr and
 * showing them with OrderReportMultiChooseDataAdapter. Select-all, clear and hasSelectedItem work
 * on each OrderReport's check state. Batch approve, reject and delete each pass the whole dataList
 * on, and the check state marks which rows were chosen. Approve goes to
 * OrderReportADYJApprovalCommentActivity and reject to OrderReportApprovalCommentActivity, each
 * receiving the list through a static field before it starts.
 */
package com.renrirex.commerceonline.business.act.OrderReport;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.OrderReportMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.OrderReport.OrderReportDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.OrderReport;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

/**
 * 
 * 类: OrderReportMultiChooseListActivity.java<br>
 * 描述: 订货审批报告批量审批列表 <br>
 */
public class OrderReportMultiChooseListActivity extends
		BussinessBaseMultiChooseListActivity {

	@Override
	public String getWinTitle() {
		return "订货审批报告";
	}

	/**
	 * 设置listView和listAdapter值
	 */

	@Override
	protected void setViews() {
		dataListAdapter = new OrderReportMultiChooseDataAdapter(this, dataList,l);
		if (null != lv_business) {
			lv_business.setAdapter(dataListAdapter);
		}
	}

	/**
	 * 调用数据管理类获取需要显示的数据
	 */

	@Override
	protected void getShowData() {
		// 初始化数据管理类
		initViewDataMgr();
		// Unread and untreated use the manager's MultiChoose getters, while treated uses the same
		// getTreatedList as the single list.
		switch (listDateType) {
			// 未读
			case DATA_TYPE_TOREAD:
				dataList = ((OrderReportDataMgr) viewDataMgr)
						.getUnReadListMultiChoose();
				break;
			// 已处理
			case DATA_TYPE_TREATED:
				dataList = ((OrderReportDataMgr) viewDataMgr).getTreatedList();
				break;
			// 未处理
			case DATA_TYPE_UNTREATED:
				dataList = ((OrderReportDataMgr) viewDataMgr)
								.getUntreatListMultiChoose();
					break;
			default:
				break;
		}

		if (null != dataListAdapter) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	/**
	 * 更新数据的时候
	 */

	@Override
	public void loadData() {
		dataList = ((OrderReportDataMgr) viewDataMgr).getOrgDatalist();

		if (null != dataListAdapter) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	protected void setViewsShow() {
		switch (listDateType) {
			case DATA_TYPE_UNTREATED:
				if (0 == OrderReportDetailActivity.approvalFlag) {
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 初始化DataMgr
	 */

	@Override
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = OrderReportDataMgr
				.initDataMgr(this, purHandler);
	}

	/**
	 * 批量通过
	 */

	@Override
	protected void doApproves() {
		// Logs the batch approval, then passes the full list; which rows are chosen is read from
		// each item's check state.
		if (hasSelectedItem()) {
			dbHelper.insertOperation("业务审批", "客户间转款申请_批量批准", "");
			OrderReportADYJApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(this,
					OrderReportADYJApprovalCommentActivity.class);
			startActivity(intent);
		} else {
			MyToast.showToast(this,
					getResources().getString(R.string.pleaseselect));
		}
	}

	/**
	 * 批量拒绝
	 */

	@Override
	protected void doRejects() {
		if (hasSelectedItem()) {
			// Reject targets OrderReportApprovalCommentActivity, a different screen from the one
			// used for approve.
			OrderReportApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(this,
					OrderReportApprovalCommentActivity.class);
			startActivity(intent);
		} else {
			MyToast.showToast(this,
					getResources().getString(R.string.pleaseselect));
		}
	}

	/**
	 * 全选
	 */

	@Override
	protected void doCheck() {
		// As in the single list, only rows whose getCan_operate() equals "1" get checked.
		for (int i = 0; i < dataList.size(); i++) {
			if ("1".equals(((OrderReport) (dataList.get(i))).getCan_operate()))
				((OrderReport) (dataList.get(i))).setCheckState(true);
		}
		dataListAdapter.changeDataList(dataList);
	}

	/**
	 * 取消全选
	 */

	@Override
	protected void doCancelCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			((OrderReport) (dataList.get(i))).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}

	/**
	 * 判断是否有选中item的状态
	 */

	@Override
	public boolean hasSelectedItem() {
		// Returns true at the first checked row; an empty list gives false.
		for (int i = 0; i < dataList.size(); i++) {
			if (((OrderReport) (dataList.get(i))).CheckState()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 批量删除
	 */

	@Override
	protected void doDelete() {
		// The confirmation dialog appears only if at least one row is checked; otherwise a
		// please-select toast is shown.
		if (hasSelectedItem()) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setIcon(getResources().getDrawable(
					ConstantData.getAppIcon()));
			dialog.setTitle("提示");
			dialog.setMessage("确定要删除选中项吗？");
			dialog.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(
								DialogInterface dialog,
								int which) {
							// The whole list goes to the manager's doDelete; a false result shows
							// the selected_item_is_deleteable message, and in both cases the list
							// is then reloaded from getTreatedList and redrawn.
							boolean result = ((OrderReportDataMgr) viewDataMgr)
									.doDelete(dataList);
							if (!result) {
								MyToast.showToast(OrderReportMultiChooseListActivity.this, getResources().getString(
									R.string.selected_item_is_deleteable));
							}
							// 刷新执行过删除操作的数据
							dataList = ((OrderReportDataMgr) viewDataMgr)
									.getTreatedList();
							dataListAdapter.changeDataList(dataList);
						}
					});
			dialog.setNegativeButton("取消", null);
			dialog.create().show();
		} else {
			MyToast.showToast(this,
					getResources().getString(R.string.pleaseselect));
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
