/*
 * Multi-choose form of the same approval list: it loads the same kinds of lists from
 * CgForceDataMgr and lets the user check rows, then approve, reject or delete them as a batch. It
 * uses the multi-choose variants for unread and untreated items. The selection lives only in each
 * CgForce row's check state. Every batch action passes the full dataList to the manager or to the
 * comment screen.
 */
package com.renrirex.commerceonline.business.act.cgforce;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.CgForceMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.cgforce.CgForceDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.CgForce;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

public class CgForceMultiChooseListActivity extends
		BussinessBaseMultiChooseListActivity {

	@Override
	public String getWinTitle() {
		return "采购合同强制生效审批";
	}

	@Override
	protected void setViews() {
		dataListAdapter = new CgForceMultiChooseDataAdapter(this, dataList, l);
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);
		}
	}

	@Override
	protected void getShowData() {
		initViewDataMgr();

		// The treated case reuses the plain getTreatedList, while the other two cases use
		// multi-choose variants; an unmatched type leaves dataList unchanged.
		switch (listDateType) {
			case DATA_TYPE_TOREAD:
				dataList = ((CgForceDataMgr) viewDataMgr)
						.getUnReadListMultiChoose();
				break;
				
			case DATA_TYPE_TREATED:
				dataList = ((CgForceDataMgr) viewDataMgr).getTreatedList();
				break;
				
			case DATA_TYPE_UNTREATED:
				dataList = ((CgForceDataMgr) viewDataMgr)
						.getUntreatListMultiChoose();
				break;
		}
		// Skipped until setViews has created the adapter.
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void loadData() {
		dataList = ((CgForceDataMgr) viewDataMgr).getOrgDatalist();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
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
	protected void setViewsShow() {
		switch (listDateType) {
			case DATA_TYPE_UNTREATED:
				if (CgForceDetailActivity.approvalFlag == 0) {

				}
				break;

			default:
				break;
		}
	}

	@Override
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = CgForceDataMgr.initDataMgr(this, purHandler);
	}

	@Override
	protected void doApproves() {
		// The manager receives every row and tells the chosen ones apart only by their check
		// state.
		if (hasSelectedItem()) {
			((CgForceDataMgr) viewDataMgr).doApproves(dataList);
		} else {
			MyToast.showToast(this, getResources()
					.getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doRejects() {
		if (hasSelectedItem()) {
			// Passes the whole list, unchecked rows included, through the comment screen's static
			// field.
			CgForceApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(this, CgForceApprovalCommentActivity.class);
			startActivity(intent);
		} else {
			MyToast.showToast(this, getResources()
					.getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doCheck() {
		for(int i = 0; i < dataList.size(); i++) {
			
			// Only rows whose can_operate equals "1" become checked; the rest keep their current
			// state.
			if("1".equals(((CgForce)dataList.get(i)).getCan_operate())){
				((CgForce)dataList.get(i)).setCheckState(true);
			}
		}
		
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void doCancelCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			((CgForce) dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}
	
	@Override
	public boolean hasSelectedItem() {
		// Returns at the first checked row, and returns false for an empty list.
		for(int i = 0; i < dataList.size(); i++) {
			if(((CgForce)dataList.get(i)).CheckState()) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	protected void doDelete() {
		
		// Without any checked row, no dialog appears, only a toast.
		if(hasSelectedItem()) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
			dialog.setTitle("提示");
			dialog.setMessage("确定要删除选中项吗？");
			dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// The manager gets the whole list and reports a single boolean for the batch.
					// On false a toast is shown, but the list is reloaded either way.
					boolean result = ((CgForceDataMgr) viewDataMgr).doDelete(dataList);
					if(!result) {
						MyToast.showToast(CgForceMultiChooseListActivity.this, getResources().getString(R.string.selected_item_is_deleteable));
					}
					// Reloaded from the treated list regardless of listDateType, then pushed to
					// the adapter.
					dataList = ((CgForceDataMgr)viewDataMgr).getTreatedList();
					dataListAdapter.changeDataList(dataList);
				}
			});
			dialog.setNegativeButton("取消", null);

			dialog.create().show();
		}else {
			MyToast.showToast(this, getResources()
					.getString(R.string.pleaseselect));
		}
		
	}
}
