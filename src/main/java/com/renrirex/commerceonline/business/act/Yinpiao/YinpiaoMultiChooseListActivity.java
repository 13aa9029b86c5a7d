/*
 * Shows Yinpiao records in a checkable list and drives approve, reject and delete on them through
 * YinpiaoDataMgr. getShowData picks the list for the current listDateType and pushes it into the
 * adapter created in setViews. The selection lives in each record's check state: doCheck and
 * doCancelCheck set it, and hasSelectedItem reads it. Approve, reject and delete each stop with a
 * prompt when nothing is checked, and each passes the whole dataList on rather than a filtered
 * copy.
 */
package com.renrirex.commerceonline.business.act.Yinpiao;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.YinpiaoMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.Yinpiao.YinpiaoDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.Yinpiao;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

/**
 * 银票作定金申请列表页面（含多选操作功能）
 *
 */
public class YinpiaoMultiChooseListActivity extends BussinessBaseMultiChooseListActivity {

	@Override
	public String getWinTitle(){
		return "银票作定金申请";
	}

	@Override
	protected void setViews() {
		//设置适配器
		dataListAdapter = new YinpiaoMultiChooseDataAdapter(this,dataList,l);
		// When lv_business is null the adapter is still created and kept, so later changeDataList
		// calls still have a target.
		if(lv_business != null)
			lv_business.setAdapter(dataListAdapter);
	}

	@Override
	protected void getShowData() {
		// Re-initializing first guarantees viewDataMgr is set before the casts below; loadData
		// does not do this and relies on an earlier call.
		initViewDataMgr();
		switch (listDateType){
		case DATA_TYPE_TOREAD: dataList = ((YinpiaoDataMgr)viewDataMgr).getUnReadListMultiChoose();break;
		case DATA_TYPE_TREATED:	dataList = ((YinpiaoDataMgr)viewDataMgr).getTreatedList();break;
		case DATA_TYPE_UNTREATED: dataList = ((YinpiaoDataMgr)viewDataMgr).getUntreatListMultiChoose();break;
		// Any other type leaves dataList as it was before the call.
		default:	break;
		}
		if (dataListAdapter != null)  
		{
			dataListAdapter.changeDataList(dataList);
		}
	}
	
	@Override
	public void loadData() {
		dataList = ((YinpiaoDataMgr)viewDataMgr).getOrgDatalist();
		
		if (dataListAdapter != null)  
		{
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	protected void  setViewsShow(){
		switch (listDateType){
		case DATA_TYPE_TOREAD:
		case DATA_TYPE_TREATED:
			break;
		case DATA_TYPE_UNTREATED:
			if(YinpiaoDetailActivity.approvalFlag == 0){
			}
			break;
		}
	}
	@Override
	protected void initViewDataMgr() {
		viewDataMgr = YinpiaoDataMgr.initDataMgr(this,purHandler);
	}
	
	@Override
	protected void doApproves() {
		// The manager receives the full list; which records are approved is carried by their check
		// state.
		if (hasSelectedItem() == true) {
			((YinpiaoDataMgr)viewDataMgr).doApproves(dataList);
		}else{
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}
	
	@Override
	protected void doRejects() {
		if (hasSelectedItem() == true) {
			// The list is handed over through a static field, so it must be assigned before
			// startActivity for the comment screen to have it.
			YinpiaoApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(this, YinpiaoApprovalCommentActivity.class);
			startActivity(intent);
			
		}else{
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}
	
	@Override
	protected void saveLog() {
		
	}

	@Override
	protected void doCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			// Only records whose can_operate is "1" get checked, and "1".equals also copes with a
			// null value; for values "1", "0" and null, only the first record is checked.
			if("1".equals(((Yinpiao) dataList.get(i)).getCan_operate())){
				((Yinpiao) dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}
	
	@Override
	protected void doCancelCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			((Yinpiao) dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	public boolean hasSelectedItem() {
		// Stops at the first checked record; an empty list yields false.
		for (int i = 0; i < dataList.size(); i++) {
			if(((Yinpiao) dataList.get(i)).CheckState()){
				return true;
			}
		}
		return false;
	}
	
	@Override
	protected void doDelete() {
		if (hasSelectedItem() == true) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setIcon(getResources().getDrawable(
							ConstantData.getAppIcon()));
			dialog.setTitle("提示");
			dialog.setMessage("确定要删除选中项吗？");
			dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							boolean result = ((YinpiaoDataMgr)viewDataMgr).doDelete(dataList);
							if (!result){
								MyToast.showToast(YinpiaoMultiChooseListActivity.this, getResources().getString(R.string.selected_item_is_deleteable));
							}
							// Whether or not deletion succeeded, the view is refilled from the
							// treated list, not the list for the current listDateType.
							dataList = ((YinpiaoDataMgr) viewDataMgr).getTreatedList();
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
	protected boolean setWindowOrientation() {
		return false;
	}

}
