/*
 * Shows deposit records in a multi-select list and runs approve, reject and delete on the checked
 * ones. getShowData rebuilds the data manager and picks one of three lists by listDateType, and
 * loadData refreshes from the manager's original list. Each refresh pushes dataList into the
 * adapter through changeDataList. The check state on each QHPolicyDeposit item is the shared
 * selection: doCheck and doCancelCheck set it, and hasSelectedItem reads it. Approve, reject and
 * delete go ahead only when at least one item is checked.
 */
package com.renrirex.commerceonline.business.act.qhpolicy;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.QHPolicyDepositMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.QHPolicy.QHPolicyDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.QHPolicyDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

public class QHPolicyDepositMultiChooseListActivity  extends BussinessBaseMultiChooseListActivity{

	@Override
	public String getWinTitle() {
		return "期货采购申请";
	}

	@Override
	protected void setViews() {
		//初始化接口对象
		dataListAdapter = new QHPolicyDepositMultiChooseDataAdapter(this, dataList, l);
		if(lv_business!=null)
			lv_business.setAdapter(dataListAdapter);
	}

	@Override
	protected void getShowData() {
		// The manager is re-created before reading, so the casts below act on a
		// QHPolicyDepositDataMgr bound to purHandler.
		initViewDataMgr();
		switch (listDateType) {
		case DATA_TYPE_TOREAD: //未读
			dataList = ((QHPolicyDepositDataMgr)viewDataMgr).getUnReadListMultiChoose(); 
			break;
		case DATA_TYPE_TREATED: //已读
			dataList = ((QHPolicyDepositDataMgr)viewDataMgr).getTreatedList(); 
			break;
		case DATA_TYPE_UNTREATED://待办
			dataList = ((QHPolicyDepositDataMgr)viewDataMgr).getUntreatListMultiChoose();
			break;
		// Any other list type leaves dataList as it was before this call.
		default:
			break;
		}
		if(dataListAdapter!=null)
			dataListAdapter.changeDataList(dataList);
	}

	@Override
	public void loadData() {
		// This takes the manager's original list whatever listDateType is, unlike the per-type
		// choice in getShowData.
		dataList =((QHPolicyDepositDataMgr)viewDataMgr).getOrgDatalist(); 
		//更新页面，此时从viewDataMgr中获取数据
		if(dataListAdapter!=null)
			dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void setViewsShow() {
		switch (listDateType) {
		case DATA_TYPE_UNTREATED: //待办
			if(QHPolicyDepositDetailActivity.approvalFlag==0){
			}
			break;
		case DATA_TYPE_TOREAD://未读
		case DATA_TYPE_TREATED://已读
		default:
			break;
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
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = QHPolicyDepositDataMgr.initDataMgr(this, purHandler);
	}

	@Override
	protected void doApproves() {
		// The whole dataList is handed over, not only the checked items; this check only stops the
		// call when nothing is checked.
		if(hasSelectedItem()){
			((QHPolicyDepositDataMgr)viewDataMgr).doApproves(dataList);
		}else{
			MyToast.showToast(this, this.getResources().getString(R.string.pleaseselect));
		}
	}
	@Override
	protected void doRejects(){
		if(hasSelectedItem()){
			//1.将单据传给审批意见界面
			QHPolicyDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			//2.进入审批意见界面
			Intent intent = new Intent(QHPolicyDepositMultiChooseListActivity.this,QHPolicyDepositApprovalCommentActivity.class);
			startActivity(intent);
		}else{
			MyToast.showToast(this, this.getResources().getString(R.string.pleaseselect));
		}
	}	
	/** 全选可操作的单据*/
	@Override
	protected void doCheck(){
		for(int i = 0 ; i < dataList.size() ; i++){
			// Only items whose can_operate is exactly "1" get checked. Items with null or any
			// other value are left as they are, so they keep any check they already had.
			if("1".equals(((QHPolicyDeposit)dataList.get(i)).getCan_operate())){
				((QHPolicyDeposit)dataList.get(i)).setCheckState(true);
			}	
		}
		dataListAdapter.changeDataList(dataList);
	}
	/** 取消全部选择*/
	@Override
	protected void doCancelCheck(){
		// This clears every item, including those that doCheck would skip.
		for(int i = 0 ; i < dataList.size() ; i++){
			((QHPolicyDeposit)dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}
	
	@Override
    public boolean hasSelectedItem(){
		boolean isSelected = false;
		// The loop stops at the first checked item, so an empty list returns false.
		for(int i = 0 ; i < dataList.size() ; i++){
			if(((QHPolicyDeposit)dataList.get(i)).CheckState()){
				isSelected = true;
				break;
			}
		}
		return isSelected;
	}
	@Override
	protected void doDelete() {
		if(this.hasSelectedItem()){
			AlertDialog.Builder dialog = new AlertDialog.Builder(QHPolicyDepositMultiChooseListActivity.this);//上下文
			dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));//设置图片
			dialog.setTitle("提示");//设置标题
			dialog.setMessage("确定要删除选中项吗？");//设置内容
			dialog.setPositiveButton("确定",new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// This runs only after the user confirms. A false result shows a toast, but
					// the list below is reloaded either way.
					boolean result = ((QHPolicyDepositDataMgr)viewDataMgr).doDelete(dataList);
					if(!result){
						MyToast.showToast(QHPolicyDepositMultiChooseListActivity.this,QHPolicyDepositMultiChooseListActivity.this.getResources().getString(R.string.selected_item_is_deleteable));
					}
					// The treated list is reloaded whatever listDateType was shown before the
					// delete.
					dataList = ((QHPolicyDepositDataMgr)viewDataMgr).getTreatedList(); 
					dataListAdapter.changeDataList(dataList);
				}
			});
			dialog.setNegativeButton("取消", null);
			dialog.create().show();
		}else{
			MyToast.showToast(this, this.getResources().getString(R.string.pleaseselect));
		}
		
	}	
}
