/*
 * Lists manual discount records and lets the user open, approve, reject or delete them one at a
 * time or in bulk. getShowData creates the shared ManualdiscountDataMgr and picks one of its lists
 * by listDateType. Each action refreshes the adapter through changeDataList instead of building a
 * new adapter. Single-item actions first copy the item's application id, seg_no and entity into
 * the data manager, and the screens they open read the selection from there. Bulk reject instead
 * hands the whole list to the comment screen through a static field.
 */
package com.renrirex.commerceonline.business.act.Manualdiscount;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.ManualdiscountDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.Manualdiscount.ManualdiscountDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.ManualdiscountDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

public class ManualdiscountListActivity extends  BussinessBaseListActivity implements  BaseListAdapter.OnListButtonClickListener
{
	
	@Override
	public String getWinTitle() {
		return "联络单变更";
	}

	@Override
	protected void setViews() {
		// The adapter wraps whatever dataList holds now. Later loads swap the list in with
		// changeDataList, so the adapter is built only once.
		dataListAdapter = new ManualdiscountDataAdapter(this, dataList);
		dataListAdapter.setOnListButtonClickListener(this);
		if(lv_business!=null)
		{
			lv_business.setAdapter(dataListAdapter);
			AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {
	
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The detail intent carries no extras. The tapped item therefore reaches the
					// next screen only through these three fields set on the shared data manager.
					BusinessBaseInfo item = (BusinessBaseInfo)parent.getItemAtPosition(position);
					((ManualdiscountDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
					((ManualdiscountDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
					((ManualdiscountDataMgr)viewDataMgr).setP((ManualdiscountDeposit)item);
					
					Intent intent = new Intent(ManualdiscountListActivity.this,ManualdiscountDetailActivity.class);
					startActivity(intent);
				}	
			};
			AdapterView.OnItemLongClickListener longClickListener=new AdapterView.OnItemLongClickListener(){
	
				@Override
				public boolean onItemLongClick(AdapterView<?> parent,View view, int position, long id) {
					// The item is final so the dialog's button callback can still use it after
					// this method has returned.
					final BusinessBaseInfo item=(BusinessBaseInfo)parent.getItemAtPosition(position);
					AlertDialog.Builder dialog = new AlertDialog.Builder(context);
					dialog.setTitle("提示");
					dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
					dialog.setMessage("确定要删除吗");
					dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// On success the item is removed from the local list and the adapter
							// is refreshed, with no reload from the manager. On failure a toast
							// explains that the item cannot be deleted in its current approval
							// state.
							boolean result=((ManualdiscountDataMgr)viewDataMgr).delete(item.getmApplicationId(), item.getUserid(), item.getseg_no());
							if(result){
								dataList.remove(item);
								dataListAdapter.changeDataList(dataList);
							}else if(!result){
								MyToast.showToast(ManualdiscountListActivity.this,"该项处于未审批成功状态，不可删除！");
							}
						}
					});
					dialog.setNegativeButton("取消", null);
					dialog.create().show();
					// Returning true consumes the long press, so the ordinary item click does not
					// also open the detail screen.
					return true;
				}
			};
		
			lv_business.setOnItemClickListener(oicl);
			lv_business.setOnItemLongClickListener(longClickListener);
		}
	}
	
	@Override
	protected void getShowData() {
		initViewDataMgr();
		// Any listDateType other than these three leaves dataList as it was before the call.
		switch(listDateType)
		{
			case DATA_TYPE_TOREAD:
				dataList = ((ManualdiscountDataMgr)viewDataMgr).getUnReadList();
				break;
			case DATA_TYPE_TREATED:
				dataList = ((ManualdiscountDataMgr)viewDataMgr).getTreatedList();
				break;
			case DATA_TYPE_UNTREATED:
				dataList = ((ManualdiscountDataMgr)viewDataMgr).getUntreatList();
				break;
		}
		// The null guard lets this run whether or not setViews has created the adapter yet.
		if(dataListAdapter!=null)
		{
			dataListAdapter.changeDataList(dataList);
		}
	}
	
