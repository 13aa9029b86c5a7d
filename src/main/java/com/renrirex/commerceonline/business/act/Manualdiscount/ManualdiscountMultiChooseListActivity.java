/*
 * Multi-select variant of the manual discount list, used for bulk approve, reject and delete. For
 * the to-read and untreated types it loads the manager's MultiChoose lists, and for the treated
 * type it loads the plain treated list. Check-all only affects rows with can_operate "1". Approve
 * and reject pass the whole list onward once at least one row is checked.
 */
package com.renrirex.commerceonline.business.act.Manualdiscount;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.ManualdiscountMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.Manualdiscount.ManualdiscountDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.ManualdiscountDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

public class ManualdiscountMultiChooseListActivity extends BussinessBaseMultiChooseListActivity
{
	@Override
	public String getWinTitle() {
		return "变更联络单";
	}

	@Override
	protected void setViews() {
		// Besides the context and list, the adapter also receives the base class's l field.
		dataListAdapter = new ManualdiscountMultiChooseDataAdapter(this,dataList,l);
		if(lv_business!=null)
		{
			lv_business.setAdapter(dataListAdapter);
		}
	}
	
	@Override
	protected void getShowData() {
		initViewDataMgr();
		// An unknown listDateType leaves dataList unchanged. The adapter refresh below is skipped
		// while the adapter is still null.
		switch(listDateType)
		{
			case DATA_TYPE_TOREAD:
				dataList = ((ManualdiscountDataMgr)viewDataMgr).getUnReadListMultiChoose();
				break;
			case DATA_TYPE_TREATED:
				dataList = ((ManualdiscountDataMgr)viewDataMgr).getTreatedList();
				break;
			case DATA_TYPE_UNTREATED:
				dataList = ((ManualdiscountDataMgr)viewDataMgr).getUntreatListMultiChoose();
				break;
		}
		if(dataListAdapter!=null)
		{
			dataListAdapter.changeDataList(dataList);
		}
	}
	
	@Override
	public void loadData(){
		// This loads the unfiltered original list from the shared manager.
		dataList = ((ManualdiscountDataMgr)viewDataMgr).getOrgDatalist();
		if(dataListAdapter!=null){
			dataListAdapter.changeDataList(dataList);
		}
		
	}
	
	@Override
	protected void setViewsShow() {
		switch(listDateType)
		{
			case DATA_TYPE_UNTREATED:
				if(ManualdiscountDetailActivity.approvalFlag==0)
				{
				}
				break;
		}
	}

	@Override
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = ManualdiscountDataMgr.initDataMgr(this, purHandler);
	}

	@Override
	protected void doApproves() {
		// The full list, not only the checked rows, goes to the manager. The check only blocks the
		// call when nothing is selected.
		if(hasSelectedItem())
		{
			((ManualdiscountDataMgr)viewDataMgr).doApproves(this.dataList);
		}
		else
		{
			MyToast.showToast(this, this.getResources().getString(R.string.pleaseselect));
		}
	}
	
	@Override
	protected void doRejects() {
		if(hasSelectedItem())
		{
			// The comment activity reads the list, including check states, from this static field
			// rather than from intent extras.
			ManualdiscountApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) this.dataList;
			Intent intent = new Intent(this,ManualdiscountApprovalCommentActivity.class);
			startActivity(intent);
		}
		else
		{
			MyToast.showToast(this, this.getResources().getString(R.string.pleaseselect));
		}
	}
	
	/**
	 * 全选
	 */
	@Override
	protected void doCheck()
	{
		for(int i=0;i<dataList.size();i++)
	    {
			// Rows with can_operate other than "1", including null, stay unchecked.
			if("1".equals(((ManualdiscountDeposit)dataList.get(i)).getCan_operate()))
			{
				((ManualdiscountDeposit)dataList.get(i)).setCheckState(true);
			}
	    }
	    dataListAdapter.changeDataList(dataList);
	}
	
	/**
	 * 全部取消
	 */
	@Override
	protected void doCancelCheck()
	{
		for(int i=0;i<dataList.size();i++)
	    {
			((ManualdiscountDeposit)dataList.get(i)).setCheckState(false);
	    }
	    dataListAdapter.changeDataList(dataList);
	}
	
	/**
	 * 判断是否有选中项
	 */
	@Override
	public boolean hasSelectedItem()
	{
		// This stops at the first checked row and returns false for an empty list.
		for(int i=0;i<dataList.size();i++)
	    {
			if(((ManualdiscountDeposit)dataList.get(i)).CheckState())
			{
				return true;
			}
	    }
		return false;
	}
	
	@Override
	protected void doDelete() 
	{
		// Nothing is deleted until the user confirms the dialog, and doDelete receives the whole
		// list.
		if(hasSelectedItem())
		{
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
			dialog.setTitle("提示");
			dialog.setMessage("确定要删除选中项吗？");
			dialog.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which) 
				{
					boolean result = ((ManualdiscountDataMgr)viewDataMgr).doDelete(dataList);
					if(!result)
					{
						// A false result shows the selected_item_is_deleteable message, but the
						// list is still reloaded below.
						MyToast.showToast(ManualdiscountMultiChooseListActivity.this,ManualdiscountMultiChooseListActivity.this.getResources().getString(R.string.selected_item_is_deleteable));
					}
					// The treated list is reloaded after either outcome, whatever listDateType is
					// showing.
					dataList = ((ManualdiscountDataMgr)viewDataMgr).getTreatedList();
					dataListAdapter.changeDataList(dataList);
				}
			});
			dialog.setNegativeButton("取消", null);
			dialog.create().show();
		}
		else
		{
			MyToast.showToast(this, this.getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void saveLog() {
	}
	
	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
}
