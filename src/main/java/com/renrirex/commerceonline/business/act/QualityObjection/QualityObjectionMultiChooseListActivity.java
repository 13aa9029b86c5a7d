/*
 * Multi-select version of the quality-objection list, opened from the list screen's multiCheck. It
 * uses the same data manager and three-tab switch, but loads the unread and untreated tabs through
 * the manager's multi-choose getters. Checked items drive batch approve, reject and delete. Batch
 * delete asks for confirmation, then reloads the treated list.
 */
package com.renrirex.commerceonline.business.act.QualityObjection;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.QualityObjectionMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.QualityObjection.QualityObjectionDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.QualityObjection;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;


public class QualityObjectionMultiChooseListActivity extends BussinessBaseMultiChooseListActivity {
	public String getWinTitle() {
		return "质量异议申请";
	}

	protected void setViews() {
		// The adapter also gets the base class's l, which it uses together with dataList.
		dataListAdapter = new QualityObjectionMultiChooseDataAdapter(this,dataList,l);
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);
		}
	}

	protected void getShowData() {
		initViewDataMgr();
		// Tab 1 uses the plain treated list. Tabs 0 and 2 use the multi-choose variants. Other
		// values keep the current list.
		switch (this.listDateType) {
			case 0:// 未读
				dataList = ((QualityObjectionDataMgr)viewDataMgr).getUnReadListMultiChoose();
				break;
			case 1:
				dataList = ((QualityObjectionDataMgr)viewDataMgr)
						.getTreatedList();
				break;
			case 2:
				dataList = ((QualityObjectionDataMgr)viewDataMgr)
						.getUntreatListMultiChoose();
				break;
		}
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	public void loadData() {
		// This loads the manager's full original list regardless of tab.
		dataList = ((QualityObjectionDataMgr)viewDataMgr).getOrgDatalist();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	protected void setViewsShow() {
		switch (this.listDateType) {
			case 2:
				if (QualityObjectionDetailActivity.approvalFlag == 0) {
				}
				break;
		}
	}

	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = QualityObjectionDataMgr.initDataMgr(this, purHandler);
	}

	protected void doApproves() {
		// The whole list goes to the manager; the items' check states mark the selection.
		if (this.hasSelectedItem()) {
			((QualityObjectionDataMgr)viewDataMgr).doApproves(dataList);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	protected void doRejects() {
		if (this.hasSelectedItem()) {
			// Assigned before startActivity so the comment screen finds the list in its static
			// field.
			QualityObjectionApprovalCommentActivity.dataList = this.dataList;
			Intent intent = new Intent(this,QualityObjectionApprovalCommentActivity.class);
			startActivity(intent);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	protected void doCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			// Only rows with can_operate "1" can be checked; null compares as not equal.
			if ("1".equals(((QualityObjection) this.dataList.get(i)).getCan_operate())) {
				((QualityObjection) this.dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}

	protected void doCancelCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			((QualityObjection) this.dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}

	public boolean hasSelectedItem() {
		for (int i = 0; i < dataList.size(); i++) {
			// Returns true at the first checked item; an empty list gives false.
			if (((QualityObjection) this.dataList.get(i)).CheckState()) {
				return true;
			}
		}
		return false;
	}


	@Override
	protected void doDelete() {
		// With nothing checked, no dialog is shown, only the please-select toast.
		if (this.hasSelectedItem()){
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
			dialog.setTitle("提示");
			dialog.setMessage("确定要删除选中项吗？");
			dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The whole list is passed; a false result only shows a toast. The treated
					// list is reloaded and shown either way, even when the screen was opened on
					// another tab.
					boolean result = ((QualityObjectionDataMgr)viewDataMgr).doDelete(dataList);
					if (!result) MyToast.showToast(QualityObjectionMultiChooseListActivity.this,getResources().getString(R.string.selected_item_is_deleteable));
					dataList = ((QualityObjectionDataMgr)viewDataMgr).getTreatedList();
					dataListAdapter.changeDataList(dataList);
				}
			});
			dialog.setNegativeButton("取消", null);
			dialog.create().show();
		}else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	protected boolean setWindowOrientation() {
		return false;
	}

	protected void saveLog() {
	}
}
