/*
 * A multi-select version of the report deposit approval list, opened with a DATA_TYPE_KEY extra.
 * It uses the same ReportDepositDataMgr, but loads the MultiChoose variants of the unread and
 * untreated lists and the plain treated list. The check-all, batch approve and batch reject flows
 * match the single list screen. Deleting checked rows goes through a confirm dialog and then
 * reloads the treated list.
 */
package com.renrirex.commerceonline.business.act.Report;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.ReportDepositMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.Report.ReportDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.ReportDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

public class ReportDepositMultiChooseListActivity extends BussinessBaseMultiChooseListActivity {

	@Override
	public String getWinTitle() {

		return "报告审批";
	}

	@Override
	protected void setViews() {

		// The adapter receives dataList and l. No item click listeners are attached here.
		dataListAdapter  = new ReportDepositMultiChooseDataAdapter(this, dataList, l);
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);
		}
	}

	@Override
	protected void getShowData() {

		initViewDataMgr();
		// The unread and untreated types use the manager's MultiChoose getters, while treated
		// shares getTreatedList with the single list screen. Default leaves dataList unchanged.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			this.dataList = ((ReportDepositDataMgr) viewDataMgr).getUnReadListMultiChoose();
			break;
		case DATA_TYPE_TREATED:
			this.dataList = ((ReportDepositDataMgr) viewDataMgr).getTreatedList();
			break;
		case DATA_TYPE_UNTREATED:
			this.dataList = ((ReportDepositDataMgr) viewDataMgr).getUntreatListMultiChoose();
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

		this.dataList = ((ReportDepositDataMgr) viewDataMgr).getOrgDatalist();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	protected void setViewsShow() {

		switch (listDateType) {
		case DATA_TYPE_UNTREATED:
			if (ReportDepositDetailActivity.approvalFlag == 0)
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
		viewDataMgr = ReportDepositDataMgr.initDataMgr(this,purHandler);
	}

	@Override
	protected void doApproves() {
		if (hasSelectedItem()) 
		{
			// The operation is logged before the whole dataList goes to the manager.
			dbHelper.insertOperation("业务审批","客户间转款申请_批量批准","");
			((ReportDepositDataMgr) viewDataMgr).doApproves(dataList);
		} 
		else 
		{
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doRejects() {
		if (hasSelectedItem())
		{
			// The same list reference is handed over, so the comment screen sees these check
			// states.
			ReportDepositApprovalCommentActivity.dataList  = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(this, ReportDepositApprovalCommentActivity.class);
			startActivity(intent);			
		} 
		else 
		{
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doCheck() 
	{
		for (int i = 0; i < dataList.size(); i++) 
		{
			// Only rows whose can_operate equals "1" become checked, and a null value leaves the
			// row unchecked.
			if ("1".equals(((ReportDeposit)dataList.get(i)).getCan_operate())) 
			{
				((ReportDeposit) dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}

	
	@Override
	protected void doCancelCheck() 
	{
		for (int i = 0; i < dataList.size(); i++) 
		{
			((ReportDeposit) dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}	

	@Override
	public boolean hasSelectedItem() 
	{
		// Returns true at the first checked row and false for an empty list.
		boolean flag = false;
		for (int i = 0; i < dataList.size(); i++) 
		{
			if (((ReportDeposit) dataList.get(i)).CheckState()) 
			{
				flag = true;
				break;
			}
		}
		return flag;
	}

	/**
	 * 删除当前选中项
	 */
	@Override
	protected void doDelete()
	{
		// The confirm dialog appears only when at least one row is checked. Otherwise a "please
		// select" toast is shown.
		if (hasSelectedItem())
		{
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setIcon(getResources().getDrawable(
					ConstantData.getAppIcon()));
			dialog.setTitle("提示");
			dialog.setMessage("确定要删除选中项吗？");
			dialog.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							// 删除数据库中指定行
							boolean result = ((ReportDepositDataMgr) viewDataMgr).doDelete(dataList);
							// The whole list goes to the manager, and a false result shows the
							// selected_item_is_deleteable message.
							if (!result)
							{
								MyToast.showToast(ReportDepositMultiChooseListActivity.this,getResources().getString(R.string.selected_item_is_deleteable));
							}
							
							// The treated list is reloaded whether the delete succeeded or not,
							// and whatever listDateType is.
							dataList =((ReportDepositDataMgr) viewDataMgr).getTreatedList();						
							dataListAdapter.changeDataList(dataList);
							
						}
					});

			dialog.setNegativeButton("取消", null);
			dialog.create().show();
		}
		else
		{
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}
	
	
	@Override
	protected void saveLog() {
		// Records an operation-log entry for this screen through dbHelper.
		dbHelper.insertOperation("业务审批","客户间转款申请列表", "");
	}
	
	/**
	 * 设置屏幕显示方向
	 */
	@Override
	protected boolean setWindowOrientation() {
		
		return false;
	}


}
