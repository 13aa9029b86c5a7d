/*
 * Shows hand-payment apply deposit records for one of three list types: to-read, treated or
 * in-approval. `listDateType` selects the list. Each `getShowData` call rebuilds `viewDataMgr` and
 * reloads `dataList`, then pushes that list to the adapter. Row clicks, long presses and the
 * adapter's row buttons all store the chosen item's application id, `seg_no` or entity in the data
 * manager before they act. Batch approve and reject work on `dataList`, whose items carry a check
 * flag set by `doCheck` or `doCancelCheck`. Rejections open the comment activity.
 */
package com.renrirex.commerceonline.business.act.handpaymentapply;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.HandPaymentApplyDepositDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.HandPaymentApply.HandPaymentApplyDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.HandPaymentApplyDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

/**
 * 功能：手工付款申请审批列表
 */
public class HandPaymentApplyDepositListActivity extends BussinessBaseListActivity implements BaseListAdapter.OnListButtonClickListener{
	/**
	 * Static, so one value is shared by every instance and by other classes. `getShowData` sets it
	 * to 0 for the treated list and 1 for the in-approval list; the to-read list leaves whatever
	 * value was there before.
	 */
	public static int approvalState = 1;										// 审批状态

	@Override
	public String getWinTitle() {
		return "手工付款申请审批";
	}

