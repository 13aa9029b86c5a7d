/*
 * Lists approval items whose contents depend on listDateType (unread, treated or untreated), and
 * fetches them all from a CgForceDataMgr obtained in initViewDataMgr. Tapping a row stores it on
 * that manager and opens the detail screen. Long-pressing a row asks whether to delete it. The
 * per-row buttons reach doApprove, doReject and doDelete through the adapter's listener. Batch
 * approve and reject act on rows whose check state is set, which doCheck and doCancelCheck toggle
 * across the list, and every change to dataList is handed back to the adapter with changeDataList.
 */
package com.renrirex.commerceonline.business.act.cgforce;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.CgForceDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.cgforce.CgForceDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.CgForce;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

public class CgForceListActivity extends BussinessBaseListActivity implements BaseListAdapter.OnListButtonClickListener{
	
	/**
	 * Static, so it outlives this activity and is shared by every instance: getShowData sets it to
	 * 0 for the treated list and to 1 for the untreated list, and leaves it unchanged for the
	 * unread list.
	 */
	public static int untreatedFlag=1;
	@Override
	public String getWinTitle() {
		return "采购合同强制生效审批";	
	}
	
	@Override
	protected void setViews() {
		dataListAdapter = new CgForceDataAdapter(this, dataList);
		dataListAdapter.setOnListButtonClickListener(this);
		if(lv_business != null) {
			lv_business.setAdapter(dataListAdapter);
			AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// The casts assume every row object is a CgForce. The row, its application id
					// and its segment number are placed on the data manager rather than in the
					// Intent, which carries no extras.
					BusinessBaseInfo item = (BusinessBaseInfo)arg0.getItemAtPosition(arg2);
					((CgForceDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
					((CgForceDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
					((CgForceDataMgr)viewDataMgr).setP((CgForce) item);
					Intent intent = new Intent(CgForceListActivity.this, CgForceDetailActivity.class);
					CgForceListActivity.this.startActivity(intent);
				}
			};
			AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {

				@Override
				public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					final BusinessBaseInfo item = (BusinessBaseInfo)arg0.getItemAtPosition(arg2);
					
					// Nothing is deleted unless the positive button is pressed; the negative
					// button only closes the dialog.
					AlertDialog.Builder dialog = new AlertDialog.Builder(context);
					dialog.setTitle("提示");
					dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
					dialog.setMessage("确定要删除吗");
					dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Deletion is keyed by application id, user id and segment number.
							// Only on success is that same object removed from dataList; a refused
							// delete leaves the list untouched and shows a toast instead.
							boolean result = ((CgForceDataMgr)viewDataMgr).delete(item.getmApplicationId(), item.getUserid(), item.getseg_no());
								if(result) {
									dataList.remove(item);
									dataListAdapter.changeDataList(dataList);
								} else {
									MyToast.showToast(CgForceListActivity.this,"该项处于未审批成功状态，不可删除！");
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
		
		// The manager is obtained first because every branch below reads from it.
		initViewDataMgr();
		// A listDateType that matches none of the three cases leaves dataList as it was, and that
		// list is still pushed to the adapter below.
		switch(listDateType) {
			case DATA_TYPE_TOREAD:
				//未读条目
				dataList = ((CgForceDataMgr)viewDataMgr).getUnReadList();			
				break;
			case DATA_TYPE_TREATED:
				//已处理条目
				dataList = ((CgForceDataMgr)viewDataMgr).getTreatedList();
				untreatedFlag=0;
				break;
			case DATA_TYPE_UNTREATED:
				//未处理条目
				dataList = ((CgForceDataMgr)viewDataMgr).getUntreatList();
				untreatedFlag=1;
				break;
		}
		
		// dataListAdapter is created only in setViews; before that, the new list is only stored in
		// dataList.
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void loadData() {
		
		dataList = ((CgForceDataMgr) viewDataMgr).getOrgDatalist();
		
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}
		
	@Override
	protected void saveLog() {
		
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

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

	@Override
	protected void initViewDataMgr() {
		
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = CgForceDataMgr.initDataMgr(this, purHandler);	
	}

	@Override
	protected void doApproves() {
		// A selection exists as soon as any row's check state is true. The whole dataList goes to
		// the manager, so the selection travels only as those flags on the rows.
		if(hasSelectedItem()) {
			((CgForceDataMgr)viewDataMgr).doApproves(dataList);
		} else {
			MyToast.showToast(this,getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doRejects() {
		if(hasSelectedItem()) {

			// The full list, checked and unchecked rows alike, is handed over through a static
			// field on the comment screen rather than through the Intent.
			CgForceApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(this, CgForceApprovalCommentActivity.class);
			startActivity(intent);
	
		} else {
			MyToast.showToast(this,getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doCheck() {
		// Only rows whose can_operate is exactly the string "1" become checked; the other rows
		// keep their current check state.
		for(int i = 0; i < dataList.size(); i++) {
			
			if("1".equals(((CgForce)dataList.get(i)).getCan_operate())){
				((CgForce)dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void doCancelCheck() {
		for(int i = 0; i < dataList.size(); i++) {
			((CgForce)dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}
	
	@Override
	public boolean hasSelectedItem() {
		// Stops at the first checked row, and returns false for an empty list.
		for(int i = 0; i < dataList.size(); i++) {
			if(((CgForce)dataList.get(i)).CheckState()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void multiCheck(View v) {

		// With an empty list, the multi-choose screen is never opened.
		if(dataList.size() == 0) {
			MyToast.showToast(context, "可选项为空！");
		} else {
			Intent intent = new Intent(this, CgForceMultiChooseListActivity.class);
			// The current list type is passed on under DATA_TYPE_KEY, so viewing DATA_TYPE_TREATED
			// sends DATA_TYPE_TREATED; a type outside the three cases starts the screen with no
			// extra.
			switch (listDateType) {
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
		
		((CgForceDataMgr)viewDataMgr).setP((CgForce) item);
		((CgForceDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((CgForceDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
		((CgForceDataMgr)viewDataMgr).doApproveBusiness();
	}

	@Override
	public void doReject(BusinessBaseInfo item) {
		
		((CgForceDataMgr)viewDataMgr).setP((CgForce) item);
		((CgForceDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((CgForceDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
		
		// Sets the same manager state as doApprove, then opens the comment screen without
		// assigning its static dataList.
		Intent intent = new Intent(this, CgForceApprovalCommentActivity.class);
		startActivity(intent);
	}

	@Override
	public void doDelete(BusinessBaseInfo item) {
		
		((CgForceDataMgr)viewDataMgr).setP((CgForce) item);
		((CgForceDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((CgForceDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
		((CgForceDataMgr)viewDataMgr).delete(item);
		
		// After the delete, the list is reloaded from the treated list whatever listDateType is
		// shown.
		dataList = ((CgForceDataMgr)viewDataMgr).getTreatedList();
		
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void removeDoneApprove() {
		
	
		// Only the unread and untreated lists are reloaded; for the treated list, dataList stays
		// as it is but is still passed to the adapter.
		switch (listDateType) {
			case DATA_TYPE_TOREAD:
				dataList = ((CgForceDataMgr)viewDataMgr).getUnReadList();
				break;
			case DATA_TYPE_UNTREATED:
				dataList = ((CgForceDataMgr)viewDataMgr).getUntreatList();
				break;
		}
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void onRefreshEvent() {
		
		dataList = ((CgForceDataMgr)viewDataMgr).getUntreatList();
	}

}
