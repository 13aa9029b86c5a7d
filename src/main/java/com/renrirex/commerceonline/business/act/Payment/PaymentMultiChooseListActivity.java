/*
 * Lists payment requests with a checkbox on each row and runs approve, reject, check-all,
 * uncheck-all and delete on the ticked rows. getShowData builds a PaymentDataMgr and fills
 * dataList from it according to listDateType. The adapter is then refreshed from that same list.
 * Selection lives in each Payment's check state, and hasSelectedItem guards approve, reject and
 * delete. Reject hands the list to PaymentApprovalCommentActivity through a static field. Delete
 * asks for confirmation in a dialog and then reloads the treated list.
 */
package com.renrirex.commerceonline.business.act.Payment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.PaymentMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.Payment.PaymentDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.Payment;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

/**
 * 
 *ClassName:PaymentMultiChooseListActivity
 */
public class PaymentMultiChooseListActivity extends BussinessBaseMultiChooseListActivity {

	
	@Override
	public String getWinTitle() {

		return "付款申请";
	}

	@Override
	protected void setViews() {
		// The adapter wraps the current dataList; it is attached only when the base class has
		// found lv_business.
		dataListAdapter = new PaymentMultiChooseDataAdapter(this, dataList, l);
		if (lv_business != null)
			lv_business.setAdapter(dataListAdapter);
		
	}

	@Override
	protected void getShowData() {
		// A new data manager is built before every fetch, bound to purHandler.
		initViewDataMgr();
		// Example: DATA_TYPE_TREATED reads getTreatedList, the one case without a multi-choose
		// variant; any other value leaves dataList as it was.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((PaymentDataMgr)viewDataMgr).getUnReadListMultiChoose();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((PaymentDataMgr)viewDataMgr).getTreatedList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((PaymentDataMgr)viewDataMgr).getUntreatListMultiChoose();
			break;
		default:
			break;
		}
		// This may run before setViews has created the adapter, hence the null check.
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}
	
	@Override
	public void loadData() {
		// Unlike getShowData, this ignores listDateType and always reads getOrgDatalist.
		dataList = ((PaymentDataMgr)viewDataMgr).getOrgDatalist();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}
	
	@Override
	protected void setViewsShow() {
		switch(listDateType) {
		case DATA_TYPE_UNTREATED:
			if ( PaymentDetailActivity.approvalFlag == 0 ) {
			}
			break;
			default: break;
		}
	}
	

	@Override
	protected void saveLog() {
		
	}



	@Override
	protected void initViewDataMgr() {

		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = PaymentDataMgr.initDataMgr(this,purHandler);
	}

	@Override
	protected void doApproves() {

		// The whole list goes to the manager, not just the ticked rows; each item's check state
		// marks what is selected.
		if (hasSelectedItem()) {
    		((PaymentDataMgr)viewDataMgr).doApproves(dataList);	
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	
	}

	@Override
	protected void doRejects() {

		if (hasSelectedItem()) {
			// The static field must be set before startActivity so the comment screen sees this
			// list, unticked rows included.
			PaymentApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(this,
					PaymentApprovalCommentActivity.class);
			startActivity(intent);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	
	}

	@Override
	protected void doCheck() {

		for (int i = 0; i < dataList.size(); i++) {
			// Only rows whose can_operate is "1" get ticked. For rows "1", "0", "1", the first and
			// third become checked.
			if ("1".equals(((Payment) dataList.get(i)).getCan_operate()))
					((Payment) dataList.get(i)).setCheckState(true);
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void doCancelCheck() {

		// Unlike doCheck, this clears every row whatever its can_operate value.
		for (int i = 0; i < dataList.size(); i++) {
			((Payment) dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
		
	}

	@Override
	public boolean hasSelectedItem() {

		boolean btemp = false;
		// Stops at the first ticked row; an empty list yields false.
		for (int i = 0; i < dataList.size(); i++) {
			if (((Payment) dataList.get(i)).CheckState()) {
				btemp = true;
				break;
			}
		}
		return btemp;
	}

	@Override
	protected void doDelete() {

		if (hasSelectedItem()) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
			dialog.setTitle("提示");
			dialog.setMessage("确定要删除选中项吗？");
			dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Runs only on confirm; a false result shows a toast, but the list is
							// reloaded either way.
							boolean result = ((PaymentDataMgr)viewDataMgr).doDelete(dataList);
				    		if (!result) {
				    			MyToast.showToast(PaymentMultiChooseListActivity.this, getResources().getString(R.string.selected_item_is_deleteable));
				    		}
				            // After a delete the view switches to the treated list, whatever
				            // listDateType was.
				            dataList =((PaymentDataMgr)viewDataMgr).getTreatedList(); 
				            dataListAdapter.changeDataList(dataList);
					}
			});
			dialog.setNegativeButton("取消", null);

			dialog.create().show();
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	
	}
	
	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

}
