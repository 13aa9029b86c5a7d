/*
 * Lists deposit-ratio discount applications in to-read, treated or untreated views and sends
 * approve, reject, delete and multi-select actions to AgencyRateDepositDataMgr. Tapping a row
 * copies its application id, seg_no and record into the manager before opening the detail screen,
 * which reads them back. The row-button callbacks do the same before they act. The static
 * listStateFlag records whether the treated or untreated view was loaded last, and the detail
 * screen reads it to hide its approval controls. Bulk reject hands the whole current list to the
 * comment screen through that screen's static dataList.
 */
package com.renrirex.commerceonline.business.act.agencyrate;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.AgencyRateDepositDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.agencyrate.AgencyRateDepositDataMgr;
import com.renrirex.commerceonline.business.entity.AgencyRateDeposit;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

/**
 * 定金比列优惠审批
 */

public class AgencyRateDepositListActivity extends BussinessBaseListActivity
		implements BaseListAdapter.OnListButtonClickListener {

	/**
	 * This is static, so it keeps its last value across screens. Only getShowData changes it, and
	 * the to-read view leaves it as it was.
	 */
	public static int listStateFlag = 1;  /*1:未审批状态，0：已审批状态*/
	
	@Override
	protected void setViews() {
		// Registering this activity lets the adapter's row buttons call doApprove, doReject and
		// doDelete.
		dataListAdapter = new AgencyRateDepositDataAdapter(this, dataList);
		dataListAdapter.setOnListButtonClickListener(this);
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);
			// 设置触摸事件
			AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// The manager's id, seg_no and record must be set before the detail screen
					// starts, because its getParentParas reads the current record from the
					// manager.
					BusinessBaseInfo item = (BusinessBaseInfo) arg0
							.getItemAtPosition(arg2);
					((AgencyRateDepositDataMgr) viewDataMgr)
							.setCurApplicationId(item.getmApplicationId());
					((AgencyRateDepositDataMgr) viewDataMgr).setSeg_no(item
							.getseg_no());
					((AgencyRateDepositDataMgr) viewDataMgr)
							.setP((AgencyRateDeposit) item);
					Intent intent = new Intent(AgencyRateDepositListActivity.this,
							AgencyRateDepositDetailActivity.class);
					startActivity(intent);
				}
			};
			AdapterView.OnItemLongClickListener longclicklistener = new AdapterView.OnItemLongClickListener() {

				@Override
				public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					final BusinessBaseInfo item = (BusinessBaseInfo) arg0
							.getItemAtPosition(arg2);
					AlertDialog.Builder dialog = new AlertDialog.Builder(
							context);
					dialog.setTitle("提示");
					dialog.setIcon(getResources().getDrawable(
							ConstantData.getAppIcon()));
					dialog.setMessage("确定要删除吗");
					// 确定事件
					dialog.setPositiveButton("确定",
							new android.content.DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Deletes by application id, user id and seg_no. A false
									// result leaves the list unchanged and shows a toast.
									boolean result = ((AgencyRateDepositDataMgr) viewDataMgr)
											.delete(item.getmApplicationId(),
													item.getUserid(), item
															.getseg_no());
									if (result) {
										// The item is removed locally and the same list is pushed
										// back to the adapter, with no reload from the manager.
										dataList.remove(item);
										dataListAdapter
												.changeDataList(dataList);
									} else {
										MyToast.showToast(
												AgencyRateDepositListActivity.this,
												"该项处于未审批成功状态，不可删除！");
									}
								}
							});
					// 取消事件
					dialog.setNegativeButton("取消", null);
					dialog.create().show();
					// Returning true consumes the long press, so the normal item click
					// does not fire afterwards.
					return true;
				}
			};
			lv_business.setOnItemClickListener(oicl);
			lv_business.setOnItemLongClickListener(longclicklistener);
		}
	}

	// 设置显示数据
	@Override
	protected void getShowData() {
		// Rebinds the manager to purHandler before reading any of its lists.
		initViewDataMgr();
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((AgencyRateDepositDataMgr) viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((AgencyRateDepositDataMgr) viewDataMgr).getTreatedList();
			listStateFlag = 0;
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((AgencyRateDepositDataMgr) viewDataMgr)
					.getUntreatList();
			listStateFlag = 1;
			break;
		default:
			break;
		}
		if (null != dataListAdapter)
			dataListAdapter.changeDataList(dataList);
	}

	@Override
	public void loadData() {
		// Shows the manager's full original list, with no view-type filtering.
		dataList = ((AgencyRateDepositDataMgr) viewDataMgr).getOrgDatalist();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}

	}

	@Override
	protected void setViewsShow() {
		switch (listDateType) {
		case DATA_TYPE_UNTREATED:
			if (AgencyRateDepositDetailActivity.approvalFlag ==  0) {
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = AgencyRateDepositDataMgr.initDataMgr(this, purHandler);
	}

	// 获得本窗体标题
	@Override
	public String getWinTitle() {
		return "定金比例优惠审批";
	}

	/**
	 * 审批
	 */
	@Override
	protected void doApproves() {
		// The whole list is passed, and the check state of each entry marks what is selected.
		if (this.hasSelectedItem()) {
			((AgencyRateDepositDataMgr) viewDataMgr).doApproves(dataList);
		} else {
			MyToast
					.showToast(this, this.getResources().getString(
							R.string.pleaseselect));
		}
	}

	/**
	 * 不同意提交审批
	 */
	@Override
	protected void doRejects() {
		if (this.hasSelectedItem()) {
			// The full list, checked or not, is handed over; the comment screen writes the comment
			// onto every entry before calling doRejects.
			AgencyRateDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(this,
					AgencyRateDepositApprovalCommentActivity.class);
			startActivity(intent);
		} else {
			MyToast
					.showToast(this, this.getResources().getString(
							R.string.pleaseselect));
		}
	}

	/**
	 * 全选
	 */
	@Override
	protected void doCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			// Only rows whose can_operate is "1" get checked. For example, rows with "1", "0", "1"
			// leave rows 0 and 2 checked.
			if ("1".equals(((AgencyRateDeposit) dataList.get(i)).getCan_operate())) {
				((AgencyRateDeposit) dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}

	/**
	 * 全不选
	 */
	@Override
	protected void doCancelCheck() {
		// Clearing unchecks every row, whether it is operable or not.
		for (int i = 0; i < dataList.size(); i++) {
			((AgencyRateDeposit) dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}

	/**
	 * 判断所选列表中是否在选择
	 */
	@Override
	public boolean hasSelectedItem() {
		// Returns at the first checked row; an empty list gives false.
		for (int i = 0; i < dataList.size(); i++) {
			if (((AgencyRateDeposit) dataList.get(i)).CheckState()) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
	
	@Override
	public void multiCheck(View v) {
		// 打开多选列表，传入当前列表类型
				if (dataList.size() == 0) {
					MyToast.showToast(context, "可选项为空！");
				} else {
					Intent intent = new Intent(this, AgencyRateDepositMultiChooseListActivity.class);
					// The current view type is forwarded under "DATA_TYPE_KEY"; an unknown type
					// starts the screen with no extra.
					switch (listDateType){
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
	 * The record, id and seg_no are set before doApproveBusiness, because the manager acts on its
	 * current record.
	 */
	@Override
	public void doApprove(BusinessBaseInfo item) {
		((AgencyRateDepositDataMgr) viewDataMgr)
				.setP((AgencyRateDeposit) item);
		((AgencyRateDepositDataMgr) viewDataMgr).setCurApplicationId(item
				.getmApplicationId());
		((AgencyRateDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		((AgencyRateDepositDataMgr) viewDataMgr).doApproveBusiness();
	}

	@Override
	public void doReject(BusinessBaseInfo item) {
		((AgencyRateDepositDataMgr) viewDataMgr)
				.setP((AgencyRateDeposit) item);
		((AgencyRateDepositDataMgr) viewDataMgr).setCurApplicationId(item
				.getmApplicationId());
		((AgencyRateDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		// Sets the manager's current record before opening the comment screen.
		Intent intent = new Intent(this,
				AgencyRateDepositApprovalCommentActivity.class);
		startActivity(intent);
	}

	@Override
	public void doDelete(BusinessBaseInfo item) {
		((AgencyRateDepositDataMgr) viewDataMgr)
				.setP((AgencyRateDeposit) item);
		((AgencyRateDepositDataMgr) viewDataMgr).setCurApplicationId(item
				.getmApplicationId());
		((AgencyRateDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		((AgencyRateDepositDataMgr) viewDataMgr).delete(item);
		// After a delete, the treated list is always reloaded, whichever view is showing.
		dataList = ((AgencyRateDepositDataMgr) viewDataMgr).getTreatedList();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void removeDoneApprove() {
		// For the treated view the current list is kept as is.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((AgencyRateDepositDataMgr) viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((AgencyRateDepositDataMgr) viewDataMgr)
					.getUntreatList();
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
		// A refresh always loads the untreated list, whichever view type is set.
		dataList = ((AgencyRateDepositDataMgr) viewDataMgr).getUntreatList();
		if (null != dataListAdapter)
			dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void saveLog() {
		
	}

}