	/**
	 * 加载全部数据
	 */
	@Override
	protected void loadData() {
		// This loads the manager's original, unfiltered list rather than one of the per-status
		// lists.
		dataList = ((ManualdiscountDataMgr)viewDataMgr).getOrgDatalist();
		if(dataListAdapter!=null)
		{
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
		Log.v("initViewDataMgr","初始化数据管理类");
		viewDataMgr = ManualdiscountDataMgr.initDataMgr(this, purHandler);
	}

	@Override
	protected void doApproves() {
		// The whole list is handed over, not only the checked rows. hasSelectedItem only ensures
		// that at least one row is checked.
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
			// The same list object, with its check states, becomes visible to the comment activity
			// through a static field. The cast is unchecked.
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
			// Only rows whose can_operate equals "1" are checked. A null value is simply skipped,
			// because the comparison is called on the literal.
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
		// Unchecking ignores can_operate, so every row is cleared.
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
		// This returns on the first checked row. An empty list returns false.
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
	protected void saveLog() {
	}
	
	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	public void multiCheck(View v) {
		// With an empty list only a toast appears. Otherwise the current listDateType goes to the
		// multi-choose screen under DATA_TYPE_KEY, and any other type sends no extra.
		if (dataList.size() == 0) {
			MyToast.showToast(context, "可选项为空！");
		} else {
			Intent intent = new Intent(ManualdiscountListActivity.this,
					ManualdiscountMultiChooseListActivity.class);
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
			ManualdiscountListActivity.this.startActivity(intent);
		}
	}

	/**
	 * doApproveBusiness takes no arguments, so the three setters must run first to tell it which
	 * item to approve.
	 */
	@Override
	public void doApprove(BusinessBaseInfo item)
	{
		((ManualdiscountDataMgr)viewDataMgr).setP((ManualdiscountDeposit)item);
		((ManualdiscountDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((ManualdiscountDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
		((ManualdiscountDataMgr)viewDataMgr).doApproveBusiness();
	}

	@Override
	public void doReject(BusinessBaseInfo item)
	{
		((ManualdiscountDataMgr)viewDataMgr).setP((ManualdiscountDeposit)item);
		((ManualdiscountDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((ManualdiscountDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
		// Unlike doRejects, this leaves the static dataList untouched. The item is passed only
		// through the manager fields set above.
		Intent intent = new Intent(ManualdiscountListActivity.this,ManualdiscountApprovalCommentActivity.class);
		ManualdiscountListActivity.this.startActivity(intent);
	}

	@Override
	public void doDelete(BusinessBaseInfo item)
	{
		((ManualdiscountDataMgr)viewDataMgr).setP((ManualdiscountDeposit)item);
		((ManualdiscountDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((ManualdiscountDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
		((ManualdiscountDataMgr)viewDataMgr).delete(item);
		// After a delete the treated list is reloaded, whatever tab is currently showing.
		dataList = ((ManualdiscountDataMgr)viewDataMgr).getTreatedList();
		if(dataListAdapter!=null)
		{
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void removeDoneApprove() 
	{
		// Only the to-read and untreated lists are reloaded. On the treated tab the current list
		// stays as it is.
		switch(listDateType)
		{
			case DATA_TYPE_TOREAD:
				dataList = ((ManualdiscountDataMgr)viewDataMgr).getUnReadList();
			break;
			case DATA_TYPE_UNTREATED:
				dataList = ((ManualdiscountDataMgr)viewDataMgr).getUntreatList();
			break;
		}
		if(dataListAdapter!=null)
		{
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void onRefreshEvent() {
		// A refresh always shows the untreated list, regardless of listDateType.
		dataList = ((ManualdiscountDataMgr)viewDataMgr).getUntreatList();
		if(dataListAdapter!=null)
		{
			dataListAdapter.changeDataList(dataList);
		}
	}
}
