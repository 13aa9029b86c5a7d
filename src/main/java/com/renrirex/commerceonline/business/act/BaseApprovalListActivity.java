/*
 * Base list screen for approval records with per-row approve, reject and delete buttons. setViews
 * binds the subclass's adapter and registers this activity as its row-button listener. An item
 * click stores the record, its application id and seg_no in the approval data manager before the
 * subclass's onItemClicked runs. getShowData picks the unread, treated or untreated list by
 * listDateType and records the choice in the static listTreatState, which the detail screen reads.
 * Row actions load the same three values into the data manager, then approve directly, reject
 * through the subclass, or delete and reload.
 */
package com.renrirex.commerceonline.business.act;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.cgforce.CgForceDetailActivity;
import com.renrirex.commerceonline.business.adapter.BaseApprovalListAdapter;
import com.renrirex.commerceonline.business.dataMgr.BaseApprovalDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

public abstract class BaseApprovalListActivity<BEAN extends BusinessBaseInfo, DATAMGR extends BaseApprovalDataMgr<BEAN>>
		extends BussinessBaseListActivity implements BaseListAdapter.OnListButtonClickListener {
	
	/**
	 * Static and shared with the detail screen: getShowData sets it to 0 for the treated list and
	 * 1 for the untreated one, and the unread list leaves it unchanged.
	 */
	public static int  listTreatState =1; // 1未处理  0已处理
	
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	protected void setViews()  {
		dataListAdapter = getAdapter();
		dataListAdapter.setOnListButtonClickListener(this);
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);
			AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {
 				@SuppressWarnings({ "unchecked", "rawtypes" })
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
						long arg3) {
					// The tapped record's id and seg_no, and the record itself, go to the data
					// manager before onItemClicked, which receives no arguments.
					BusinessBaseInfo item = (BusinessBaseInfo) arg0.getItemAtPosition(arg2);
					((BaseApprovalDataMgr<BEAN> )viewDataMgr).setCurApplicationId(item.getmApplicationId());
					((BaseApprovalDataMgr<BEAN> )viewDataMgr).setSeg_no(item.getseg_no());
					((BaseApprovalDataMgr<BEAN> )viewDataMgr).setP((BEAN) item);
					onItemClicked();
				}
			};			
			AdapterView.OnItemLongClickListener oilcl= new AdapterView.OnItemLongClickListener() {
				
				@SuppressWarnings("unchecked")
				@Override
				public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {	
					final BusinessBaseInfo item = (BusinessBaseInfo) arg0.getItemAtPosition(arg2);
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
 									boolean result = ((BaseApprovalDataMgr<BEAN> )viewDataMgr).delete( item.getmApplicationId(), item.getUserid(),item.getseg_no(), item.getBusinessType());
									if(result){
										dataList.remove(item);
										dataListAdapter.changeDataList(dataList);
									} else {
										MyToast.showToast(BaseApprovalListActivity.this,"该项处于未审批成功状态，不可删除！");
									}
								}
							});
					dialog.setNegativeButton("取消", null);
					dialog.create().show();
					return false;
				}
			};
			
			lv_business.setOnItemClickListener(oicl);
		}

	}



	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	protected void getShowData() {
		// The data manager is initialised before any list is read; an unmatched listDateType keeps
		// the old dataList and listTreatState.
		initViewDataMgr();
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((BaseApprovalDataMgr<BEAN> )viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((BaseApprovalDataMgr<BEAN> )viewDataMgr).getTreatedList();
			listTreatState = 0; 
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((BaseApprovalDataMgr<BEAN> )viewDataMgr).getUntreatList();
			listTreatState = 1; 
			break;
		default:
			break;
		}
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	
	public void loadData() {
		// Shows the data manager's full list, whatever listDateType is.
		dataList = ((BaseApprovalDataMgr<BEAN> )viewDataMgr).getOrgDatalist();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);		
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void setViewsShow() {
		switch (listDateType) {
		case DATA_TYPE_UNTREATED:		 	
			if (CgForceDetailActivity.approvalFlag == 0) {				 
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 描述：响应批量审批功能对应的按钮事件
	 * 
	 */
	protected void doApproves() {
		// The whole dataList goes to the data manager; with no checked row, only a prompt appears.
		if (hasSelectedItem()) {
			((BaseApprovalDataMgr<BEAN> )viewDataMgr).doApproves(dataList);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}

	}

	/**
	 * 描述：选中所有可操作的项
	 * 
	 */
	protected void doCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			// Only rows whose can_operate equals "1" are checked; the others keep their state.
			if ("1".equals(((BusinessBaseInfo) dataList.get(i)).getCan_operate())) {
				((BusinessBaseInfo) dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}

	/**
	 * 描述：响应取消选择按钮
	 */
	protected void doCancelCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			((BusinessBaseInfo) dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	public boolean hasSelectedItem() {
		// Returns at the first checked row; an empty list gives false.
		for (int i = 0; i < dataList.size(); i++) {
			if (((BusinessBaseInfo) dataList.get(i)).CheckState()) {
				return true;
			}
		}
		return false;
	}

	 
	
	protected void saveLog() {
	}
	protected boolean setWindowOrientation() {			
		return false;
	}
	
	protected abstract  BaseApprovalListAdapter getAdapter();
	/**
	 * Called after an item click has loaded the tapped record into the data manager.
	 */
	protected abstract void onItemClicked();

	/**
	 * An empty or null opinion becomes "同意" before the record, its id and seg_no are stored in the
	 * data manager and approval starts.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void doApprove(BusinessBaseInfo item) {
		 if (TextUtils.isEmpty(item.getShyj())) {
			 item.setShyj("同意");
		}
		((BaseApprovalDataMgr<BEAN>) viewDataMgr).setP((BEAN) item);
		((BaseApprovalDataMgr<BEAN>) viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((BaseApprovalDataMgr<BEAN>) viewDataMgr).setSeg_no(item.getseg_no());
		((BaseApprovalDataMgr<BEAN>) viewDataMgr).doApproveBusiness();
	}

	/**
	 * Stores the same three values as doApprove, then hands the rejection to the subclass's
	 * onReject.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void doReject(BusinessBaseInfo item) {
		((BaseApprovalDataMgr<BEAN>) viewDataMgr).setP((BEAN) item);
		((BaseApprovalDataMgr<BEAN>) viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((BaseApprovalDataMgr<BEAN>) viewDataMgr).setSeg_no(item.getseg_no());
		onReject();		
	}

	/**
	 * Deletes through the data manager, then reloads from the treated list, whatever listDateType
	 * is.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void doDelete(BusinessBaseInfo item) {
		((BaseApprovalDataMgr<BEAN>) viewDataMgr).setP((BEAN) item);
		((BaseApprovalDataMgr<BEAN>) viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((BaseApprovalDataMgr<BEAN>) viewDataMgr).setSeg_no(item.getseg_no());
		((BaseApprovalDataMgr<BEAN>) viewDataMgr).delete((BEAN) item);
		dataList = ((BaseApprovalDataMgr<BEAN> )viewDataMgr).getTreatedList();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}		
	}

	@Override
	public void removeDoneApprove() {
		// Reloads only the unread and untreated lists; for the treated type, dataList stays as it
		// was but is still pushed to the adapter.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((BaseApprovalDataMgr<BEAN> )viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((BaseApprovalDataMgr<BEAN> )viewDataMgr).getUntreatList();
			break;
		default:
			break;
		}
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}
	
	protected abstract void onReject(); 

	@Override
	public void onRefreshEvent() {
		// Replaces dataList with the untreated list, whatever listDateType is.
		dataList = ((BaseApprovalDataMgr<BEAN> )viewDataMgr).getUntreatList();
	}
	 
}
