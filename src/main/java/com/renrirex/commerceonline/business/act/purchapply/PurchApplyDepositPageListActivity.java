/*
 * Shows a paged list of purchase review items where each row can be opened, approved, rejected or
 * deleted. setViews builds the adapter with this activity as its button listener, wires a row tap
 * to open the detail screen, then creates the data manager and fills the list. Every single-row
 * action first loads the row's object, application id and seg_no into the data manager and only
 * then calls it, so the manager works on that row. setDataList picks the source by listDateType
 * and records the tab in PurchApplyDepositListActivity.untreatedFlag. multiCheck opens the
 * multi-select screen for the same tab.
 */
package com.renrirex.commerceonline.business.act.purchapply;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBasePageListActivity;
import com.renrirex.commerceonline.business.adapter.PurchApplyDepositDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.purchapply.PurchApplyDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.PurchApplyDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

/**
 * Paged purchase review list (processed tab of segments 00120 and 00125). Tapping a row opens the detail screen. The row buttons approve, reject
 * or delete through the data manager.
 */
public class PurchApplyDepositPageListActivity extends
		BussinessBasePageListActivity  implements
		BaseListAdapter.OnListButtonClickListener{

	@Override
	public String getWinTitle() {
		return "采购申请(鹭榕一体化)审批";
	}
	
	protected void setViews() {
		// 设置listview的适配器
		dataListAdapter = new PurchApplyDepositDataAdapter(this, dataList);
		// With this set, the row buttons call doApprove, doReject and doDelete below.
		dataListAdapter.setOnListButtonClickListener(this);
		// 如果list_business不为空则为data_list_layout中的list，所有返回的view需要用该layout打开
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);
			AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// 获取当前选择item的ApplicationId
					BusinessBaseInfo item = (BusinessBaseInfo) parent
							.getItemAtPosition(position);
					// 设置数据管理类的当前操作ApplicationId
					((PurchApplyDepositDataMgr) viewDataMgr)
							.setCurApplicationId(item.getmApplicationId());
					((PurchApplyDepositDataMgr) viewDataMgr)
					.setSeg_no(item.getseg_no());
					((PurchApplyDepositDataMgr) viewDataMgr).setP((PurchApplyDeposit)item);
					// The intent has no extras; the row's id, seg_no and object are set on the
					// data manager just before the detail screen starts.
					Intent intent = new Intent(PurchApplyDepositPageListActivity.this,
							PurchApplyDepositDetailActivity.class);

					startActivity(intent);
				}
			};
			AdapterView.OnItemLongClickListener oiclc = new AdapterView.OnItemLongClickListener() {

				@Override
				public boolean onItemLongClick(AdapterView<?> parent,
						View view, int position, long id) {
					final BusinessBaseInfo item = (BusinessBaseInfo) parent
							.getItemAtPosition(position);
					AlertDialog.Builder dialog = new AlertDialog.Builder(context);
					dialog.setTitle("提示");
					dialog.setIcon(getResources().getDrawable(
							ConstantData.getAppIcon()));
					dialog.setMessage("确定要删除吗");
					dialog.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// delete takes application id, user id and seg_no; on true the
									// row is removed from dataList in place without a reload.
									boolean result=((PurchApplyDepositDataMgr) viewDataMgr)
											.delete(item.getmApplicationId(),item.getUserid(),item.getseg_no());
									if(result){
										dataList.remove(item);
										dataListAdapter.changeDataList(dataList);
									}else{
										MyToast.showToast(PurchApplyDepositPageListActivity.this, "该项处于未审批成功状态，不可删除！");
									}
								}
							});
					dialog.setNegativeButton("取消", null);
					dialog.create().show();
					return false;
				}
			};

			lv_business.setOnItemClickListener(oicl);
		}
		// setDataList calls the adapter with no null check, so the adapter must be built before
		// this point.
		initViewDataMgr();
		// 设置适配器
		setDataList();
	}
	
	/**
	 *翻页之后获得 展示的listPage
	 */
	@Override
	protected void setDataList() {
		// untreatedFlag becomes 0 on the treated tab and 1 on the untreated tab; the toread tab
		// leaves it unchanged.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((PurchApplyDepositDataMgr) viewDataMgr).getUnReadList();
			dataListAdapter.changeDataList(dataList);
			break;
		case DATA_TYPE_TREATED:
			(((PurchApplyDepositDataMgr) viewDataMgr)).getTreatedList(pageNum+1,pageSize);
			PurchApplyDepositListActivity.untreatedFlag=0;
			break;
		case DATA_TYPE_UNTREATED:
			dataList = (((PurchApplyDepositDataMgr) viewDataMgr)).getUntreatList();
			PurchApplyDepositListActivity.untreatedFlag=1;
			dataListAdapter.changeDataList(dataList);
			break;
		}
	}
	/**
	 * 返回时候重新查询数据库
	 */
	@Override
	protected void getShowData() {
		initViewDataMgr();
		// 设置适配器
		if(isRefresh==false){//是下拉刷新的时候 就先不刷新
			
			if(mRefreshView.getVisibility()==View.GONE){
			setDataList();
			}
		}
	}
	
	/**
	 * Replaces the list with getOrgDatalist whatever listDateType is.
	 */
	public void loadData() {
		dataList = ((PurchApplyDepositDataMgr) viewDataMgr).getOrgDatalist();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}
	
	protected void setViewsShow() {
		switch (listDateType) {
		case DATA_TYPE_UNTREATED:
			if (PurchApplyDepositDetailActivity.approvalFlag == 0) {
			} else {
			}
			break;
		case DATA_TYPE_TOREAD:
			break;
		case DATA_TYPE_TREATED:
			break;
		default:
			break;
		}
	}
	
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = PurchApplyDepositDataMgr.initDataMgr(this, purHandler);
	}
	
	/**
	 * The whole dataList goes to doApproves; the check only makes sure at least one row is
	 * checked.
	 */
	protected void doApproves() {
		if (hasSelectedItem()) {
			((PurchApplyDepositDataMgr) viewDataMgr).doApproves(dataList);
		} else {
			MyToast.showToast(this, getResources().getString(
					R.string.pleaseselect));
		}
	}
	
	protected void doRejects() {
		if (hasSelectedItem()) {
			// The static field must be set before startActivity, so the comment screen has the
			// list when it opens.
			PurchApplyDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(this, PurchApplyDepositApprovalCommentActivity.class);
			startActivity(intent);
		} else {
			MyToast.showToast(this, getResources().getString(
					R.string.pleaseselect));
		}
	}
	
	/**
	 * Only rows whose can_operate equals "1" get checked; rows with "0" or null keep their state.
	 */
	protected void doCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			if ("1".equals(((PurchApplyDeposit) dataList.get(i)).getCan_operate())) {
				((PurchApplyDeposit) dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}
	
	protected void doCancelCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			((PurchApplyDeposit) dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}
	
	/**
	 * An empty list gives false, so the batch actions then show the pleaseselect toast.
	 */
	public boolean hasSelectedItem() {
		for (int i = 0; i < dataList.size(); i++) {
			if (((PurchApplyDeposit) dataList.get(i)).CheckState()) {
				return true;
			}
		}
		return false;
	}
	
	protected boolean setWindowOrientation() {
		return false;
	}
	
	protected void saveLog() {
	}
	
	/**
	 * 点击批量审批按钮
	 */
	public void multiCheck(View v) {
		// With no rows, a toast is shown and the multi-select screen is not opened.
		if(dataList.size()==0){//如果可选项为空 不打开选择审批页面
			MyToast.showToast(context, "可选项为空！");
		}
		else{
			Intent intent = new Intent(this,
					PurchApplyDepositMultiChooseListActivity.class);
			// The tab is forwarded under DATA_TYPE_KEY; any other listDateType starts the screen
			// with no extra.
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
			this.startActivity(intent);
		}
	}
	
	/**
	 * All three setters run before doApproveBusiness so that it acts on this row.
	 */
	@Override
	public void doApprove(BusinessBaseInfo item) {
		((PurchApplyDepositDataMgr) viewDataMgr)
			.setP((PurchApplyDeposit)item);
		((PurchApplyDepositDataMgr) viewDataMgr)
			.setCurApplicationId(item.getmApplicationId());
		((PurchApplyDepositDataMgr) viewDataMgr)
			.setSeg_no(item.getseg_no());
		((PurchApplyDepositDataMgr) viewDataMgr)
			.doApproveBusiness();
	}

	@Override
	public void doReject(BusinessBaseInfo item) {
		((PurchApplyDepositDataMgr) viewDataMgr)
		.setP((PurchApplyDeposit)item);
		((PurchApplyDepositDataMgr) viewDataMgr)
			.setCurApplicationId(item.getmApplicationId());
		((PurchApplyDepositDataMgr) viewDataMgr)
			.setSeg_no(item.getseg_no());
		// No list is handed over here; the row reaches the comment screen only through the data
		// manager state set above.
		Intent intent = new Intent(this, PurchApplyDepositApprovalCommentActivity.class);
		startActivity(intent);
	}

	@Override
	public void doDelete(BusinessBaseInfo item) {
		((PurchApplyDepositDataMgr) viewDataMgr)
			.setP((PurchApplyDeposit)item);
		((PurchApplyDepositDataMgr) viewDataMgr)
			.setCurApplicationId(item.getmApplicationId());
		((PurchApplyDepositDataMgr) viewDataMgr)
			.setSeg_no(item.getseg_no());
		((PurchApplyDepositDataMgr) viewDataMgr)
			.delete(item);
		// After the delete, the list is reloaded from getTreatedList.
		dataList = ((PurchApplyDepositDataMgr) viewDataMgr).getTreatedList();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void removeDoneApprove() {
		// The toread and untreated tabs are reloaded; on any other tab the current list is just
		// passed to the adapter again.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((PurchApplyDepositDataMgr) viewDataMgr)
					.getUnReadList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((PurchApplyDepositDataMgr) viewDataMgr)
					.getUntreatList();
			break;
		}
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}
	
}
