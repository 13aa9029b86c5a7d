/*
 * Lists order approval items from OrderCardApprovalDataMgr, choosing the to-read, treated or
 * untreated list by listDateType. The adapter's row buttons call back doApprove, doReject and
 * doDelete. A row tap copies the item into the manager and opens the detail screen, and a long
 * press asks before deleting. Batch actions work on the shared dataList, where each item's
 * CheckState marks selection. Batch reject hands the list to the comment screen through its static
 * dataList field. Detail and comment screens read the current item from the manager, so setP,
 * setCurApplicationId and setSeg_no must be called before starting them.
 */
package com.renrirex.commerceonline.business.act.ordercardapproval;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.OrderCardApprovalDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.ordercardapproval.OrderCardApprovalDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.OrderCardApproval;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

public class OrderCardApprovalListActivity extends BussinessBaseListActivity implements
						BaseListAdapter.OnListButtonClickListener {
	
	@Override
	public String getWinTitle() {	
		return "订货审批";
	}

	@Override
	protected void setViews() {
		// The adapter starts with the current dataList; later replacements of the field are pushed
		// to it with changeDataList.
		dataListAdapter = new OrderCardApprovalDataAdapter(this, dataList);
		dataListAdapter.setOnListButtonClickListener(this);
		if(lv_business != null){
			lv_business.setAdapter(dataListAdapter);
		}
		AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The manager fields are set before startActivity because the detail screen reads
				// the current item in getParentParas.
				BusinessBaseInfo item = (BusinessBaseInfo) arg0.getItemAtPosition(arg2);	
				((OrderCardApprovalDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
				((OrderCardApprovalDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
				((OrderCardApprovalDataMgr) viewDataMgr).setP((OrderCardApproval) item);
				Intent intent = new Intent(OrderCardApprovalListActivity.this, OrderCardApprovalDetailActivity.class);	 
				OrderCardApprovalListActivity.this.startActivity(intent);

			}
		};
		AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Declared final so the dialog's click listener can delete this same item.
				final BusinessBaseInfo item = (BusinessBaseInfo) arg0.getItemAtPosition(arg2);
				AlertDialog.Builder dialog = new AlertDialog.Builder(context);
				dialog.setTitle("提示");
				dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
				dialog.setMessage("确定要删除吗");
				dialog.setPositiveButton("确定",new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The row is removed locally only when the delete succeeds; on false a
						// toast says the item is not in a successfully approved state and may not
						// be deleted.
						boolean result = ((OrderCardApprovalDataMgr) viewDataMgr).delete(item.getmApplicationId(),item.getUserid(),item.getseg_no());
						if(result){
							dataList.remove(item);
							dataListAdapter.changeDataList(dataList);
						}else{
							MyToast.showToast(OrderCardApprovalListActivity.this, "该项处于未审批成功状态，不可删除！");
						}
					}
				});		
				dialog.setNegativeButton("取消", null);
				dialog.create().show();
				// Returns true, so the long press is reported as consumed.
				return true;
			}
		};
		
		if(lv_business != null){
			lv_business.setOnItemClickListener(oicl);
			lv_business.setOnItemLongClickListener(longClickListener);
		}
	}

	@Override
	protected void getShowData() {
		initViewDataMgr();
		// The all-items list is the default, kept when listDateType matches none of the three
		// cases.
		dataList = ((OrderCardApprovalDataMgr) viewDataMgr).getAllList();
		switch(listDateType){
		case DATA_TYPE_TOREAD:
			dataList = ((OrderCardApprovalDataMgr) viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((OrderCardApprovalDataMgr) viewDataMgr).getTreatedList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((OrderCardApprovalDataMgr) viewDataMgr).getUntreatList();
			break;
		}
		// Skipped while the adapter is null, before setViews has created it.
		if(dataListAdapter != null){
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
		switch(listDateType){
		case DATA_TYPE_TOREAD:

			break;
		case DATA_TYPE_TREATED:
			
			break;
		case DATA_TYPE_UNTREATED:
			if(OrderCardApprovalDetailActivity.approvalFlag==0){
				
			} 
			break;
		}
	}
	
	@Override
	protected void initViewDataMgr() {
		// The manager is wired to purHandler here, while the detail and comment screens pass
		// doHandler.
		viewDataMgr = OrderCardApprovalDataMgr.initDataMgr(this, purHandler);
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void saveLog() {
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
			// The unchecked cast shares this same list object with the comment screen, which then
			// takes its batch branch because the list is non-empty.
			OrderCardApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(this,OrderCardApprovalCommentActivity.class);
			startActivity(intent);
		}else{
			MyToast.showToast(this, getString(R.string.pleaseselect));
		}
		
	}
	
	@Override
	protected void doCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			// Only items whose can_operate is "1" become checked; the rest keep their current
			// state.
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
	public void multiCheck(View v) {
		// An empty list shows a toast instead of opening the multi-choose screen.
		if(dataList.size()==0){
			MyToast.showToast(context, "可选项为空！");
		}else{
			Intent intent = new Intent(this, OrderCardApprovalMultiChooseListActivity.class);
			// The current list type is passed under "DATA_TYPE_KEY"; any other value starts the
			// screen without that extra.
			switch(listDateType){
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
	
	@Override
	public void doApprove(BusinessBaseInfo item) {
		((OrderCardApprovalDataMgr) viewDataMgr).setP((OrderCardApproval) item);
		((OrderCardApprovalDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((OrderCardApprovalDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		((OrderCardApprovalDataMgr) viewDataMgr).doApproveBusiness();
	}

	@Override
	public void doReject(BusinessBaseInfo item) {
		((OrderCardApprovalDataMgr) viewDataMgr).setP((OrderCardApproval) item);
		((OrderCardApprovalDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((OrderCardApprovalDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		// The comment screen's single-item path rejects the item set here, but only when its
		// shared dataList is empty.
		Intent intent = new Intent(this, OrderCardApprovalCommentActivity.class);
		startActivity(intent);
	}

	@Override
	public void doDelete(BusinessBaseInfo item) {
		((OrderCardApprovalDataMgr) viewDataMgr).setP((OrderCardApproval) item);
		((OrderCardApprovalDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((OrderCardApprovalDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		((OrderCardApprovalDataMgr) viewDataMgr).delete(item);
		// After a delete the treated list is shown, whatever listDateType this screen has.
		dataList =((OrderCardApprovalDataMgr) viewDataMgr).getTreatedList();
		if(dataListAdapter != null){
			dataListAdapter.changeDataList(dataList);
		}
	} 
	
	@Override
	public void removeDoneApprove() {
		// Treated and other list types keep the current dataList and only refresh the adapter.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((OrderCardApprovalDataMgr) viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((OrderCardApprovalDataMgr) viewDataMgr).getUntreatList();
			break;
		default:
			break;
		}
		if(dataListAdapter != null){
			dataListAdapter.changeDataList(dataList);
		}
	}


	@Override
	public void onRefreshEvent() {
		// Replaces the field and passes the same list to the adapter.
		dataList = ((OrderCardApprovalDataMgr) viewDataMgr).getUntreatList();
		if(dataListAdapter != null){
			dataListAdapter.changeDataList(dataList);
		}
	}	
}
