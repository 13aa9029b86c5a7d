/*
 * Shows a list of business bills for approval, read from a BusinessBillDataMgr that
 * initViewDataMgr builds with purHandler. getShowData picks the unread, treated or untreated list
 * from listDateType and hands it to the adapter with changeDataList, which every later change
 * (delete, select all, refresh) repeats. Tapping a row stores its application id, seg_no and bill
 * on the manager before opening the detail screen, since the intent carries no extras. Reject
 * passes the whole list to the comment screen through a static field, and multi-select passes
 * listDateType as an intent extra.
 */
package com.renrirex.commerceonline.business.act.businessbill;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.BusinessBillDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.businessbill.BusinessBillDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.BusinessBill;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

/**
 * 单据审核列表界面
 *
 */
public class BusinessBillListActivity extends BussinessBaseListActivity implements BaseListAdapter.OnListButtonClickListener {

	/**
	 * Starts at 1 and is set to 0 when the treated list loads and to 1 when the untreated list
	 * loads; loading the unread list leaves it unchanged, so it keeps whatever the previous load
	 * set.
	 */
	public static int listTypeFlag = 1;

	@Override
	public String getWinTitle() {
		return "业务单据审批";
	}

	/**
	 * 设置界面View
	 */
	@Override
	protected void setViews() {
		// The adapter is built over the current dataList, and this activity is registered as its
		// row-button listener.
		dataListAdapter = new BusinessBillDataAdapter(this, dataList);
		dataListAdapter.setOnListButtonClickListener(this);

		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);

			AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {

					// The cast requires each row to be a BusinessBaseInfo, and the BusinessBill
					// cast below also requires it to be a BusinessBill.
					BusinessBaseInfo item = (BusinessBaseInfo) arg0.getItemAtPosition(arg2);

					((BusinessBillDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
					((BusinessBillDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
					((BusinessBillDataMgr) viewDataMgr).setP((BusinessBill)item);
					// No extras are added, so the selection reaches the detail screen only through
					// the manager fields set above.
					Intent intent = new Intent(BusinessBillListActivity.this,BusinessBillDetailActivity.class);
					startActivity(intent);
				}
			};

			AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {

				@Override
				public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// Declared final so the confirm button's callback can reach the pressed row.
					final BusinessBaseInfo item = (BusinessBaseInfo)arg0.getItemAtPosition(arg2);

					AlertDialog.Builder dialog = new AlertDialog.Builder(context);
					dialog.setTitle("提示");
					dialog.setIcon(getResources().getDrawable(
							ConstantData.getAppIcon()));
					dialog.setMessage("确定要删除吗");
					dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// The delete call uses the row's application id, user id and
									// seg_no. On true the row is dropped from the local list only,
									// with no reload from the manager. On false a toast says the
									// item is not in a successfully approved state and cannot be
									// deleted.
									boolean result = ((BusinessBillDataMgr) viewDataMgr).delete(item.getmApplicationId(),item.getUserid(),item.getseg_no());
									if(result){
										dataList.remove(item);
										dataListAdapter.changeDataList(dataList);
									}else{
										MyToast.showToast(BusinessBillListActivity.this, "该项处于未审批成功状态，不可删除！");
									}
								}
							});
					dialog.setNegativeButton("取消", null);
					dialog.create().show();

					// Returning true consumes the long press.
					return true;
				}
			};

			lv_business.setOnItemClickListener(oicl);
			lv_business.setOnItemLongClickListener(longClickListener);
		}
	}

	/**
	 * 获取显示的列表数据
	 */
	@Override
	protected void getShowData() {
		// The manager is initialized again before each read, so the lists below come from a
		// freshly built manager.
		initViewDataMgr();

		// There is no default branch, so any other listDateType leaves dataList as it was.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((BusinessBillDataMgr) viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((BusinessBillDataMgr) viewDataMgr).getTreatedList();
			listTypeFlag = 0;
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((BusinessBillDataMgr) viewDataMgr).getUntreatList();
			listTypeFlag = 1;
			break;

		}

		// The guard covers calls made before setViews has created the adapter.
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	/**
	 * 初始化并加载数据
	 */
	@Override
	public void loadData() {
		// Shows the manager's original full list whatever listDateType is.
		dataList = ((BusinessBillDataMgr) viewDataMgr).getOrgDatalist();

		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	/**
	 * 设置界面元素的显示
	 */
	@Override
	protected void setViewsShow() {
		switch (listDateType) {
		case DATA_TYPE_UNTREATED:
			if (BusinessBillDetailActivity.approvalFlag == 0) {
			}
			break;
		}
	}

	/**
	 * 初始化数据管理类
	 */
	@Override
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = BusinessBillDataMgr.initDataMgr(this, purHandler);
	}

	/**
	 * 审核
	 */
	@Override
	protected void doApproves() {
		// The whole list is passed, not just the checked rows, and the call is made only when at
		// least one row is checked.
		if(hasSelectedItem()){
			((BusinessBillDataMgr) viewDataMgr).doApproves(dataList);
		}else{
			MyToast.showToast(BusinessBillListActivity.this, getResources().getString(R.string.pleaseselect));
		}
	}

	/**
	 * 驳回
	 */
	@Override
	protected void doRejects() {
		if (hasSelectedItem()) {
			// The comment screen gets the same list object through its static field, checked flags
			// included, so it sees the current selection.
			BusinessBillApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(this, BusinessBillApprovalCommentActivity.class);
			startActivity(intent);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	/**
	 * 全选
	 */
	@Override
	protected void doCheck() {
		// Only rows whose can_operate equals "1" are checked. Any other row keeps its previous
		// check state, so a row marked "0" stays unchecked unless it was already checked.
		for (int i = 0; i < dataList.size(); i++) {
			if("1".equals(((BusinessBill)dataList.get(i)).getCan_operate())){
				((BusinessBill)dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}

	/**
	 * 全不选
	 */
	@Override
	protected void doCancelCheck() {
		// Clears every row, whatever its can_operate value.
		for (int i = 0; i < dataList.size(); i++) {
			((BusinessBill)dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}

	/**
	 * 是否有项被选中
	 * @return true :有项被选中
	 */
	@Override
	public boolean hasSelectedItem() {
		boolean hasItem = false;
		// Stops at the first checked row; an empty list returns false.
		for (int i = 0; i < dataList.size(); i++) {
			BusinessBill BusinessBill = (BusinessBill) dataList.get(i);
			if (BusinessBill.CheckState()) {
				hasItem = true;
				break;
			}
		}

		return hasItem;
	}

	/**
	 * 记录浏览过的日志
	 */
	@Override
	protected void saveLog() {

	}

	/**
	 *设置界面展示的方向
	 */
	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	/**
	 * 多项审核
	 */
	@Override
	public void multiCheck(View v) {
		// An empty list only shows a toast, and no multi-select screen opens.
		if (dataList.size() == 0) {
			MyToast.showToast(context, "可选项为空！");
		} else {
			Intent intent = new Intent(this,BusinessBillMultiChooseListActivity.class);
			// Forwards the current listDateType under "DATA_TYPE_KEY"; any other value starts the
			// screen without the extra.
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
	 * 审核一条记录
	 * @param item 一条业务列表数据
	 */
	@Override
	public void doApprove(BusinessBaseInfo item) {
		((BusinessBillDataMgr) viewDataMgr).setP((BusinessBill) item);
		((BusinessBillDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((BusinessBillDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		((BusinessBillDataMgr) viewDataMgr).doApproveBusiness();
	}

	/**
	 * 驳回一条记录
	 * @param item 一条业务列表数据
	 */
	@Override
	public void doReject(BusinessBaseInfo item) {
		((BusinessBillDataMgr) viewDataMgr).setP((BusinessBill)item);
		((BusinessBillDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((BusinessBillDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		// The intent has no extras; the single row travels only through the manager fields set
		// above.
		Intent intent = new Intent(this,BusinessBillApprovalCommentActivity.class);
		startActivity(intent);
	}

	/**
	 * 删除一条记录
	 * @param item 一条业务列表数据
	 */
	@Override
	public void doDelete(BusinessBaseInfo item) {
		((BusinessBillDataMgr) viewDataMgr).setP((BusinessBill)item);
		((BusinessBillDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((BusinessBillDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		((BusinessBillDataMgr) viewDataMgr).delete(item);
		// The boolean result of delete is ignored, and the treated list is always reloaded, even
		// when the screen was showing another type.
		dataList = ((BusinessBillDataMgr) viewDataMgr).getTreatedList();
		
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void removeDoneApprove() {
		// Only the unread and untreated lists are reloaded. For the treated type, dataList is
		// unchanged but is still handed to the adapter again.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((BusinessBillDataMgr) viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((BusinessBillDataMgr) viewDataMgr).getUntreatList();
			break;
		}
		
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void onRefreshEvent() {
		// Always switches to the untreated list, whatever listDateType is.
		dataList = ((BusinessBillDataMgr) viewDataMgr).getUntreatList();

		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

}
