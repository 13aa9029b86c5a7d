/*
 * A list screen for logistics price applications in three modes (unread, treated, pending), chosen
 * by listDateType. Each list is fetched from FindApplicationDepositDataMgr. Tapping a row stores
 * that record in the data manager and opens the detail screen. A long press asks to confirm and
 * then deletes the record. Approve, reject and check actions work on the checked items, and batch
 * rejection hands the list to the comment screen through its static dataList. The static
 * treatedListFlag set here is read by the detail screen.
 */
package com.renrirex.commerceonline.business.act.findApplication;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.FindApplicationDepositDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.findApplication.FindApplicationDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.FindApplicationDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

/**
 * 物流价格申请查询主页
 */
public class FindApplicationDepositListActivity extends BussinessBaseListActivity 
implements BaseListAdapter.OnListButtonClickListener {
	/**
	 * Static, so it outlives this screen: getShowData sets 0 for the treated list and 1 for the
	 * pending list, and the unread list leaves the last value.
	 */
	public static int treatedListFlag = 1;// 是否是已审批列表标志

	@Override
	public String getWinTitle() {
		return "物流价格申请审批";
	}
	
	@Override
	protected void setViews() {
		// This activity is the adapter's row-button listener, so the row buttons end up in
		// doApprove, doReject and doDelete below.
		dataListAdapter = new FindApplicationDepositDataAdapter(this, dataList);
		dataListAdapter.setOnListButtonClickListener(this);
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);
			AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener(){
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// The id, seg_no and record are stored in the data manager before the detail
					// screen starts, since that screen reads its current record back from the data
					// manager.
					BusinessBaseInfo item = (BusinessBaseInfo)arg0.getItemAtPosition(arg2);
					((FindApplicationDepositDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
					((FindApplicationDepositDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
					((FindApplicationDepositDataMgr)viewDataMgr).setP((FindApplicationDeposit)item);
					Intent intent = new Intent(FindApplicationDepositListActivity.this, FindApplicationDepositDetailActivity.class);
					startActivity(intent);
				}
			};
			AdapterView.OnItemLongClickListener oicl_loc = new AdapterView.OnItemLongClickListener() {

				@Override
				public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					final BusinessBaseInfo item = (BusinessBaseInfo)arg0.getItemAtPosition(arg2);
					AlertDialog.Builder dialog = new AlertDialog.Builder(context);
					dialog.setTitle("提示");
					dialog.setIcon(getResources().getDrawable(
							ConstantData.getAppIcon()));
					dialog.setMessage("确定要删除吗");
					dialog.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface arg0,
										int arg1) {
									// When delete returns false the list is left unchanged and a
									// toast says the item cannot be deleted; when it returns true
									// the item is removed locally and the adapter is refreshed.
									boolean result = ((FindApplicationDepositDataMgr)viewDataMgr).delete(item.getmApplicationId(),item.getUserid(),item.getseg_no());
									if (result) {
										dataList.remove(item);
										dataListAdapter.changeDataList(dataList);
									}else {
										MyToast.showToast(FindApplicationDepositListActivity.this, "该项处于未审批成功状态，不可删除！");
									}
								}	
							});
					dialog.setNegativeButton("取消", null);
					dialog.create().show();
					// Returning true means the long press is reported as consumed.
					return true;
				}
				
				
	        };
			lv_business.setOnItemClickListener(oicl);
			lv_business.setOnItemLongClickListener(oicl_loc);
		}
	}
	
	@Override
	protected void getShowData() {
		// The data manager is re-initialised with purHandler before each load; an unknown
		// listDateType keeps the previous dataList.
		initViewDataMgr();
		switch (listDateType) {
		case DATA_TYPE_TOREAD: // 未处理
			dataList = ((FindApplicationDepositDataMgr)viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_TREATED: // 已处理
			dataList = ((FindApplicationDepositDataMgr)viewDataMgr).getTreatedList();
			treatedListFlag = 0;
			break;
		case DATA_TYPE_UNTREATED: // 待办
			dataList = ((FindApplicationDepositDataMgr)viewDataMgr).getUntreatList();
			treatedListFlag = 1;
			break;
		default:
			break;
		}
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}
	@Override
	public void loadData(){
		// Replaces dataList with the data manager's getOrgDatalist.
		dataList = ((FindApplicationDepositDataMgr)viewDataMgr).getOrgDatalist();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}
	@Override
	protected void setViewsShow() {
		switch (listDateType) {
		case DATA_TYPE_TOREAD: // 未处理
			break;
		case DATA_TYPE_TREATED: // 已处理
			break;
		case DATA_TYPE_UNTREATED: // 待办
			if (FindApplicationDepositDetailActivity.approvalFlag == 0) {
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		// This screen passes purHandler, whereas the detail and comment screens pass doHandler.
		viewDataMgr =FindApplicationDepositDataMgr.initDataMgr(this, purHandler);
	}

	@Override
	protected void doApproves() {
		// hasSelectedItem only proves that at least one row is checked; the whole dataList is then
		// passed to doApproves.
		if (hasSelectedItem()) {
			((FindApplicationDepositDataMgr)viewDataMgr).doApproves(dataList);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doRejects() {
		if (hasSelectedItem()) {
			// The comment screen's doConfirm puts the typed comment on every item of this static
			// list and rejects the list as a batch.
			FindApplicationDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(this,FindApplicationDepositApprovalCommentActivity.class);
			startActivity(intent);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doCheck() {
		// Select-all checks only records whose can_operate is "1"; the others stay as they were.
		for (int i = 0; i < dataList.size(); i++) {
			if("1".equals(((FindApplicationDeposit)dataList.get(i)).getCan_operate())){
			((FindApplicationDeposit)dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void doCancelCheck() {
		// Cancel clears the check on every record, whether or not it could be operated on.
		for (int i = 0; i < dataList.size(); i++) {
			((FindApplicationDeposit)dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}
	@Override
	public boolean hasSelectedItem() {
		boolean has = false;
		// Returns true at the first checked record; an empty list gives false.
		for (int i = 0; i < dataList.size(); i++) {
			if (((FindApplicationDeposit)dataList.get(i)).CheckState()){
				has = true;
				return has;
			}
		}
		return has;
	}

	@Override
	protected void saveLog() {
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
	@Override
	public void multiCheck(View v) {
		// An empty list shows a toast instead of opening the multi-choose screen.
		if (dataList.size() == 0) {
			MyToast.showToast(context, "可选项为空！");
		} else {
			Intent intent = new Intent(this,
					FindApplicationDepositMultiChooseListActivity.class);
			// The current mode goes to the multi-choose screen under "DATA_TYPE_KEY"; an unknown
			// mode starts it with no extra.
			switch (listDateType) {
			case DATA_TYPE_TOREAD: // 未读
				intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_TOREAD);
				break;
			case DATA_TYPE_TREATED: // 已审批
				intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_TREATED);
				break;
			case DATA_TYPE_UNTREATED: // 未审批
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
		((FindApplicationDepositDataMgr)viewDataMgr).setP((FindApplicationDeposit)item);
		((FindApplicationDepositDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((FindApplicationDepositDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
		((FindApplicationDepositDataMgr)viewDataMgr).doApproveBusiness("0");
	}

	@Override
	public void doReject(BusinessBaseInfo item) {
		((FindApplicationDepositDataMgr)viewDataMgr).setP((FindApplicationDeposit)item);
		((FindApplicationDepositDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((FindApplicationDepositDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
		// The record is made current in the data manager first; the comment screen sends a single
		// rejection only while its static dataList is empty.
		Intent intent = new Intent(this, FindApplicationDepositApprovalCommentActivity.class);
		startActivity(intent);
	}

	@Override
	public void doDelete(BusinessBaseInfo item) {
		((FindApplicationDepositDataMgr)viewDataMgr).setP((FindApplicationDeposit)item);
		((FindApplicationDepositDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((FindApplicationDepositDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
		((FindApplicationDepositDataMgr)viewDataMgr).delete(item);
		// After a delete the treated list is shown again, whichever mode was active.
		dataList = ((FindApplicationDepositDataMgr)viewDataMgr).getTreatedList();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}
	@Override
	public void removeDoneApprove() {
		// The treated mode keeps the current list, and any other mode has no case, so only the
		// adapter refresh below runs.
		switch (listDateType) {
		case DATA_TYPE_TOREAD: // 未处理
			dataList = ((FindApplicationDepositDataMgr)viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_TREATED: // 已处理
			break;
		case DATA_TYPE_UNTREATED: // 待办
			dataList = ((FindApplicationDepositDataMgr)viewDataMgr).getUntreatList();
			break;
		}
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void onRefreshEvent() {
		// dataList is replaced here and the adapter is updated with it.
		dataList = ((FindApplicationDepositDataMgr)viewDataMgr).getUntreatList();
		// Refresh always shows the pending list, whatever listDateType is.
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}
}
