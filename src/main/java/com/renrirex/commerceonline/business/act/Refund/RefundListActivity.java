/*
 * Shows refund applications in a list, taking the unread, treated or untreated set from
 * RefundDataMgr according to listDateType and pushing each refreshed list into a
 * RefundDataAdapter. A tap or a row button first stores the chosen Refund, its application id and
 * seg_no on the shared data manager. It then either calls the manager or opens a detail or comment
 * screen whose Intent carries no extras, so those setters must run before the call or
 * startActivity. Batch actions work on the check states held inside each Refund in dataList, and a
 * long press asks for confirmation before deleting a row.
 */
package com.renrirex.commerceonline.business.act.Refund;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.RefundDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.Refund.RefundDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.Refund;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

/**
 * Registers itself as the adapter's button listener, so doApprove, doReject and doDelete below
 * receive the per-row button presses.
 */
public class RefundListActivity extends BussinessBaseListActivity implements
		BaseListAdapter.OnListButtonClickListener {

	public String getWinTitle() {
		return "退款申请";
	}

	protected void setViews() {
		// The adapter starts on the current dataList; later lists reach it through changeDataList
		// instead of a new adapter.
		dataListAdapter = new RefundDataAdapter(this, dataList);
		dataListAdapter.setOnListButtonClickListener(this);
		// When lv_business is null no adapter or listeners are attached, yet dataListAdapter still
		// exists for later changeDataList calls.
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);
			// ListView的事件监听
			AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The item is handed to RefundDetailActivity only through these manager
					// setters, since the Intent below carries no extras.
					BusinessBaseInfo item = (BusinessBaseInfo) parent
							.getItemAtPosition(position);
					((RefundDataMgr) viewDataMgr).setCurApplicationId(item
							.getmApplicationId());
					((RefundDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
					((RefundDataMgr) viewDataMgr).setP((Refund) item);
					Intent intent = new Intent(RefundListActivity.this,
							RefundDetailActivity.class);
					startActivity(intent);
				}
			};
			AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {

				public boolean onItemLongClick(AdapterView<?> parent,
						View view, int position, long id) {

					// The item is final so the dialog's click handler, which runs after this
					// method has returned, can still reach it.
					final BusinessBaseInfo item = (BusinessBaseInfo) parent
							.getItemAtPosition(position);

					AlertDialog.Builder dialog = new AlertDialog.Builder(
							context);
					dialog.setTitle("提示");
					dialog.setIcon(getResources().getDrawable(
							ConstantData.getAppIcon()));
					dialog.setMessage("确定要删除吗");
					dialog.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// On true the row is removed from the local list and the
									// adapter refreshed without reloading from the manager; on
									// false a toast says the item is not in an approved state and
									// cannot be deleted.
									boolean result = ((RefundDataMgr) viewDataMgr)
											.delete(item.getmApplicationId(),
													item.getUserid(),
													item.getseg_no());
									if (result) {
										dataList.remove(item);
										dataListAdapter
												.changeDataList(dataList);
									} else {
										MyToast.showToast(
												RefundListActivity.this,
												"该项处于未审批成功状态，不可删除！");
									}
								}
							});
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
	 * The data manager is recreated before every load, and an unknown listDateType leaves dataList
	 * unchanged. The adapter refresh is skipped until setViews has built it.
	 */
	protected void getShowData() {
		initViewDataMgr();
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((RefundDataMgr) viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((RefundDataMgr) viewDataMgr).getTreatedList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((RefundDataMgr) viewDataMgr).getUntreatList();
			break;
		default:
			break;
		}
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	public void loadData() {
		// Shows the manager's getOrgDatalist result whatever listDateType is.
		dataList = ((RefundDataMgr) viewDataMgr).getOrgDatalist();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);

		}
	}

	protected void setViewsShow() {
		switch (listDateType) {
		case DATA_TYPE_UNTREATED:
			if (RefundDetailActivity.approvalFlag == 0) {
			}
			break;
		default:
			break;

		}
	}

	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		// viewDataMgr is reassigned on each call, so every getShowData works against the manager
		// returned here.
		viewDataMgr = RefundDataMgr.initDataMgr(this, purHandler);
	}

	protected void doApproves() {
		// At least one checked row is required, but the whole dataList goes to the manager,
		// unchecked rows included, with the check state inside each Refund.
		if (hasSelectedItem()) {
			((RefundDataMgr) viewDataMgr).doApproves(dataList);
		} else {
			MyToast.showToast(this, getResources()
					.getString(R.string.pleaseselect));
		}
	}

	// 批量驳回
	protected void doRejects() {
		if (hasSelectedItem()) {
			// The full list is shared, not just the checked rows; the cast changes only the static
			// type of the same list object.
			RefundApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList; // 选中项传递给下一页面
			Intent intent = new Intent(this,
					RefundApprovalCommentActivity.class);
			startActivity(intent);
		} else {
			MyToast.showToast(this, getResources()
					.getString(R.string.pleaseselect));
		}
	}

	// 全选
	protected void doCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			// Only rows whose getCan_operate is "1" are checked; other rows keep their current
			// state, so a row checked earlier stays checked.
			if ("1".equals(((Refund) dataList.get(i)).getCan_operate())) {
				((Refund) dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}

	// 全不选
	protected void doCancelCheck() {
		// Unlike doCheck, this clears every row whatever getCan_operate returns.
		for (int i = 0; i < dataList.size(); i++) {
			((Refund) dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}



	public boolean hasSelectedItem() {
		// Returns on the first checked row; an empty dataList gives false.
		for (int i = 0; i < dataList.size(); i++) {
			if (((Refund) dataList.get(i)).CheckState()) {
				return true;
			}
		}
		return false;
	}


	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void saveLog() {

	}

	@Override
	public void multiCheck(View v) {
		// Only the list type goes in the Intent, under DATA_TYPE_KEY; an unknown type starts the
		// chooser with no extra.
		if (dataList.size() == 0) {
			MyToast.showToast(context, "可选项为空！");
		} else {
			Intent intent = new Intent(this,
					RefundMultiChooseListActivity.class);
			switch (listDateType) {
			case DATA_TYPE_TOREAD:
				intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_TOREAD);
				break;
			case DATA_TYPE_TREATED:
				intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_TREATED);
				break;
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
	 * Row-button approve: stores the row on the manager, then approves that single item through
	 * doApproveBusiness.
	 */
	@Override
	public void doApprove(BusinessBaseInfo item) {
		((RefundDataMgr) viewDataMgr).setP((Refund) item);
		((RefundDataMgr) viewDataMgr)
				.setCurApplicationId(item.getmApplicationId());
		((RefundDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		((RefundDataMgr) viewDataMgr).doApproveBusiness();

	}

	/**
	 * Uses the same manager setup as doApprove; the comment screen's Intent carries no extras, so
	 * the item is left on the manager before it opens.
	 */
	@Override
	public void doReject(BusinessBaseInfo item) {
		((RefundDataMgr) viewDataMgr).setP((Refund) item);
		((RefundDataMgr) viewDataMgr)
				.setCurApplicationId(item.getmApplicationId());
		((RefundDataMgr) viewDataMgr).setSeg_no(item.getseg_no());

		Intent intent = new Intent(this, RefundApprovalCommentActivity.class);
		startActivity(intent);

	}

	@Override
	public void doDelete(BusinessBaseInfo item) {
		((RefundDataMgr) viewDataMgr).setP((Refund) item);
		((RefundDataMgr) viewDataMgr)
				.setCurApplicationId(item.getmApplicationId());
		((RefundDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		((RefundDataMgr) viewDataMgr).delete(item);
		// After deleting, the list is reloaded from getTreatedList whatever listDateType is.
		dataList = ((RefundDataMgr) viewDataMgr).getTreatedList();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}

	}

	@Override
	public void removeDoneApprove() {
		// Only the unread and untreated lists are reloaded; for any other type the current
		// dataList is simply pushed to the adapter again.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((RefundDataMgr) viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((RefundDataMgr) viewDataMgr).getUntreatList();
			break;
		default:
			break;
		}
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}

	}

	@Override
	public void onRefreshEvent() {
		// On refresh the untreated list is shown whatever listDateType is.
		dataList = ((RefundDataMgr) viewDataMgr).getUntreatList();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

}
