/*
 * Shows one kind of purchase application list (to read, treated or untreated, picked by
 * listDateType) and sends each user action to the shared PurchaseDataMgr. getShowData creates the
 * data manager through initViewDataMgr before filling dataList, so it must run before any handler
 * that casts viewDataMgr. Tapping a row, or a row's approve, reject or delete button, first stores
 * that item, its application id and seg_no in the data manager, which the detail and comment
 * screens then read. Bulk reject hands dataList to PurchaseApprovalCommentActivity through a
 * static field, and each change ends by giving dataList back to the adapter to redraw.
 */
package com.renrirex.commerceonline.business.act.Purchase;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.PurchaseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.Purchase.PurchaseDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.Purchase;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

/**
 * 融贸-采购申请列表activity
 * **/
public class PurchaseListActivity extends BussinessBaseListActivity implements BaseListAdapter.OnListButtonClickListener{
	
	/**
	 * 返回视图title
	 * **/
	@Override
	public String getWinTitle() {
		return "采购申请";
	}

	/**
	 * 设置表格内容适配器和监听器
	 * **/
	@Override
	protected void setViews() {
		// Registering this activity as the button listener is what routes the row buttons to
		// doApprove, doReject and doDelete below.
		dataListAdapter = new PurchaseDataAdapter(this,dataList);
		//设置按钮监听
		dataListAdapter.setOnListButtonClickListener(this);
		// When lv_business is null, neither the adapter nor either click listener is bound.
		if(lv_business != null){
			lv_business.setAdapter(dataListAdapter);
			//绑定监听处理函数
			AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {				
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
						long arg3) {
					// The cast to Purchase two lines down requires every row item to be a
					// Purchase.
					BusinessBaseInfo item = (BusinessBaseInfo)arg0.getItemAtPosition(arg2);
					//将当前的applicationId保存到数据管理类中，在别的窗口需要的地方可以取用
					((PurchaseDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
					((PurchaseDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
					((PurchaseDataMgr)viewDataMgr).setP((Purchase)item);
					// No extras are put on the intent; the detail screen works from the current
					// item just stored in the data manager.
					Intent intent = new Intent(PurchaseListActivity.this, PurchaseDetailActivity.class);
					startActivity(intent);
				}
			};
			//绑定监听处理函数
			AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {
				
				@Override
				public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// Declared final so the confirm button's listener can capture it.
					final BusinessBaseInfo item = (BusinessBaseInfo) arg0.getItemAtPosition(arg2);
					/**弹出对话框**/
					AlertDialog.Builder dialog = new AlertDialog.Builder(context);
					dialog.setTitle("提示");
					dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
					dialog.setMessage("确定要删除吗");
					dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							//删除该项
							boolean result = ((PurchaseDataMgr)viewDataMgr).delete(item.getmApplicationId(), item.getUserid(), item.getseg_no());
							// On success the item is removed only from the local list and the
							// adapter is redrawn; on failure the list is left as is and a toast
							// says the item is not in a successfully approved state.
							if(result){
								dataList.remove(item);
								//刷新列表
								dataListAdapter.changeDataList(dataList);
							}else{
								MyToast.showToast(PurchaseListActivity.this, "该项处于未审批成功状态，不可删除！");
							}
						}
					});
					dialog.setNegativeButton("取消", null);
					dialog.create().show();
					// Returning true reports the long press as consumed.
					return true;
				}
			};
			lv_business.setOnItemClickListener(oicl);
			lv_business.setOnItemLongClickListener(longClickListener);
		}
	}

	/**
	 * 载入采购申请列表数据
	 * **/
	@Override
	protected void getShowData() {
		//初始化数据管理类
		initViewDataMgr();
		//获得列表数据保存到dataList
		switch (listDateType){
		// A listDateType outside these three cases leaves dataList as it was.
		case DATA_TYPE_TOREAD:
			dataList = ((PurchaseDataMgr)viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((PurchaseDataMgr)viewDataMgr).getTreatedList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((PurchaseDataMgr)viewDataMgr).getUntreatList();
			break;
		}
		//加载数据
		if(dataListAdapter!=null){
			// The adapter may not exist yet if setViews has not run, in which case dataList is
			// only stored for later.
			dataListAdapter.changeDataList(dataList);
		}
	}

	/**
	 * Unlike getShowData, this takes the data manager's original list without choosing by list
	 * type and without creating the data manager again.
	 */
	@Override
	public void loadData(){
		//获得列表数据保存到dataList
		dataList = ((PurchaseDataMgr)viewDataMgr).getOrgDatalist();
		//加载数据
		if(dataListAdapter!=null){
			dataListAdapter.changeDataList(dataList);
		}		
	}
		
	@Override
	protected void setViewsShow() {
		switch (listDateType){
		case DATA_TYPE_UNTREATED:
			if(PurchaseDetailActivity.approvalFlag==0){
				
			}
			break;
		}
	}

	@Override
	protected void initViewDataMgr(){
		Log.v("initViewDataMgr", "初始化数据管理类");
		// The data manager is built with purHandler, through which it reports back to this screen.
		viewDataMgr =  PurchaseDataMgr.initDataMgr(this,purHandler);
	}

	@Override
	protected void doApproves() {
		// With nothing checked only a toast is shown; otherwise the whole dataList, with each
		// item's check state, is passed for approval.
		if(hasSelectedItem()){
			/**进行批量审批操作**/
			((PurchaseDataMgr)viewDataMgr).doApproves(dataList);
		}else{
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
		
	}

	@Override
	protected void doRejects() {
		if(hasSelectedItem()){
			//跳转到审批意见界面，获取审批意见，完成拒绝操作
			PurchaseApprovalCommentActivity.dataList = (List<BusinessBaseInfo>)dataList;
			Intent intent = new Intent(this, PurchaseApprovalCommentActivity.class);
			startActivity(intent);
		}else{
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
		
	}

	@Override
	protected void doCheck() {
		for(int i =0; i<dataList.size(); i++){
			// Only items whose can_operate is "1" get checked; the constant-first equals also
			// handles a null value without throwing.
			if("1".equals(((Purchase)dataList.get(i)).getCan_operate())){
				((Purchase)dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void doCancelCheck() {
		// Clearing ignores can_operate, so every item ends up unchecked.
		for(int i =0; i<dataList.size(); i++){
			((Purchase)dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	public boolean hasSelectedItem() {
		boolean has = false;
		// Stops at the first checked item; an empty list returns false.
		for(int i =0; i<dataList.size(); i++){
			if(((Purchase)dataList.get(i)).CheckState()){
				has = true;
				break;
			}
		}
		return has;
	}
	
	@Override
	protected void saveLog(){
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	/**
	 * 批量选择处理函数
	 * @param v View
	 * 
	 * **/
	@Override
	public void multiCheck(View v) {
		// An empty list shows a toast and opens nothing.
		if(dataList.size()==0){
			MyToast.showToast(context, "可选项为空！");
		}else{
			// The multi-choose screen receives the current list type under DATA_TYPE_KEY; for any
			// other type no extra is put.
			Intent intent = new Intent(this, PurchaseMultiChooseListActivity.class);
			switch (listDateType){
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
		((PurchaseDataMgr)viewDataMgr).setP((Purchase)item);
		((PurchaseDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((PurchaseDataMgr)viewDataMgr).setSeg_no(item.getseg_no());

		//疑似回购单号,不为空，表示有疑似回购,提示并判断是否继续审批
		String suspected_repo_mark = ((PurchaseDataMgr)viewDataMgr).getCurrPurchase().getSuspected_repo_mark();

		// TextUtils.isEmpty treats null and "" alike, so only a real mark shows the warning
		// dialog; otherwise approval runs at once.
		if(!TextUtils.isEmpty(suspected_repo_mark)){
			showSuspectedRepoMarkAlertDialog(suspected_repo_mark);
		}else{
			((PurchaseDataMgr)viewDataMgr).doApproveBusiness();
		}

	}

	@Override
	public void doReject(BusinessBaseInfo item) {
		((PurchaseDataMgr)viewDataMgr).setP((Purchase)item);
		((PurchaseDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((PurchaseDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
		// The static list of the comment screen is not set here; it works from the single current
		// item stored above.
		Intent intent = new Intent(this, PurchaseApprovalCommentActivity.class);
		startActivity(intent);
	}

	@Override
	public void doDelete(BusinessBaseInfo item) {
		((PurchaseDataMgr)viewDataMgr).setP((Purchase)item);
		((PurchaseDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((PurchaseDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
		((PurchaseDataMgr)viewDataMgr).delete(item);
		// After deleting, the list is reloaded from the treated list whatever the current
		// listDateType is.
		dataList=((PurchaseDataMgr)viewDataMgr).getTreatedList();
		//加载数据
		if(dataListAdapter!=null){
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void removeDoneApprove() {
		//从列表中去掉已经处理过的项目
		switch (listDateType){
		// There is no case for the treated type, so for it dataList stays unchanged and is only
		// redrawn.
		case DATA_TYPE_TOREAD:
			dataList = ((PurchaseDataMgr)viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((PurchaseDataMgr)viewDataMgr).getUntreatList();
			break;
		}
		//刷新界面
		if(dataListAdapter!=null){
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void onRefreshEvent() {
		//重新获取未处理数据
		dataList=((PurchaseDataMgr)viewDataMgr).getUntreatList();
		if(dataListAdapter!=null){
			dataListAdapter.changeDataList(dataList);
		}

	}

	/**
	 * 弹出疑似回购单号提示框
	 * @param suspected_repo_mark 疑似回购单号
	 * */
	private void showSuspectedRepoMarkAlertDialog(String suspected_repo_mark){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("采购申请:"+suspected_repo_mark+"疑似回购，请确认是否继续审批" +
				",如果继续，该采购将会流转到职能部门，职能部门会对该采购申请重点审查。")
				.setPositiveButton("是",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int i) {
								((PurchaseDataMgr)viewDataMgr).doApproveBusiness();
								dialogInterface.dismiss();
							}
						}).setNegativeButton("否", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						dialogInterface.dismiss();
					}
				});
		builder.create().show();
	}
}
