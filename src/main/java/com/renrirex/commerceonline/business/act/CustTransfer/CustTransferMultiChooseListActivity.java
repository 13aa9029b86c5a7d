/*
 * Multi-select variant of the transfer list, which the list screen opens with a DATA_TYPE_KEY
 * extra. Rows show through CustTransferMultiChooseDataAdapter. The to-read and untreated views use
 * the multi-choose lists of CustTransferDataMgr, and the treated view uses the plain treated list.
 * Items are picked through their check state. Batch approve calls the data manager directly, batch
 * reject hands the list to the comment screen, and batch delete asks for confirmation first.
 */
package com.renrirex.commerceonline.business.act.CustTransfer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.CustTransferMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.CustTransfer.CustTransferDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.CustTransfer;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

public class CustTransferMultiChooseListActivity extends
		BussinessBaseMultiChooseListActivity {
	@Override
	public String getWinTitle() {
		return "客户间转款申请";
	}

	@Override
	protected void saveLog() {
	}

	protected void setViews() {
		// No item click listeners are attached here; rows are handled by the adapter, which
		// receives l.
		dataListAdapter = new CustTransferMultiChooseDataAdapter(this,dataList,l);
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);
		}
	}

	@Override
	protected void getShowData() {
		initViewDataMgr();
		// A listDateType outside the three cases leaves dataList unchanged before the adapter
		// refresh.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((CustTransferDataMgr) viewDataMgr).getUnReadListMultiChoose();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((CustTransferDataMgr)viewDataMgr).getTreatedList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((CustTransferDataMgr) viewDataMgr).getUntreatListMultiChoose();
			break;
		}
		if (dataListAdapter != null) {
			((CustTransferMultiChooseDataAdapter)dataListAdapter).changeDataList(dataList);
		}
	}
	
	@Override
	public void loadData() {
		// Reloads from getOrgDatalist whatever view type is showing.
		dataList = ((CustTransferDataMgr)viewDataMgr).getOrgDatalist();
		if (dataListAdapter != null) {
			((CustTransferMultiChooseDataAdapter)dataListAdapter).changeDataList(dataList);
		}
	}
	
	protected void setViewsShow() {
		switch (listDateType) {
		case DATA_TYPE_UNTREATED://待办
			if (CustTransferDetailActivity.approvalFlag == 0) {
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		// Binds the data manager to purHandler, as the single list screen does.
		viewDataMgr = CustTransferDataMgr.initDataMgr(this,purHandler);
	}
	
	protected void doApproves() {
		if(hasSelectedItem()) {
			((CustTransferDataMgr)viewDataMgr).doApproves(dataList);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	protected void doRejects() {
		if(hasSelectedItem()) {
			// The static field is how the comment screen gets the list. It then sets the comment
			// on every entry and rejects them together.
			CustTransferApprovalCommentActivity.dataList = (List<BusinessBaseInfo>)dataList;
	    	Intent intent = new Intent(this, CustTransferApprovalCommentActivity.class);
	        startActivity(intent);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}
	
	protected void doCheck(){
		// Select-all: only items whose can_operate is "1" become checked; others keep their state.
		for(int i= 0;i<dataList.size();i++){
			//Can_operate为1才可选
			if("1".equals(((CustTransfer)dataList.get(i)).getCan_operate())){
				((CustTransfer)dataList.get(i)).setCheckState(true);
			}
		}
		((CustTransferMultiChooseDataAdapter)dataListAdapter).changeDataList(dataList);
	}
	
	@Override
	protected void doCancelCheck(){
		// Clears every item's check state, whatever its can_operate value.
		for(int i= 0;i<dataList.size();i++){
			((CustTransfer)dataList.get(i)).setCheckState(false);
		}
		((CustTransferMultiChooseDataAdapter)dataListAdapter).changeDataList(dataList);
	}
	
	public boolean hasSelectedItem() {
		// Returns true at the first checked item, and false for an empty list.
		for(int i= 0;i<dataList.size();i++){
			if(((CustTransfer)dataList.get(i)).CheckState()) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	protected void doDelete() {
		// Nothing is deleted without a checked item and a confirmed dialog; the negative button
		// only closes the dialog.
		if(hasSelectedItem()) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(CustTransferMultiChooseListActivity.this);
			dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
			dialog.setTitle("提示");
			dialog.setMessage("确定要删除选中项吗？");
			dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// doDelete receives the whole list with its check states. A false result shows
					// a toast, but the list is still reloaded.
					boolean result = ((CustTransferDataMgr)viewDataMgr).doDelete(dataList);
					if(!result) {
						MyToast.showToast(CustTransferMultiChooseListActivity.this, getResources().getString(R.string.selected_item_is_deleteable));
					}
					//更新数据
					dataList = ((CustTransferDataMgr)viewDataMgr).getTreatedList();
					// The reload always uses getTreatedList after a delete, whichever view type is
					// shown and whether or not the delete succeeded.
					dataListAdapter.changeDataList(dataList);
				}
			});
			dialog.setNegativeButton("取消", null);
			dialog.create().show();
		} else {
			MyToast.showToast(CustTransferMultiChooseListActivity.this, getResources().getString(R.string.pleaseselect));
		}
	}
}
