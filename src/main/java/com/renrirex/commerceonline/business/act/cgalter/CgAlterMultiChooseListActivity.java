/*
 * Multi-selection version of the purchase-change list, backed by the same CgAlterDataMgr. For the
 * to-read and untreated types it loads the MultiChoose lists from the manager. It sets no item
 * click listeners; the user checks rows through the adapter and then runs a batch approve, reject
 * or delete. Each batch action first requires hasSelectedItem to be true.
 */
package com.renrirex.commerceonline.business.act.cgalter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.CgAlterMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.CgAlter.CgAlterDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.CgAlter;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

public class CgAlterMultiChooseListActivity extends BussinessBaseMultiChooseListActivity{

	@Override
	public String getWinTitle() {
		return  "采购变更申请";
	}

	@Override
	protected void setViews() {
		// Only the adapter is attached here; no click or long-click listeners are set on
		// lv_business.
		dataListAdapter = new CgAlterMultiChooseDataAdapter(this, dataList, l);

		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);

		}

	}

	@Override
	protected void getShowData() {
		initViewDataMgr();
		
		// To-read and untreated use the MultiChoose getters, while treated uses the same
		// getTreatedList as the plain list.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((CgAlterDataMgr) viewDataMgr)
					.getUnReadListMultiChoose();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((CgAlterDataMgr) viewDataMgr)
					.getTreatedList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((CgAlterDataMgr) viewDataMgr)
					.getUntreatListMultiChoose();
			break;
		default:
			break;
		}
		
		
		
		
		
		// The adapter may not exist yet when this runs, so it is refreshed only when present.
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}

	}
	
	@Override
	public void loadData(){
		// Replaces dataList with the manager's unfiltered getOrgDatalist.
		dataList = ((CgAlterDataMgr) viewDataMgr).getOrgDatalist();

		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}

	}
	
	@Override
	protected void setViewsShow() {

		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			
			break;
		case DATA_TYPE_TREATED:
			
			break;
		case DATA_TYPE_UNTREATED:	
			
			if(CgAlterDetailActivity.approvalFlag == 0){
				
			}else{
				
			}
			
			break;
		default:
			break;
		}

		
	

	}

	@Override
	protected boolean setWindowOrientation() {

		return false;
	}

	@Override
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		 
		viewDataMgr = CgAlterDataMgr.initDataMgr(this,
				purHandler);

	}

	@Override
	protected void doApproves() {
		
		// The whole list is passed; the manager receives the check state on each item.
		if(hasSelectedItem()){
			((CgAlterDataMgr) viewDataMgr)
			.doApproves(dataList);
		}else{
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
		
		
		

	}

	@Override
	protected void doRejects() {

		if (hasSelectedItem()) {
			// A non-empty static dataList makes CgAlterApprovalCommentActivity copy its text into
			// each item and call doRejects.
			CgAlterApprovalCommentActivity.dataList = (List<BusinessBaseInfo>)dataList;
			Intent it = new Intent(this,CgAlterApprovalCommentActivity.class);
			startActivity(it);
		}else{
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
		
	}

	@Override
	protected void doCheck() {

		for (int i = 0; i < dataList.size(); i++) {
			// Items are checked only when can_operate equals "1"; other items keep their earlier
			// state.
			if("1".equals(((CgAlter) dataList
					.get(i)).getCan_operate()) ){
				((CgAlter) dataList
					.get(i)).setCheckState(true);
			}
		}

		dataListAdapter.changeDataList(dataList);

	}

	@Override
	protected void doCancelCheck() {

		for (int i = 0; i < dataList.size(); i++) {
			((CgAlter) dataList
					.get(i)).setCheckState(false);
		}

		dataListAdapter.changeDataList(dataList);

	}

	@Override
	public boolean hasSelectedItem() {
		// Returns true on the first checked item; false when none are checked or the list is
		// empty.
		for (int i = 0; i < dataList.size(); i++) {
			if (((CgAlter) dataList
					.get(i)).CheckState() == true) {

				return true;
			}
		}

		return false;
	}

	@Override
	protected void saveLog() {
		

	}


	@Override
	protected void doDelete() {
		// The confirmation dialog appears only when at least one item is checked.
		if(hasSelectedItem()){
			AlertDialog.Builder dialog  = new AlertDialog.Builder(this);
			dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
			dialog.setTitle("提示");
			dialog.setMessage("确定要删除选中项吗？");
			dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The entire list goes to doDelete. A false result only shows a toast; the
					// list is reloaded either way.
					boolean result =((CgAlterDataMgr) viewDataMgr)
					.doDelete(dataList);
					
					if (!result) {
						
						MyToast.showToast(CgAlterMultiChooseListActivity.this, CgAlterMultiChooseListActivity.this.getResources()
								.getString(R.string.selected_item_is_deleteable));
						
					}
					// After a delete the screen always shows the treated list, even when it was
					// opened for another list type.
					dataList = ((CgAlterDataMgr) viewDataMgr)
							.getTreatedList();

					dataListAdapter.changeDataList(dataList);
					
					
					
				}
			});
			
			dialog.setNegativeButton("取消", null);
			dialog.create().show();
		}else{
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}

	}

	
	
	

	

}
