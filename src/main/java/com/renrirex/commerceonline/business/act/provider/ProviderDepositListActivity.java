/*
 * Activity that lists provider deposit approval records loaded from a ProviderDepositDataMgr,
 * choosing the to-read, treated or untreated list by listDateType. getShowData builds the data
 * manager and fills dataList, setViews binds the adapter and the tap and long-press handlers, and
 * the later actions call into the same manager. Before any single-item action or navigation, the
 * row's application id, seg_no and record are copied into the manager, so the detail and comment
 * screens depend on those fields being set first. Row selection is held on each ProviderDeposit
 * through its check state, and the bulk approve and reject actions only run when at least one row
 * is checked.
 */
package com.renrirex.commerceonline.business.act.provider;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.ProviderDepositDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.provider.ProviderDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.ProviderDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

public class ProviderDepositListActivity extends BussinessBaseListActivity implements BaseListAdapter.OnListButtonClickListener {
	/**
	 * Static, so it keeps its last value across instances: getShowData sets it to 0 for the
	 * treated list and 1 for the untreated list, and the to-read list leaves it unchanged.
	 */
	public static int currentListType = 1;

	@Override
	public String getWinTitle() {
		return "供应商审批";
	}

	@Override
	protected void setViews() {
		// The adapter starts with the current dataList, and later reloads swap lists through
		// changeDataList. Registering this activity as the button listener sends row-button events
		// to its listener methods.
		dataListAdapter = new ProviderDepositDataAdapter(ProviderDepositListActivity.this, dataList);
		dataListAdapter.setOnListButtonClickListener(this);
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);

			AdapterView.OnItemClickListener lvBusinessOnItemClickListener = new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The row comes from the adapter, so it is the same instance held in dataList.
					// The cast to ProviderDeposit assumes every row is one. The detail screen gets
					// no extras, so the three manager setters must run before startActivity.
					BusinessBaseInfo currentItemObj = (BusinessBaseInfo) parent.getItemAtPosition(position);
					//将选中的item的id传入
					((ProviderDepositDataMgr) viewDataMgr).setCurApplicationId(currentItemObj.getmApplicationId());
					((ProviderDepositDataMgr) viewDataMgr).setSeg_no(currentItemObj.getseg_no());
					((ProviderDepositDataMgr) viewDataMgr).setP((ProviderDeposit) currentItemObj);

