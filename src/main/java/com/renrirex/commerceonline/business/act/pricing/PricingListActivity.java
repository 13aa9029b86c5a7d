/*
 * Shows the pricing approval list and routes each row action through the shared PricingDataMgr
 * held in viewDataMgr. getShowData picks the to-read, treated or untreated list from listDateType
 * and pushes it into the adapter. Taps, row buttons and long presses first copy the chosen item's
 * application id, seg_no and Pricing object into the data manager, then open the detail screen or
 * call approve, reject or delete there. Batch approve and reject act only when at least one row is
 * checked, and the check state of each row is stored on the Pricing object itself.
 */
package com.renrirex.commerceonline.business.act.pricing;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.adapter.PricingDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.pricing.PricingDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.Pricing;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

/**
 * 审批列表界面，显示待审批的业务列表
 */
public class PricingListActivity extends PricingBaseListActivity implements BaseListAdapter.OnListButtonClickListener {
	
	/**
	 * Static, so every instance and other classes see one value: getShowData sets it to 0 for the
	 * treated list and 1 for the untreated list, and leaves it unchanged for the to-read list.
	 */
	public static int untreatListFlag = 1;	
	@Override
	public String getWinTitle() {
		return "询单核价审批";
	}
	
	/**
	 * 设置界面显示
	 */
	@Override
	protected void setViews(){
		// The adapter wraps the current dataList, and this activity is registered to receive its
		// per-row button clicks.
		dataListAdapter = new PricingDataAdapter(this, dataList);
		dataListAdapter.setOnListButtonClickListener(this);
		// When the layout has no lv_business, no adapter or click listeners are attached.
		if(lv_business != null){
			lv_business.setAdapter(dataListAdapter);
			
			AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
					// Rows are later cast to Pricing, so every item in dataList must be a Pricing
					// or the cast fails.
					BusinessBaseInfo item = ((BusinessBaseInfo) parent.getItemAtPosition(position));			
					((PricingDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
					((PricingDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
					((PricingDataMgr)viewDataMgr).setP((Pricing)item);
					//跳到审批明细界面
					Intent intent = new Intent(PricingListActivity.this, PricingDetailActivity.class);
					// The intent carries no extras, so the selection reaches the next screen only
					// through the data manager fields set just above, which must be set before
					// this call.
					startActivity(intent);
				}
			};
			
			AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {

				public boolean onItemLongClick(AdapterView<?> parent, View view,int position, long id) {
					// Final so the confirm button's callback below can use it.
					final BusinessBaseInfo item = ((BusinessBaseInfo) parent.getItemAtPosition(position));
					
					android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(context);
		        	dialog.setTitle("提示");
					dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
					dialog.setMessage("确定要删除吗");
					dialog.setPositiveButton("确定", new DialogInterface.OnClickListener(){

		        			public void onClick(DialogInterface dialog, int which) {
		        				// On true the row is dropped from the local list and redrawn; on
		        				// false the list is left as it was and a toast is shown.
		        				boolean result = ((PricingDataMgr)viewDataMgr).delete(item.getmApplicationId(),item.getUserid(),item.getseg_no());
					        	if(result) {
		        					dataList.remove(item);
		        					dataListAdapter.changeDataList(dataList);
		        				} else {
		        					MyToast.showToast(PricingListActivity.this, "该项处于未审批成功状态，不可删除！");
		        				}
		        			}
					});
					// A null listener makes Cancel just close the dialog.
					dialog.setNegativeButton("取消", null);
					dialog.create().show();
					
					
					// Returning true consumes the long press in this listener.
					return true;
				}
			};
			
			lv_business.setOnItemClickListener(itemClickListener);
			lv_business.setOnItemLongClickListener(longClickListener);
		}		
	}
	/**
	 * 获取所要显示的数据
	 */
	@Override
	protected void getShowData() {
		// Binds viewDataMgr before any list is fetched, so every later cast and call has a manager
		// to use.
		initViewDataMgr();
		// A listDateType outside the three cases leaves dataList unchanged.
		switch(listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((PricingDataMgr)viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((PricingDataMgr)viewDataMgr).getTreatedList();
			untreatListFlag = 0;
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((PricingDataMgr)viewDataMgr).getUntreatList();
			untreatListFlag = 1;
			break;
		}
		// Guarded because the adapter may not exist yet when data is first fetched.
		if(dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}
	
	@Override
	public void loadData() {
		// Loads the manager's full list whatever listDateType is.
		dataList = ((PricingDataMgr)viewDataMgr).getOrgDatalist();	
		if(dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}
	
	/**
	 * 设置界面显示
	 */
	@Override
	protected void setViewsShow() {
		switch(listDateType) {
		case DATA_TYPE_UNTREATED:
			if(PricingDetailActivity.approvalFlag == 0) {
				
			}
			break;
		
		}
	}
	/**
	 * 初始化数据管理器
	 */
	@Override
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr","初始化数据管理类");
		viewDataMgr = PricingDataMgr.initDataMgr(this, purHandler);
	}
	/**
	 * 批量批准
	 */
	@Override
	protected void doApproves() {
		// The whole list is passed on; the selection travels as each item's check state.
		if(hasSelectedItem()){
			((PricingDataMgr)viewDataMgr).doApproves(dataList);
		}else{
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}		
	}
	/**
	 * 批量驳回
	 */
	@Override
	protected void doRejects() {
		if(hasSelectedItem()){		
			((PricingDataMgr)viewDataMgr).doRejects(dataList);			
		}else{
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}		
	}
	
	@Override
	protected void doCheck() {
		for(int i=0;i<dataList.size();i++){
			// Select-all only ticks rows whose can_operate is "1"; a row with "0" keeps its
			// current state.
			if("1".equals(((Pricing)dataList.get(i)).getCan_operate())){
				((Pricing)dataList.get(i)).setCheckState(true);
			}			
		}		
		dataListAdapter.changeDataList(dataList);
	}
	@Override
	protected void doCancelCheck() {
		// Clears every row, including rows that select-all would skip.
		for(int i=0;i<dataList.size();i++){			
			((Pricing)dataList.get(i)).setCheckState(false);
		}		
		dataListAdapter.changeDataList(dataList);		
	}

	/**
	 * Stops at the first checked row; an empty list returns false.
	 */
	public boolean hasSelectedItem(){
		boolean flag=false;
		for(int i=0;i<dataList.size();i++){
			if(((Pricing)dataList.get(i)).CheckState()){			
				flag=true;
				break;
			}
		}
		return flag;
	}
	
	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void saveLog() {
		return;
	}
	
	
	
	@Override
	public void multiCheck(View v) {
		// With no rows, only a toast is shown and no screen is opened.
		if(dataList.size() == 0){
			MyToast.showToast(context, "可选项为空！");
			return;
		}		
		Intent intent = new Intent(this, PricingMultiChooseListActivity.class);
		
		// Forwards the current list type under DATA_TYPE_KEY; any other type starts the screen
		// without that extra.
		switch(listDateType) {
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
	/**
	 * Copies the same three fields as a row tap so the manager approves the item that was clicked.
	 */
	@Override
	public void doApprove(BusinessBaseInfo item) {
		((PricingDataMgr)viewDataMgr).setP((Pricing)item);
		((PricingDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((PricingDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
		((PricingDataMgr)viewDataMgr).doApproveBusiness();		
	}
	@Override
	public void doReject(BusinessBaseInfo item) {
		((PricingDataMgr)viewDataMgr).setP((Pricing)item);
		((PricingDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((PricingDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
		((PricingDataMgr)viewDataMgr).dorejectBusiness();		
	}

	@Override
	public void doDelete(BusinessBaseInfo item) {
		((PricingDataMgr)viewDataMgr).setP((Pricing)item);
		((PricingDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((PricingDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
		((PricingDataMgr)viewDataMgr).delete(item);
		// After a delete the treated list is loaded whatever listDateType is.
		dataList = ((PricingDataMgr)viewDataMgr).getTreatedList();
		if(dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void removeDoneApprove() {
		// For the treated list, dataList stays as it is and is only redrawn.
		switch(listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((PricingDataMgr)viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((PricingDataMgr)viewDataMgr).getUntreatList();
			break;
		}
		if(dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}
	/**
	 * A pull-to-refresh loads the untreated list whatever listDateType is.
	 */
	@Override
	public void onRefreshEvent() {
		// 下拉重新获取数据
		dataList = ((PricingDataMgr)viewDataMgr).getUntreatList();
		if(dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}
	
}
