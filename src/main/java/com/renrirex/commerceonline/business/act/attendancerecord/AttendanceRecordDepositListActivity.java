/*
 * Lists attendance records from AttendanceRecordDepositDataMgr according to listDateType (to read,
 * treated or untreated) and routes the user's actions. Tapping a row stores its id, seg_no and
 * record in the manager and opens the detail screen. A long press asks before deleting. Batch
 * approve goes through the manager, while batch reject hands the list to the comment screen
 * through that screen's static dataList. Most actions replace dataList and push it to the adapter
 * with changeDataList.
 */
package com.renrirex.commerceonline.business.act.attendancerecord;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.AttendanceRecordDepositDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.AttendanceRecord.AttendanceRecordDepositDataMgr;
import com.renrirex.commerceonline.business.entity.AttendanceRecordDeposit;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

/**
 * 
* @ClassName: AttendanceRecordDepositListActivity
* @Description: 考勤备案信息
*
 */
public class AttendanceRecordDepositListActivity extends BussinessBaseListActivity implements
		BaseListAdapter.OnListButtonClickListener {

	/**
	 * This value is static and read by the detail screen. getShowData sets it to 0 for the treated
	 * list and 1 for the untreated list; the to-read case leaves the previous value.
	 */
	public static int untreatedFlag = 1;

	@Override
	public String getWinTitle() {

		return "考勤备案信息";
	}

	/**
	 * 
	 * <p>
	 * Title: setViews
	 * </p>
	 * <p>
	 * Description: 绑定数据到控件
	 * </p>
	 */
	@Override
	protected void setViews() {

		// The adapter wraps the current dataList, and this activity receives its row button clicks
		// through doApprove, doReject and doDelete.
		dataListAdapter = new AttendanceRecordDepositDataAdapter(this, dataList);
		dataListAdapter.setOnListButtonClickListener(this);
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);
			AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {
				@SuppressWarnings("unchecked")
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					// The detail screen reads its record from the manager, so all three setters
					// must run before startActivity.
					BusinessBaseInfo item = (BusinessBaseInfo) parent
							.getItemAtPosition(position);
					((AttendanceRecordDepositDataMgr) viewDataMgr)
							.setCurApplicationId(item
							.getmApplicationId());
					((AttendanceRecordDepositDataMgr) viewDataMgr)
							.setSeg_no(item
							.getseg_no());
					((AttendanceRecordDepositDataMgr) viewDataMgr)
							.setP((AttendanceRecordDeposit) item);
					Intent intent = new Intent(AttendanceRecordDepositListActivity.this,
							AttendanceRecordDepositDetailActivity.class);

					startActivity(intent);
				}
			};
			AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> arg0, View view,
						int position, long arg3) {
					// item is final so the dialog's button callback can use it after this method
					// returns.
					final BusinessBaseInfo item = (BusinessBaseInfo) arg0
							.getItemAtPosition(position);
					AlertDialog.Builder dialog = new AlertDialog.Builder(context);
					dialog.setTitle("提示");
					dialog.setIcon(getResources().getDrawable(
							ConstantData.getAppIcon()));
					dialog.setMessage("确定要删除吗");
					dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// delete returns whether the removal succeeded. On true, the row
							// leaves the local list and the adapter is refreshed; on false, a
							// toast is shown and the list stays as it was.
							boolean result = ((AttendanceRecordDepositDataMgr) viewDataMgr)
									.delete(item.getmApplicationId(),item.getUserid(),item.getseg_no());
							if (result == true) {
								dataList.remove(item);
								dataListAdapter.changeDataList(dataList);
							} else {
								MyToast.showToast(
										AttendanceRecordDepositListActivity.this,
										"该项处于未审批成功状态，不可删除！");

							}

						}
					});
					dialog.setNegativeButton("取消", null);
					dialog.create().show();
					// Returning true consumes the long press, so the item click listener does not
					// also open the detail screen.
					return true;
				}

			};

			lv_business.setOnItemClickListener(oicl);
			lv_business.setOnItemLongClickListener(longClickListener);

		}

	}

	@SuppressWarnings("unchecked")
	@Override
	protected void getShowData() {
		initViewDataMgr();
		// Each case loads a different list from the manager. Only the treated and untreated cases
		// update untreatedFlag.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((AttendanceRecordDepositDataMgr) viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((AttendanceRecordDepositDataMgr) viewDataMgr).getTreatedList();
			untreatedFlag = 0;
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((AttendanceRecordDepositDataMgr) viewDataMgr).getUntreatList();
			untreatedFlag = 1;
			break;
		}
		// The adapter is null until setViews has run. In that case only dataList is replaced.
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	/**
	 * 
	 * <p>
	 * Title: loadData
	 * </p>
	 * <p>
	 * Description: 加载数据	 
	 * </p>
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void loadData() {
		// The manager's getOrgDatalist replaces the shown list regardless of listDateType.
		dataList = ((AttendanceRecordDepositDataMgr) viewDataMgr).getOrgDatalist();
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
			if (AttendanceRecordDepositDetailActivity.approvalFlag == 0) {
			}
			break;
		}
	}

	/**
	 * 
	 * <p>
	 * Title: initViewDataMgr
	 * </p>
	 * <p>
	 * Description: 初始化DataMgr
	 * </p>
	 */
	@Override
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = AttendanceRecordDepositDataMgr.initDataMgr(this, purHandler);

	}

	@Override
	protected void doApproves() {
		// Nothing happens without at least one checked row. The whole dataList is passed, checked
		// and unchecked rows alike.
		if (hasSelectedItem()) {
			dbHelper.insertOperation("业务审批", "客户间转款申请_批量批准", "");
			((AttendanceRecordDepositDataMgr) viewDataMgr).doApproves(dataList);

		} else {
			MyToast.showToast(AttendanceRecordDepositListActivity.this, getResources()
					.getString(R.string.pleaseselect));
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void doRejects() {
		if (hasSelectedItem()) {
			// The comment screen takes its batch path only while this static list is non-empty.
			// Its single-record path runs only when the list is empty.
			AttendanceRecordDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(AttendanceRecordDepositListActivity.this,
					AttendanceRecordDepositApprovalCommentActivity.class);

			startActivity(intent);
		} else {
			MyToast.showToast(AttendanceRecordDepositListActivity.this, getResources()
					.getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			// Only rows whose can_operate is "1" are checked. All other rows keep their current
			// state.
			if ("1".equals(((AttendanceRecordDeposit) dataList.get(i)).getCan_operate())) {
				((AttendanceRecordDeposit) dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void doCancelCheck() {
		// Unlike doCheck, this clears every row regardless of can_operate.
		for (int i = 0; i < dataList.size(); i++) {
			((AttendanceRecordDeposit) dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	public boolean hasSelectedItem() {
		boolean hasSelected = false;
		// The loop stops at the first checked row. An empty list yields false.
		for (int i = 0; i < dataList.size(); i++) {
			if (((AttendanceRecordDeposit) dataList.get(i)).CheckState() == true) {
				hasSelected = true;
				break;
			}
		}
		return hasSelected;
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
		// An empty list only shows a toast. Otherwise the multi-choose screen opens with the
		// current list type under "DATA_TYPE_KEY".
		if(dataList.size()==0){
			MyToast.showToast(context,"可选项为空！");
		}else{
		Intent intent = new Intent(this, AttendanceRecordDepositMultiChooseListActivity.class);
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
	 * The tapped row becomes the manager's current record and is approved at once, with no comment
	 * screen.
	 */
	@Override
	public void doApprove(BusinessBaseInfo item) {

		((AttendanceRecordDepositDataMgr) viewDataMgr).setP((AttendanceRecordDeposit) item);
		((AttendanceRecordDepositDataMgr) viewDataMgr).setCurApplicationId(item
				.getmApplicationId());
		((AttendanceRecordDepositDataMgr) viewDataMgr).setSeg_no(item
				.getseg_no());
		((AttendanceRecordDepositDataMgr) viewDataMgr).doApproveBusiness();
		
	}

	@Override
	public void doReject(BusinessBaseInfo item) {
		((AttendanceRecordDepositDataMgr) viewDataMgr).setP((AttendanceRecordDeposit) item);
		((AttendanceRecordDepositDataMgr) viewDataMgr).setCurApplicationId(item
				.getmApplicationId());
		((AttendanceRecordDepositDataMgr) viewDataMgr).setSeg_no(item
				.getseg_no());
		// The row is stored on the manager first, because the comment screen's single-record
		// reject acts on the manager's current record.
		Intent intent = new Intent(AttendanceRecordDepositListActivity.this,
				AttendanceRecordDepositApprovalCommentActivity.class);
		startActivity(intent);
		
		

	}

	@SuppressWarnings("unchecked")
	@Override
	public void doDelete(BusinessBaseInfo item) {
		
		((AttendanceRecordDepositDataMgr) viewDataMgr).setP((AttendanceRecordDeposit) item);
		((AttendanceRecordDepositDataMgr) viewDataMgr).setCurApplicationId(item
				.getmApplicationId());
		((AttendanceRecordDepositDataMgr) viewDataMgr).setSeg_no(item
				.getseg_no());
		((AttendanceRecordDepositDataMgr) viewDataMgr).delete(item);
		// After a delete, the treated list is always reloaded, whatever listDateType is.
		dataList = ((AttendanceRecordDepositDataMgr) viewDataMgr).getTreatedList();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);

		}
		
	}

	@SuppressWarnings("unchecked")
	@Override
	public void removeDoneApprove() {
		// For the treated type, dataList is left unchanged, and the adapter is simply refreshed
		// with it.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((AttendanceRecordDepositDataMgr) viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_TREATED:
		
			break;
		case DATA_TYPE_UNTREATED:
		dataList = ((AttendanceRecordDepositDataMgr) viewDataMgr).getUntreatList();
			break;
		}

		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onRefreshEvent() {
		// A refresh always loads the untreated list from the manager.
		dataList = ((AttendanceRecordDepositDataMgr) viewDataMgr).getUntreatList();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

}
