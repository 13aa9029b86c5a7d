/*
 * Shows car approval applications in a list where several rows can be checked at once, and runs
 * bulk actions on them through CarApprovalDepositDataMgr. getShowData sets up the manager and
 * loads the list for listDateType; the to-read and untreated kinds use the manager's multi-choose
 * getters. Approve, reject and delete run only when some row is checked. Approve and delete each
 * hand the manager the whole dataList, while reject puts that list in the comment activity's
 * static field. After a confirmed delete, the treated list is loaded into the adapter.
 */
package com.renrirex.commerceonline.business.act.carapproval;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.CarApprovalDepositMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.CarApproval.CarApprovalDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.CarApprovalDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

public class CarApprovalDepositMultiChooseListActivity extends BussinessBaseMultiChooseListActivity
{    
	@Override
	public String getWinTitle()
	{
		return "车辆审批";
	}

	@Override
	protected void setViews()
	{
		dataListAdapter = new CarApprovalDepositMultiChooseDataAdapter(this,dataList,l);
		if(lv_business!=null)
		{
			lv_business.setAdapter(dataListAdapter);
		}
	}

	@Override
	protected void getShowData() 
    {
		// The manager is set up again before reading. The treated kind uses the same
		// getTreatedList as the single-row list, while the other two kinds use their multi-choose
		// variants.
		initViewDataMgr();
		switch (listDateType) {
			case DATA_TYPE_TOREAD:
				dataList = ((CarApprovalDepositDataMgr) viewDataMgr).getUnReadListMultiChoose();
				break;
			case DATA_TYPE_TREATED:
				dataList = ((CarApprovalDepositDataMgr) viewDataMgr).getTreatedList();
				break;
			case DATA_TYPE_UNTREATED:
				dataList = ((CarApprovalDepositDataMgr) viewDataMgr).getUntreatListMultiChoose();
				break;
			default:
				break;
			}
		// The adapter may not exist yet if setViews has not run, so the refresh is skipped when it
		// is null.
		if(dataListAdapter!=null)
		{
			dataListAdapter.changeDataList(dataList);
		}
	}
	@Override
	public void loadData()
	{
		// This replaces dataList with getOrgDatalist, whatever listDateType is.
		dataList = ((CarApprovalDepositDataMgr)viewDataMgr).getOrgDatalist();
		if(dataListAdapter!=null)
		{
			dataListAdapter.changeDataList(dataList);
		}
	}
	@Override
	protected void setViewsShow() 
	{
		switch(listDateType)
		{
		  case DATA_TYPE_TOREAD:
		    break;
		  case DATA_TYPE_TREATED:
			  break;
		  case DATA_TYPE_UNTREATED:
				if(CarApprovalDepositDetailActivity.approvalFlag==0)
				{
				}
			  break;
		  default:
			  break;
		}
	}
	
	@Override
	protected void initViewDataMgr() 
	{
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = CarApprovalDepositDataMgr.initDataMgr(this,purHandler);
	}
	@Override
	protected void doApproves() 
	{
		if( hasSelectedItem() )
		{
			// The log entry is written first, then the whole dataList goes to the manager's bulk
			// approve.
			dbHelper.insertOperation("业务审批", "客户间转款申请_批量批准", "");
			((CarApprovalDepositDataMgr)viewDataMgr).doApproves(dataList);
		}
		else
		{
			MyToast.showToast(this,getResources().getString(R.string.pleaseselect));
		}
	}
	@Override
	protected void doRejects() 
	{
		if( hasSelectedItem() )
		{
			// Every row, checked or not, is placed in the comment activity's static field before
			// it starts.
			CarApprovalDepositApprovalCommentActivity.dataList =(List<BusinessBaseInfo>)dataList;
    		Intent intent = new Intent(this,CarApprovalDepositApprovalCommentActivity.class);
    		startActivity(intent);
		}
		else
		{
			MyToast.showToast(this,getResources().getString(R.string.pleaseselect));
		}
	}
	@Override
	protected void doCheck() 
	{
		int i=0;
    	while(i<dataList.size())
    	{
    		// Only rows whose can_operate equals "1" are checked; a null value is handled by
    		// "1".equals and stays unchecked.
    		if("1".equals(((CarApprovalDeposit)dataList.get(i)).getCan_operate()))
    		{
    			((CarApprovalDeposit)dataList.get(i)).setCheckState(true);
    		}
    		i++;
    	}
    	dataListAdapter.changeDataList(dataList);
	}
	@Override
	protected void doCancelCheck() 
	{
		int i=0;
    	while(i<dataList.size())
    	{
    		((CarApprovalDeposit)dataList.get(i)).setCheckState(false);
    		i++;
    	}
    	dataListAdapter.changeDataList(dataList);
	}
	@Override
	public boolean hasSelectedItem() 
	{
		// The loop stops at the first checked row and returns false for an empty list.
		for(int i=0;i<dataList.size();i++)
		{
			if(((CarApprovalDeposit)dataList.get(i)).CheckState())
			{
				return true;
			}
		}
		return false;
	}
	@Override
	protected void doDelete()
	{
		// The confirmation dialog appears only when at least one row is checked; otherwise a toast
		// asks for a selection.
		if( hasSelectedItem() )
		{
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
            dialog.setTitle("提示");
            dialog.setMessage("确定要删除选中项吗？");
			dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() 
			{
				@Override
				public void onClick(DialogInterface dialog, int which) 
				{
					// The manager gets the whole list. When it returns false, a toast is shown,
					// but the list below is reloaded either way.
					boolean result = ((CarApprovalDepositDataMgr)viewDataMgr).doDelete(dataList);
					if( !result )
					{
						MyToast.showToast(CarApprovalDepositMultiChooseListActivity.this,getResources().getString(R.string.selected_item_is_deleteable));
					}
					// After a delete, the treated list is always shown, whatever listDateType this
					// screen was opened with.
					dataList = ((CarApprovalDepositDataMgr)viewDataMgr).getTreatedList();
					dataListAdapter.changeDataList(dataList);
				}
			});
			dialog.setNegativeButton("取消", null);
			dialog.create().show();
		}
		else
		{
			MyToast.showToast(this,getResources().getString(R.string.pleaseselect));
		}
	}
	@Override
	protected void saveLog()
	{
        dbHelper.insertOperation("业务审批", "客户间转款申请列表", "");
	}

	@Override
	protected boolean setWindowOrientation()
	{
		return false;
	}

}