					Intent intent = new Intent(ProviderDepositListActivity.this, ProviderDepositDetailActivity.class);
					startActivity(intent);

				}
			};

			AdapterView.OnItemLongClickListener lvBusinessOnItemLongClickLis = new AdapterView.OnItemLongClickListener() {

				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
					// Final so the dialog's button callback can still reach the row after this
					// method has returned.
					final BusinessBaseInfo currentItemObj = (BusinessBaseInfo) parent.getItemAtPosition(position);

					AlertDialog.Builder lvBussinessLongClickDia = new AlertDialog.Builder(context);
					lvBussinessLongClickDia.setTitle("提示");
					lvBussinessLongClickDia.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
					lvBussinessLongClickDia.setMessage("确定要删除吗");
					lvBussinessLongClickDia.setPositiveButton("确定", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							// When delete returns false, the list stays as it is and a toast is
							// shown. On success, the row is removed locally and the adapter is
							// refreshed without querying the manager again.
							boolean isDeleted = ((ProviderDepositDataMgr) viewDataMgr).delete(currentItemObj
									.getmApplicationId(), currentItemObj.getUserid(), currentItemObj.getseg_no());
							if (isDeleted) {
								dataList.remove(currentItemObj);
								dataListAdapter.changeDataList(dataList);
							} else {
								MyToast.showToast(ProviderDepositListActivity.this, "该项处于未审批成功状态，不可删除！");
							}

						}

					});
					lvBussinessLongClickDia.setNegativeButton("取消", null);

					lvBussinessLongClickDia.create().show();

					// Returning true consumes the long press, so a normal item click is not also
					// fired.
					return true;
				}
			};

			lv_business.setOnItemClickListener(lvBusinessOnItemClickListener);
			lv_business.setOnItemLongClickListener(lvBusinessOnItemLongClickLis);

		}

	}

	@Override
	protected void getShowData() {
		// 数据管理类实例化
		initViewDataMgr();
		// A new manager is created on every call. If listDateType matches no case, dataList keeps
		// its previous value. The adapter may not exist yet, so the refresh is guarded by a null
		// check.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((ProviderDepositDataMgr) viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((ProviderDepositDataMgr) viewDataMgr).getTreatedList();
			currentListType = 0;
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((ProviderDepositDataMgr) viewDataMgr).getUntreatList();
			currentListType = 1;
			break;
		}
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	/**
	 * Relies on viewDataMgr having been set by an earlier getShowData or initViewDataMgr call.
	 */
	@Override
	public void loadData() {
		//获取到全部的原列表
		dataList = ((ProviderDepositDataMgr) viewDataMgr).getOrgDatalist();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	protected void setViewsShow() {
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			break;
		case DATA_TYPE_TREATED:
			break;
		case DATA_TYPE_UNTREATED:
			if (ProviderDepositDetailActivity.approvalFlag == 0) {
			}
			break;

		}
	}

	@Override
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		// Replaces any earlier manager. purHandler, the base class's handler, is passed into it.
		viewDataMgr = ProviderDepositDataMgr.initDataMgr(this, purHandler);
	}

	@Override
	protected void doApproves() {
		// An operation-log entry is written first. The whole list is then handed to the manager
		// with each row's check state already set.
		if (this.hasSelectedItem()) {
			dbHelper.insertOperation("业务审批", "客户间转款申请_批量批准", "");
			((ProviderDepositDataMgr) viewDataMgr).doApproves(dataList);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doRejects() {
		if (this.hasSelectedItem()) {
			// The list goes to the comment activity through its static field, not the Intent, so
			// it must be assigned before startActivity. It is the same list object, so the check
			// states are visible there.
			ProviderDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(this, ProviderDepositApprovalCommentActivity.class);
			startActivity(intent);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			// Only rows whose can_operate is "1" get checked, and the others keep their current
			// state. For example, rows with "1", "0", "1" end up with the first and third checked.
			if ("1".equals(((ProviderDeposit) dataList.get(i)).getCan_operate())) {
				((ProviderDeposit) dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void doCancelCheck() {
		// Clears every row, whatever its can_operate value.
		for (int i = 0; i < dataList.size(); i++) {
			((ProviderDeposit) dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	public boolean hasSelectedItem() {
		boolean isSelected = false;

		// Stops at the first checked row. An empty list returns false.
		for (int i = 0; i < dataList.size(); i++) {
			if (((ProviderDeposit) dataList.get(i)).CheckState()) {
				isSelected = true;
				break;
			}
		}
		return isSelected;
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
		// With an empty list, only a toast is shown. Otherwise the current list type is forwarded
		// under DATA_TYPE_KEY, and an unmatched type sends no extra.
		if (dataList.size() == 0) {
			MyToast.showToast(context, "可选项为空！");
		} else {
			Intent intent = new Intent(this, ProviderDepositMultiChooseListActivity.class);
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

	/**
	 * Sets up the manager the same way as a row tap, then approves through the manager without
	 * opening the detail screen.
	 */
	@Override
	public void doApprove(BusinessBaseInfo item) {
		((ProviderDepositDataMgr) viewDataMgr).setP((ProviderDeposit) item);
		((ProviderDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((ProviderDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		((ProviderDepositDataMgr) viewDataMgr).doApproveBusiness();

	}

	@Override
	public void doReject(BusinessBaseInfo item) {
		((ProviderDepositDataMgr) viewDataMgr).setP((ProviderDeposit) item);
		((ProviderDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((ProviderDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());

		// Unlike doRejects, no list is placed in the comment activity's static field here. The
		// chosen item is carried only by the manager fields set above.
		Intent intent = new Intent(this, ProviderDepositApprovalCommentActivity.class);
		startActivity(intent);

	}

	@Override
	public void doDelete(BusinessBaseInfo item) {
		((ProviderDepositDataMgr) viewDataMgr).setP((ProviderDeposit) item);
		((ProviderDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((ProviderDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		((ProviderDepositDataMgr) viewDataMgr).delete(item);
		// After the delete, the treated list is reloaded, whatever listDateType is.
		dataList = ((ProviderDepositDataMgr) viewDataMgr).getTreatedList();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}

	}

	@Override
	public void removeDoneApprove() {

		// Only the to-read and untreated types reload. For the treated type, dataList stays as it
		// is.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((ProviderDepositDataMgr) viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((ProviderDepositDataMgr) viewDataMgr).getUntreatList();
			break;
		}
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}

	}

	@Override
	public void onRefreshEvent() {
		// Always reloads the untreated list.
		dataList = ((ProviderDepositDataMgr) viewDataMgr).getUntreatList();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

}
