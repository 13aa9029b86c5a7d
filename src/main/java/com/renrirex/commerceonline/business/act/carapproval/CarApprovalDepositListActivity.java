/*
 * Shows car approval applications as a list of one of three kinds (to-read, treated, untreated),
 * taking each list from the CarApprovalDepositDataMgr built in initViewDataMgr. Tapping a row
 * stores that row's application id, seg_no and entity in the manager and opens the detail screen.
 * A long press asks for confirmation and then deletes the row. Bulk approve, reject, check-all and
 * uncheck-all work on the check state of the items in dataList. Per-row buttons in the adapter
 * call back into doApprove, doReject and doDelete, which first store the same row state in the
 * manager. The static untreatedFlag is set to 0 when the treated list was last loaded and to 1
 * when the untreated list was.
 */
package com.renrirex.commerceonline.business.act.carapproval;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.CarApprovalDepositDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.CarApproval.CarApprovalDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.CarApprovalDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

/**
 * 功能：车辆审批申请列表  
 */
public class CarApprovalDepositListActivity extends BussinessBaseListActivity implements BaseListAdapter.OnListButtonClickListener
{
    /**所有显示的项是否未审批*/
	public static int untreatedFlag = 1;
	
	@Override
	public String getWinTitle()
	{
		return "车辆审批";
	}
	@Override
	protected void setViews() 
	{
		// The adapter is built on the current dataList, and this activity registers as its button
		// listener so that row buttons reach doApprove, doReject and doDelete.
		dataListAdapter = new CarApprovalDepositDataAdapter(this,dataList);
		dataListAdapter.setOnListButtonClickListener(this);
		// When lv_business is null, the list is never wired up, but the adapter still exists for
		// later changeDataList calls.
		if(lv_business!=null)
		{
			lv_business.setAdapter(dataListAdapter);
		}
		
		AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() 
		{

	           @Override
	           public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
	                   long arg3) 
	           {

	        	    // The row object comes from the adapter view at the tapped position and is
	        	    // assumed to be a BusinessBaseInfo, and later a CarApprovalDeposit.
	        	    BusinessBaseInfo item = (BusinessBaseInfo)arg0.getItemAtPosition(arg2);
	        	    //把申请编号和车辆数据保存
	        	    ((CarApprovalDepositDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
	        	    ((CarApprovalDepositDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
					((CarApprovalDepositDataMgr)viewDataMgr).setP((CarApprovalDeposit)item);
	                // The three setters above run before startActivity, so the manager already
	                // holds this row's id, seg_no and entity when the detail screen opens.
	                Intent intent = new Intent(CarApprovalDepositListActivity.this, CarApprovalDepositDetailActivity.class);
	                startActivity(intent);
	        		
	           }
	       };
	       AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() 
	       {
				@Override
				public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) 
				{
					// This is final so that the dialog's click callback, which runs later, can
					// still reach the long-pressed row.
					final BusinessBaseInfo item = (BusinessBaseInfo)arg0.getItemAtPosition(arg2);
	                AlertDialog.Builder dialog = new AlertDialog.Builder(context);
	                dialog.setTitle("提示");
			        dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
			       	dialog.setMessage("确定要删除吗");
			       	dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() 
			       	{
			   			@Override
			   			public void onClick(DialogInterface dialog, int which) 
			   			{
			   				// Deletion is keyed by application id, user id and seg_no; the row is
			   				// removed only when the manager reports success.
			   				boolean result = ((CarApprovalDepositDataMgr)viewDataMgr).delete(item.getmApplicationId(),item.getUserid(),item.getseg_no());
				   			
			   				if (result) 
			   				{
			   					// The row is dropped from the local list and the adapter is
			   					// refreshed, without fetching the list again from the manager.
			   					dataList.remove(item);
			   					dataListAdapter.changeDataList(dataList);
			   				} 
			   				else 
			   				{
			   					// On failure the row stays in the list and only a toast is shown.
			   					MyToast.showToast(CarApprovalDepositListActivity.this, "该项处于未审批成功状态，不可删除！");
			   				}

			   			}
			   		});

		       		dialog.setNegativeButton("取消", null);

	               dialog.create().show();
					// Returning true consumes the long press, so the short-click listener does not
					// also open the detail screen.
					return true;
				}
	       };
	       
		if(lv_business!=null)
		{
			lv_business.setOnItemClickListener(oicl);
			lv_business.setOnItemLongClickListener(longClickListener);
		}
	}

	@Override
	protected void getShowData() 
	{
		// The manager is set up again on every call, before any list is read from it.
		initViewDataMgr();
		// For DATA_TYPE_TOREAD, untreatedFlag keeps its previous value; any unknown type leaves
		// dataList as it was.
		switch (listDateType) {
			case DATA_TYPE_TOREAD:
				dataList = ((CarApprovalDepositDataMgr) viewDataMgr).getUnReadList();
				break;
			case DATA_TYPE_TREATED:
				dataList = ((CarApprovalDepositDataMgr) viewDataMgr).getTreatedList();
				untreatedFlag = 0;
				break;
			case DATA_TYPE_UNTREATED:
				dataList = ((CarApprovalDepositDataMgr) viewDataMgr).getUntreatList();
				untreatedFlag = 1;
				break;
			default:
				break;
			}
		// The adapter can still be null when this runs before setViews, so the refresh is skipped
		// in that case.
		if(dataListAdapter!=null)
		{
			dataListAdapter.changeDataList(dataList);
		}
	}
	@Override
	public void loadData()
	{
		// This replaces dataList with the manager's getOrgDatalist result, whatever listDateType
		// is.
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
		// The manager is given purHandler, so its results are delivered back through this
		// activity's handler.
		viewDataMgr = CarApprovalDepositDataMgr.initDataMgr(this,purHandler);
	}
	@Override
	protected void doApproves() 
	{
		// Nothing is sent unless at least one item is checked; the manager then receives the whole
		// dataList, not only the checked items.
		if( hasSelectedItem() )
		{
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
			// The full list, checked and unchecked rows alike, is put in the comment activity's
			// static field before that screen starts.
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
    		// Only rows whose can_operate is exactly "1" become checked; for example, values "1",
    		// "0" and null leave just the first row checked, and the others keep their previous
    		// state.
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
    	// Unlike doCheck, this clears every row, whatever its can_operate value.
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
		// The loop returns at the first checked row; an empty list gives false.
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
	protected void saveLog() 
	{
        dbHelper.insertOperation("业务审批", "定金释放申请列表", "");
	}
	@Override
	protected boolean setWindowOrientation()
	{
		return false;
	}

	@Override
	public void multiCheck(View v) 
	{
		// With an empty list only a toast is shown, and the multi-choose screen is not opened.
		if(dataList.size()==0)
		{
			MyToast.showToast(context, "可选项为空！");
		}
		else
		{
	        Intent intent = new Intent(this,CarApprovalDepositMultiChooseListActivity.class);
  	    	// The current list type is passed on under "DATA_TYPE_KEY"; for an unknown type no
  	    	// extra is added, but the screen still opens.
  	    	switch(listDateType)
  	    	{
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
	/**
	 * The row's entity, application id and seg_no are stored in the manager before
	 * doApproveBusiness is called with a fixed first argument of "0" and the row's car id.
	 */
	@Override
	public void doApprove(BusinessBaseInfo item)
	{
		((CarApprovalDepositDataMgr)viewDataMgr).setP((CarApprovalDeposit)item);
	    ((CarApprovalDepositDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
	    ((CarApprovalDepositDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
	    ((CarApprovalDepositDataMgr)viewDataMgr).doApproveBusiness("0",((CarApprovalDeposit)item).getCar_id());
	}

	/**
	 * The same manager state is set as for approval, but the comment screen opens without anything
	 * being put in its static dataList.
	 */
	@Override
	public void doReject(BusinessBaseInfo item) 
	{
		((CarApprovalDepositDataMgr)viewDataMgr).setP((CarApprovalDeposit)item);
	    ((CarApprovalDepositDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
	    ((CarApprovalDepositDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
		Intent intent = new Intent(CarApprovalDepositListActivity.this,CarApprovalDepositApprovalCommentActivity.class);
		startActivity(intent);
	}

	@Override
	public void doDelete(BusinessBaseInfo item) {
		((CarApprovalDepositDataMgr)viewDataMgr).setP((CarApprovalDeposit)item);
	    ((CarApprovalDepositDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
	    ((CarApprovalDepositDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
		((CarApprovalDepositDataMgr)viewDataMgr).delete(item);
		// After the delete, the treated list is always reloaded, whatever listDateType is.
		dataList = ((CarApprovalDepositDataMgr)viewDataMgr).getTreatedList();
		if(dataListAdapter!=null)
		{
			dataListAdapter.changeDataList(dataList);
		}
	}
	@Override
	public void removeDoneApprove() 
	{
		// For DATA_TYPE_TREATED or any other type, dataList keeps its current contents, but the
		// adapter is still refreshed.
		switch(listDateType)
		{
			case DATA_TYPE_TOREAD:
			  dataList = ((CarApprovalDepositDataMgr)viewDataMgr).getUnReadList();
			  break;
			case DATA_TYPE_UNTREATED:
			  dataList = ((CarApprovalDepositDataMgr)viewDataMgr).getUntreatList();
			  break;
			default:
		}
		if(dataListAdapter!=null)
		{
			dataListAdapter.changeDataList(dataList);
		}
	}
	@Override
	public void onRefreshEvent() 
	{
		// A refresh always loads the untreated list, whatever listDateType is.
		dataList = ((CarApprovalDepositDataMgr)viewDataMgr).getUntreatList();
		if(dataListAdapter!=null)
		{
			dataListAdapter.changeDataList(dataList);
		}
	}
}
