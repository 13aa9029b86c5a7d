/*
 * Lists sale orders from one of three manager lists, chosen by listDateType. A tap opens the
 * detail screen, a long press deletes after confirmation, each row has approve, reject and delete
 * buttons, and checked rows can be approved or rejected together. Before calling the manager or
 * starting the next screen, each per-order action stores the order, its application id and seg_no
 * on SaleOrderDataMgr, and the detail and comment screens read the order from there. After any
 * change, dataList is replaced and pushed to the adapter through changeDataList.
 */
package com.renrirex.commerceonline.business.act.SaleOrder;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.SaleOrderDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.SaleOrder.SaleOrderDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.SaleOrder;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

public class SaleOrderListActivity extends
		BussinessBaseListActivity implements BaseListAdapter.OnListButtonClickListener {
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
		// Passing this as the button listener routes the row buttons to doApprove, doReject and
		// doDelete below.
		dataListAdapter = new SaleOrderDataAdapter(this,dataList);
		dataListAdapter.setOnListButtonClickListener(this);
		if(lv_business != null){
			lv_business.setAdapter(dataListAdapter);
			AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
						long arg3) {
					// The entry is cast to SaleOrder for setP, so every entry in this list has to
					// be a SaleOrder.
					BusinessBaseInfo item = (BusinessBaseInfo) arg0.getItemAtPosition(arg2);
					((SaleOrderDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
					((SaleOrderDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
					((SaleOrderDataMgr)viewDataMgr).setP((SaleOrder)item);
					Intent intent = new Intent(SaleOrderListActivity.this,
							SaleOrderDetailActivity.class);
					startActivity(intent);
				}

			};
			AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {
	
				@Override
				public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					final BusinessBaseInfo item = (BusinessBaseInfo) arg0.getItemAtPosition(arg2);
					AlertDialog.Builder dialog = new AlertDialog.Builder(context);
					dialog.setTitle("提示");
					dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
					dialog.setMessage("确定要删除吗");
					dialog.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Delete is keyed by application id, user id and seg_no. On
									// success only the local entry is removed and the list is not
									// reloaded. On failure a toast is shown and the list is left
									// unchanged.
									boolean result=((SaleOrderDataMgr)viewDataMgr).delete(item.getmApplicationId(),item.getUserid(),item.getseg_no());
									if(result){
										dataList.remove(item);
										dataListAdapter.changeDataList(dataList);
									}else{
										MyToast.showToast(SaleOrderListActivity.this, "该项处于未审批成功状态，不可删除！");
									}
								}
							});
					dialog.setNegativeButton("取消", null);
					dialog.create().show();	
					// Returning true consumes the long press, so the list does not also
					// deliver the normal item click on release.
					return true; 
				}
			
			};
			
			lv_business.setOnItemClickListener(oicl);
			lv_business.setOnItemLongClickListener(longClickListener);
		}
	}

	@Override
	protected void getShowData() {
		// The manager is bound to purHandler before the list is read. A listDateType outside the
		// three cases leaves dataList as it was.
		initViewDataMgr();
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((SaleOrderDataMgr) viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((SaleOrderDataMgr) viewDataMgr).getTreatedList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((SaleOrderDataMgr) viewDataMgr).getUntreatList();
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
			// The list reaches the comment screen through its static field, and that screen's
			// batch path adds the comment to each entry. The cast is unchecked.
			SaleOrderApprovalCommentActivity.dataList =(List<BusinessBaseInfo>)dataList;
			Intent intent = new Intent(SaleOrderListActivity.this,SaleOrderApprovalCommentActivity.class);
			startActivity(intent);
		}else{
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}		
	}


	@Override
	protected void doCheck() {
		for(int i=0;i<dataList.size();i++){
			// Only rows whose can_operate is "1" become checked, and other rows keep their state.
			// Example: rows with "1", "0" and null end up with only the first checked.
			if("1".equals(((SaleOrder)dataList.get(i)).getCan_operate())){
				((SaleOrder)dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
		
	}

	@Override
	protected void doCancelCheck() {
		// Unlike doCheck, this clears every row regardless of can_operate.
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
	public void multiCheck(View v) {
		Intent intent = null;
		// With an empty list there is nothing to choose, so only a toast is shown. Otherwise the
		// current list type is passed under DATA_TYPE_KEY; any other type starts the screen
		// without that extra.
		if (dataList.size() == 0) {
			MyToast.showToast(context, "可选项为空！");
		} else {
			intent = new Intent(SaleOrderListActivity.this,
					SaleOrderMultiChooseListActivity.class);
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
		((SaleOrderDataMgr)viewDataMgr).setP((SaleOrder)item);
		((SaleOrderDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((SaleOrderDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
		((SaleOrderDataMgr)viewDataMgr).doApproveBusiness();
		
	}

	@Override
	public void doReject(BusinessBaseInfo item) {
		((SaleOrderDataMgr)viewDataMgr).setP((SaleOrder)item);
		((SaleOrderDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((SaleOrderDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
		// The static dataList is not set here, so the comment screen takes its single-order path
		// only when that shared list is empty.
		Intent intent = new Intent(SaleOrderListActivity.this,SaleOrderApprovalCommentActivity.class);
		startActivity(intent);
		
	}
	
	@Override
	public void doDelete(BusinessBaseInfo item) {
			((SaleOrderDataMgr)viewDataMgr).setP((SaleOrder)item);
			((SaleOrderDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
			((SaleOrderDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
			((SaleOrderDataMgr)viewDataMgr).delete(item);
			// After a row delete the treated list is shown, whatever listDateType is.
			dataList = ((SaleOrderDataMgr) viewDataMgr).getTreatedList();
			if (dataListAdapter != null) {
				dataListAdapter.changeDataList(dataList);
			}	
	}

	@Override
	public void removeDoneApprove() {
		// DATA_TYPE_TREATED has no case, so for that type dataList stays as it was.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((SaleOrderDataMgr) viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((SaleOrderDataMgr) viewDataMgr).getUntreatList();
			break;
		}
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}	
	
	}

	@Override
	public void onRefreshEvent() {
		// A refresh always loads the untreated list, whatever the current list type is.
		dataList = ((SaleOrderDataMgr) viewDataMgr).getUntreatList();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}


}
