/*
 * Lists material contract applications and routes each user action to MaterialContractDataMgr.
 * getShowData picks the manager list that matches listDateType, and every change replaces dataList
 * and passes it to the adapter through changeDataList. Tapping a row stores it as the manager's
 * current record and opens the detail screen, and a long press asks for confirmation before
 * deleting it. Batch approve and reject act on the check states kept on each MaterialContract, and
 * the adapter's row buttons call doApprove, doReject and doDelete through the
 * OnListButtonClickListener interface.
 */
package com.renrirex.commerceonline.business.act.MaterialContract;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.MaterialContractDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.MaterialContract.MaterialContractDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.MaterialContract;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

public class MaterialContractListActivity extends BussinessBaseListActivity
		implements BaseListAdapter.OnListButtonClickListener {

	public MaterialContractListActivity() {
		super();
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	public String getWinTitle() {
		return "资材合同申请";
	}

	@Override
	protected void setViews() {
		// The adapter wraps the current dataList, and this activity receives its row-button
		// clicks.
		dataListAdapter = new MaterialContractDataAdapter(this, dataList);
		dataListAdapter.setOnListButtonClickListener(this);
		// Without lv_business, neither click listener is attached, though the adapter is still
		// created.
		if (lv_business != null) {

			lv_business.setAdapter(dataListAdapter);
			AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Id, seg_no and record are stored in the data manager because the detail
					// screen reads its contract from there.
					BusinessBaseInfo item = (BusinessBaseInfo) parent.getItemAtPosition(position);
					((MaterialContractDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
					((MaterialContractDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
					((MaterialContractDataMgr) viewDataMgr).setP((MaterialContract) item);
					Intent intent = new Intent(MaterialContractListActivity.this, MaterialContractDetailActivity.class);
					startActivity(intent);
				}

			};
			AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {

				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view,
						int position, long id) {

					final BusinessBaseInfo item = (BusinessBaseInfo) parent.getItemAtPosition(position);
						// Deletion runs inside the dialog's positive-button handler; on success
						// the item is removed locally and the adapter refreshed, and on failure a
						// toast is shown and the list is left as it was.
						AlertDialog.Builder dialog=new AlertDialog.Builder(context);
		            	dialog.setTitle("提示").setIcon(getResources().getDrawable(ConstantData.getAppIcon())).setMessage("确定要删除吗")
		                .setPositiveButton("确定", new DialogInterface.OnClickListener() {						
							@Override
							public void onClick(DialogInterface dialog, int which) {
								boolean result= ((MaterialContractDataMgr) viewDataMgr).delete(item.getmApplicationId(),item.getUserid(), item.getseg_no());
								if(result)
								{
									dataList.remove(item);
									dataListAdapter.changeDataList(dataList);
								}																
								else
								{
									MyToast.showToast(MaterialContractListActivity.this, "该项处于未审批成功状态，不可删除！");
								}								
							}
		                }).setNegativeButton("取消", null).create().show(); 
		                
					
					// Returning true consumes the long press, so the item click listener does not
					// also fire.
					return true;
				}
			};
			lv_business.setOnItemClickListener(oicl);
			lv_business.setOnItemLongClickListener(longClickListener);

		}

	}

	@Override
	protected void saveLog() {
	}

	@Override
	protected void getShowData() {
		// The data manager is recreated with purHandler each time the data is loaded.
		initViewDataMgr();
		// The full list is the default; it is replaced for the three known list types, so any
		// other listDateType shows every record.
		dataList = ((MaterialContractDataMgr) viewDataMgr).getAllList(); 
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((MaterialContractDataMgr) viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((MaterialContractDataMgr) viewDataMgr).getTreatedList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((MaterialContractDataMgr) viewDataMgr).getUntreatList();
			break;
		default:
			break;
		}

		// The adapter is null if this runs before setViews; dataList is still updated and is
		// handed to the adapter when setViews creates it.
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}

	}

	@Override
	public void loadData() {
		// The data manager's original list is used whatever listDateType is.
		dataList = ((MaterialContractDataMgr) viewDataMgr).getOrgDatalist();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	protected void setViewsShow() {
		switch (listDateType) {
		case DATA_TYPE_UNTREATED:
			if (MaterialContractDetailActivity.approvalFlag == 0) {
			}
			break;

		default:
			break;
		}

	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = MaterialContractDataMgr.initDataMgr(this, purHandler);
	}

	@Override
	protected void doApproves() {
		// The whole dataList is passed, check states included, once at least one item is checked.
		if (this.hasSelectedItem()) {
			((MaterialContractDataMgr) viewDataMgr).doApproves(dataList);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doRejects() {
		if (this.hasSelectedItem()) {
			// Hands the list to the comment screen through its static field; a non-empty list
			// makes its doConfirm send a batch rejection.
			MaterialContractApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(this, MaterialContractApprovalCommentActivity.class); 
			startActivity(intent);
		} else {
			MyToast.showToast(this, getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			// Only items whose can_operate is "1" get checked; the rest keep their current state.
			if ("1".equals(((MaterialContract) dataList.get(i)).getCan_operate())) {
				((MaterialContract) dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void doCancelCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			((MaterialContract) dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	public boolean hasSelectedItem() {
		boolean flag = false;
		for (int i = 0; i < dataList.size(); i++) {

			// Stops at the first checked item, so the cost depends on where that item sits.
			if (((MaterialContract) dataList.get(i)).CheckState()) {
				flag = true;
				break;
			}

		}
		return flag;
	}

	@Override
	public void multiCheck(View v) {
		// An empty list shows a toast instead of opening the multi-choose screen.
		if (dataList.size() == 0) {
			MyToast.showToast(context, "可选项为空！");
		} else {
			Intent intent = new Intent(this,
					MaterialContractMultiChooseListActivity.class);
			// Forwards the current list type; for any other type no DATA_TYPE_KEY extra is sent.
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
			default:
				break;
			}

			startActivity(intent);
		}
	}

	@Override
	public void doApprove(BusinessBaseInfo item) {

		((MaterialContractDataMgr) viewDataMgr).setP((MaterialContract) item);
		((MaterialContractDataMgr) viewDataMgr).setCurApplicationId(item
				.getmApplicationId());
		((MaterialContractDataMgr) viewDataMgr).setSeg_no(item.getseg_no());

		((MaterialContractDataMgr) viewDataMgr).doApproveBusiness();
	}

	@Override
	public void doReject(BusinessBaseInfo item) {

		((MaterialContractDataMgr) viewDataMgr).setP((MaterialContract) item);
		((MaterialContractDataMgr) viewDataMgr).setCurApplicationId(item
				.getmApplicationId());
		((MaterialContractDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		// The comment screen rejects this single record, since the data manager now holds it as
		// current.
		Intent intent = new Intent(this,
				MaterialContractApprovalCommentActivity.class);
		startActivity(intent);
	}

	@Override
	public void doDelete(BusinessBaseInfo item) {
		((MaterialContractDataMgr) viewDataMgr).setP((MaterialContract) item);
		((MaterialContractDataMgr) viewDataMgr).setCurApplicationId(item
				.getmApplicationId());
		((MaterialContractDataMgr) viewDataMgr).setSeg_no(item.getseg_no());

		((MaterialContractDataMgr) viewDataMgr).delete(item);
		// After a delete, the treated list is shown whatever listDateType is.
		dataList = ((MaterialContractDataMgr) viewDataMgr).getTreatedList();

		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void removeDoneApprove() {
		// Only the to-read and untreated lists are reloaded; for other types dataList is kept and
		// just passed to the adapter again.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((MaterialContractDataMgr) viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((MaterialContractDataMgr) viewDataMgr).getUntreatList();
			break;
		default:
			break;
		}

		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void onRefreshEvent() {
		// A refresh loads the untreated list whatever listDateType is.
		dataList = ((MaterialContractDataMgr) viewDataMgr).getUntreatList();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

}
