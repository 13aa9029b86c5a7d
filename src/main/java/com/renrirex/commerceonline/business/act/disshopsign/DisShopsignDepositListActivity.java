/*
 * Lists deposit records of one type (unread, treated or untreated) taken from
 * DisShopsignDepositDataMgr and routes the user to detail, comment and multi-choose screens.
 * getShowData picks the list by listDateType and sets the static treatedListFlag, which the detail
 * screen reads to hide its approve and reject controls. Before opening the detail or comment
 * screen, a row action stores that row's id, seg_no and record as the data manager's current
 * record, because those screens read the record from the manager. Batch approve and reject work on
 * the whole dataList, and each item's check state marks the selection. Long press asks for
 * confirmation before deleting a record.
 */
package com.renrirex.commerceonline.business.act.disshopsign;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.DisShopsignDepositDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.DisShopsign.DisShopsignDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.DisShopsignDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

public class DisShopsignDepositListActivity extends BussinessBaseListActivity implements BaseListAdapter.OnListButtonClickListener {
	/**
	 * Static, so the value outlives this activity and is read later by
	 * DisShopsignDepositDetailActivity.makeBaseInfoView.
	 */
	public static int treatedListFlag = 1;//0:没有"批准"，“驳回”按钮  1:有按钮
	@Override
	public String getWinTitle() {
		return "YLFP牌号替换审批";
	}

