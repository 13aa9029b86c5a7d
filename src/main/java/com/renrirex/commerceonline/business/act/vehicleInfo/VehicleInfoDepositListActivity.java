/*
 * Lists vehicle-info deposit approvals loaded from VehicleInfoDepositDataMgr as unread, treated or
 * untreated according to listDateType, and shows them through VehicleInfoDepositDataAdapter. A
 * tap, per-row approve, reject or delete, or a long-press delete first stores the chosen record on
 * the data manager with setP, setCurApplicationId and setSeg_no. The detail and comment screens
 * then read that record back. Batch reject hands the whole list to the comment screen through its
 * static dataList. The static treatedFlag tells the detail screen whether approval controls apply.
 */
package com.renrirex.commerceonline.business.act.vehicleInfo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.VehicleInfoDepositDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.VehicleInfo.VehicleInfoDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.VehicleInfoDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

/**
 * treatedFlag starts at 1. getShowData sets it to 0 for the treated list and to 1 for the
 * untreated list, while the unread list leaves it as it was.
 */
public class VehicleInfoDepositListActivity extends BussinessBaseListActivity implements BaseListAdapter.OnListButtonClickListener {

	//全局标记，标记当前列表是未审核还是已审核标记。
	public static int treatedFlag = 1; //设置未审核和默认为未审核

