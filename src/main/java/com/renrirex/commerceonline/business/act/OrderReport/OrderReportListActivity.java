/*
 * Shows one of three order-approval report lists (unread, treated or untreated), picked by
 * listDateType, and binds the rows from the shared OrderReportDataMgr to OrderReportDataAdapter.
 * Tapping a row stores its application id, seg_no and the OrderReport itself in the data manager
 * and then opens OrderReportDetailActivity, so the detail screen reads its item from the manager
 * and not from the Intent. A long press asks for confirmation and deletes through the manager. Row
 * buttons reach doApprove, doReject and doDelete through OnListButtonClickListener, and batch
 * approve or reject hand the whole dataList to the comment screen through a static field.
 */
package com.renrirex.commerceonline.business.act.OrderReport;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.OrderReportDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.OrderReport.OrderReportDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.OrderReport;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

/**
 * 
 * 类: OrderReportListActivity.java<br>
 * 描述: 订货审批报告列表 <br>
 */
public class OrderReportListActivity extends BussinessBaseListActivity
		implements BaseListAdapter.OnListButtonClickListener {

	/**
	 * Static, so it is shared by every instance and readable from other classes; getShowData sets
	 * it to 0 for the treated list and 1 for the untreated list, and leaves it unchanged for the
	 * unread list.
	 */
	public static int approvalFlag = 1;

	@Override
	public String getWinTitle() {
		return "订货审批报告";
	}

	/**
	 * 设置listView和listAdapter值
	 */
	@Override
	protected void setViews() {
		// Registering this activity as the button listener routes each row's buttons to doApprove,
		// doReject and doDelete below.
		dataListAdapter = new OrderReportDataAdapter(this, dataList);
		dataListAdapter.setOnListButtonClickListener(this);
		// When lv_business is null, neither the adapter nor the click listeners are attached.
		if (null != lv_business) {
			lv_business.setAdapter(dataListAdapter);
			// 注册页面跳转事件
			AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(
						AdapterView<?> parent,
						View view, int position,
						long id) {
					// The item is later cast to OrderReport, so every element in the list must be
					// an OrderReport or the cast throws ClassCastException.
					BusinessBaseInfo item = (BusinessBaseInfo) parent
							.getItemAtPosition(position);
					((OrderReportDataMgr) viewDataMgr).setCurApplicationId(item
							.getmApplicationId());
					((OrderReportDataMgr) viewDataMgr).setSeg_no(item
							.getseg_no());
					((OrderReportDataMgr) viewDataMgr)
							.setP((OrderReport) item);
					// The Intent carries no extras; the detail screen depends on the three setters
					// above running before it starts.
					Intent intent = new Intent(OrderReportListActivity.this,
							OrderReportDetailActivity.class);
					startActivity(intent);
				}
			};

			// 注册长按删除事件
			AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {

				@Override
				public boolean onItemLongClick(
						AdapterView<?> parent,
						View view, int position,
						long id) {
					// Declared final so the dialog's positive-button listener, which runs after
					// this method returns, can still use it.
					final BusinessBaseInfo item = (BusinessBaseInfo) parent
							.getItemAtPosition(position);
					AlertDialog.Builder dialog = new AlertDialog.Builder(context);
					dialog.setTitle("提示");
					dialog.setIcon(getResources().getDrawable(
							ConstantData.getAppIcon()));
					dialog.setMessage("确定要删除吗");
					dialog.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// The manager deletes by application id, user id and seg_no;
									// only a true result removes the row here, otherwise a toast
									// says the item is not in a successfully approved state and
									// cannot be deleted.
									boolean result = ((OrderReportDataMgr) viewDataMgr)
											.delete(
													item
															.getmApplicationId(),
													item.getUserid(),
													item.getseg_no());
									if (result) {
										// remove(Object) drops the first element equal to item,
										// then changeDataList redraws the list without it.
										dataList.remove(item);

										dataListAdapter
												.changeDataList(dataList);
									} else {
										MyToast.showToast(
												OrderReportListActivity.this,
												"该项处于未审批成功状态，不可删除！");
									}

								}
							});
					// A null listener makes the cancel button just dismiss the dialog.
					dialog.setNegativeButton("取消", null);
					dialog.create().show();
					// Returning true reports the long press as consumed.
					return true;
				}
			};

			lv_business.setOnItemClickListener(oicl);
			lv_business.setOnItemLongClickListener(longClickListener);
		}
	}

	/**
	 * 调用数据管理类获取需要显示的数据
	 */
	@Override
	protected void getShowData() {
		// 初始化数据管理类
		initViewDataMgr();
		// Each matched case replaces dataList with a list fetched from the manager; any other
		// listDateType keeps the current dataList.
		switch (listDateType) {
		// 未读
		case DATA_TYPE_TOREAD:
			dataList = ((OrderReportDataMgr) viewDataMgr).getUnReadList();
			break;
		// 已处理
		case DATA_TYPE_TREATED:
			dataList = ((OrderReportDataMgr) viewDataMgr).getTreatedList();
			approvalFlag = 0;
			break;
		// 未处理
		case DATA_TYPE_UNTREATED:
			dataList = ((OrderReportDataMgr) viewDataMgr).getUntreatList();
			approvalFlag = 1;
			break;
		default:
			break;
		}
		// If this runs before setViews, the adapter does not exist yet, and setViews picks up
		// dataList when it builds the adapter.
		if (null != dataListAdapter) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	/**
	 * 更新数据的时候
	 */

	@Override
	public void loadData() {
		// Reloads from getOrgDatalist whatever listDateType is.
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
		// The returned manager replaces viewDataMgr, which every method in this class casts to
		// OrderReportDataMgr.
		viewDataMgr = OrderReportDataMgr.initDataMgr(
				this, purHandler);
	}

	/**
	 * 批量通过
	 */

	@Override
	protected void doApproves() {
		// After logging, the entire dataList, checked and unchecked rows alike, is handed over;
		// the selection travels in each item's check state.
		if (hasSelectedItem()) {
			dbHelper.insertOperation("业务审批", "免息审批_批量批准", "");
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
		// Opens the same comment screen as batch approve, but writes no operation log.
		if (hasSelectedItem()) {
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
	 * 全选
	 */

	@Override
	protected void doCheck() {
		// Only rows whose getCan_operate() equals "1" become checked; "1".equals(null) is false,
		// so a null value is skipped, and skipped rows keep their current state.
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
		// Clears every row, including those that select-all would skip.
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
		// Returns on the first checked row; an empty list yields false.
		for (int i = 0; i < dataList.size(); i++) {
			if (((OrderReport) (dataList.get(i))).CheckState()) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void saveLog() {
		dbHelper.insertOperation("业务审批", "定金释放申请列表", "");
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	public void multiCheck(View v) {
		// An empty list shows a toast and opens nothing.
		if (0 == dataList.size()) {
			MyToast.showToast(context, "可选项为空！");
		} else {

			Intent intent = new Intent(this,
					OrderReportMultiChooseListActivity.class);
			// Passes the current list type under "DATA_TYPE_KEY"; for any other listDateType no
			// extra is added.
			switch (listDateType) {
			// 未读
			case DATA_TYPE_TOREAD:
				intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_TOREAD);
				break;
			// 已处理
			case DATA_TYPE_TREATED:
				intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_TREATED);
				break;
			// 未处理
			case DATA_TYPE_UNTREATED:
				intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_UNTREATED);
				break;
			default:
				break;
			}

			startActivity(intent);
		}
	}

	/**
	 * Makes the same three manager calls as a row tap, then opens the comment screen for this
	 * single item.
	 */
	@Override
	public void doApprove(BusinessBaseInfo item) {
		((OrderReportDataMgr) viewDataMgr).setP((OrderReport) item);
		((OrderReportDataMgr) viewDataMgr).setCurApplicationId(item
				.getmApplicationId());
		((OrderReportDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		Intent intent = new Intent(this,
				OrderReportADYJApprovalCommentActivity.class);
		startActivity(intent);
	}

	@Override
	public void doReject(BusinessBaseInfo item) {
		((OrderReportDataMgr) viewDataMgr).setP((OrderReport) item);
		((OrderReportDataMgr) viewDataMgr).setCurApplicationId(item
				.getmApplicationId());
		((OrderReportDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		Intent intent = new Intent(this,
				OrderReportADYJApprovalCommentActivity.class);
		startActivity(intent);
	}

	/**
	 * The delete result is not checked; afterwards the list is reloaded from getTreatedList
	 * whatever listDateType is.
	 */
	@Override
	public void doDelete(BusinessBaseInfo item) {
		((OrderReportDataMgr) viewDataMgr).setP((OrderReport) item);
		((OrderReportDataMgr) viewDataMgr).setCurApplicationId(item
				.getmApplicationId());
		((OrderReportDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		((OrderReportDataMgr) viewDataMgr).delete(item);
		dataList = ((OrderReportDataMgr) viewDataMgr).getTreatedList();
		if (null != dataListAdapter) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void removeDoneApprove() {

		// Reloads only the unread and untreated lists; for the treated type dataList stays as it
		// is.
		switch (listDateType) {
		// 未读
		case DATA_TYPE_TOREAD:
			dataList = ((OrderReportDataMgr) viewDataMgr).getUnReadList();
			break;
		// 未处理
		case DATA_TYPE_UNTREATED:
			dataList = ((OrderReportDataMgr) viewDataMgr).getUntreatList();
			break;
		default:
			break;
		}
		if (null != dataListAdapter) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void onRefreshEvent() {
		// Always reloads the untreated list, regardless of listDateType.
		dataList = ((OrderReportDataMgr) viewDataMgr).getUntreatList();
		if (null != dataListAdapter) {
			dataListAdapter.changeDataList(dataList);
		}
	}

}
