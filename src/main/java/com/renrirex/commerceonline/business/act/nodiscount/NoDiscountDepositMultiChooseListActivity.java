/*
 * Multi-choose version of the NoDiscountDeposit approval list. It loads the chosen list through a
 * NoDiscountDepositDataMgr built in getShowData and lets the user check rows, then approve, reject
 * or delete the checked set. For the to-read and untreated lists it asks the manager for the
 * multi-choose variants; the treated list is the same one the single list uses. Batch calls pass
 * the whole dataList to the manager, and delete reloads the treated list afterwards.
 */
package com.renrirex.commerceonline.business.act.nodiscount;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.NoDiscountDepositMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.NoDiscount.NoDiscountDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.NoDiscountDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

public class NoDiscountDepositMultiChooseListActivity extends
		BussinessBaseMultiChooseListActivity {

	@Override
	public String getWinTitle() {
		return "无息转款审批";
	}

	@Override
	protected void setViews() {

		// The adapter also receives l; no click listeners are set on the rows here.
		dataListAdapter = new NoDiscountDepositMultiChooseDataAdapter(this, dataList, l);

		if (lv_business != null)
			lv_business.setAdapter(dataListAdapter);

	}

	@Override
	protected void getShowData() {
		initViewDataMgr();

		// Each case pulls a fresh list from the manager created just above; list types not listed
		// keep the old dataList.
		switch (listDateType) 
		{
			case DATA_TYPE_TOREAD:
				dataList = ((NoDiscountDepositDataMgr) viewDataMgr).getUnReadListMultiChoose();
				break;
			case DATA_TYPE_TREATED:
				dataList = ((NoDiscountDepositDataMgr) viewDataMgr).getTreatedList();
				break;
			case DATA_TYPE_UNTREATED:
				dataList = ((NoDiscountDepositDataMgr) viewDataMgr).getUntreatListMultiChoose();
				break;
			default:
				break;	
		}


		if (dataListAdapter != null)
			dataListAdapter.changeDataList(dataList);

	}

	@Override
	public void loadData() {
		dataList = ((NoDiscountDepositDataMgr)viewDataMgr).getOrgDatalist();

		if (dataListAdapter != null)
			dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void setViewsShow() {

		switch (listDateType) 
		{
			case DATA_TYPE_UNTREATED:
				if (NoDiscountDepositDetailActivity.approvalFlag == 0) 
				{
					}
				break;
			default:
				break;
		}

	}

	@Override
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = NoDiscountDepositDataMgr.initDataMgr(NoDiscountDepositMultiChooseListActivity.this, purHandler);

	}

	@Override
	protected void doApproves() {

		// The log entry is written and the request sent only when at least one row is checked; the
		// manager gets the full dataList.
		if (hasSelectedItem()) {
			dbHelper.insertOperation(
					"业务审批",
					"客户间转款申请_批量批准",
					"");
			((NoDiscountDepositDataMgr) viewDataMgr).doApproves(dataList);
		} else {
			MyToast.showToast(this,
					getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void doRejects() {
		if (hasSelectedItem()) {
			// The whole list goes to the comment screen through its static field, unchecked rows
			// included.
			NoDiscountDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;

			Intent intent = new Intent(this,
					NoDiscountDepositApprovalCommentActivity.class);
			startActivity(intent);
		} else {
			MyToast.showToast(this,
					getResources().getString(R.string.pleaseselect));
		}
	}
	
	@Override
	protected void doCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			// 可操作的才设置为选中
			if("1".equals(((NoDiscountDeposit) dataList.get(i)).getCan_operate()))
				((NoDiscountDeposit) dataList.get(i)).setCheckState(true);
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void doCancelCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			((NoDiscountDeposit) dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	public boolean hasSelectedItem() {
		// Stops at the first checked row; an empty list returns false.
		for (int i = 0; i < dataList.size(); i++) {
			if (((NoDiscountDeposit) dataList.get(i)).CheckState())
				return true;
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
					new android.content.DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The toast appears only when the manager reports false. The treated
							// list is reloaded either way, whatever listDateType is.
							boolean result = ((NoDiscountDepositDataMgr) viewDataMgr).doDelete(dataList);
							
							if(!result){
								MyToast.showToast(NoDiscountDepositMultiChooseListActivity.this, 
										getResources().getString(R.string.selected_item_is_deleteable));
							}

							dataList = ((NoDiscountDepositDataMgr) viewDataMgr).getTreatedList();
							dataListAdapter.changeDataList(dataList);
						}
					});
			// A null listener makes cancel just close the dialog.
			dialog.setNegativeButton("取消", null);
			dialog.create().show();
		} else {
			MyToast.showToast(this,
					getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void saveLog() {
		dbHelper.insertOperation("业务审批",
				"客户间转款申请列表", "");
		
	}

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }
}
