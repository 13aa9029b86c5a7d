/*
 * Lists debt bills in one of three modes chosen by listDateType: unread, untreated or treated.
 * getShowData fetches the matching list from the debt data manager into dataList and passes it to
 * the adapter. A tap opens the detail screen after the bill is set as the manager's current one,
 * and a long press asks whether to delete the bill. Bulk actions work on checked entries: approve
 * goes to the manager, reject hands dataList to the comment screen through its static field, and
 * check-all marks only bills whose can_operate is "1". Per-row buttons call back through
 * OnListButtonClickListener into doApprove, doReject and doDelete.
 */
package com.renrirex.commerceonline.business.act.Debt;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.DebtDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.Debt.DebtDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.Debt;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;


public class DebtListActivity extends BussinessBaseListActivity implements BaseListAdapter.OnListButtonClickListener
{

	@Override
	public String getWinTitle()
	{
		return "欠款提单";
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void setViews()
	{

		// The adapter gets the activity's list itself. Later changes go through changeDataList.
		dataListAdapter = new DebtDataAdapter(this, dataList);
		dataListAdapter.setOnListButtonClickListener(this);
		if (lv_business != null)
		{
			lv_business.setAdapter(dataListAdapter);
			AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener()
			{

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
				{

					// DebtDetailActivity reads the manager's current bill through getCurrDebt, so
					// these setters must run before startActivity.
					BusinessBaseInfo item = (BusinessBaseInfo) arg0.getItemAtPosition(arg2);

					((DebtDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
					((DebtDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
					
					((DebtDataMgr)viewDataMgr).setP((Debt)item);

					Intent intent;
					intent = new Intent(DebtListActivity.this,
							 DebtDetailActivity.class);
					
					startActivity(intent);

				}
			};

			AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener()
			{

				@Override
				public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
				{
					final BusinessBaseInfo item = (BusinessBaseInfo) arg0.getItemAtPosition(arg2);
					AlertDialog.Builder dialog = new AlertDialog.Builder(context);
					dialog.setTitle("提示");
					dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));

					dialog.setMessage("确定要删除吗");
					dialog.setPositiveButton("确定", new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which)
						{

							 // The boolean result of delete decides what happens. If it is true,
							 // the bill is removed from dataList and the adapter is refreshed. If
							 // it is false, the list is left as it is and a toast says the bill
							 // cannot be deleted.
							 boolean result=((DebtDataMgr)viewDataMgr).delete(item.getmApplicationId(),item.getUserid(),item.getseg_no());
							 if(result){
								 dataList.remove(item);
								    dataListAdapter.changeDataList(dataList);	 
							 }
							 else
							 {
								 MyToast.showToast(DebtListActivity.this, "该项处于未审批成功状态，不可删除！");
							 }
							 
						}
					});
					dialog.setNegativeButton("取消", null);
					dialog.create().show();
					// Returning true consumes the long press, so no item click follows it.
					return true;
				}
			};

			lv_business.setOnItemClickListener(oicl);
			lv_business.setOnItemLongClickListener(longClickListener);
		}
	}

	@Override
	public void loadData()
	{

		// Takes getOrgDatalist whatever listDateType is, unlike getShowData, which picks a list by
		// mode.
		dataList = ((DebtDataMgr) viewDataMgr).getOrgDatalist();
		if (dataListAdapter != null)
		{
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	protected void saveLog()
	{

	}

	@Override
	protected boolean setWindowOrientation()
	{
		return false;
	}

	@Override
	protected void getShowData()
	{
		// Re-initialises the manager with purHandler on every call. A listDateType that matches
		// none of the cases leaves dataList as it was.
		initViewDataMgr();
		// 判断该界面是【未阅、未审、已审】，通过参数判断
		switch (listDateType)
		{
		case DATA_TYPE_TOREAD:
			dataList = ((DebtDataMgr) viewDataMgr).getUnReadList();
			break;

		case DATA_TYPE_TREATED:
			dataList = ((DebtDataMgr) viewDataMgr).getTreatedList();
			break;

		case DATA_TYPE_UNTREATED:
			dataList = ((DebtDataMgr) viewDataMgr).getUntreatList();
			break;
		}

		// The adapter is still null if this runs before setViews. In that case setViews picks up
		// the fetched list when it builds the adapter from dataList.
		if (dataListAdapter != null)
		{
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	protected void setViewsShow()
	{
		// 判断该界面是【未阅、未审、已审】，通过参数判断
		switch (listDateType)
		{
		case DATA_TYPE_TOREAD:
			break;

		case DATA_TYPE_TREATED:
			break;

		case DATA_TYPE_UNTREATED:
			if (DebtDetailActivity.approvalFlag == 0)
			{

			}
			break;
		}
	}

	@Override
	protected void initViewDataMgr()
	{
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = DebtDataMgr.initDataMgr(this, purHandler);
	}

	@Override
	protected void doApproves()
	{
		// 判断是否选中
		if (hasSelectedItem())
		{
			((DebtDataMgr) viewDataMgr).doApproves(dataList);
		} else
		{
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	protected void doRejects()
	{
		if (hasSelectedItem())
		{
			// The static field shares this same list object, so the comment screen sees the
			// current check states. Because the list is non-empty here, that screen takes its
			// batch path.
			DebtApprovalCommentActivity.dataList = dataList;
			Intent intent = new Intent(this, DebtApprovalCommentActivity.class);
			startActivity(intent);
		} else
		{
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doCheck()
	{
		for (int i = 0; i < dataList.size(); i++)
		{
			Debt bsss = (Debt) dataList.get(i);
			// Only bills whose can_operate is the string "1" are checked, and the others keep
			// their current state. For example, with values "1", "0", "1", only the first and
			// third bills become checked.
			if("1".equals(bsss.getCan_operate())){
				bsss.setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void doCancelCheck()
	{
		for (int i = 0; i < dataList.size(); i++)
		{
			Debt bsss = (Debt) dataList.get(i);
			// Clearing is unconditional: can_operate is not consulted here.
			bsss.setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	public boolean hasSelectedItem()
	{
		// Returns at the first checked bill. An empty list gives false, so the bulk actions then
		// show the please-select toast.
		for (int i = 0; i < dataList.size(); i++)
		{
			Debt bsss = (Debt) dataList.get(i);
			if (bsss.CheckState())
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public void multiCheck(View v)
	{
		if (dataList.size() == 0)
		{
			MyToast.showToast(context, "可选项为空！");
		}
		else
		{
			Intent intent = new Intent(this, DebtMultiChooseListActivity.class);
			// Only copies listDateType into the DATA_TYPE_KEY extra. A value outside the three
			// cases starts the multi-choose screen without that extra.
			switch (listDateType)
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
			}
			startActivity(intent);
		}
	}

	/**
	 * Sets the row's bill as the manager's current one and approves it directly, with no comment
	 * screen.
	 */
	@Override
	public void doApprove(BusinessBaseInfo item)
	{
		((DebtDataMgr)viewDataMgr).setP((Debt)item);
		((DebtDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((DebtDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		((DebtDataMgr) viewDataMgr).doApproveBusiness();
	}

	@Override
	public void doReject(BusinessBaseInfo item)
	{
		((DebtDataMgr)viewDataMgr).setP((Debt)item);	
		((DebtDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((DebtDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		// The comment screen chooses batch or single rejection by its static dataList, which this
		// method does not set. Its single path rejects the manager's current bill set just above.
		Intent intent = new Intent(this, DebtApprovalCommentActivity.class);
		startActivity(intent);
	}

	@Override
	public void doDelete(BusinessBaseInfo item)
	{
		((DebtDataMgr)viewDataMgr).setP((Debt)item);	
		((DebtDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((DebtDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		((DebtDataMgr) viewDataMgr).delete(item);

		// 删除之后重新取已审数据并刷新列表
		dataList = ((DebtDataMgr) viewDataMgr).getTreatedList();
		if (dataListAdapter != null)
		{
			dataListAdapter.changeDataList(dataList);
		}
	}
	
	@Override
	public void removeDoneApprove()
	{
		// 判断该界面是【未阅、未审、已审】，通过参数判断
		switch (listDateType)
		{
		case DATA_TYPE_TOREAD:
			dataList = ((DebtDataMgr) viewDataMgr).getUnReadList();
			break;

		// In treated mode dataList keeps its current contents, and only the adapter is refreshed
		// below.
		case DATA_TYPE_TREATED:
			break;

		case DATA_TYPE_UNTREATED:
			dataList = ((DebtDataMgr) viewDataMgr).getUntreatList();
			break;
		}

		// 通过审批操作把某条数据审批了之后，data数据需要发生改变
		if (dataListAdapter != null)
		{
			dataListAdapter.changeDataList(dataList);
		}
	}

	/**
	 * Refresh only asks the manager for the untreated list and discards the result. dataList and
	 * the adapter are not touched here.
	 */
	@Override
	public void onRefreshEvent()
	{
		((DebtDataMgr) viewDataMgr).getUntreatList();
	}

}
