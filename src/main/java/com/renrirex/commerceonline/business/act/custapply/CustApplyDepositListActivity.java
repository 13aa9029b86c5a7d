/*
 * Shows one list of applications from the shared CustApplyDepositDataMgr, which initViewDataMgr
 * gets from initDataMgr using this activity's handler. getShowData picks the to-read, treated or
 * untreated list according to listDateType and hands it to the adapter. loadData,
 * removeDoneApprove, onRefreshEvent and doDelete later replace dataList in the same way. Tapping a
 * row, and each per-row approve, reject or delete, first copies the row's application id, seg_no
 * and entity into the manager, so the screens they open find the selection there. Batch approve,
 * reject and select-all work through the check state kept on each CustApplyDeposit in dataList.
 */
package com.renrirex.commerceonline.business.act.custapply;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.CustApplyDepositDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.custapply.CustApplyDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.CustApplyDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

public class CustApplyDepositListActivity extends BussinessBaseListActivity
		implements BaseListAdapter.OnListButtonClickListener {
	/**
	 * Static, so it is shared by every instance and readable from other classes; getShowData sets
	 * it to 0 for the treated list and 1 for the untreated list, and leaves it unchanged for the
	 * to-read list.
	 */
	public static int listApprovalFlag = 1;

	/**
	 * 获取标题
	 */
	@Override
	public String getWinTitle() {
		return "经销商白名单审批";
	}

	/**
	 * 刷新数据列表Adapter的数据转化为 View
	 */
	@Override
	protected void setViews() {
		dataListAdapter = new CustApplyDepositDataAdapter(this, dataList);
		// Registering this activity as the adapter's button listener sends row button clicks back
		// to this class.
		dataListAdapter.setOnListButtonClickListener(this);
 

		// When lv_business is null the adapter is still built, but no click or long-press handling
		// is attached.
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);
			AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {

					// The intent below carries no extras, so the detail screen can only learn
					// which row was tapped from these three values set on the manager.
					BusinessBaseInfo item = (BusinessBaseInfo) arg0
							.getItemAtPosition(arg2);
					((CustApplyDepositDataMgr) viewDataMgr)
							.setCurApplicationId(item.getmApplicationId());
					((CustApplyDepositDataMgr) viewDataMgr).setSeg_no(item
							.getseg_no());
					((CustApplyDepositDataMgr) viewDataMgr).setP((CustApplyDeposit) item);
					Intent intent = new Intent(CustApplyDepositListActivity.this,
							CustApplyDepositDetailActivity.class);
					startActivity(intent);
				}
			};

			AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {

				@Override
				public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {

					// Declared final so the confirm button's callback can reach the row after this
					// method returns.
					final BusinessBaseInfo item = (BusinessBaseInfo) arg0
							.getItemAtPosition(arg2);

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

									// The manager deletes by application id, user id and seg_no.
									// On true the row is dropped from the local list and the
									// adapter is refreshed without reloading from the manager. On
									// false only a toast is shown and the list stays as it was.
									boolean result = ((CustApplyDepositDataMgr) viewDataMgr)
											.delete(item.getmApplicationId(),
													item.getUserid(),
													item.getseg_no());
									if (result) {
										dataList.remove(item);
										dataListAdapter
												.changeDataList(dataList);
									} else {
										MyToast.showToast(
												CustApplyDepositListActivity.this,
												"该项处于未审批成功状态，不可删除！");
									}
								}
							});
					dialog.setNegativeButton("取消", null);
					dialog.create().show();

					// Returning true consumes the long press, so no normal item click follows
					// for the same touch.
					return true;
				}
			};
			lv_business.setOnItemClickListener(oicl);
			lv_business.setOnItemLongClickListener(longClickListener);
		}

	}

	@Override
	protected void getShowData() {
		initViewDataMgr();
		// There is no default branch, so an unmatched listDateType keeps the previous dataList and
		// listApprovalFlag.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:

			dataList = ((CustApplyDepositDataMgr) viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((CustApplyDepositDataMgr) viewDataMgr).getTreatedList();
			listApprovalFlag = 0;
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((CustApplyDepositDataMgr) viewDataMgr)
					.getUntreatList();
			listApprovalFlag = 1;
			break;
		}
		// The adapter exists only after setViews has run, so the null check covers a call that
		// comes earlier.
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}

	}

	@Override
	public void loadData() {
		// Loads the manager's original full list whatever listDateType is.
		dataList = ((CustApplyDepositDataMgr) viewDataMgr).getOrgDatalist();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	/**
	 * 获取需要显示的视图
	 */
	@Override
	protected void setViewsShow() {

		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			break;
		case DATA_TYPE_TREATED:
			break;
		case DATA_TYPE_UNTREATED:
			if (CustApplyDepositDetailActivity.approvalFlag == 0) {
			}
			break;
		}
	}

	@Override
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = CustApplyDepositDataMgr.initDataMgr(this, purHandler);
	}

	@Override
	protected void doApproves() {
		// The operation is logged first; the whole dataList is then passed, and hasSelectedItem
		// only guarantees that at least one row is checked.
		if (hasSelectedItem()) {
			dbHelper.insertOperation("业务审批", "客户间转款申请_批量批准", "");
			((CustApplyDepositDataMgr) viewDataMgr).doApproves(dataList);
		} else {
			MyToast.showToast(this, getResources()
					.getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doRejects() {
		if (hasSelectedItem()) {
			// The list reaches the comment screen through a static field rather than the intent;
			// the cast changes only the generic type.
			CustApplyDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(this,
					CustApplyDepositApprovalCommentActivity.class);
			startActivity(intent);
		} else {
			MyToast.showToast(this, getResources()
					.getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			// Only rows whose can_operate value equals "1" become checked; all other rows keep
			// their current state.
			if ("1".equals(((CustApplyDeposit) dataList.get(i)).getCan_operate())) {
				((CustApplyDeposit) dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void doCancelCheck() {
		// Unlike doCheck, this clears every row whatever its can_operate value.
		for (int i = 0; i < dataList.size(); i++) {
			((CustApplyDeposit) dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	public boolean hasSelectedItem() {
		// Stops at the first checked row; an empty list returns false. Each element must be a
		// CustApplyDeposit or the cast throws.
		for (int i = 0; i < dataList.size(); i++) {
			CustApplyDeposit item = (CustApplyDeposit) dataList.get(i);
			if (item.CheckState()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 设置是否允许横竖屏切换 true为允许切换，false为不允许
	 */
	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void saveLog() {
		dbHelper.insertOperation("业务审批", "定金释放申请列表", "");
	}

	/**
	 * 批量
	 * 
	 * @param v
	 */
	@Override
	public void multiCheck(View v) {
		// With an empty list a toast is shown and the multi-choose screen is not opened.
		if (dataList.size() == 0) {
			MyToast.showToast(context, "可选项为空！");
		} else {
			Intent intent = new Intent(this,
					CustApplyDepositMultiChooseListActivity.class);
			// Forwards the current list type under DATA_TYPE_KEY; an unmatched type adds no extra.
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
	 * Sets the selection on the manager first, then approves it through doApproveBusiness with two
	 * empty strings.
	 */
	@Override
	public void doApprove(BusinessBaseInfo item) {
		((CustApplyDepositDataMgr) viewDataMgr).setP((CustApplyDeposit) item);
		((CustApplyDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((CustApplyDepositDataMgr) viewDataMgr).setSeg_no(item
				.getseg_no());
		((CustApplyDepositDataMgr) viewDataMgr).doApproveBusiness("", "");		
	}

	@Override
	public void doReject(BusinessBaseInfo item) {
		((CustApplyDepositDataMgr) viewDataMgr).setP((CustApplyDeposit) item);
		((CustApplyDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((CustApplyDepositDataMgr) viewDataMgr).setSeg_no(item
				.getseg_no());		
		// The reject comment screen is opened with empty validity start and end times; the row
		// itself is passed through the manager.
		Intent intent = new Intent(this, CustApplyDepositApprovalCommentActivity.class);
		
		intent.putExtra("validStartTime", "");
		intent.putExtra("validEndTime", "");
		startActivity(intent);
	}

	@Override
	public void doDelete(BusinessBaseInfo item) {
		((CustApplyDepositDataMgr) viewDataMgr).setP((CustApplyDeposit) item);
		((CustApplyDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((CustApplyDepositDataMgr) viewDataMgr).setSeg_no(item
				.getseg_no());	
		((CustApplyDepositDataMgr) viewDataMgr).delete(item);
		// After deleting, the treated list is loaded whatever listDateType is.
		dataList = ((CustApplyDepositDataMgr) viewDataMgr).getTreatedList();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}

	}

	/**
	 * 审批完成后，调用此方法。目的就是把已审批的消息从未审批列表中删除
	 */
	@Override
	public void removeDoneApprove() {
		// In the treated case dataList is kept as it is, but the adapter is still refreshed.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((CustApplyDepositDataMgr) viewDataMgr)
					.getUnReadList();
			break;
		case DATA_TYPE_TREATED:
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((CustApplyDepositDataMgr) viewDataMgr)
					.getUntreatList();
			break;
		}
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void onRefreshEvent() {
		// Always loads the untreated list, whatever listDateType is.
		this.dataList = ((CustApplyDepositDataMgr) viewDataMgr)
				.getUntreatList();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

}
