/*
 * Multi-select screen for manual-discount approvals, opened from the single list with the list
 * type in its intent. getShowData builds the HandworkDiscountDepositDataMgr, then loads the
 * to-read or untreated rows through that manager's multi-choose methods, or the treated rows
 * through getTreatedList. Users check rows and then approve, reject or delete them in a batch.
 * Each batch action first requires hasSelectedItem to find a checked row, and approve or reject
 * hand the whole dataList to the next activity through a static field.
 */
package com.renrirex.commerceonline.business.act.HandworkDiscount;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.HandworkDiscountDepositMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.AHandworkDiscount.HandworkDiscountDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.HandworkDiscountDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

public class HandworkDiscountDepositMultiChooseListActivity extends BussinessBaseMultiChooseListActivity
{

	@Override
	public String getWinTitle()
	{
		return "手工折扣审批";
	}

	@Override
	protected void setViews()
	{
		// The inherited l is handed to the adapter along with the list.
		dataListAdapter = new HandworkDiscountDepositMultiChooseDataAdapter(this, dataList, l);
		if (lv_business != null)
		{
			lv_business.setAdapter(dataListAdapter);
		}
	}

	@Override
	protected void getShowData()
	{
		// The manager must exist before the casts in the switch below.
		initViewDataMgr();
		switch (listDateType)
		{
			case DATA_TYPE_TOREAD: // 未读
				dataList = ((HandworkDiscountDepositDataMgr) viewDataMgr).getUnReadListMultiChoose();
				break;
			case DATA_TYPE_TREATED: // 已读
				dataList = ((HandworkDiscountDepositDataMgr) viewDataMgr).getTreatedList();
				break;
			case DATA_TYPE_UNTREATED: // 未处理
				dataList = ((HandworkDiscountDepositDataMgr) viewDataMgr).getUntreatListMultiChoose();
				break;
			default:
				break;
		}
		// Pushes the list only once setViews has built the adapter.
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
	public void loadData()
	{
		// Replaces the list with the manager's getOrgDatalist result.
		dataList = ((HandworkDiscountDepositDataMgr) viewDataMgr).getOrgDatalist();
		if (dataListAdapter != null)
		{
			dataListAdapter.changeDataList(dataList);
		}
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
			default:
				break;
		}
	}

	@Override
	protected void initViewDataMgr()
	{
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = HandworkDiscountDepositDataMgr.initDataMgr(this, purHandler);
	}

	@Override
	protected void doApproves()
	{
		if (hasSelectedItem())
		{
			// The intent carries no rows; the target reads this static list, which includes
			// unchecked rows.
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
			// Select-all skips rows whose can_operate is not "1", so those can never enter a batch
			// through this path.
			if("1".equals(((HandworkDiscountDeposit)dataList.get(i)).getCan_operate()))
			{
				((HandworkDiscountDeposit)dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}
	
	@Override
	protected void doCancelCheck()
	{
		// Unchecks every row regardless of can_operate.
		for (int i = 0; i < dataList.size(); i++)
		{
			((HandworkDiscountDeposit)dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}
	
	@Override
	public boolean hasSelectedItem()
	{
		boolean flag = false;
		// Returns true as soon as one checked row is found; an empty list gives false.
		for (int i = 0; i < dataList.size(); i++)
		{
			if (((HandworkDiscountDeposit)dataList.get(i)).CheckState())
			{
				flag = true;
				break;
			}
		}
		return flag;
	}
	
	@Override
	protected void doDelete()
	{
		// Without a checked row only a toast is shown and no dialog appears.
		if(hasSelectedItem())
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
					// The manager receives the whole list; on false a toast is shown, and in both
					// cases the treated list is reloaded into the adapter.
					boolean result = ((HandworkDiscountDepositDataMgr) viewDataMgr).doDelete(dataList);
					if(!result)
					{
						MyToast.showToast(HandworkDiscountDepositMultiChooseListActivity.this,getResources().getString(R.string.selected_item_is_deleteable));
					}
					dataList = ((HandworkDiscountDepositDataMgr) viewDataMgr).getTreatedList();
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
}
