/*
 * Lists material applications filtered by listDateType and lets the user act on them row by row or
 * in bulk. Tapping a row stores that record as the data manager's current application and opens
 * the detail screen. A long press asks for confirmation and then deletes. Per-row buttons call
 * back into doApprove, doReject and doDelete. Bulk actions act on rows whose check state is set.
 * Batch reject hands dataList to the comment screen through its static field. multiCheck opens the
 * multi-choose screen with the same list type.
 */
package com.renrirex.commerceonline.business.act.MaterialApply;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.MaterialApplyDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.MaterialApply.MaterialApplyDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.MaterialApply;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;


public class MaterialApplyListActivity extends BussinessBaseListActivity implements
		BaseListAdapter.OnListButtonClickListener {

	@Override
	protected void getShowData() {
		// The manager must be bound before any list is read from it.
		initViewDataMgr();
		// getAllList is the fallback kept when listDateType matches none of the three cases below.
		dataList = ((MaterialApplyDataMgr) viewDataMgr).getAllList();
		switch (listDateType) {
		case DATA_TYPE_TOREAD: // 未读
			dataList = ((MaterialApplyDataMgr) viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((MaterialApplyDataMgr) viewDataMgr).getUntreatList();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((MaterialApplyDataMgr) viewDataMgr).getTreatedList();
			break;
		default:
			break;
		}

		// The adapter exists only after setViews. Until then only dataList is set, and setViews
		// wraps it in the new adapter.
		if (dataListAdapter != null)
			dataListAdapter.changeDataList(dataList);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void loadData() {
		// Takes getOrgDatalist no matter which listDateType is active.
		dataList = ((MaterialApplyDataMgr) viewDataMgr).getOrgDatalist();
		if (dataListAdapter != null)
			dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void saveLog() {

	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void setViewsShow() {
		switch (listDateType) {
		case DATA_TYPE_UNTREATED:
			if (MaterialApplyDetailActivity.approvalFlag == 0) {
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void initViewDataMgr() {
		// Binds the manager to purHandler; the detail and comment screens use doHandler instead.
		viewDataMgr = MaterialApplyDataMgr.initDataMgr(this, purHandler);
	}

	@Override
	public String getWinTitle() {
		return "资材申请";
	}

	@SuppressWarnings({ "rawtypes" })
	@Override
	protected void setViews() {
		// The adapter wraps the same dataList object, so check-state changes on the entries show
		// after changeDataList. This activity receives the per-row button clicks.
		dataListAdapter = new MaterialApplyDataAdapter(this, dataList);
		dataListAdapter.setOnListButtonClickListener(this);
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);
			AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
										int arg2, long arg3) {

					// The row is cast to MaterialApply, so every item in the list must be one. The
					// id, seg_no and record must be stored before the detail screen starts,
					// because it reads getCurrMaterialApply.
					BusinessBaseInfo p = (BusinessBaseInfo) arg0
							.getItemAtPosition(arg2);
					((MaterialApplyDataMgr) viewDataMgr).setCurApplicationId(p
							.getmApplicationId());
					((MaterialApplyDataMgr) viewDataMgr).setSeg_no(p
							.getseg_no());
					((MaterialApplyDataMgr) viewDataMgr).setP((MaterialApply) p);
					Intent intent = new Intent(MaterialApplyListActivity.this,
							MaterialApplyDetailActivity.class);
					startActivity(intent);
				}
			};
			AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// Declared final so the dialog's button callback can use it after this method
					// returns.
					final BusinessBaseInfo p = (BusinessBaseInfo) arg0
							.getItemAtPosition(arg2);
					AlertDialog.Builder dialog = new AlertDialog.Builder(
							context);
					dialog.setTitle("提示");
					dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
					dialog.setMessage("确定要删除吗");
					dialog.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// Deletes by application id, user id and seg_no. On true the
									// row is removed from dataList in place and the view
									// refreshes. On false a toast explains why the item cannot be
									// deleted, and the list is left unchanged.
									boolean result = ((MaterialApplyDataMgr) viewDataMgr)
											.delete(p.getmApplicationId(), p
													.getUserid(), p.getseg_no());
									if (result) {
										dataList.remove(p);
										dataListAdapter
												.changeDataList(dataList);
									} else {
										MyToast.showToast(MaterialApplyListActivity.this,"该项处于未审批成功状态，不可删除！");
									}

								}
							});
					dialog.setNegativeButton("取消", null);
					dialog.create().show();
					// Returning true consumes the long press, so the row's click listener does not
					// also open the detail screen.
					return true;
				}
			};
			lv_business.setOnItemClickListener(oicl);
			lv_business.setOnItemLongClickListener(longClickListener);

		}
	}

	@Override
	protected void doApproves() {
		// The whole list, checked and unchecked rows alike, goes to the manager once at least one
		// row is checked.
		if (hasSelectedItem()) {
			((MaterialApplyDataMgr) viewDataMgr).doApproves(dataList);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}

	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	protected void doRejects() {

		if (hasSelectedItem()) {
			// Hands the list to the comment screen through its static field; its doConfirm then
			// copies the comment into every entry.
			MaterialApplyApprovalCommentActivity.dataList = dataList;
			Intent intent = new Intent(this,MaterialApplyApprovalCommentActivity.class);
			startActivity(intent);
		} else {
			MyToast.showToast(this, getString(R.string.pleaseselect));
		}

	}

	// 本地全选
	@SuppressWarnings("unchecked")
	@Override
	protected void doCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			// Select-all checks only rows whose getCan_operate is "1"; other rows keep their
			// current state.
			if ("1".equals(((MaterialApply) dataList.get(i)).getCan_operate())) {
				((MaterialApply) dataList.get(i)).setCheckState(true);
			}

		}
		dataListAdapter.changeDataList(dataList);

	}

	// 本地取消全选
	@SuppressWarnings("unchecked")
	@Override
	protected void doCancelCheck() {
		// Clear-all unchecks every row, whatever its getCan_operate value.
		for (int i = 0; i < dataList.size(); i++) {
			((MaterialApply) dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	public boolean hasSelectedItem() {
		// Returns true at the first checked row; an empty list gives false.
		for (int i = 0; i < dataList.size(); i++) {
			if (((MaterialApply) dataList.get(i)).CheckState()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void multiCheck(View v) {
		// With no rows a toast is shown and the multi-choose screen is not opened.
		if (dataList.size() == 0) {
			MyToast.showToast(context, "可选项为空！");
		} else {
			Intent intent = new Intent(this,
					MaterialApplyMultiChooseListActivity.class);
			// 还得把数据类型和之前的传递过去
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
	 * Stores the row as the current application, as a row tap does, then approves at once without
	 * a comment screen.
	 */
	@Override
	public void doApprove(BusinessBaseInfo item) {
		((MaterialApplyDataMgr) viewDataMgr).setP((MaterialApply) item);
		((MaterialApplyDataMgr) viewDataMgr).setCurApplicationId(item
				.getmApplicationId());
		((MaterialApplyDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		((MaterialApplyDataMgr) viewDataMgr).doApproveBusiness();

	}

	/**
	 * Stores the row as current and opens the comment screen without setting its static dataList.
	 */
	@Override
	public void doReject(BusinessBaseInfo item) {
		((MaterialApplyDataMgr) viewDataMgr).setP((MaterialApply) item);
		((MaterialApplyDataMgr) viewDataMgr).setCurApplicationId(item
				.getmApplicationId());
		((MaterialApplyDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		Intent intent = new Intent(this,MaterialApplyApprovalCommentActivity.class);
		startActivity(intent);

	}

	@Override
	public void doDelete(BusinessBaseInfo item) {
		((MaterialApplyDataMgr) viewDataMgr).setP((MaterialApply) item);
		((MaterialApplyDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((MaterialApplyDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		((MaterialApplyDataMgr) viewDataMgr).delete(item);
		// After a row delete the list is reloaded from getTreatedList, whatever listDateType is.
		dataList = ((MaterialApplyDataMgr) viewDataMgr).getTreatedList();
		if (dataListAdapter != null)
			dataListAdapter.changeDataList(dataList);

	}

	@Override
	public void removeDoneApprove() {

		// Reloads only for the unread and untreated types; other types keep the present dataList
		// but still refresh the adapter.
		switch (listDateType) {
		case DATA_TYPE_TOREAD: // 未读
			dataList = ((MaterialApplyDataMgr) viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((MaterialApplyDataMgr) viewDataMgr).getUntreatList();
			break;
		default:

		}
		if (dataListAdapter != null)
			dataListAdapter.changeDataList(dataList);
	}

	@Override
	public void onRefreshEvent() {
		// A refresh always shows the untreated list, whatever listDateType is.
		dataList = ((MaterialApplyDataMgr) viewDataMgr).getUntreatList();
		if (dataListAdapter != null)
			dataListAdapter.changeDataList(dataList);

	}

}
