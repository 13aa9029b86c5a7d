/*
 * Lists deposit applications in one of three views chosen by listDateType: to-read, treated or
 * untreated. The data comes from RecordDepositDataMgr, and taps, long presses and row buttons lead
 * to the detail, approve, reject and delete actions. Before it opens the detail or comment screen,
 * it stores the chosen item, its application id and seg_no in the data manager, and those screens
 * read them back from there. Batch approve and reject hand over the whole dataList once
 * hasSelectedItem finds a checked row. The static listDisplayMode set here tells the detail screen
 * whether to hide its approval controls.
 */
package com.renrirex.commerceonline.business.act.record;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.RecordDepositDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.record.RecordDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.RecordDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

/**
 * 
 * 备案类授信审批列表界面
 * 
 */
public class RecordDepositListActivity extends BussinessBaseListActivity implements BaseListAdapter.OnListButtonClickListener

{

	@Override
	public String getWinTitle() {
		return "备案类授信审批";
	}

	/** 明细显示模式：0 仅查看，1 可审批 */
	public static int listDisplayMode = 1;

	@Override
	protected void setViews() {
		// The adapter is built on the current dataList; because dataList is later reassigned, each
		// new list is passed in through changeDataList.
		dataListAdapter = new RecordDepositDataAdapter(this, dataList);
		dataListAdapter.setOnListButtonClickListener(this);
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);

			AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long arg3) {
					// The tapped item is stored in the data manager first, because the detail
					// screen reads it from there and not from the intent.
					BusinessBaseInfo item = (BusinessBaseInfo) parent.getItemAtPosition(position);
					RecordDepositDataMgr currentDataMgr = (RecordDepositDataMgr) viewDataMgr;
					currentDataMgr.setCurApplicationId(item.getmApplicationId());
					currentDataMgr.setSeg_no(item.getseg_no());
					currentDataMgr.setP((RecordDeposit)item);
					Intent it = new Intent(RecordDepositListActivity.this,RecordDepositDetailActivity.class);
					startActivity(it);
				}
			};
			
			AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener() {

				@Override
				public boolean onItemLongClick(AdapterView<?> parent,
						View view, final int position, long id) {

					final BusinessBaseInfo item = (BusinessBaseInfo) parent
							.getItemAtPosition(position);
					// A long press asks for confirmation before it deletes the item by application
					// id, user id and seg_no.
					AlertDialog.Builder dialog = new AlertDialog.Builder(context);
					dialog.setTitle("提示");
					dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
					dialog.setMessage("确定要删除吗");
					dialog.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									boolean deleteResult = ((RecordDepositDataMgr)viewDataMgr)
											.delete(item.getmApplicationId(),item.getUserid(),item.getseg_no());

									// On success the item leaves the local list and the adapter is
									// refreshed; on failure a toast is shown and the list stays
									// unchanged.
									if(deleteResult){

										dataList.remove(item);
										dataListAdapter
												.changeDataList(dataList);	
									}else{
										MyToast.showToast(RecordDepositListActivity.this,"该项处于未审批成功状态，不可删除！");
									}
							
								
								}
							});
					dialog.setNegativeButton("取消", null);
					dialog.create().show();

					// Returning true consumes the long press, so the ListView does not also
					// deliver a normal item click.
					return true;
				}
			};
			lv_business.setOnItemClickListener(onItemClickListener);
			lv_business.setOnItemLongClickListener(onItemLongClickListener);
		}

	}

	@Override
	protected void getShowData() {
		// Each load re-creates the data manager binding with purHandler before the list for the
		// current view is fetched.
		initViewDataMgr();
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((RecordDepositDataMgr) viewDataMgr).getUnReadList();

			break;
		case DATA_TYPE_TREATED:
			dataList = ((RecordDepositDataMgr) viewDataMgr).getTreatedList();
			listDisplayMode = 0;
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((RecordDepositDataMgr) viewDataMgr).getUntreatList();
			listDisplayMode = 1;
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
		// Replaces the shown list with the data manager's original list, whatever view is
		// selected.
		dataList = ((RecordDepositDataMgr) viewDataMgr).getOrgDatalist();		
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	};

	@Override
	protected void setViewsShow() {
		switch (listDateType) {

		case DATA_TYPE_UNTREATED:
			if (RecordDepositDetailActivity.approvalFlag == 0) {
			}
			break;

		default:
			break;
		}

	}

	@Override
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = RecordDepositDataMgr.initDataMgr(this, purHandler);
	}

	@Override
	protected void doApproves() {
		if (hasSelectedItem()) {
	
			// The log entry is written before the batch request is sent. The whole dataList goes
			// to doApproves, and the check above only confirms that at least one row is checked.
			dbHelper.insertOperation("业务审批", "客户间转款申请_批量批准", "");
			
			((RecordDepositDataMgr) viewDataMgr).doApproves(dataList);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doRejects() {
		if (hasSelectedItem()) {
			// The list goes to the comment screen through its static field; a non-empty list there
			// makes that screen reject in batch.
			RecordDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent it = new Intent(this,
					RecordDepositApprovalCommentActivity.class);
			startActivity(it);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}

	}

	@Override
	protected void doCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			// Only rows whose can_operate is "1" become checked; the other rows keep their current
			// state.
			if ("1".equals(((RecordDeposit) dataList.get(i)).getCan_operate())) {
				((RecordDeposit) dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void doCancelCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			((RecordDeposit) dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	public boolean hasSelectedItem() {
		boolean flag = false;
		// Stops at the first checked row; an empty list gives false.
		for (int i = 0; i < dataList.size(); i++) {
			if (((RecordDeposit) dataList.get(i)).CheckState()) {
				flag = true;
				break;
			}
		}
		return flag;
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
		// An empty list shows a toast instead of opening the multi-select screen.
		if (dataList.size() == 0) {
			MyToast.showToast(context, "可选项为空！");
		}else{
			Intent it = new Intent(this,
					RecordDepositMultiChooseListActivity.class);
			// The current view type goes along as DATA_TYPE_KEY; an unmatched type sends no extra.
			switch (listDateType) {
			case DATA_TYPE_TOREAD:
				it.putExtra("DATA_TYPE_KEY", DATA_TYPE_TOREAD);
				break;
			case DATA_TYPE_TREATED:
				it.putExtra("DATA_TYPE_KEY", DATA_TYPE_TREATED);
				break;
			case DATA_TYPE_UNTREATED:
				it.putExtra("DATA_TYPE_KEY", DATA_TYPE_UNTREATED);
				break;
			default:
				break;
			}
			
			startActivity(it);
		}

	}

	@Override
	public void doApprove(BusinessBaseInfo item) {
		((RecordDepositDataMgr) viewDataMgr).setP((RecordDeposit)item);
		((RecordDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((RecordDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		((RecordDepositDataMgr) viewDataMgr).doApproveBusiness();
		
		
	}

	@Override
	public void doReject(BusinessBaseInfo item) {
		((RecordDepositDataMgr) viewDataMgr).setP((RecordDeposit)item);
		((RecordDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((RecordDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		// The item is stored first because the comment screen's single-rejection path works
		// through the data manager.
		Intent it = new Intent(this,RecordDepositApprovalCommentActivity.class);
		startActivity(it);
		
	}

	@Override
	public void doDelete(BusinessBaseInfo item) {
		((RecordDepositDataMgr) viewDataMgr).setP((RecordDeposit)item);
		((RecordDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((RecordDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		((RecordDepositDataMgr) viewDataMgr).delete(item);
		// After a delete, the treated list is always reloaded, whatever view is selected.
		dataList = ((RecordDepositDataMgr) viewDataMgr).getTreatedList();	
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
		
		
	}

	@Override
	public void removeDoneApprove() {
		// Only the to-read and untreated views are reloaded; the treated view keeps its current
		// list.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((RecordDepositDataMgr) viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((RecordDepositDataMgr) viewDataMgr).getUntreatList();
			break;
		default:
			break;
		}

		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
		
	}

	/**
	 * A refresh event always loads the untreated list, whatever view listDateType selects.
	 */
	@Override
	public void onRefreshEvent() {
		// dataList is reassigned here and the adapter is given the new list.
		dataList = ((RecordDepositDataMgr) viewDataMgr).getUntreatList();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

}
