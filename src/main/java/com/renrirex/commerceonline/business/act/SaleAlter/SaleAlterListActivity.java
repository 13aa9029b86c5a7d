/*
 * Lists sale-change requests by category (to-read, treated, untreated) and lets the user open,
 * approve, reject, select or delete them. Each single-item action first stores the item's
 * application id, seg_no and the item itself in the shared SaleAlterDataMgr, which the detail and
 * comment screens then read as the current record. Batch approval and batch rejection need at
 * least one checked row; rejection passes the list to SaleAlterApprovalCommentActivity through its
 * dataList field. After each change, dataList is replaced or edited and pushed to the adapter with
 * changeDataList.
 */
package com.renrirex.commerceonline.business.act.SaleAlter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.SaleAlterDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.SaleAlter.SaleAlterDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.SaleAlter;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

public class SaleAlterListActivity extends BussinessBaseListActivity implements BaseListAdapter.OnListButtonClickListener {
	
	@Override
	public String getWinTitle() {
		return "销售变更申请";
	}

	@Override
	protected void saveLog() {
	}
	
	@Override
	public void loadData() {
		dataList = ((SaleAlterDataMgr)viewDataMgr).getOrgDatalist();
		if(dataListAdapter!=null)
			dataListAdapter.changeDataList(dataList);
	}
	
