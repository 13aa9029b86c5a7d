/*
 * Lists Mianxi deposit records from MianxiDepositDataMgr in the view chosen by listDateType.
 * Records can be approved, rejected or deleted one at a time through row buttons or a long press,
 * or in bulk through each entry's check state. Tapping a row stores it in the data manager as the
 * current record and opens MianxiDepositDetailActivity. Rejects go to
 * MianxiDepositApprovalCommentActivity; a batch reject hands over this list through that screen's
 * static dataList. The static treatFlag tells the detail screen which view is active.
 */
package com.renrirex.commerceonline.business.act.MianXiApproval;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.MianxiDepositDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.AmianxI.MianxiDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.MianxiDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

public class MianxiDepositListActivity extends BussinessBaseListActivity implements BaseListAdapter.OnListButtonClickListener{


	@Override
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		// purHandler receives the data manager's results. getShowData calls this again, so the
		// manager is rebuilt on every reload.
		viewDataMgr = MianxiDepositDataMgr.initDataMgr(this,purHandler);
		
	}
	@Override
	protected void saveLog(){}
	
	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
	
	@Override
	public String getWinTitle() {
		return "免息报告审批";
	}



	@Override
	protected void doCancelCheck() {
		// Every entry is unchecked, operable or not.
		for(int i = 0;i <dataList.size();i++){
			((MianxiDeposit)dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
		
	}
	@Override
	public boolean hasSelectedItem() {
		boolean result = false;
		for(int i = 0;i <dataList.size();i++){
			// Returns true at the first checked entry; an empty list gives false.
			if(((MianxiDeposit)dataList.get(i)).CheckState()){
				result = true;
				break;
			}
		}
		return result;
	}
	
	@Override
	protected void doCheck() {
		for(int i = 0;i <dataList.size();i++){
			// Select-all checks only the entries whose can_operate is "1" and skips the rest.
			if("1".equals(((MianxiDeposit)dataList.get(i)).getCan_operate())){
				((MianxiDeposit)dataList.get(i)).setCheckState(true);;	
		}
		}
		dataListAdapter.changeDataList(dataList);

	}
	@Override
	protected void setViewsShow() {
		switch(listDateType){
		case DATA_TYPE_UNTREATED:

			if(MianxiDepositDetailActivity.approvalFlag == 0){

			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void doApproves() {
		if( hasSelectedItem() ){
			((MianxiDepositDataMgr)viewDataMgr).doApproves(dataList);
		}else{
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));	
		}
	}
	@Override
	protected void doRejects() {
		if( hasSelectedItem() ){ 
			// The whole list, unchecked entries included, goes into the static field that the
			// comment screen reads. That screen writes the comment into every entry.
			MianxiDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(this,MianxiDepositApprovalCommentActivity.class);
			startActivity(intent);
		}else{
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));	
		}
		
	}
	// 0: treated list shown (approve/reject hidden in detail), 1: untreated list
	static public int treatFlag = 1;
	@Override
	protected void getShowData() {
		// The data manager is rebuilt before the list for listDateType is read. The treated view
		// sets treatFlag to 0 and the other two views set it to 1. Any other type leaves both
		// dataList and treatFlag unchanged.
		initViewDataMgr();
		switch(listDateType){
		case DATA_TYPE_TOREAD :dataList = ((MianxiDepositDataMgr)viewDataMgr).getUnReadList();treatFlag = 1;break;
		// treatFlag is static and read by the detail screen.
		case DATA_TYPE_TREATED : dataList = ((MianxiDepositDataMgr)viewDataMgr).getTreatedList();treatFlag = 0;break;
		case DATA_TYPE_UNTREATED: dataList = ((MianxiDepositDataMgr)viewDataMgr).getUntreatList(); treatFlag = 1; break;
		default:
			break;
		}
		
		// The null check lets this run before setViews has built the adapter.
		if(dataListAdapter != null){
			dataListAdapter.changeDataList(dataList);
		}

		
	}
	@Override
	public void onRefreshEvent() {
		// A refresh always reloads the untreated list, whatever listDateType is.
		dataList = ((MianxiDepositDataMgr)viewDataMgr).getUntreatList();
		if(dataListAdapter != null){
			dataListAdapter.changeDataList(dataList);
		}

		
	}


	@Override
	public void loadData() {
		dataList = ((MianxiDepositDataMgr)viewDataMgr).getOrgDatalist();
		if(dataListAdapter != null){
			dataListAdapter.changeDataList(dataList);
		}	
	}
	@Override
	protected void setViews() {
		// The adapter reports its row buttons to this activity, which implements doApprove,
		// doReject and doDelete.
		dataListAdapter = new MianxiDepositDataAdapter(this,dataList);
		dataListAdapter.setOnListButtonClickListener(this);
		if(lv_business != null){
		lv_business.setAdapter(dataListAdapter);
	
			AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener(){

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// The tapped record's id, seg_no and object are stored in the data manager
					// before the detail screen starts. The detail screen reads its record from
					// there.
					BusinessBaseInfo item = (BusinessBaseInfo)arg0.getItemAtPosition(arg2);
					((MianxiDepositDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());	
					((MianxiDepositDataMgr)viewDataMgr).setSeg_no(item.getseg_no());	
					((MianxiDepositDataMgr)viewDataMgr).setP((MianxiDeposit)item);
					Intent intent = new Intent(MianxiDepositListActivity.this, MianxiDepositDetailActivity.class);
					startActivity(intent);

				
				}
			};
			AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {
				

				@Override
				public boolean onItemLongClick(AdapterView<?> arg0,
						View arg1, int arg2, long arg3) {
					final BusinessBaseInfo item = (BusinessBaseInfo) arg0
					.getItemAtPosition(arg2);
			// A long press asks for confirmation first. Returning true consumes the press, so no
			// item click follows it.
			AlertDialog.Builder dialog = new AlertDialog.Builder(context);
			dialog.setTitle("提示");
			dialog.setIcon(getResources().getDrawable(
					ConstantData.getAppIcon()));
			dialog.setMessage("确定要删除吗");
            dialog.setPositiveButton("确定",new DialogInterface.OnClickListener() {
                    
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                		
                		// The item is removed from the local list only when delete returns true.
                		// Otherwise a toast is shown and the list stays as it was.
                		boolean result = ((MianxiDepositDataMgr)viewDataMgr).
                		delete(item.getmApplicationId(),item.getUserid(),item.getseg_no());
                		if(result){
                			dataList.remove(item);
                			dataListAdapter.changeDataList(dataList);
                		}else{
                                    MyToast.showToast(MianxiDepositListActivity.this, "该项处于未审批成功状态，不可删除！");
                		}
                		
                	}
                });
            dialog.setNegativeButton("取消", null);
            dialog.create().show();
			return true;
				}
			};
			lv_business.setOnItemClickListener(oicl);
			lv_business.setOnItemLongClickListener(longClickListener);
		}
	}
	
	@Override
	public void removeDoneApprove() {
		// After approvals, only the to-read and untreated views are reloaded; the treated view
		// keeps its current list.
		switch(listDateType){
		case DATA_TYPE_TOREAD :dataList = ((MianxiDepositDataMgr)viewDataMgr).getUnReadList();break;
		case DATA_TYPE_UNTREATED: dataList = ((MianxiDepositDataMgr)viewDataMgr).getUntreatList(); break;
		default:
			break;
		}
		if(dataListAdapter != null){
			dataListAdapter.changeDataList(dataList);
		}
		
	}
	@Override
	public void multiCheck(View v) {
		// An empty list shows a toast instead of opening the multi-choose screen.
		if(dataList.size() == 0){
			MyToast.showToast(context, "可选项为空！");
		}else{

			Intent intent = new Intent(MianxiDepositListActivity.this, MianxiDepositMultiChooseListActivity.class);
			// The current listDateType is passed under DATA_TYPE_KEY. Any other type sends no
			// extra.
			switch(listDateType){
				case DATA_TYPE_TOREAD : intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_TOREAD);  break;
				case DATA_TYPE_TREATED :intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_TREATED); break;
				case DATA_TYPE_UNTREATED: intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_UNTREATED);break;
				default:
					break;
			}

			startActivity(intent);
		}
		
	}

	/**
	 * This sets the same three current-record values as a row tap, then runs doApproveBusiness on
	 * them.
	 */
	@Override
	public void doApprove(BusinessBaseInfo item) {
		((MianxiDepositDataMgr)viewDataMgr).setP((MianxiDeposit)item);
		((MianxiDepositDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());	
		((MianxiDepositDataMgr)viewDataMgr).setSeg_no(item.getseg_no());	
		
		
		((MianxiDepositDataMgr)viewDataMgr).doApproveBusiness();
		
	}
	@Override
	public void doReject(BusinessBaseInfo item) {
		((MianxiDepositDataMgr)viewDataMgr).setP((MianxiDeposit)item);
		((MianxiDepositDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());	
		((MianxiDepositDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
		// The row becomes the current record before the comment screen opens.
		Intent intent = new Intent(MianxiDepositListActivity.this,MianxiDepositApprovalCommentActivity.class);
		startActivity(intent);
		
		
	}
	@Override
	public void doDelete(BusinessBaseInfo item) {
		((MianxiDepositDataMgr)viewDataMgr).setP((MianxiDeposit)item);
		((MianxiDepositDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());	
		((MianxiDepositDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
		((MianxiDepositDataMgr)viewDataMgr).delete(item);
		// After a delete, the treated list is shown, whichever view was active.
		dataList = ((MianxiDepositDataMgr)viewDataMgr).getTreatedList();
		if(dataListAdapter != null){
			dataListAdapter.changeDataList(dataList);
		}
	}
	

}
