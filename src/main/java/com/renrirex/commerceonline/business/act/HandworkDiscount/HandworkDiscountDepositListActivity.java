/*
 * Shows the manual-discount approval list and lets the user open, approve, reject, delete or
 * bulk-check its rows. getShowData first builds the HandworkDiscountDepositDataMgr through
 * initViewDataMgr, then fills the inherited dataList from it according to listDateType. The chosen
 * row is stored on that manager (setP, setCurApplicationId, setSeg_no) before a detail or approval
 * screen starts, and the intents themselves carry no data. For batch approve or reject, the whole
 * dataList is handed to the target activity through a static field, and hasSelectedItem must find
 * at least one checked row first.
 */
package com.renrirex.commerceonline.business.act.HandworkDiscount;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.HandworkDiscountDepositDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.AHandworkDiscount.HandworkDiscountDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.HandworkDiscountDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

public class HandworkDiscountDepositListActivity extends BussinessBaseListActivity implements BaseListAdapter.OnListButtonClickListener
{
	/**
	 * Static, so it outlives this activity and is shared with any class reading it; getShowData
	 * sets 0 for the treated list and 1 for the untreated list, and leaves the previous value for
	 * the to-read list.
	 */
	public static int listTypeFlag = 1;// 窗口的列表类型(1：未读信息(待处理)；0：已读信息(已处理))

	@Override
	public String getWinTitle()
	{
		return "手工折扣审批";
	}

	@Override
	protected void setViews()
	{
		dataListAdapter = new HandworkDiscountDepositDataAdapter(this, dataList);
		// Registering this activity makes the adapter's row buttons call doApprove, doReject and
		// doDelete below.
		dataListAdapter.setOnListButtonClickListener(this);
		// When the list view is missing, the adapter is still created but no adapter or click
		// listeners are attached.
		if (lv_business != null)
		{
			lv_business.setAdapter(dataListAdapter);
			AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
				{
					// The tapped row must be a HandworkDiscountDeposit, because it is cast to one
					// for setP.
					BusinessBaseInfo item = (BusinessBaseInfo) arg0.getItemAtPosition(arg2);
					((HandworkDiscountDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
					((HandworkDiscountDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
					((HandworkDiscountDepositDataMgr) viewDataMgr).setP((HandworkDiscountDeposit) item);
					Intent intent = new Intent(HandworkDiscountDepositListActivity.this, HandworkDiscountDepositDetailActivity.class);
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
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							// The delete call takes application id, user id and seg_no; only on
							// true is the row dropped from the local list and the adapter
							// refreshed, otherwise a toast appears and the list is unchanged.
							boolean result = ((HandworkDiscountDepositDataMgr) viewDataMgr).delete(item.getmApplicationId(), item.getUserid(), item.getseg_no());
							if (result)
							{
								dataList.remove(item);
								dataListAdapter.changeDataList(dataList);
							}
							else
							{
								MyToast.showToast(HandworkDiscountDepositListActivity.this, "该项处于未审批成功状态，不可删除！");
							}
						}
					});
					dialog.setNegativeButton("取消", null);
					dialog.create().show();
					// Returning true consumes the long press, so no item click or context menu
					// follows this dialog.
					return true;
				}
			};
			lv_business.setOnItemClickListener(oicl);
			lv_business.setOnItemLongClickListener(longClickListener);
		}
	}

	@Override
	protected void getShowData()
	{
		// Builds viewDataMgr first, because each branch below casts and calls it.
		initViewDataMgr();
		// For example, DATA_TYPE_TREATED loads getTreatedList and sets listTypeFlag to 0.
		switch (listDateType)
		{
			case DATA_TYPE_TOREAD:
				dataList = ((HandworkDiscountDepositDataMgr) viewDataMgr).getUnReadList();
				break;
			case DATA_TYPE_TREATED:
				dataList = ((HandworkDiscountDepositDataMgr) viewDataMgr).getTreatedList();
				listTypeFlag = 0;
				break;
			case DATA_TYPE_UNTREATED:
				dataList = ((HandworkDiscountDepositDataMgr) viewDataMgr).getUntreatList();
				listTypeFlag = 1;// 未处理流程
				break;
			default:
				break;
		}
		// The adapter may not exist yet if setViews has not run, so the list is only pushed when
		// it does.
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
	public void multiCheck(View v)
	{
		// An empty list shows a toast and opens nothing.
		if (dataList.size() == 0)
		{
			MyToast.showToast(context, "可选项为空！");
		}
		else
		{
			Intent intent = new Intent(this, HandworkDiscountDepositMultiChooseListActivity.class);
			// Passes the current list type under "DATA_TYPE_KEY" so the multi-choose screen can
			// load the same category; any other type sends no extra.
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
				default:
					break;
			}
			startActivity(intent);
		}
	}