	@Override
	protected void setViews() {
		// The adapter reports its per-row buttons back to this activity through doApprove,
		// doReject and doDelete.
		dataListAdapter = new SaleAlterDataAdapter(this, dataList);
		dataListAdapter.setOnListButtonClickListener(this);
		if(lv_business!=null){
			lv_business.setAdapter(dataListAdapter);
			AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					// These three setters must run before the detail screen starts, because that
					// screen reads the current request from the data manager.
					BusinessBaseInfo item  = (BusinessBaseInfo) arg0.getItemAtPosition(arg2);
					((SaleAlterDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
					((SaleAlterDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
					((SaleAlterDataMgr)viewDataMgr).setP((SaleAlter) item);
					Intent intent = new Intent(SaleAlterListActivity.this,SaleAlterDetailActivity.class);
					startActivity(intent);
				}
			};
		AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent,
					View view, int position, long id) {
				final BusinessBaseInfo item  = (BusinessBaseInfo) parent.getItemAtPosition(position);
				AlertDialog.Builder dialog = new AlertDialog.Builder(context);
				dialog.setTitle("提示");
				dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
				dialog.setMessage("确定要删除吗");
				dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,int which) {
						// delete returns success as a boolean. Only on success is the item removed
						// from the local list and the adapter refreshed; otherwise a toast says
						// the request cannot be deleted.
						boolean flag = ((SaleAlterDataMgr)viewDataMgr).
								delete(item.getmApplicationId(), item.getUserid(), item.getseg_no());
						if (flag) {
							dataList.remove(item);
							dataListAdapter.changeDataList(dataList);
						} else {
							MyToast.showToast(SaleAlterListActivity.this, 
									"该项处于未审批成功状态，不可删除！");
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

	@Override
	protected void getShowData() {
		// A new data manager is created on every call before the list is fetched.
		initViewDataMgr();
		// Any other listDateType value leaves dataList unchanged.
		switch(listDateType){
			case DATA_TYPE_TOREAD:{
				dataList = ((SaleAlterDataMgr)viewDataMgr).getUnReadList();
				break;
			}
			case DATA_TYPE_TREATED:{
				dataList = ((SaleAlterDataMgr)viewDataMgr).getTreatedList();
				break;
			}
			case DATA_TYPE_UNTREATED:{
				dataList = ((SaleAlterDataMgr)viewDataMgr).getUntreatList();
				break;
			}
		}
		if(dataListAdapter!=null)
			dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void setViewsShow() {
		switch(listDateType){
			
			case DATA_TYPE_UNTREATED:{
				if(SaleAlterDetailActivity.approvalFlag==0){
				}
				break;
			}
				
		}
	}
	
	@Override
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = SaleAlterDataMgr.initDataMgr(this, purHandler);
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
	
	@Override
	protected void doApproves() {
		if (hasSelectedItem()) {
			((SaleAlterDataMgr)viewDataMgr).doApproves(dataList);
		} else {
			MyToast.showToast(SaleAlterListActivity.this, getResources().getString(R.string.pleaseselect));
		}
	}
	
	@Override
	protected void doRejects() {
		if (hasSelectedItem()) {
			// The whole list, checked and unchecked rows alike, is handed over; the comment screen
			// writes the comment onto every element before calling doRejects.
			SaleAlterApprovalCommentActivity.dataList=(List<BusinessBaseInfo>)dataList;
			Intent intent = new Intent(SaleAlterListActivity.this,
					SaleAlterApprovalCommentActivity.class);
			SaleAlterListActivity.this.startActivity(intent);
		}else {
			MyToast.showToast(SaleAlterListActivity.this, getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doCheck() {
		for(int i=0;i<dataList.size();i++){
			// Select-all checks only rows whose can_operate is "1"; for rows with values "1", "0",
			// "1", the first and third rows become checked.
			if("1".equals(((SaleAlter)dataList.get(i)).getCan_operate())){
				((SaleAlter)dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void doCancelCheck() {
		// Clears every row, including the rows that select-all skipped.
		for(int i=0;i<dataList.size();i++){
			((SaleAlter)dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}
	


	@Override
	public boolean hasSelectedItem() {
		boolean isChecked = false;
		for (int i = 0; i < dataList.size(); i++) {
			// Stops at the first checked row; an empty list gives false.
			if (((SaleAlter) dataList.get(i)).CheckState()) {
				isChecked = true;
				break;
			}
		}
		return isChecked;
	}

	@Override
	public void multiCheck(View v) {
		// Opens the multi-select screen with the current category under DATA_TYPE_KEY, unless the
		// list is empty.
		if(dataList.size()==0){
			MyToast.showToast(context, "可选项为空！");
		}
		else{
			Intent intent = new Intent(SaleAlterListActivity.this,SaleAlterMultiChooseListActivity.class);
			switch(listDateType){
				case DATA_TYPE_TOREAD:{
					intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_TOREAD);
					break;
				}
				case DATA_TYPE_TREATED:{
					intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_TREATED);
					break;
				}
				case DATA_TYPE_UNTREATED:{
					intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_UNTREATED);
					break;
				}
			}
			startActivity(intent);
		}
	}
	
	/**
	 * Row-button approve sets the item as the current request and approves it without leaving the
	 * list.
	 */
	@Override
	public void doApprove(BusinessBaseInfo item) {
		((SaleAlterDataMgr)viewDataMgr).setP((SaleAlter)item);
		((SaleAlterDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((SaleAlterDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
		((SaleAlterDataMgr)viewDataMgr).doApproveBusiness();
		
		
	}

	/**
	 * Row-button reject sets the item as the current request, then opens the comment screen to
	 * collect a comment.
	 */
	@Override
	public void doReject(BusinessBaseInfo item) {
		((SaleAlterDataMgr)viewDataMgr).setP((SaleAlter)item);
		((SaleAlterDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((SaleAlterDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
		Intent intent = new Intent(this,SaleAlterApprovalCommentActivity.class);
		startActivity(intent);
	}
	/**
	 * Deletes through the data manager and then shows the treated list, whatever category was on
	 * screen.
	 */
	@Override
	public void doDelete(BusinessBaseInfo item) {
		((SaleAlterDataMgr)viewDataMgr).setP((SaleAlter)item);
		((SaleAlterDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((SaleAlterDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
		((SaleAlterDataMgr)viewDataMgr).delete(item);
		dataList = ((SaleAlterDataMgr)viewDataMgr).getTreatedList();
		if(dataListAdapter!=null)
			dataListAdapter.changeDataList(dataList);
		
	}

	@Override
	public void removeDoneApprove(){
		// After an approval, the to-read and untreated lists are reloaded, while the treated list
		// is kept as it is.
		switch(listDateType){
		case DATA_TYPE_TOREAD:{
			dataList = ((SaleAlterDataMgr)viewDataMgr).getUnReadList();
			break;
		}
		case DATA_TYPE_TREATED:{
			break;
		}
		case DATA_TYPE_UNTREATED:{
			dataList = ((SaleAlterDataMgr)viewDataMgr).getUntreatList();
			break;
		}
		}
		if(dataListAdapter!=null)
			dataListAdapter.changeDataList(dataList);
	}

	/**
	 * Always loads the untreated list, whatever category is on screen.
	 */
	@Override
	public void onRefreshEvent() {
		// Replaces dataList and notifies the adapter.
		dataList = ((SaleAlterDataMgr)viewDataMgr).getUntreatList();	
		if(dataListAdapter!=null)
			dataListAdapter.changeDataList(dataList);
	}

	
	

}