	@Override
	public String getWinTitle() {
		return "车辆信息审批";
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void setViews() {
		// The row buttons report back to this screen through the listener set here.
		dataListAdapter = new VehicleInfoDepositDataAdapter(this, dataList);
		dataListAdapter.setOnListButtonClickListener(this);
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);

			AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The cast assumes every row is a VehicleInfoDeposit; the three values stored
					// here are what the detail screen reads through getCurrReleaseDeposit.
					BusinessBaseInfo item = (BusinessBaseInfo) parent.getItemAtPosition(position);
					((VehicleInfoDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
					((VehicleInfoDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
					((VehicleInfoDepositDataMgr) viewDataMgr).setP((VehicleInfoDeposit) item);
					Intent intent = new Intent(VehicleInfoDepositListActivity.this, VehicleInfoDepositDetailActivity.class);
					startActivity(intent);
				}
			};
			
			AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {

				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
					final BusinessBaseInfo item = (BusinessBaseInfo) parent.getItemAtPosition(position);
					AlertDialog.Builder dialog = new AlertDialog.Builder(context);
					dialog.setTitle("提示");
					dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
					dialog.setMessage("确定要删除吗");
					dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The row leaves the local list only when the data manager's delete
							// returns true. On false a toast is shown and the list stays as it is.
							boolean result = ((VehicleInfoDepositDataMgr) viewDataMgr).delete(item.getmApplicationId(),
									item.getUserid(), item.getseg_no());
							if (result) {
								dataList.remove(item);
								dataListAdapter.changeDataList(dataList);
							} else {
								MyToast.showToast(VehicleInfoDepositListActivity.this, "该项处于未审批成功状态，不可删除！");
							}
						}
					});
					dialog.setNegativeButton("取消", null);
					dialog.create().show();
					// Returning true consumes the long press, so the item-click listener does not
					// also open the detail screen.
					return true;
				}
			};

			lv_business.setOnItemClickListener(oicl);
			lv_business.setOnItemLongClickListener(longClickListener);
		}
	}

	@Override
	protected void getShowData() {
		// The data manager is re-created on every call. When the adapter does not exist yet, the
		// chosen list is only stored for setViews to use.
		initViewDataMgr();

		switch (listDateType) {
			case DATA_TYPE_TOREAD: //0 未读的
				dataList = ((VehicleInfoDepositDataMgr) viewDataMgr).getUnReadList();
				break;
			case DATA_TYPE_TREATED: //1,已读的，已处理的（已审批）的
				dataList = ((VehicleInfoDepositDataMgr) viewDataMgr).getTreatedList();
				treatedFlag = 0;
				break;
			case DATA_TYPE_UNTREATED: //2 未处理的（未审批）的//默认项
				dataList = ((VehicleInfoDepositDataMgr) viewDataMgr).getUntreatList();
				treatedFlag = 1;
				break;
			default:
				break;
		}
		
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void loadData() {
		// The list is replaced by the data manager's original list rather than one picked by
		// listDateType.
		dataList = ((VehicleInfoDepositDataMgr) viewDataMgr).getOrgDatalist();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	protected void setViewsShow() {
		switch (listDateType) {
			case DATA_TYPE_UNTREATED: // 未处理
				if (VehicleInfoDepositDetailActivity.approvalFlag == 0) {
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		// This screen registers purHandler, while the detail and comment screens register
		// doHandler.
		viewDataMgr = VehicleInfoDepositDataMgr.initDataMgr(this, purHandler);
	}

	@Override
	protected void doApproves() {
		// A checked row is required, but the full list, not only the checked rows, is passed to
		// doApproves after the log entry is written.
		if (hasSelectedItem()) {
			dbHelper.insertOperation("业务审批", "客户间转款申请_批量批准", "");
			((VehicleInfoDepositDataMgr) viewDataMgr).doApproves(dataList);

		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}
	
	@Override
	protected void doRejects() {
		if (hasSelectedItem()) {
		    
		    // The whole list is shared through the comment screen's static dataList, so its
		    // confirm takes the batch path and writes the comment into every entry.
		    VehicleInfoDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>)dataList;
            // 退回，否决 等 跳转to 审批意见专页面
            Intent intent=new Intent(this,VehicleInfoDepositApprovalCommentActivity.class);
            startActivity(intent);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			// Only rows whose can_operate is "1" become checked; rows already checked keep their
			// state.
			if ("1".equals((((VehicleInfoDeposit) dataList.get(i)).getCan_operate()))) {
				((VehicleInfoDeposit) dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void doCancelCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			((VehicleInfoDeposit) dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	public boolean hasSelectedItem() {
		boolean selected = false;
		// The loop stops at the first checked row; an empty list returns false.
		for (int i = 0; i < dataList.size(); i++) {
			if ((((VehicleInfoDeposit) dataList.get(i)).CheckState())) {
				selected = true;
				break;
			}
		}
		return selected;
	}

	@Override
	protected void saveLog() {
		dbHelper.insertOperation("业务审批", "定金释放申请列表", "");
	}

	@Override
	public void multiCheck(View v) {// 点击了多选按钮
		// With rows present, the current listDateType is forwarded as DATA_TYPE_KEY; any other
		// value starts the multi-choose screen without that extra.
		if (dataList.size() == 0) {
			MyToast.showToast(context, "可选项为空！");
		} else {
			Intent intent = new Intent(this, VehicleInfoDepositMultiChooseListActivity.class);
			switch (listDateType) {
				case DATA_TYPE_TOREAD: // 0 未读项
					intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_TOREAD);
					break;
				case DATA_TYPE_TREATED: // 1 已经处理的
					intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_TREATED);
					break;
				case DATA_TYPE_UNTREATED:// 2 未处理项（未读未处理）
					intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_UNTREATED);
					break;
				default:
					break;
			}
			startActivity(intent);
		}
	}

	@Override
	public void doApprove(BusinessBaseInfo item) {
		((VehicleInfoDepositDataMgr) viewDataMgr).setP((VehicleInfoDeposit) item);
		((VehicleInfoDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((VehicleInfoDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		((VehicleInfoDepositDataMgr) viewDataMgr).doApproveBusiness();
	}

	@Override
	public void doReject(BusinessBaseInfo item) {
		((VehicleInfoDepositDataMgr) viewDataMgr).setP((VehicleInfoDeposit) item);
		((VehicleInfoDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((VehicleInfoDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		// The comment screen takes its single-record path only if its static dataList is empty at
		// that moment.
		Intent intent = new Intent(this, VehicleInfoDepositApprovalCommentActivity.class);
		startActivity(intent);
	}
	//删除该项并刷新已审批列表
	@Override
	public void doDelete(BusinessBaseInfo item) {
		((VehicleInfoDepositDataMgr) viewDataMgr).setP((VehicleInfoDeposit) item);
		((VehicleInfoDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((VehicleInfoDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		((VehicleInfoDepositDataMgr) viewDataMgr).delete(item);
		// After deleting, the treated list is always reloaded, whatever listDateType is; the
		// delete result is not checked.
		dataList = ((VehicleInfoDepositDataMgr) viewDataMgr).getTreatedList();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void removeDoneApprove() {
		// Treated and unknown list types keep the current dataList, but the adapter is refreshed
		// either way.
		switch (listDateType) {
		case DATA_TYPE_TOREAD: // 0 未读
			dataList = ((VehicleInfoDepositDataMgr) viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_UNTREATED: // 2 未处理
			dataList = ((VehicleInfoDepositDataMgr) viewDataMgr).getUntreatList();
			break;
		default:
			break;
		}
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	/**
	 * This neither re-creates the data manager nor updates treatedFlag, whatever listDateType is.
	 */
	@Override
	public void onRefreshEvent() {	
		// Always loads the untreated list and hands it to the adapter.
		dataList = ((VehicleInfoDepositDataMgr) viewDataMgr).getUntreatList();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}
}