	@Override
	public void loadData()
	{
		dataList = ((HandworkDiscountDepositDataMgr) viewDataMgr).getOrgDatalist();
		if (dataListAdapter != null)
		{
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void onRefreshEvent()
	{
		// Reloads the untreated list whatever listDateType is, assigning only the field.
		dataList = ((HandworkDiscountDepositDataMgr) viewDataMgr).getUntreatList();
	}

	@Override
	protected void initViewDataMgr()
	{
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = HandworkDiscountDepositDataMgr.initDataMgr(this, purHandler);
	}

	@Override
	protected void setViewsShow()
	{
		switch (listDateType)
		{
			case DATA_TYPE_TOREAD:
				break;
			case DATA_TYPE_TREATED:
				break;
			case DATA_TYPE_UNTREATED: //未审批的
				if (HandworkDiscountDepositDetailActivity.approvalFlag == 0)
				{
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void doApproves()
	{
		if (hasSelectedItem())
		{
			// The full list, checked and unchecked rows alike, goes across in a static field.
			HandworkDiscountDepositApprovalPassActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(this, HandworkDiscountDepositApprovalPassActivity.class);
			startActivity(intent);
		}
		else
		{
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doRejects()
	{
		if (hasSelectedItem())
		{
			HandworkDiscountDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(this, HandworkDiscountDepositApprovalCommentActivity.class);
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
			// Only rows whose can_operate is "1" get checked; with values "1", "0", "1" rows 0 and
			// 2 become checked and row 1 stays as it was.
			if ("1".equals(((HandworkDiscountDeposit) dataList.get(i)).getCan_operate()))
			{
				((HandworkDiscountDeposit) dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void doCancelCheck()
	{
		// Clears the check on every row, whatever its can_operate value.
		for (int i = 0; i < dataList.size(); i++)
		{
			((HandworkDiscountDeposit) dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	public boolean hasSelectedItem()
	{
		boolean flag = false;
		// Stops at the first checked row; an empty list returns false.
		for (int i = 0; i < dataList.size(); i++)
		{
			if (((HandworkDiscountDeposit) dataList.get(i)).CheckState())
			{
				flag = true;
				break;
			}
		}
		return flag;
	}

	/**
	 * Called from a row button; stores the row on the manager exactly as an item tap does, then
	 * opens the approval-pass screen.
	 */
	@Override
	public void doApprove(BusinessBaseInfo item)
	{
		((HandworkDiscountDepositDataMgr) viewDataMgr).setP((HandworkDiscountDeposit) item);
		((HandworkDiscountDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((HandworkDiscountDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		Intent intent = new Intent(this, HandworkDiscountDepositApprovalPassActivity.class);
		startActivity(intent);
	}
	
	@Override
	public void doReject(BusinessBaseInfo item)
	{
		((HandworkDiscountDepositDataMgr) viewDataMgr).setP((HandworkDiscountDeposit) item);
		((HandworkDiscountDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((HandworkDiscountDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		Intent intent = new Intent(this, HandworkDiscountDepositApprovalCommentActivity.class);
		startActivity(intent);
	}
	
	@Override
	public void doDelete(BusinessBaseInfo item)
	{
		((HandworkDiscountDepositDataMgr) viewDataMgr).setP((HandworkDiscountDeposit) item);
		((HandworkDiscountDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((HandworkDiscountDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		((HandworkDiscountDepositDataMgr) viewDataMgr).delete(item);
		// After the delete, the treated list is reloaded whatever listDateType is.
		dataList = ((HandworkDiscountDepositDataMgr) viewDataMgr).getTreatedList();
		if (dataListAdapter != null)
		{
			dataListAdapter.changeDataList(dataList);
		}
	}
	
	@Override
	public void removeDoneApprove()
	{
		// Reloads the to-read or untreated list after an approval; for other types the current
		// list is pushed to the adapter unchanged.
		switch (listDateType)
		{
		case DATA_TYPE_TOREAD:
			dataList = ((HandworkDiscountDepositDataMgr) viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((HandworkDiscountDepositDataMgr) viewDataMgr).getUntreatList();
			break;
		default:
			break;
		}
		if (dataListAdapter != null)
		{
			dataListAdapter.changeDataList(dataList);
		}
	}
}
