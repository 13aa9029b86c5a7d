/*
 * Multi-select variant of the order approval list: it loads the multi-choose lists from
 * OrderCardApprovalDataMgr by listDateType and lets the user batch approve, reject or delete.
 * Selection is each OrderCardApproval's CheckState. Approve and delete hand the whole dataList to
 * the manager. Reject shares the list with the comment screen through its static dataList field.
 * Every batch action first checks that at least one item is checked.
 */
package com.renrirex.commerceonline.business.act.ordercardapproval;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.OrderCardApprovalMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.ordercardapproval.OrderCardApprovalDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.OrderCardApproval;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

public class OrderCardApprovalMultiChooseListActivity extends BussinessBaseMultiChooseListActivity {

	@Override
	public String getWinTitle() {
		return "订货卡审批审批";
	}

	@Override
	protected void setViews() {
		dataListAdapter = new OrderCardApprovalMultiChooseDataAdapter(this, dataList, l);
		if(lv_business != null){
			lv_business.setAdapter(dataListAdapter);
		}
	}

	@Override
	protected void getShowData() {
		initViewDataMgr();
		// To-read and untreated use the multi-choose lists, treated uses the same list as the
		// single-select screen, and any other type keeps the previous dataList.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((OrderCardApprovalDataMgr) viewDataMgr).getUnReadListMultiChoose();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((OrderCardApprovalDataMgr) viewDataMgr).getTreatedList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((OrderCardApprovalDataMgr) viewDataMgr).getUntreatListMultiChoose();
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
		dataList = ((OrderCardApprovalDataMgr) viewDataMgr).getOrgDatalist();
		if(dataListAdapter != null){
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
			if (OrderCardApprovalDetailActivity.approvalFlag == 0) {		
			}
			break;
		}
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = OrderCardApprovalDataMgr.initDataMgr(this, purHandler);
	}

	@Override
	protected void doApproves() {
		// Only checks that at least one item is checked; the whole dataList goes to the manager.
		if (hasSelectedItem()) {
			((OrderCardApprovalDataMgr) viewDataMgr).doApproves(dataList);
		}else{
			MyToast.showToast(this,getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doRejects() {
		if (hasSelectedItem()) {
			// The comment screen copies its opinion onto every item of this shared list and
			// rejects it as a batch.
			OrderCardApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(this, OrderCardApprovalCommentActivity.class);
			startActivity(intent);
		}else{
			MyToast.showToast(this,getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			// Only items whose can_operate is "1" are checked, so items that cannot be operated on
			// stay out of batch actions.
			if("1".equals(((OrderCardApproval) dataList.get(i)).getCan_operate())){
				((OrderCardApproval) dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void doCancelCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			((OrderCardApproval) dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	public boolean hasSelectedItem() {
		// Returns on the first checked item; an empty list gives false.
		boolean result = false;
		for (int i = 0; i < dataList.size(); i++) {
			if (((OrderCardApproval) dataList.get(i)).CheckState()) {
				return true;
			}
		}
		return result;
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
	
	@Override
	protected void doDelete() {
		// The confirmation dialog appears only when something is checked; otherwise a "please
		// select" toast is shown.
		if(hasSelectedItem()){
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
		dialog.setTitle("提示");
		dialog.setMessage("确定要删除选中项吗？");
		dialog.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						// A false result shows a toast, but the list is reloaded either way.
						boolean result = ((OrderCardApprovalDataMgr) viewDataMgr).doDelete(dataList);
						if(!result){
							MyToast.showToast(OrderCardApprovalMultiChooseListActivity.this,getResources().getString(R.string.selected_item_is_deleteable));
						}
						// After the delete the treated list is shown, whatever listDateType this
						// screen has.
						dataList =((OrderCardApprovalDataMgr) viewDataMgr).getTreatedList();
						dataListAdapter.changeDataList(dataList);
					}
				});
		dialog.setNegativeButton("取消", null);
		dialog.create().show();
		}else{
			MyToast.showToast(OrderCardApprovalMultiChooseListActivity.this, getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void saveLog() {

	}

}
