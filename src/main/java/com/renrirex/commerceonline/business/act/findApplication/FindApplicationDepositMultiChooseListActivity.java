/*
 * Multi-select list screen for deposit application approvals. getShowData picks one of three lists
 * from the shared FindApplicationDepositDataMgr by listDateType and hands it to the adapter.
 * doCheck, doCancelCheck and hasSelectedItem work on the check state of those same items. The
 * batch approve, reject and delete actions proceed only when at least one item is checked.
 * Rejection reaches FindApplicationDepositApprovalCommentActivity through its static dataList
 * field, which is assigned before that screen starts.
 */
package com.renrirex.commerceonline.business.act.findApplication;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.FindApplicationDepositMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.findApplication.FindApplicationDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.FindApplicationDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

public class FindApplicationDepositMultiChooseListActivity extends BussinessBaseMultiChooseListActivity {

	@Override
	public String getWinTitle() {
		return "物流价格申请审批";
	}



	@Override
	protected void setViews() {
		// The adapter is built even when lv_business is null, and is attached only when the list
		// view exists.
		dataListAdapter = new FindApplicationDepositMultiChooseDataAdapter(this, dataList, l);
		
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);			
		}
	}

	@Override
	protected void getShowData() {
		// viewDataMgr must be set before the casts below. If listDateType matches no case,
		// dataList keeps its previous value. The treated case uses the plain list, while the other
		// two use the multi-choose variants.
		initViewDataMgr();
		switch(listDateType){
		case DATA_TYPE_TOREAD:
			dataList = ((FindApplicationDepositDataMgr)viewDataMgr).getUnReadListMultiChoose();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((FindApplicationDepositDataMgr)viewDataMgr).getTreatedList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((FindApplicationDepositDataMgr)viewDataMgr).getUntreatListMultiChoose();
			break;
		}
		
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void loadData() {
		// Takes getOrgDatalist whatever listDateType is.
		dataList = ((FindApplicationDepositDataMgr)viewDataMgr).getOrgDatalist();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	protected void setViewsShow() {
		switch(listDateType){
		case DATA_TYPE_UNTREATED:
			if (FindApplicationDepositDetailActivity.approvalFlag == 0) {
			}
			break;
		}
	}

	@Override
	protected void initViewDataMgr() {

		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = FindApplicationDepositDataMgr.initDataMgr(this, purHandler);
		
	}

	@Override
	protected void doApproves() {
		// The whole list goes to the manager, checked and unchecked items alike.
		if (hasSelectedItem()) {
			((FindApplicationDepositDataMgr)viewDataMgr).doApproves(dataList);
		}else{
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doRejects() {

		if (hasSelectedItem()) {
			// The static field is assigned before startActivity because the comment screen reads
			// it when confirming. The whole list is passed, not only the checked items.
			FindApplicationDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(FindApplicationDepositMultiChooseListActivity.this,
					FindApplicationDepositApprovalCommentActivity.class);
			startActivity(intent);
		}else{
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}

	}

	@Override
	protected void doCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			// Only items whose can_operate is the string "1" become checked, and any other value,
			// null included, leaves the item as it was. For example, with "1", "0", "1" the first
			// and third are checked.
			if ("1".equals(((FindApplicationDeposit)dataList.get(i)).getCan_operate())) {
				((FindApplicationDeposit)dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void doCancelCheck() {
		// Unlike doCheck, this clears every item whatever its can_operate.
		for (int i = 0; i < dataList.size(); i++) {
			((FindApplicationDeposit)dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	public boolean hasSelectedItem() {
		// Returns at the first checked item; an empty list gives false.
		for (int i = 0; i < dataList.size(); i++) {
			if (((FindApplicationDeposit)dataList.get(i)).CheckState()) {
				return true;
			}
		}
		
		return false;
	}

	@Override
	protected void doDelete() {
		if (hasSelectedItem()) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);

			dialog.setIcon(getResources().getDrawable(
					ConstantData.getAppIcon()));
			dialog.setTitle("提示");
			dialog.setMessage("确定要删除选中项吗？");

			dialog.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Runs only after the user confirms. A false result shows a toast, and
							// in either case the treated list is then reloaded, whatever
							// listDateType is.
							boolean result = ((FindApplicationDepositDataMgr) viewDataMgr)
									.doDelete(dataList);
							if (!result) {
								MyToast.showToast(
										FindApplicationDepositMultiChooseListActivity.this,
										getResources().getString(
												R.string.selected_item_is_deleteable));
							}

							dataList = ((FindApplicationDepositDataMgr) viewDataMgr)
									.getTreatedList();
							dataListAdapter.changeDataList(dataList);
						}
					});
			dialog.setNegativeButton("取消", null);
			dialog.create().show();
		} else {
			MyToast.showToast(this,
					getResources().getString(R.string.pleaseselect));
		}
	}
	

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void saveLog() {
		
	}
}
