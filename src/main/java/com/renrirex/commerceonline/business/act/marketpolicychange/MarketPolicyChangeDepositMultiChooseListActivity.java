/*
 * A bulk-selection version of the deposit list that checks, approves, rejects and deletes several
 * records at once. It uses the same shared data manager as the single list. The to-read and
 * untreated types load the manager's multi-choose lists, and the treated type loads the treated
 * list. Every action works on the whole dataList and relies on each item's check state to mark the
 * selection. After a delete, the treated list is reloaded.
 */
package com.renrirex.commerceonline.business.act.marketpolicychange;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.MarketPolicyChangeDepositMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.marketpolicychange.MarketPolicyChangeDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.MarketPolicyChangeDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

public class MarketPolicyChangeDepositMultiChooseListActivity extends BussinessBaseMultiChooseListActivity {

	/**
	 * 销售政策变更-批量选单界面
	 * 
	 */	
	@Override
	public String getWinTitle() {
		return "销售政策变更";
	}	

	@Override
	protected void setViews() {
		// Unlike the single list screen, no click or long-click listeners are set on the list view
		// here.
		dataListAdapter = new MarketPolicyChangeDepositMultiChooseDataAdapter(this, dataList, l);
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);
		}
	}

	@Override
	protected void getShowData() {
		// The manager is initialised again before each load. Any unlisted type keeps the current
		// dataList.
		initViewDataMgr();
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((MarketPolicyChangeDepositDataMgr) viewDataMgr)
			.getUnReadListMultiChoose();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((MarketPolicyChangeDepositDataMgr) viewDataMgr)
			.getTreatedList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((MarketPolicyChangeDepositDataMgr) viewDataMgr)
					.getUntreatListMultiChoose();
			break;

		default:
			break;
		}

		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}

	}
	

	@Override
	public void loadData() {
		dataList = ((MarketPolicyChangeDepositDataMgr) viewDataMgr).getOrgDatalist();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	protected void setViewsShow() {
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			break;
			
		case DATA_TYPE_UNTREATED:
			if(MarketPolicyChangeDepositDetailActivity.approvalFlag==0){
				
			}
			break;
			
		default:
			break;
		}
	}

	@Override
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = MarketPolicyChangeDepositDataMgr.initDataMgr(this, purHandler);
	}

	@Override
	protected void doApproves() {
		if (hasSelectedItem()) {
			// Writes an operation log entry before the bulk approval is sent to the manager.
			dbHelper.insertOperation("业务审批","客户间转款申请_批量批准", "");
			((MarketPolicyChangeDepositDataMgr) viewDataMgr)
					.doApproves(dataList);
		} else {
			MyToast.showToast(this, this.getResources().getString(
					R.string.pleaseselect));
		}
	}

	@Override
	protected void doRejects() {
		if (hasSelectedItem()) {
			// This is an unchecked cast. The comment screen takes the selection from this static
			// field.
			MarketPolicyChangeDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>)dataList;
			Intent intent = new Intent(
					MarketPolicyChangeDepositMultiChooseListActivity.this,
					MarketPolicyChangeDepositApprovalCommentActivity.class);
			startActivity(intent);
		} else {
			MyToast.showToast(this, this.getResources().getString(
					R.string.pleaseselect));
		}
	}

	@Override
	protected void doCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			// Only rows whose can_operate is "1" are checked. Rows with null or any other value
			// keep their current state.
			if("1".equals(((MarketPolicyChangeDeposit)dataList.get(i)).getCan_operate())){
				((MarketPolicyChangeDeposit)dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void doCancelCheck() {
		// Clears the check on every row, including rows that doCheck would skip.
		for (int i = 0; i < dataList.size(); i++) {
			((MarketPolicyChangeDeposit)dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}
	
	@Override
	public boolean hasSelectedItem() {
		boolean flag = false;
		// Returns true at the first checked row. An empty list returns false.
		for (int i = 0; i < dataList.size(); i++) {
			if (((MarketPolicyChangeDeposit)dataList.get(i)).CheckState()) {
				flag = true;
				break;
			}
		}
		return flag;
	}
	
	@Override
	protected void doDelete() {
		// Asks for confirmation only when at least one row is checked. Otherwise a toast asks the
		// user to make a selection.
		if (hasSelectedItem()) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
			dialog.setTitle("提示");
			dialog.setMessage("确定要删除选中项吗？");
			dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The whole list goes to the manager. A false result shows a toast, and the
					// list is replaced and refreshed either way.
					boolean result = ((MarketPolicyChangeDepositDataMgr) viewDataMgr).doDelete(dataList);
					if (!result) {
						MyToast.showToast(MarketPolicyChangeDepositMultiChooseListActivity.this, getResources().getString(R.string.selected_item_is_deleteable));
					}
					
					// After the dialog is confirmed, the screen always shows the treated list,
					// whatever list type was open.
					dataList = ((MarketPolicyChangeDepositDataMgr) viewDataMgr)
					.getTreatedList();
					
					dataListAdapter.changeDataList(dataList);
				}
			});
			dialog.setNegativeButton("取消", null);
			dialog.create().show();
		} else {
			MyToast.showToast(this, getResources().getString(
					R.string.pleaseselect));
		}
	}

	@Override
	protected void saveLog() {
		// Records a log entry each time the base class asks for one.
		dbHelper.insertOperation("业务审批","客户间转款申请列表", "");
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
}
