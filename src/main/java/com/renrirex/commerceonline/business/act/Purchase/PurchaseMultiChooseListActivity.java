/*
 * Lets the user check several purchase applications of one list type and then approve, reject or
 * delete them together through PurchaseDataMgr. getShowData creates the data manager before
 * filling dataList, so it must run before any action that casts viewDataMgr. Check states are held
 * on the Purchase items themselves, set by select-all and clear-all, and each bulk action first
 * requires at least one checked item. Bulk approval gathers the suspected buy-back marks of the
 * checked items and asks for confirmation when any is present.
 */
package com.renrirex.commerceonline.business.act.Purchase;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.PurchaseMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.Purchase.PurchaseDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.Purchase;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

/**
 * 采购申请-批量选择列表页面
 * **/
public class PurchaseMultiChooseListActivity extends BussinessBaseMultiChooseListActivity {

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
		dataListAdapter = new PurchaseMultiChooseDataAdapter(this, dataList,l);
		if(lv_business != null){
			lv_business.setAdapter(dataListAdapter);
		}
	}

	/**获取列表展示数据
	 * **/
	@Override
	protected void getShowData() {
		//初始化数据管理类
		initViewDataMgr();
		//根据listDateType获得数据
		switch (listDateType){
		case DATA_TYPE_TOREAD:
			// To-read and untreated use the multi-choose variants of the data manager's lists,
			// while treated uses the same list as the single list screen.
			dataList = ((PurchaseDataMgr)viewDataMgr).getUnReadListMultiChoose();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((PurchaseDataMgr)viewDataMgr).getTreatedList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((PurchaseDataMgr)viewDataMgr).getUntreatListMultiChoose();
			break;
		}
		//加载数据
		if(dataListAdapter!=null){
			dataListAdapter.changeDataList(dataList);
		}
	}
	/**
	 * 载入数据
	 * **/
	@Override
	public void loadData() {
		//获得列表数据保存到dataList
		dataList = ((PurchaseDataMgr)viewDataMgr).getOrgDatalist();
		//加载数据
		if(dataListAdapter!=null){
			dataListAdapter.changeDataList(dataList);
		}
	}

	/**
	 * 设置显示视图
	 * **/
	@Override
	protected void setViewsShow() {
		switch (listDateType){
		case DATA_TYPE_UNTREATED:
			if(PurchaseDetailActivity.approvalFlag==0){
				
			}
			break;
		}
}
	/**
	 * 初始化数据管理类
	 * **/
	@Override
	protected void initViewDataMgr(){
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr =  PurchaseDataMgr.initDataMgr(this,purHandler);
	}
	
	/**采购申请视图-批量问题-批量审批 Action
	 * **/
	@Override
	protected void doApproves() {
		if(hasSelectedItem()){
			// Marks are joined with commas in list order, for example checked items marked A, none
			// and B give "A,B"; unchecked items are skipped.
			String suspected_repo_mark = "";
			for(int i =0; i<dataList.size(); i++){
				Purchase p = (Purchase)dataList.get(i);
				if(p.CheckState()){
					if(!TextUtils.isEmpty(p.getSuspected_repo_mark())){
						if(TextUtils.isEmpty(suspected_repo_mark)){
							suspected_repo_mark = p.getSuspected_repo_mark();
						}else{
							suspected_repo_mark = suspected_repo_mark + "," + p.getSuspected_repo_mark();
						}
					}
				}
			}
			// Only when no checked item has a mark does approval run without a prompt.
			if(TextUtils.isEmpty(suspected_repo_mark)){
			/**进行批量审批操作**/
				((PurchaseDataMgr)viewDataMgr).doApproves(dataList);
			}else{
				//提示采购单号有疑似回购风险
				showSuspectedRepoMarkAlertDialog(suspected_repo_mark);
			}
		}else{
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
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
								((PurchaseDataMgr)viewDataMgr).doApproves(dataList);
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

	/**采购申请视图-批量问题-批量拒绝 Action
	 * **/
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

	/**采购申请视图-批量问题-全选 Action
	 * **/
	@Override
	protected void doCheck() {
		for(int i =0; i<dataList.size(); i++){
			// Only items whose can_operate is "1" become checked; others keep their current state.
			if("1".equals(((Purchase)dataList.get(i)).getCan_operate())){
				((Purchase)dataList.get(i)).setCheckState(true);
			}
			
		}
		dataListAdapter.changeDataList(dataList);
	}
	/**采购申请视图-批量问题-全不选 Action
	 * **/
	@Override
	protected void doCancelCheck() {
		// Every item is unchecked, regardless of can_operate.
		for(int i =0; i<dataList.size(); i++){
			((Purchase)dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}

	/**
	 * 判断列表数据是否有选中项
	 * **/
	@Override
	public boolean hasSelectedItem() {
		boolean has = false;
		for(int i =0; i<dataList.size(); i++){
			// Stops at the first checked item; an empty list gives false.
			if(((Purchase)dataList.get(i)).CheckState()){
				has = true;
				break;
			}
		}
		return has;
	}
	
	/**采购申请视图-批量问题-批量删除 Action
	 * **/
	@Override
	protected void doDelete() {
		//判断有选中项
		if(hasSelectedItem()){
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
			dialog.setTitle("提示");
			dialog.setMessage("确定要删除选中项吗？");
			dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					//删除选中项
					boolean result = ((PurchaseDataMgr)viewDataMgr).doDelete(dataList);
					if(!result){
						MyToast.showToast(PurchaseMultiChooseListActivity.this, 
								PurchaseMultiChooseListActivity.this.getResources().getString
								(R.string.selected_item_is_deleteable));
					}
					// The reload always uses the treated list, whatever the current listDateType
					// is.
					dataList=((PurchaseDataMgr)viewDataMgr).getTreatedList();
					//加载数据
					dataListAdapter.changeDataList(dataList);
				}
			});
			dialog.setNegativeButton("取消", null);
			dialog.create().show();
		}else{
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}
	
	@Override
	protected void saveLog(){
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
}
