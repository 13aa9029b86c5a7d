/*
 * Shows use-car reservation approval records in a list screen built on a shared business list base
 * class, backed by a UseCarDepositDataMgr held in viewDataMgr. getShowData creates the manager
 * through initViewDataMgr and picks the to-read, treated or untreated list by listDateType; most
 * other methods replace dataList and then refresh the adapter with it. Tapping a row copies its
 * application id, seg_no and entity into the manager before opening the detail screen. Row
 * buttons, long-press delete and batch approve or reject all go through the same manager.
 */
package com.renrirex.commerceonline.business.act.usecar;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.UseCarDepositDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.UsrCar.UseCarDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.UseCarDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

public class UseCarDepositListActivity extends BussinessBaseListActivity   implements
		BaseListAdapter.OnListButtonClickListener {
	/**
	 * Static, so one value is shared by all instances; getShowData writes 1 for the untreated list
	 * and 0 for the treated one, and leaves it unchanged for the to-read list.
	 */
	public static int approvalFlag = 1;
	
	@Override
	public String getWinTitle() {
		return "用车预约审批";
	}
	
	/**
	 * Builds the adapter over the current dataList and wires the click handlers; if lv_business is
	 * null, the adapter is still created but no adapter or listener is attached.
	 */
	@Override
	protected void setViews(){
		// 设置适配器和监听事件
		dataListAdapter = new UseCarDepositDataAdapter(this, dataList);
		// 设置删除，审批回退，审批废弃的按钮监听事件
		dataListAdapter.setOnListButtonClickListener(this);

		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);
			// 设置普通点击的监听事件
			AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// The Intent carries no extras, so the chosen record is handed over only
					// through the state set on viewDataMgr before startActivity; the cast to
					// UseCarDeposit assumes every row holds that type.
					BusinessBaseInfo item = (BusinessBaseInfo) arg0
							.getItemAtPosition(arg2);
					((UseCarDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
					((UseCarDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
					((UseCarDepositDataMgr) viewDataMgr).setP((UseCarDeposit)item);
					Intent intent = new Intent(UseCarDepositListActivity.this, UseCarDepositDetailActivity.class);
					startActivity(intent);
				}
			};

			// 设置长按点击事件的监听器 --弹出删除对话框
			AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> arg0,
						View arg1, int arg2, long arg3) {
					// Declared final so the dialog's click listener can still use it after this
					// method has returned.
					final BusinessBaseInfo item = (BusinessBaseInfo) arg0
							.getItemAtPosition(arg2);

					AlertDialog.Builder dialog = new AlertDialog.Builder(
							context);
					dialog.setTitle("提示");
					dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
					dialog.setMessage("确定要删除吗");
					dialog.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// On true, the row is removed from the local dataList and the
									// adapter is refreshed; on false, the list is left as it is
									// and only a toast is shown.
									boolean result = ((UseCarDepositDataMgr)viewDataMgr).delete(item.getmApplicationId(),item.getUserid(),item.getseg_no());
									if (result) {
										dataList.remove(item);
										dataListAdapter
												.changeDataList(dataList);
									} else {
										MyToast
												.showToast(
														UseCarDepositListActivity.this,
														"该项处于未审批成功状态，不可删除！");
									}

								}
							});
					// The negative button has a null listener, so cancelling just closes the
					// dialog.
					dialog.setNegativeButton("取消", null);
					dialog.create().show();
					// Returns true, so the long press is reported as consumed.
					return true;
				}
			};
			// 设置listitem的点击监听器
			lv_business.setOnItemClickListener(oicl);
			lv_business.setOnItemLongClickListener(longClickListener);
		}
	}
	
	
	
	/**
	 * initViewDataMgr runs on every call, so viewDataMgr is rebuilt before the list is read; for
	 * an unknown listDateType dataList keeps its old value, and if no adapter exists yet only
	 * dataList is set.
	 */
	@Override
	protected void getShowData() {
		initViewDataMgr();
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((UseCarDepositDataMgr) viewDataMgr)
					.getUnReadList();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((UseCarDepositDataMgr) viewDataMgr)
					.getTreatedList();
			approvalFlag = 0;
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((UseCarDepositDataMgr) viewDataMgr)
					.getUntreatList();
			approvalFlag = 1;
			break;
		default:
			break;
		}
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}

	}
	
	/**
	 * Reads the manager's full list, whatever listDateType is.
	 */
	@Override
	public void loadData() {
		dataList = ((UseCarDepositDataMgr) viewDataMgr)
				.getOrgDatalist();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}
	@Override
	protected void setViewsShow() {
				// Reads UseCarDepositDetailActivity.approvalFlag, the detail screen's static, not
				// this class's own approvalFlag.
				switch (listDateType) {
				case DATA_TYPE_UNTREATED:
					if (UseCarDepositDetailActivity.approvalFlag == 0) {
					}
					break;
				default:
					break;
				}
	}
	@Override
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = UseCarDepositDataMgr.initDataMgr(this,purHandler);
	}
	@Override
	protected void doApproves() {
		// Batch approval runs only when at least one row is checked, and the operation is logged
		// first; the whole dataList, checked and unchecked rows alike, is passed to the manager.
		if (hasSelectedItem()) {
			dbHelper.insertOperation("业务审批", "客户间转款申请_批量批准",	"");
			((UseCarDepositDataMgr) viewDataMgr).doApproves(dataList);
			} else {
			MyToast.showToast(this, getResources().getString(
					R.string.pleaseselect));
		}
		
	}

	@Override
	protected void doRejects() {
		if (hasSelectedItem()) {
			// The list reaches the comment screen through a static field set before startActivity,
			// not through the Intent.
			UseCarDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(UseCarDepositListActivity.this, UseCarDepositApprovalCommentActivity.class);
			startActivity(intent);
			} else {
			MyToast.showToast(this, getResources().getString(
					R.string.pleaseselect));
		}
	}
	@Override
	protected void doCheck() {
		// Select-all checks only rows whose can_operate equals "1"; others, including null, keep
		// their state. With can_operate "1", "0", "1", rows 0 and 2 become checked and row 1 is
		// unchanged.
		for (int i = 0; i < dataList.size(); i++) {
			if ("1".equals(((UseCarDeposit) dataList.get(i))
					.getCan_operate())) {
				((UseCarDeposit) dataList.get(i)).setCheckState(true);
			}

		}
		dataListAdapter.changeDataList(dataList);
	}
	@Override
	protected void doCancelCheck() {
		// Clears every row, whatever its can_operate value.
		for (int i = 0; i < dataList.size(); i++) {
			((UseCarDeposit) dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}
	@Override
	public boolean hasSelectedItem() {
		// Stops at the first checked row; an empty list returns false.
		for (int i = 0; i < dataList.size(); i++) {
			if (((UseCarDeposit) dataList.get(i)).CheckState()) {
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
		// An empty list only shows a toast; otherwise the current listDateType is passed under
		// "DATA_TYPE_KEY", and any other type starts the screen without that extra.
		if(dataList.size() == 0){
			MyToast.showToast(context, "可选项为空！");
		}else{
			Intent intent=new  Intent(UseCarDepositListActivity.this,UseCarDepositMultiChooseListActivity.class);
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
	 * Row approve button: sets the manager's current entity, application id and seg_no, then calls
	 * doApproveBusiness without arguments.
	 */
	@Override
	public void doApprove(BusinessBaseInfo item) {
		((UseCarDepositDataMgr) viewDataMgr).setP((UseCarDeposit)item);
		((UseCarDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((UseCarDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		((UseCarDepositDataMgr) viewDataMgr).doApproveBusiness();
	}

	/**
	 * Sets the same manager state as doApprove, but opens the comment screen instead;
	 * UseCarDepositApprovalCommentActivity.dataList is not set on this path.
	 */
	@Override
	public void doReject(BusinessBaseInfo item) {
			((UseCarDepositDataMgr) viewDataMgr).setP((UseCarDeposit)item);
			((UseCarDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
			((UseCarDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
			
			Intent intent = new Intent(UseCarDepositListActivity.this, UseCarDepositApprovalCommentActivity.class);
			startActivity(intent);
	}

	/**
	 * After the delete, the list is reloaded from the treated list, whatever listDateType is
	 * shown.
	 */
	@Override
	public void doDelete(BusinessBaseInfo item) {
		((UseCarDepositDataMgr) viewDataMgr).setP((UseCarDeposit)item);
		((UseCarDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((UseCarDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		
		((UseCarDepositDataMgr) viewDataMgr).delete(item);
		
		dataList = ((UseCarDepositDataMgr) viewDataMgr)
				.getTreatedList();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void removeDoneApprove() {
		// Only the to-read and untreated types reload; for the treated type dataList is kept and
		// the adapter is refreshed with it unchanged.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((UseCarDepositDataMgr) viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList =((UseCarDepositDataMgr) viewDataMgr).getUntreatList();
			break;
		default:
			break;
		}

		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}		
	}

	/**
	 * Always loads the untreated list, whatever listDateType is.
	 */
	@Override
	public void onRefreshEvent() {
		// dataList is replaced here and the adapter is refreshed with it.
		dataList = ((UseCarDepositDataMgr) viewDataMgr)
				.getUntreatList();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
		
	}
}
