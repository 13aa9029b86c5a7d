/*
 * Multi-select form of the sale order list, opened by SaleOrderListActivity.multiCheck with the
 * list type. To-read and untreated entries come from the manager's multi-choose lists, and treated
 * entries from the ordinary treated list. Checked rows can be approved, rejected through the
 * comment screen, or deleted after confirmation. After a change, dataList is replaced and passed
 * to the adapter.
 */
package com.renrirex.commerceonline.business.act.SaleOrder;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.SaleOrderMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.SaleOrder.SaleOrderDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.SaleOrder;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

public class SaleOrderMultiChooseListActivity extends BussinessBaseMultiChooseListActivity{
	
	@Override
	public String getWinTitle() {
		return "销售订单申请";
	}
	protected boolean setWindowOrientation()// 设置窗口旋转方向
	{
		return false;
	}
	protected void saveLog()
	{
		
	}
	@Override
	protected void setViews(){
		dataListAdapter = new SaleOrderMultiChooseDataAdapter(this,dataList,l);
		if(lv_business != null){
			lv_business.setAdapter(dataListAdapter);

		}
	} 


	@Override
	protected void getShowData() {
		// The manager is bound to purHandler before the list is read. Only to-read and untreated
		// use the multi-choose getters.
		initViewDataMgr();
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((SaleOrderDataMgr) viewDataMgr).getUnReadListMultiChoose();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((SaleOrderDataMgr) viewDataMgr).getTreatedList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((SaleOrderDataMgr) viewDataMgr).getUntreatListMultiChoose();
			break;
		}
		// The adapter is null until setViews has run, so an early call only updates dataList.
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}
	@Override
	public void loadData()
	{
		 dataList= ((SaleOrderDataMgr)viewDataMgr).getOrgDatalist();
		 if (dataListAdapter != null) {
				dataListAdapter.changeDataList(dataList);
			}
	}


	@Override
	protected void setViewsShow() {
		switch (listDateType) {
		case DATA_TYPE_UNTREATED:
			if (SaleOrderDetailActivity.approvalFlag == 0) {
			}
			break;
		}

	}

	@Override
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = SaleOrderDataMgr.initDataMgr(this, purHandler);

	}

	@Override
	protected void doApproves() {
		if (hasSelectedItem())
		{	
			((SaleOrderDataMgr) viewDataMgr).doApproves(dataList);
		}
		else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}	
	}

	@Override
	protected void doRejects() {
		if(hasSelectedItem()){
			// The list reaches the comment screen through its static field, which makes that
			// screen take its batch reject path. The cast is unchecked.
			SaleOrderApprovalCommentActivity.dataList =(List<BusinessBaseInfo>)dataList;
			Intent intent = new Intent(SaleOrderMultiChooseListActivity.this,SaleOrderApprovalCommentActivity.class);
			startActivity(intent);
		}else{
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}		
	}


	@Override
	protected void doCheck() {
		for(int i=0;i<dataList.size();i++){
			// Only rows whose can_operate is "1" become checked, and other rows keep their state.
			if("1".equals(((SaleOrder)dataList.get(i)).getCan_operate())){
				((SaleOrder)dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
		
	}

	@Override
	protected void doCancelCheck() {
		for(int i=0;i<dataList.size();i++){
			((SaleOrder)dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	public boolean hasSelectedItem() {
		boolean flag=false;
		// Stops at the first checked row; an empty list returns false.
		for(int i=0;i<dataList.size();i++){
			if(((SaleOrder)dataList.get(i)).CheckState()){
				flag=true;
				break;
			}
		}
		return flag;
	}

	@Override
	protected void doDelete()
	{
		// The confirmation dialog appears only when at least one row is checked.
		if (hasSelectedItem()) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
			dialog.setTitle("提示");
			dialog.setMessage("确定要删除选中项吗？");
			dialog.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							// The whole list goes to doDelete, and a false result shows a toast.
							// Either way, the list is then reloaded from the treated list and the
							// adapter is refreshed.
							boolean  result=((SaleOrderDataMgr) viewDataMgr).doDelete(dataList);
							if (!result)
								MyToast.showToast(SaleOrderMultiChooseListActivity.this, getResources().getString(R.string.selected_item_is_deleteable));
							dataList = ((SaleOrderDataMgr) viewDataMgr).getTreatedList();
							dataListAdapter.changeDataList(dataList);
						}
					});
			dialog.setNegativeButton("取消", null);
			dialog.create().show();
		}	
		else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}


}