	@Override
	protected void setViews() {
		// The activity registers itself as the adapter's list-button listener, so row buttons come
		// back to this class.
		dataListAdapter = new HandPaymentApplyDepositDataAdapter(this, dataList);
		((HandPaymentApplyDepositDataAdapter)dataListAdapter).setOnListButtonClickListener(this);
		
		// If `lv_business` is null, no adapter or listeners are attached and the list stays inert.
		if(null != lv_business){
			lv_business.setAdapter(dataListAdapter);

			AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					// The item comes from the adapter view, so the position refers to the
					// adapter's current list. Its id, `seg_no` and entity are stored on the
					// manager before the detail screen starts.
					BusinessBaseInfo item = (BusinessBaseInfo) arg0.getItemAtPosition(arg2);
					((HandPaymentApplyDepositDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
					((HandPaymentApplyDepositDataMgr)viewDataMgr).setSeg_no(item.getseg_no());

					((HandPaymentApplyDepositDataMgr)viewDataMgr).setP((HandPaymentApplyDeposit)item);
					Intent intent = new Intent(HandPaymentApplyDepositListActivity.this, HandPaymentApplyDepositDetailActivity.class);
					startActivity(intent);				
				}				
			};

			AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {			
				@Override
				public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					// Declared final so the dialog's positive-button callback can reach it.
					final BusinessBaseInfo item = (BusinessBaseInfo)arg0.getItemAtPosition(arg2);
					AlertDialog.Builder dialog = new AlertDialog.Builder(context);
					dialog.setTitle("提示");
					dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
					dialog.setMessage("确定要删除吗");
					dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {				
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							boolean result = ((HandPaymentApplyDepositDataMgr)viewDataMgr).delete(item.getmApplicationId(), item.getUserid(), item.getseg_no());
							// On success the item object is removed locally instead of being
							// re-fetched. On failure the list is left untouched and only a toast
							// is shown.
							if(result){
								dataList.remove(item);
								dataListAdapter.changeDataList(dataList);
							} else {
								MyToast.showToast(HandPaymentApplyDepositListActivity.this, "该项处于未审批成功状态，不可删除！");
							}				
						}
					});
					dialog.setNegativeButton("取消", null);
					dialog.create().show();
					// Returning true consumes the long press, so the plain item click does not
					// also fire.
					return true;
				}
			};
			lv_business.setOnItemClickListener(oicl);
			lv_business.setOnItemLongClickListener(longClickListener);
		}
	}
	
	
	@Override
	protected void getShowData() {
		// The data manager is created again on every call, before it is queried.
		initViewDataMgr();
		// Unknown list types fall to the default branch, which keeps the previous `dataList`.
		switch (listDateType) {
		case DATA_TYPE_TOREAD://待审批获取数据
			dataList = (List) ((HandPaymentApplyDepositDataMgr)viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_TREATED://已审批获取数据
			dataList = (List) ((HandPaymentApplyDepositDataMgr)viewDataMgr).getTreatedList();
			approvalState = 0;
			break;
		case DATA_TYPE_UNTREATED://审批中获取数据
			dataList = (List) ((HandPaymentApplyDepositDataMgr)viewDataMgr).getUntreatList();
			approvalState = 1;
			break;
		default:
			break;
		}
		// This guard lets the method run while no adapter exists yet.
		if(null != dataListAdapter){	
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void loadData() {
		// Replaces the shown rows with the manager's `getOrgDatalist` result.
		dataList = (List) ((HandPaymentApplyDepositDataMgr)viewDataMgr).getOrgDatalist();
		if(null != dataListAdapter){	
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	protected void setViewsShow() {
		switch(listDateType){
		case DATA_TYPE_UNTREATED:
			if(0 == HandPaymentApplyDepositDetailActivity.approvalFlag){
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = HandPaymentApplyDepositDataMgr.initDataMgr(this, purHandler);
	}
	@Override
	protected void doApproves(){
		// Nothing is sent unless at least one row is checked. The manager receives the whole list,
		// unchecked rows included.
		if(hasSelectedItem()){
			dbHelper.insertOperation("业务审批", "客户间转款申请_批量批准", "");
			((HandPaymentApplyDepositDataMgr)viewDataMgr).doApproves(dataList);
		}else{
			MyToast.showToast(HandPaymentApplyDepositListActivity.this,getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doRejects(){
		if(hasSelectedItem()){
			// The full list reaches the comment activity through its static field, which is set
			// before that activity starts.
			HandPaymentApplyDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(HandPaymentApplyDepositListActivity.this,HandPaymentApplyDepositApprovalCommentActivity.class);
			startActivity(intent);
		}else{
			MyToast.showToast(HandPaymentApplyDepositListActivity.this,getResources().getString(R.string.pleaseselect));
		}
	}  

	@Override
	protected void doCheck(){
		// Only rows whose `can_operate` equals "1" become checked; other rows keep their current
		// flag. Comparing from the literal side avoids a null dereference.
		for(int i=0;i<dataList.size();i++){
			// 只选中可操作的项
			if("1".equals(((HandPaymentApplyDeposit)dataList.get(i)).getCan_operate())){
				((HandPaymentApplyDeposit)dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void doCancelCheck(){
		// Clears the flag on every row, operable or not.
		for(int i=0;i<dataList.size();i++){
			((HandPaymentApplyDeposit)dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	} 

	@Override
	public boolean hasSelectedItem(){
		boolean hasSelected = false;
		// Stops at the first checked row; an empty list yields false.
		for(int i=0;i<dataList.size();i++){
			if(((HandPaymentApplyDeposit)dataList.get(i)).CheckState()){
				hasSelected = true;
				break;
			}
		}
		return hasSelected;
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
		// An empty list shows a toast and does not open the multi-select screen.
		if (dataList.size() == 0) {
			MyToast.showToast(context, "可选项为空！");
			return;
		}
		Intent intent = new Intent(HandPaymentApplyDepositListActivity.this,HandPaymentApplyDepositMultiChooseListActivity.class);
		// The current list type is forwarded under "DATA_TYPE_KEY". An unknown type adds no extra
		// at all.
		switch(listDateType){
		case DATA_TYPE_TOREAD://待审批
			intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_TOREAD);
			break;
		case DATA_TYPE_TREATED://已审批
			intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_TREATED);
			break;
		case DATA_TYPE_UNTREATED://审批中
			intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_UNTREATED);
			break;
		default:
			break;
		}
		startActivity(intent);
	}

	/**
	 * A row approve button stores entity, id and `seg_no` on the manager, then calls
	 * `doApproveBusiness` with that state in place.
	 */
	@Override
	public void doApprove(BusinessBaseInfo item) {
		((HandPaymentApplyDepositDataMgr)viewDataMgr).setP((HandPaymentApplyDeposit)item);
		((HandPaymentApplyDepositDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((HandPaymentApplyDepositDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
		((HandPaymentApplyDepositDataMgr)viewDataMgr).doApproveBusiness();
	}

	@Override
	public void doReject(BusinessBaseInfo item) {
		((HandPaymentApplyDepositDataMgr)viewDataMgr).setP((HandPaymentApplyDeposit) item);
		((HandPaymentApplyDepositDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((HandPaymentApplyDepositDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
		// Unlike `doRejects`, this leaves the comment activity's static list unset and relies on
		// the manager state set just above.
		Intent intent1 = new Intent(HandPaymentApplyDepositListActivity.this, HandPaymentApplyDepositApprovalCommentActivity.class);
		startActivity(intent1);
	}	
	
	
	@Override
	public void doDelete(BusinessBaseInfo item) {
		((HandPaymentApplyDepositDataMgr)viewDataMgr).setP((HandPaymentApplyDeposit) item);
		((HandPaymentApplyDepositDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((HandPaymentApplyDepositDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
		((HandPaymentApplyDepositDataMgr)viewDataMgr).delete(item);
		// After deleting, the treated list is loaded whatever `listDateType` is.
		dataList = (List) ((HandPaymentApplyDepositDataMgr)viewDataMgr).getTreatedList();
		if(null != dataListAdapter){	
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void removeDoneApprove() {
		// Only the to-read and in-approval types re-fetch. Any other type re-sends the current
		// list to the adapter unchanged.
		switch(listDateType){
		case DATA_TYPE_TOREAD://待审批
			dataList = (List) ((HandPaymentApplyDepositDataMgr)viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_UNTREATED://审批中
			dataList = (List) ((HandPaymentApplyDepositDataMgr)viewDataMgr).getUntreatList();
			break;
		default:
			break;
		}
		if(null != dataListAdapter){	
			dataListAdapter.changeDataList(dataList);
		}		
	}

	/**
	 * 取审批中列表数据
	 */
	@Override
	public void onRefreshEvent(){
		// Loads the in-approval list regardless of `listDateType`.
		dataList = (List) ((HandPaymentApplyDepositDataMgr)viewDataMgr).getUntreatList();
		if(null != dataListAdapter){
			dataListAdapter.changeDataList(dataList);
		}
	}	
}
