/*
 * Lists purchase-apply deposit records for the tab chosen by listDateType (to-read, treated or
 * untreated) and routes user actions to PurchApplyDepositDataMgr. Tapping a row stores that record
 * in the manager and opens the detail screen, and a long press offers deletion. Row buttons reach
 * doApprove, doReject and doDelete through OnListButtonClickListener. Batch approve needs at least
 * one checked item, and batch reject hands the list to the comment screen's static dataList. The
 * static untreatedFlag records which tab loaded last and is read by the detail screen.
 */
package com.renrirex.commerceonline.business.act.purchapply;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.PurchApplyDepositDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.purchapply.PurchApplyDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.PurchApplyDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

public class PurchApplyDepositListActivity extends   BussinessBaseListActivity
		implements BaseListAdapter.OnListButtonClickListener {
    /**
     * Set to 0 by the treated tab and to 1 by the untreated tab. The to-read tab leaves the
     * previous value in place.
     */
    public static int untreatedFlag=1;//1表示未处理
	@Override
	public String getWinTitle() {
		return "采购申请(鹭榕一体化)审批";
	}

	@Override
	protected void setViews() {
		// This activity is registered as the button listener, so each row's buttons call back with
		// that row's item.
		dataListAdapter = new  PurchApplyDepositDataAdapter(this, dataList);
		dataListAdapter.setOnListButtonClickListener(this);
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);

			AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					BusinessBaseInfo item = (BusinessBaseInfo) parent
							.getItemAtPosition(position);

					((PurchApplyDepositDataMgr) viewDataMgr).setCurApplicationId(item
							.getmApplicationId());
					((PurchApplyDepositDataMgr) viewDataMgr).setSeg_no(item
					 			.getseg_no());
					 ((PurchApplyDepositDataMgr) viewDataMgr).setP((PurchApplyDeposit)item);
					
					Intent intent = new Intent(
							PurchApplyDepositListActivity.this,
							PurchApplyDepositDetailActivity.class);
					startActivity(intent);
				}

			};
			
			AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {

				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view,
						int position, long id) {

					final BusinessBaseInfo item = (BusinessBaseInfo) parent
							.getItemAtPosition(position);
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

									// On success the item is removed only from the local list and
									// the adapter is refreshed, with no reload from the manager.
									// On failure a toast explains that the record cannot be
									// deleted.
									boolean result = ((PurchApplyDepositDataMgr) viewDataMgr)
											.delete(item.getmApplicationId(),item.getUserid(),item.getseg_no());

									if (result) {

										dataList.remove(item);
										dataListAdapter.changeDataList(dataList);
										
									} else {
										MyToast.showToast(PurchApplyDepositListActivity.this,
												"该项处于未审批成功状态，不可删除！");
									}
								}
							});
					dialog.setNegativeButton("取消", null);
					dialog.create().show();
					// Returning true reports the long press as consumed.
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
		// Selects the manager list for the current tab. An unknown type leaves dataList as it was.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((PurchApplyDepositDataMgr) viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((PurchApplyDepositDataMgr) viewDataMgr).getTreatedList();
			untreatedFlag=0;
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((PurchApplyDepositDataMgr) viewDataMgr).getUntreatList();
			untreatedFlag=1;
			break;
		default:
			break;
		}
		if (dataListAdapter != null)
			dataListAdapter.changeDataList(dataList);

	}

	@Override
	public void loadData() {
		// Unlike getShowData, this reloads from getOrgDatalist whatever the tab.
		dataList = ((PurchApplyDepositDataMgr) viewDataMgr).getOrgDatalist();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	protected void setViewsShow() {
		switch (listDateType) {
		case DATA_TYPE_UNTREATED:// 未处理
			if (PurchApplyDepositDetailActivity.approvalFlag == 0) {
		 
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
	viewDataMgr = PurchApplyDepositDataMgr.initDataMgr(this,
		purHandler);
	}

	@Override
	protected void doApproves() {

		// Only checks that at least one item is ticked. The whole dataList is then handed to
		// doApproves.
		if (hasSelectedItem()) {
			((PurchApplyDepositDataMgr) viewDataMgr).doApproves(dataList);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doRejects() {

		if (hasSelectedItem()) {
			// The entire list, not just the checked items, becomes the comment screen's static
			// dataList.
			PurchApplyDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(this,
					PurchApplyDepositApprovalCommentActivity.class);
			startActivity(intent);
		} else {
			MyToast.showToast(this,getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			// Select-all ticks only rows whose getCan_operate is "1". doCancelCheck clears every
			// row.
			if("1".equals( ((PurchApplyDeposit) dataList.get(i)).getCan_operate()) ){
			((PurchApplyDeposit) dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void doCancelCheck() {

		for (int i = 0; i < dataList.size(); i++) {
			((PurchApplyDeposit) dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	public boolean hasSelectedItem() {
		boolean hasSelected = false;
		// Stops at the first checked item. An empty list returns false.
		for (int i = 0; i < dataList.size(); i++) {
			if (((PurchApplyDeposit) dataList.get(i)).CheckState()) {
				hasSelected = true;
				break;
			}
		}
		return hasSelected;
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
		// An empty list only shows a toast. Otherwise the multi-choose screen opens with the
		// current tab type under DATA_TYPE_KEY, and an unknown type adds no extra.
		if(dataList.size()==0)
		{
			MyToast.showToast(context, "可选项为空！");
		}else{
		Intent intent = new Intent(this,
				PurchApplyDepositMultiChooseListActivity.class);
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_TOREAD);// 全部列表
			break;
		case DATA_TYPE_TREATED:
			intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_TREATED);// 已处理列表
			break;
		case DATA_TYPE_UNTREATED:
			intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_UNTREATED);// 未处理列表
			break;
		default:
			break;
		}
		startActivity(intent);
	}
	
	}

	/**
	 * Stores the row's record, id and seg_no in the manager, then approves it at once without a
	 * comment.
	 */
	@Override
	public void doApprove(BusinessBaseInfo item) {

		((PurchApplyDepositDataMgr) viewDataMgr).setP((PurchApplyDeposit)item);
		((PurchApplyDepositDataMgr) viewDataMgr).setCurApplicationId(item
				.getmApplicationId());
		((PurchApplyDepositDataMgr) viewDataMgr).setSeg_no(item
				.getseg_no());
		((PurchApplyDepositDataMgr) viewDataMgr).doApproveBusiness();

	}

	/**
	 * Stores the row's record and keys, then opens the comment screen. That screen takes the
	 * single-record path only when its static dataList is empty.
	 */
	@Override
	public void doReject(BusinessBaseInfo item) {

		((PurchApplyDepositDataMgr) viewDataMgr).setP((PurchApplyDeposit)item);
		((PurchApplyDepositDataMgr) viewDataMgr).setCurApplicationId(item
				.getmApplicationId());
		((PurchApplyDepositDataMgr) viewDataMgr).setSeg_no(item
				.getseg_no());
		Intent intent = new Intent(this,
				PurchApplyDepositApprovalCommentActivity.class);
		startActivity(intent);

	}

	@Override
	public void doDelete(BusinessBaseInfo item) {

		((PurchApplyDepositDataMgr) viewDataMgr).setP((PurchApplyDeposit)item);
		((PurchApplyDepositDataMgr) viewDataMgr).setCurApplicationId(item
				.getmApplicationId());
		((PurchApplyDepositDataMgr) viewDataMgr).setSeg_no(item
				.getseg_no());
		
		((PurchApplyDepositDataMgr) viewDataMgr).delete(item);

		// After a row delete, the treated list is reloaded whichever tab is showing.
		dataList = ((PurchApplyDepositDataMgr) viewDataMgr).getTreatedList();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	/*
	 * 移除已审批数据
	 */
	@Override
	public void removeDoneApprove() {

		// Reloads the to-read or untreated list so approved records drop out. The treated tab
		// keeps its current list.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((PurchApplyDepositDataMgr) viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((PurchApplyDepositDataMgr) viewDataMgr).getUntreatList();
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
		
		// A refresh always loads the untreated list, whatever listDateType is.
		dataList = ((PurchApplyDepositDataMgr) viewDataMgr).getUntreatList();
		if (dataListAdapter != null)
			dataListAdapter.changeDataList(dataList);
		
	}

}
