/*
 * Lists interest-free contract requests for the to-read, untreated or treated tab, taking each
 * list from ContractntIerestDataMgr and passing it to ContractntIerestDataAdapter. A row can be
 * tapped, or its approve, reject or delete button pressed. In each case the item, its application
 * id and its seg_no are first stored in the data manager, which the detail and comment screens
 * then act on. Batch approval and rejection run only when at least one item is checked. The static
 * treatedListFlag tells the detail screen whether the treated tab was the last one loaded.
 */
package com.renrirex.commerceonline.business.act.ContractntIerest;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.ContractntIerestDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.ContractntIerest.ContractntIerestDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.ContractntIerestDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

/**
 * 合同免息 列表
 */
public class ContractntIerestListActivity extends BussinessBaseListActivity implements BaseListAdapter.OnListButtonClickListener {

	/**
	 * Set to 0 when the treated tab loads and back to 1 when the untreated tab loads; the to-read
	 * tab leaves it unchanged. The detail screen hides its approval controls while it is 0.
	 */
	public static int treatedListFlag = 1;
	String title;

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}


	@Override
	protected void saveLog() {

	}

	@Override
	public String getWinTitle() {
		return "合同免息";
	}


	@Override
	protected void setViews() {
		// This activity is the adapter's button listener, so per-row buttons land in doApprove,
		// doReject and doDelete.
		dataListAdapter = new ContractntIerestDataAdapter(this, dataList);
		dataListAdapter.setOnListButtonClickListener(this);
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);
			AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// The item and its keys are stored in the data manager before the detail
					// screen opens, because that screen takes its deposit from there.
					BusinessBaseInfo item = (BusinessBaseInfo) arg0
							.getItemAtPosition(arg2);
					((ContractntIerestDataMgr) ContractntIerestListActivity.this.viewDataMgr)
							.setCurApplicationId(item.getmApplicationId());
					((ContractntIerestDataMgr) ContractntIerestListActivity.this.viewDataMgr).setSeg_no(item.getseg_no());
					((ContractntIerestDataMgr) ContractntIerestListActivity.this.viewDataMgr).setP((ContractntIerestDeposit)item);
					Intent intent = new Intent(ContractntIerestListActivity.this, ContractntIerestDetailActivity.class);
					startActivity(intent);
				}
			};

			AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener(){
				@Override
				public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
											   int arg2, long arg3) {
					final BusinessBaseInfo item = (BusinessBaseInfo) arg0.getItemAtPosition(arg2);
					AlertDialog.Builder dialog = new AlertDialog.Builder(context);
					dialog.setTitle("提示");
					dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
					dialog.setMessage("确定要删除吗");
					dialog.setPositiveButton("确定",new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// delete reports success as a boolean. Only on success is the item
							// removed from the local list and the adapter refreshed; otherwise a
							// toast says it cannot be deleted.
							boolean result = ((ContractntIerestDataMgr)viewDataMgr).delete(item.getmApplicationId(),item.getUserid(), item.getseg_no());
							if(result){
								dataList.remove(item);
								dataListAdapter.changeDataList(dataList);
							}else{
								MyToast.showToast(ContractntIerestListActivity.this, "该项处于未审批成功状态，不可删除！");
							}
						}
					});
					dialog.setNegativeButton("取消",null);
					dialog.create().show();
					// Returning true consumes the long press, so the list does not also
					// deliver a normal click.
					return true;
				}
			};
			lv_business.setOnItemClickListener(oicl);
			lv_business.setOnItemLongClickListener(longClickListener);
		}
	}
	
	@Override
	protected void getShowData() {
		// The data manager is obtained first, bound to purHandler; a listDateType outside the
		// three cases leaves dataList unchanged.
		this.initViewDataMgr();
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((ContractntIerestDataMgr) viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((ContractntIerestDataMgr) viewDataMgr).getTreatedList();
			treatedListFlag = 0;
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((ContractntIerestDataMgr) viewDataMgr).getUntreatList();
			treatedListFlag = 1;
			break;
		}

		// dataListAdapter is null until setViews creates it, so the refresh is skipped then.
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void loadData() {
		// Replaces the list with the getOrgDatalist result, whatever tab is shown.
		dataList = ((ContractntIerestDataMgr) viewDataMgr).getOrgDatalist();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	protected void setViewsShow() {
		switch (listDateType) {
		case DATA_TYPE_UNTREATED:
			if (ContractntIerestDetailActivity.approvalFlag == 0) {
			}
			break;
		}
	}

	@Override
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = ContractntIerestDataMgr.initDataMgr(this,purHandler);
	}

	@Override
	protected void doApproves() {
		// Runs only when at least one item is checked; the whole dataList is passed on, check
		// states included.
		if (hasSelectedItem()) {
			((ContractntIerestDataMgr) viewDataMgr).doApproves(dataList);
		} else {
			MyToast.showToast(this,getResources().getString(R.string.pleaseselect));
		}
	}


	@Override
	protected void doRejects() {
		if (hasSelectedItem()) {
			// The comment screen reads this static list, writes the same comment into every entry
			// and rejects them as one batch.
			ContractntIerestApprovalCommentActivity.dataList = (List<BusinessBaseInfo>)dataList;
			Intent intent = new Intent(this,ContractntIerestApprovalCommentActivity.class);
			startActivity(intent);
		} else {
			MyToast.showToast(this,getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			// Only items whose can_operate is 1 get checked; the rest keep their current state.
			if("1".equals(((ContractntIerestDeposit)dataList.get(i)).getCan_operate())){
				((ContractntIerestDeposit)dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void doCancelCheck() {
		// Unlike doCheck, every item is unchecked whatever its can_operate value.
		for (int i = 0; i < dataList.size(); i++) {
			((ContractntIerestDeposit)dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}


    @Override
    public boolean hasSelectedItem() {
        // Stops at the first checked item; an empty list gives false.
        boolean flag = false;
        for (int i = 0; i < dataList.size(); i++) {
			if(((ContractntIerestDeposit)dataList.get(i)).CheckState()){
				flag = true;
                break;
            }
        }
        return flag;
    }

	@Override
	public void multiCheck(View v) {
		// With items present, the current tab goes to the multi-choose screen under DATA_TYPE_KEY;
		// any other listDateType starts that screen without the extra.
		if(dataList.size() == 0){
			MyToast.showToast(context, "可选项为空！");
		}else{
			Intent intent = new Intent(this, ContractntIerestMultiChooseListActivity.class);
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
			startActivity(intent);
		}
	}


	/**
	 * Stores the row's item, application id and seg_no in the data manager before approving, so
	 * the approval applies to this row.
	 */
	@Override
	public void doApprove(BusinessBaseInfo item) {
		((ContractntIerestDataMgr) viewDataMgr).setP((ContractntIerestDeposit)item);
		((ContractntIerestDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((ContractntIerestDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		((ContractntIerestDataMgr) viewDataMgr).doApproveBusiness();
	}


	/**
	 * Stores the same three values, then opens the comment screen to collect the rejection reason
	 * for this row.
	 */
	@Override
	public void doReject(BusinessBaseInfo item) {
		((ContractntIerestDataMgr) viewDataMgr).setP((ContractntIerestDeposit)item);
		((ContractntIerestDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((ContractntIerestDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		Intent intent = new Intent(this,ContractntIerestApprovalCommentActivity.class);
		startActivity(intent);
	}

	/**
	 * As in doApprove, the row is stored first so delete acts on it. Afterwards the adapter shows
	 * the treated list, whatever tab was open.
	 */
	@Override
	public void doDelete(BusinessBaseInfo item) {
		((ContractntIerestDataMgr) viewDataMgr).setP((ContractntIerestDeposit)item);
		((ContractntIerestDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((ContractntIerestDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		((ContractntIerestDataMgr) viewDataMgr).delete(item);
		// 获取已办列表数据
		dataList = ((ContractntIerestDataMgr) viewDataMgr).getTreatedList();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void removeDoneApprove() {
		// The treated tab keeps its current list; only the to-read and untreated lists are
		// reloaded.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((ContractntIerestDataMgr) viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((ContractntIerestDataMgr) viewDataMgr).getUntreatList();
			break;
		}
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}

	}

	@Override
	public void onRefreshEvent() {
		// Called only while the untreated tab is shown; the list goes to the adapter too.
		dataList = ((ContractntIerestDataMgr) viewDataMgr).getUntreatList();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}
}