	@Override
	protected void setViews(){
		// The adapter reports per-row button presses back to this activity through doApprove,
		// doReject and doDelete; click listeners are attached only when lv_business exists.
		dataListAdapter = new DisShopsignDepositDataAdapter(this, dataList);
		dataListAdapter.setOnListButtonClickListener(this);
		if(lv_business!=null){
			lv_business.setAdapter(dataListAdapter);
		    AdapterView.OnItemClickListener listener =new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// These three setters must run before startActivity, since the detail screen
					// takes its record from the data manager, not from the Intent.
					BusinessBaseInfo item =(BusinessBaseInfo) arg0.getItemAtPosition(arg2);
					((DisShopsignDepositDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
					((DisShopsignDepositDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
					((DisShopsignDepositDataMgr)viewDataMgr).setP((DisShopsignDeposit)item);
					Intent intent = new Intent(DisShopsignDepositListActivity.this,DisShopsignDepositDetailActivity.class);
					startActivity(intent);			
				}

			};
			AdapterView.OnItemLongClickListener listenerLong = new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
											   int arg2, long arg3) {
					// Declared final so the dialog's confirm callback can use the pressed row.
					final BusinessBaseInfo item =(BusinessBaseInfo) arg0.getItemAtPosition(arg2);
					AlertDialog.Builder dialog = new AlertDialog.Builder(context);
					dialog.setTitle("提示");

					dialog.setIcon(getResources()
							.getDrawable(ConstantData.getAppIcon()));
					dialog.setMessage("确定要删除吗");
					dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The row is removed locally only when delete reports success;
							// otherwise the list stays unchanged and a toast explains why.
							boolean result = ((DisShopsignDepositDataMgr) viewDataMgr).delete(item.getmApplicationId(),item.getUserid(),item.getseg_no());
							if (result) {
								dataList.remove(item);
								dataListAdapter.changeDataList(dataList);
							}else
								MyToast.showToast(DisShopsignDepositListActivity.this,"该项处于未审批成功状态，不可删除！");
						}
					});
					dialog.setNegativeButton("取消",null);
					dialog.create().show();

					// Returning true consumes the long press, so no normal item click follows.
					return true;
				}
			} ;
			lv_business.setOnItemClickListener(listener);
			lv_business.setOnItemLongClickListener(listenerLong);
		 }		
	}
	
	/**
	 * Each list type also fixes treatedListFlag: the treated list sets 0 and the others set 1. An
	 * unmatched listDateType leaves both dataList and the flag as they were.
	 */
	@Override
	protected void getShowData() {
		// 初始化数据管理者类
		initViewDataMgr();
		// listDateType 0 is unread, 1 is treated, and 2 is untreated. Unread shows the
		// approve and reject buttons.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((DisShopsignDepositDataMgr) viewDataMgr).getUnReadList();
			treatedListFlag = 1;
			break;
		case DATA_TYPE_TREATED:
			dataList = ((DisShopsignDepositDataMgr) viewDataMgr).getTreatedList();
			treatedListFlag = 0;
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((DisShopsignDepositDataMgr) viewDataMgr).getUntreatList();
			treatedListFlag = 1;
			break;
		default:
			break;
		}
		
		if (dataListAdapter != null)
			dataListAdapter.changeDataList(dataList);
	}
	
	@Override
	public void loadData() {
		// Unlike getShowData, this ignores listDateType and always shows the data manager's
		// original list.
		dataList = ((DisShopsignDepositDataMgr) viewDataMgr).getOrgDatalist();
		

		if (dataListAdapter != null)
			dataListAdapter.changeDataList(dataList);
	}

	
	@Override
	protected void setViewsShow(){
		switch(listDateType){
		case DATA_TYPE_TOREAD://未阅读
			break;
		case DATA_TYPE_TREATED://已处理
			break;
		case DATA_TYPE_UNTREATED://未处理
			if(DisShopsignDepositDetailActivity.approvalFlag==0)//从已处理到详情到审批意见到返回
			{
			}
			break;
		}
	}
	
	/**
	 * 初始化DataMgr
	 */
	@Override
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		// Uses purHandler here, while the detail and comment screens pass doHandler.
		viewDataMgr = DisShopsignDepositDataMgr.initDataMgr(this, purHandler);
	}

	@Override
	protected void doApproves() {
		// The whole dataList goes to doApproves, not just the checked items; the operation log is
		// written only when at least one item is checked.
		if(hasSelectedItem()){
			
			dbHelper.insertOperation("业务审批", "免息审批_批量批准", "");
			((DisShopsignDepositDataMgr)viewDataMgr).doApproves(dataList);
		}else{
			MyToast.showToast(this,getResources().getString(R.string.pleaseselect));
		}
		
	}

    @Override
	protected void doRejects() {
    	
		if(hasSelectedItem()){
			// Sharing the full list makes the comment screen take its batch path, where every item
			// in the list, checked or not, receives the same opinion.
			DisShopsignDepositApprovalCommentActivity.dataList =(List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(DisShopsignDepositListActivity.this,
					DisShopsignDepositApprovalCommentActivity.class);
			startActivity(intent);
		}else{
			MyToast.showToast(this,getResources().getString(R.string.pleaseselect));
		}
		
	}

	@Override
	protected void doCheck(){
		for(int i=0;i<dataList.size();i++){
			// Only items whose can_operate is "1" are checked; other items keep their current
			// state.
			if("1".equals(((DisShopsignDeposit)dataList.get(i)).getCan_operate())){
				((DisShopsignDeposit)dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}
	
	@Override
	protected void doCancelCheck(){
		for(int i=0;i<dataList.size();i++){
			((DisShopsignDeposit)dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	public boolean hasSelectedItem(){
		for(int i=0;i<dataList.size();i++){
			// Returns on the first checked item; an empty list gives false.
			if(((DisShopsignDeposit)dataList.get(i)).CheckState()){
				return true;
			}
		}
		return false;
	}

	@Override
	protected void saveLog() {
		dbHelper.insertOperation("业务审批",
				"定金释放申请列表", "");
	}
	
	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
	
	@Override
	public void multiCheck(View v) {
		if(dataList.size()==0){
			MyToast.showToast(context,"可选项为空！");
		}else{
			Intent intent = new Intent(this, DisShopsignDepositMultiChooseListActivity.class);
			// The current list type is forwarded as DATA_TYPE_KEY; any other value starts the
			// screen without that extra.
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

	//业务处理 审批
	@Override
	public void doApprove(final BusinessBaseInfo item) {
		((DisShopsignDepositDataMgr)viewDataMgr).setP((DisShopsignDeposit)item);
		((DisShopsignDepositDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((DisShopsignDepositDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
		((DisShopsignDepositDataMgr)viewDataMgr).doApproveBusiness();

	}

	//业务处理 否决
	@Override
	public void doReject(BusinessBaseInfo item) {
		((DisShopsignDepositDataMgr)viewDataMgr).setP((DisShopsignDeposit)item);
		((DisShopsignDepositDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((DisShopsignDepositDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
		// This opens the comment screen with the selected row as the current record, but it does
		// not clear the comment screen's shared dataList.
		Intent intent = new Intent(DisShopsignDepositListActivity.this,
				DisShopsignDepositApprovalCommentActivity.class);
		startActivity(intent);
	}

	/**
	 * Deletes through the data manager without checking a result, then reloads the treated list
	 * whatever type was being shown.
	 */
	@Override
	public void doDelete(BusinessBaseInfo item) {
		((DisShopsignDepositDataMgr)viewDataMgr).setP((DisShopsignDeposit)item);
		((DisShopsignDepositDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((DisShopsignDepositDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
		((DisShopsignDepositDataMgr)viewDataMgr).delete(item);
		dataList = ((DisShopsignDepositDataMgr) viewDataMgr)
				.getTreatedList();
		if (dataListAdapter != null)
			dataListAdapter.changeDataList(dataList);
	}
	
	@Override
	public void removeDoneApprove(){
        // Only the unread and untreated lists are reloaded; on the treated list dataList stays as
        // it is.
        switch(listDateType){
        case DATA_TYPE_TOREAD:
        	dataList = ((DisShopsignDepositDataMgr) viewDataMgr).getUnReadList();
        	break;
        case DATA_TYPE_UNTREATED:
			dataList = ((DisShopsignDepositDataMgr) viewDataMgr).getUntreatList();
			break;
		default:
			break;
        }
        if(dataListAdapter!=null)
        	dataListAdapter.changeDataList(dataList);
	}
	
	@Override
	public void onRefreshEvent(){
		// Replaces dataList with the untreated list. The adapter is updated with it.
		dataList = ((DisShopsignDepositDataMgr) viewDataMgr).getUntreatList();
		if (dataListAdapter != null)
			dataListAdapter.changeDataList(dataList);
	}
}
