/*
 * Drives the vacation approval list screen, taking its rows from a VacationDepositDataMgr that
 * initViewDataMgr creates. getShowData picks the unread, treated or untreated list by
 * listDateType, and every reload hands the new list to the adapter through changeDataList. Tapping
 * a row, pressing a row button (doApprove, doReject, doDelete) or long-pressing to delete first
 * copies the record's id, segment number and object into the manager, then acts. Batch approve and
 * reject need at least one row whose check state is set, and select-all marks only rows the server
 * allows.
 */
package com.renrirex.commerceonline.business.act.vacation;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.VacationDepositDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.Vacation.VacationDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.VacationDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

public class VacationDepositListActivity extends BussinessBaseListActivity
		implements BaseListAdapter.OnListButtonClickListener {
	/**
	 * Public and static, so every instance shares it: getShowData sets 0 for the treated list and
	 * 1 for the untreated list, and leaves it unchanged for the unread list.
	 */
	public static int listStateFlag = 1;

	@Override
	public String getWinTitle() {
		return "休假审批";
	}

	@Override
	protected void setViews() {
		dataListAdapter = new VacationDepositDataAdapter(this, dataList);
		// Registering this activity lets the adapter's row buttons call doApprove, doReject and
		// doDelete below.
		dataListAdapter.setOnListButtonClickListener(this);
		// If lv_business is null, the adapter is still built but no click or long-click handler is
		// attached.
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);

			AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
						long arg3) {
					// The Intent below carries no extras, so these three manager setters are the
					// only way the tapped record is passed on; the cast to VacationDeposit assumes
					// every row is that type.
					BusinessBaseInfo item = (BusinessBaseInfo) arg0
							.getItemAtPosition(arg2); // 获取进入查看的明细信息，
					((VacationDepositDataMgr) viewDataMgr)
							.setCurApplicationId(item.getmApplicationId());
					((VacationDepositDataMgr) viewDataMgr)
							.setSeg_no(item.getseg_no());
					((VacationDepositDataMgr) viewDataMgr)
							.setP((VacationDeposit) item);
					Intent intent = new Intent(VacationDepositListActivity.this,
							VacationDepositDetailActivity.class);
					startActivity(intent);

				}
			};

			AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {

				@Override
				public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {

					// Declared final so the dialog's positive-button listener can still read it
					// after onItemLongClick has returned.
					final BusinessBaseInfo item = (BusinessBaseInfo) arg0
							.getItemAtPosition(arg2); // 获取进入查看的明细信息，

					AlertDialog.Builder dialog = new AlertDialog.Builder(context);
					dialog.setTitle("提示");
					dialog.setIcon(getResources().getDrawable(
							ConstantData.getAppIcon()));
					dialog.setMessage("确定要删除吗");
					dialog.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									// When delete returns true, the row is removed from the local
									// list and the adapter refreshed, without re-reading the list
									// from the manager.
									boolean result = ((VacationDepositDataMgr) viewDataMgr)
											.delete(item.getmApplicationId(),
													item.getUserid(), item.getseg_no());
									if (result) {
										dataList.remove(item);
										dataListAdapter.changeDataList(dataList);
									} else {
										MyToast.showToast(VacationDepositListActivity.this,
												"该项处于未审批成功状态，不可删除！");
									}
								}
							});
					dialog.setNegativeButton("取消", null);
					dialog.create().show();

					// Returns true, so the long press is reported as consumed.
					return true;

				}
			};

			lv_business.setOnItemClickListener(oicl);
			lv_business.setOnItemLongClickListener(longClickListener);
		}

	}

	@Override
	protected void getShowData() {
		// initViewDataMgr must run first, because every branch below casts viewDataMgr.
		initViewDataMgr();
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((VacationDepositDataMgr) viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((VacationDepositDataMgr) viewDataMgr).getTreatedList();
			listStateFlag = 0;
			break;

		case DATA_TYPE_UNTREATED:
			dataList = ((VacationDepositDataMgr) viewDataMgr).getUntreatList();
			listStateFlag = 1;
			break;
		default:
			break;
		}

		// The null check covers a call made before setViews has built the adapter; dataList is
		// still updated for setViews to use.
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void loadData() {
		// Shows the manager's original list whatever listDateType is.
		dataList = ((VacationDepositDataMgr) viewDataMgr).getOrgDatalist();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}

	}

	@Override
	protected void setViewsShow() {
		switch (listDateType) {
		case DATA_TYPE_UNTREATED:
			if (VacationDepositDetailActivity.approvalFlag == 0) {
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = VacationDepositDataMgr.initDataMgr(this, purHandler);
	}

	@Override
	protected void doApproves() {
		// Logs the operation, then passes the whole dataList to the manager, not only the checked
		// rows.
		if (hasSelectedItem()) {
			dbHelper.insertOperation("业务审批", "客户间转款申请_批量批准", "");
			((VacationDepositDataMgr) viewDataMgr).doApproves(dataList);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doRejects() {
		if (hasSelectedItem()) {
			// The list goes to the comment screen through its static field rather than the Intent,
			// with an unchecked cast.
			VacationDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(this,
					VacationDepositApprovalCommentActivity.class);
			startActivity(intent);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			// Select-all checks only rows whose can_operate equals "1"; with the constant on the
			// left, a null value just leaves the row unchecked.
			if ("1".equals(((VacationDeposit) dataList.get(i)).getCan_operate())) {
				((VacationDeposit) dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void doCancelCheck() {
		// Unlike doCheck, this clears every row whatever its can_operate value.
		for (int i = 0; i < dataList.size(); i++) {
			((VacationDeposit) dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	public boolean hasSelectedItem() {
		// Returns on the first checked row; an empty list gives false.
		for (int i = 0; i < dataList.size(); i++) {
			if (((VacationDeposit) dataList.get(i)).CheckState()) {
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
		if (dataList.size() == 0) {
			MyToast.showToast(context, "可选项为空！");
		} else {
			Intent intent = new Intent(this,
					VacationDepositMultiChooseListActivity.class);
			// Forwards the current list type under "DATA_TYPE_KEY"; any other listDateType starts
			// the screen with no extra.
			switch (listDateType) {
			case DATA_TYPE_UNTREATED:
				intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_UNTREATED);
				break;
			case DATA_TYPE_TOREAD:
				intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_TOREAD);
				break;
			case DATA_TYPE_TREATED:
				intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_TREATED);
				break;
			default:
				break;
			}
			startActivity(intent);
		}
	}

	/**
	 * doApproveBusiness takes no arguments, so it gets the item only through the three fields set
	 * here, the same ones a row tap sets.
	 */
	@Override
	public void doApprove(BusinessBaseInfo item) {
		((VacationDepositDataMgr) viewDataMgr).setP((VacationDeposit) item);
		((VacationDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((VacationDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		((VacationDepositDataMgr) viewDataMgr).doApproveBusiness();
	}

	@Override
	public void doReject(BusinessBaseInfo item) {
		((VacationDepositDataMgr) viewDataMgr).setP((VacationDeposit) item);
		((VacationDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((VacationDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		// Unlike doRejects, this does not fill VacationDepositApprovalCommentActivity.dataList
		// before opening the comment screen.
		Intent intent = new Intent(this, VacationDepositApprovalCommentActivity.class);
		startActivity(intent);
	}

	@Override
	public void doDelete(BusinessBaseInfo item) {
		((VacationDepositDataMgr) viewDataMgr).setP((VacationDeposit) item);
		((VacationDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((VacationDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		((VacationDepositDataMgr) viewDataMgr).delete(item);
		// After the delete, the treated list is always reloaded, whatever listDateType is.
		dataList = ((VacationDepositDataMgr) viewDataMgr).getTreatedList();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void removeDoneApprove() {
		// Re-reads the list that matches the current type; for the treated type dataList stays as
		// it was but is still pushed to the adapter.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((VacationDepositDataMgr) viewDataMgr).getUnReadList();
			break;

		case DATA_TYPE_UNTREATED:
			dataList = ((VacationDepositDataMgr) viewDataMgr).getUntreatList();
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
		//重新获取列表填充
		dataList = ((VacationDepositDataMgr) viewDataMgr).getUntreatList();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

}
