/*
 * List page for deposit entries with three views (to-read, treated and untreated), chosen by
 * listDateType. getShowData loads the matching list from the shared ProductionDepositDataMgr and
 * records in the static treatedListFlag whether this is the treated view, which the detail page
 * reads. Tapping a row stores the entry in the data manager and opens the detail page, and
 * long-pressing asks whether to delete it. Batch approve, batch reject and multi-select act on
 * dataList, whose entries carry a check state set by doCheck and doCancelCheck.
 */
package com.renrirex.commerceonline.business.act.production;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.ProductionDepositDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.production.ProductionDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.ProductionDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

/*
 *定金释放列表的实现类 
 */
public class ProductionDepositListActivity extends BussinessBaseListActivity
		implements BaseListAdapter.OnListButtonClickListener {
	// 0：当前为已处理列表，1：当前为未处理列表
	public static int treatedListFlag = 1;

	@Override
	public String getWinTitle() {
		return "SCXQD规格牌号替换";
	}

	@Override
	protected void setViews() {
		dataListAdapter = new ProductionDepositDataAdapter(this, dataList);
		// This activity receives the adapter's per-row button callbacks.
		dataListAdapter.setOnListButtonClickListener(this);
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);
			AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
						long arg3) {
					// The id, seg_no and entity are stored before startActivity because the detail
					// page reads the current entry back from the data manager, not from the
					// intent.
					BusinessBaseInfo selectItem = (BusinessBaseInfo) arg0.getItemAtPosition(arg2);
					((ProductionDepositDataMgr) viewDataMgr)
							.setCurApplicationId(selectItem
									.getmApplicationId());
					((ProductionDepositDataMgr) viewDataMgr).setSeg_no(selectItem
							.getseg_no());
					((ProductionDepositDataMgr) viewDataMgr)
							.setP((ProductionDeposit) selectItem);

					Intent intent = new Intent(ProductionDepositListActivity.this,
							ProductionDepositDetailActivity.class);
					startActivity(intent);
				}
			};

			AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					final BusinessBaseInfo selectItem = (BusinessBaseInfo) arg0.getItemAtPosition(arg2);
					AlertDialog.Builder dialog = new AlertDialog.Builder(
							ProductionDepositListActivity.this.context);
					dialog.setTitle("提示");
					dialog.setIcon(getResources()
							.getDrawable(ConstantData.getAppIcon()));
					dialog.setMessage("确定要删除吗");
					dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							// Deletion is keyed by application id, user id and seg_no. Only on
							// success is the entry removed from the local list and the adapter
							// refreshed; otherwise the list stays as it is and a toast is shown.
							boolean flag = ((ProductionDepositDataMgr) viewDataMgr).delete(
									selectItem.getmApplicationId(),
									selectItem.getUserid(),
									selectItem.getseg_no());
							if (flag) {
								dataList.remove(selectItem);
								dataListAdapter.changeDataList(dataList);
							} else {
								MyToast.showToast(
										ProductionDepositListActivity.this,
										"该项处于未审批成功状态，不可删除！");
							}
						}
					});

					dialog.setNegativeButton("取消", null);
					dialog.create().show();
					// Returning true consumes the long press, so the item-click listener does not
					// also open the detail page.
					return true;
				}

			};

			lv_business.setOnItemClickListener(oicl);
			lv_business.setOnItemLongClickListener(longClickListener);
		}
	}

	@Override
	protected void getShowData() {
		// The data manager is rebuilt on every load so it is bound to this activity and
		// purHandler.
		initViewDataMgr();
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((ProductionDepositDataMgr) viewDataMgr)
					.getUnReadList();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((ProductionDepositDataMgr) viewDataMgr)
					.getTreatedList();
			// 0 marks the treated view, and the detail page then hides its approve and reject
			// controls; the to-read case keeps the previous value.
			treatedListFlag = 0;
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((ProductionDepositDataMgr) viewDataMgr)
					.getUntreatList();
			treatedListFlag = 1;
			break;
		}

		// Null-checked because the adapter exists only once setViews has run.
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}

	}

	@Override
	public void loadData() {
		// Reloads from the data manager's getOrgDatalist whatever the current view type is.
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
		viewDataMgr = ProductionDepositDataMgr.initDataMgr(this,
				purHandler);
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void doApproves() {
		// Batch approval runs only if at least one entry is checked; the whole dataList is passed
		// on, with each entry still carrying its check state.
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
			// The whole dataList, not only the checked entries, is handed over through the comment
			// activity's static field, and the comment activity writes the comment onto every
			// entry.
			ProductionDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(this, ProductionDepositApprovalCommentActivity.class);
			startActivity(intent);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			// Only entries whose can_operate is the string "1" get checked: for entries with "1",
			// "0" and null, only the first ends up checked.
			if ("1".equals(((ProductionDeposit) dataList.get(i)).getCan_operate())) {
				((ProductionDeposit) dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void doCancelCheck() {
		// Clearing applies to every entry, whatever its can_operate value.
		for (int i = 0; i < dataList.size(); i++) {
			((ProductionDeposit) dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	public boolean hasSelectedItem() {
		boolean flag = false;
		// Stops at the first checked entry; an empty list gives false.
		for (int i = 0; i < dataList.size(); i++) {
			if (((ProductionDeposit) dataList.get(i)).CheckState()) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	@Override
	protected void saveLog() {
		dbHelper.insertOperation("业务审批", "定金释放申请列表", "");
	}

	@Override
	public void multiCheck(View v) {
		// An empty list shows a toast instead of opening the multi-select page.
		if (dataList.size() == 0) {
			MyToast.showToast(context, "可选项为空！");
		} else {
			Intent intent = new Intent(this,
					ProductionDepositMultiChooseListActivity.class);
			// The current view type is forwarded under DATA_TYPE_KEY; any other listDateType
			// starts the page without that extra.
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
			}
			startActivity(intent);
		}
	}

	@Override
	public void doApprove(BusinessBaseInfo item) {
		// The entity, id and seg_no are set on the data manager before approval so that
		// doApproveBusiness acts on this row.
		ProductionDeposit s = (ProductionDeposit) item;
		((ProductionDepositDataMgr) viewDataMgr).setP(s);
		((ProductionDepositDataMgr) viewDataMgr)
				.setCurApplicationId(item.getmApplicationId());
		((ProductionDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		((ProductionDepositDataMgr) viewDataMgr).doApproveBusiness();
	}

	@Override
	public void doReject(BusinessBaseInfo item) {
		// Same setup as doApprove; the comment page rejects the entry set here when its static
		// dataList is empty.
		ProductionDeposit s = (ProductionDeposit) item;
		((ProductionDepositDataMgr) viewDataMgr).setP(s);
		((ProductionDepositDataMgr) viewDataMgr)
				.setCurApplicationId(item.getmApplicationId());
		((ProductionDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());

		// 跳转到否决意见页面
		Intent intent = new Intent(this, ProductionDepositApprovalCommentActivity.class);
		startActivity(intent);

	}

	@Override
	public void doDelete(BusinessBaseInfo item) {
		ProductionDeposit s = (ProductionDeposit) item;
		((ProductionDepositDataMgr) viewDataMgr).setP(s);
		((ProductionDepositDataMgr) viewDataMgr)
				.setCurApplicationId(item.getmApplicationId());
		((ProductionDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		((ProductionDepositDataMgr) viewDataMgr).delete(item);
		// After deleting, the view is reloaded with the treated list whatever listDateType is.
		dataList = ((ProductionDepositDataMgr) viewDataMgr)
				.getTreatedList();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void removeDoneApprove() {
		// The treated view has no case here, so its dataList is kept and only passed back to the
		// adapter.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((ProductionDepositDataMgr) viewDataMgr)
					.getUnReadList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((ProductionDepositDataMgr) viewDataMgr)
					.getUntreatList();
			break;
		}
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void onRefreshEvent() {
		// A refresh always loads the untreated list, whatever listDateType is.
		dataList = ((ProductionDepositDataMgr) viewDataMgr).getUntreatList();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}
}
