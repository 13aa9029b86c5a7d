/*
 * Quality-objection list screen that loads one of three lists (unread, treated, untreated) from
 * the shared QualityObjectionDataMgr, chosen by listDateType, and shows it through
 * QualityObjectionDataAdapter. Row taps, long-press deletes and the adapter's per-row approve,
 * reject and delete buttons all act through that data manager. Before each single-item action, the
 * item, its application id and seg_no are stored on the data manager. Batch approve and reject
 * work on the whole list, using each item's check state as the selection. Each list change is
 * pushed to the adapter with changeDataList.
 */
package com.renrirex.commerceonline.business.act.QualityObjection;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.QualityObjectionDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.QualityObjection.QualityObjectionDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.QualityObjection;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

public class QualityObjectionListActivity extends BussinessBaseListActivity implements BaseListAdapter.OnListButtonClickListener {

	public String getWinTitle() {
		return "质量异议";
	}

	protected void setViews() {
		// The adapter is built in setViews, so the later calls to changeDataList check it for null
		// in case they run before this point.
		dataListAdapter = new QualityObjectionDataAdapter(this, dataList);
		dataListAdapter.setOnListButtonClickListener(this);
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);
			AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
					// Each row must be a QualityObjection, because setP below casts the same item
					// again.
					BusinessBaseInfo item = (BusinessBaseInfo) parent
							.getItemAtPosition(position);
					// 当前业务申请id
					((QualityObjectionDataMgr) viewDataMgr).setCurApplicationId(item
							.getmApplicationId());
					((QualityObjectionDataMgr) viewDataMgr).setSeg_no(item.getseg_no());

					((QualityObjectionDataMgr) viewDataMgr).setP((QualityObjection) item);

					// No extras are passed; the selection reaches the detail screen only through
					// the values set on the data manager above.
					Intent intent = new Intent(QualityObjectionListActivity.this,
							QualityObjectionDetailActivity.class);
					startActivity(intent);
				}
			};
			AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view,
											   int position, long id) {
					final BusinessBaseInfo item = (BusinessBaseInfo) parent
							.getItemAtPosition(position);
					// The long-press delete dialog identifies the item by application id, user id
					// and seg_no.
					AlertDialog.Builder dialog=new AlertDialog.Builder(context);
					dialog.setTitle("提示");
					dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
					dialog.setMessage("确定要删除吗");
					dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							boolean result=((QualityObjectionDataMgr)viewDataMgr).delete(item.getmApplicationId(), item.getUserid(), item.getseg_no());
							// On success the item is removed from the local list in place, without
							// reloading from the data manager. On false a toast refuses the
							// deletion.
							if(result){
								dataList.remove(item);
								dataListAdapter.changeDataList(dataList);
							}else{
								MyToast.showToast(QualityObjectionListActivity.this, "该项处于未审批成功状态，不可删除！");
							}
						}
					});
					dialog.setNegativeButton("取消", null);
					dialog.create().show();
					// Returning true consumes the long press, so the normal item click does not
					// also fire.
					return true;
				}
			};
			lv_business.setOnItemClickListener(oicl);
			lv_business.setOnItemLongClickListener(longClickListener);

		}
	}

	protected void getShowData() {
		initViewDataMgr();
		// Tabs are 0 unread, 1 treated and 2 untreated. Any other value leaves dataList as it was.
		// initViewDataMgr runs first, so the lists come from a freshly initialised manager.
		switch (this.listDateType) {
			case 0:// 未读
				dataList = ((QualityObjectionDataMgr) viewDataMgr)
						.getUnReadList();
				break;
			case 1:
				dataList = ((QualityObjectionDataMgr) viewDataMgr).getTreatedList();
				break;
			case 2:
				dataList = ((QualityObjectionDataMgr) viewDataMgr).getUntreatList();
				break;
		}
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	public void loadData() {
		// This replaces the list with the manager's full original list, whatever the current tab.
		dataList = ((QualityObjectionDataMgr) viewDataMgr).getOrgDatalist();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	protected void setViewsShow() {
		switch (this.listDateType) {
			case 2:
				if (QualityObjectionDetailActivity.approvalFlag == 0) {
				}
				break;
		}
	}

	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = QualityObjectionDataMgr.initDataMgr(this, purHandler);
	}

	protected void doApproves() {
		// The whole dataList is handed over; only the check state on each item marks what was
		// selected.
		if (this.hasSelectedItem()) {
			((QualityObjectionDataMgr) viewDataMgr).doApproves(dataList);
		} else {
			MyToast.showToast(this, getResources().getString(
					R.string.pleaseselect));
		}
	}

	protected void doRejects() {
		if (this.hasSelectedItem()) {
			// The list goes to the comment screen through a static field, so it must be assigned
			// before startActivity.
			QualityObjectionApprovalCommentActivity.dataList = this.dataList;
			Intent intent = new Intent(this,
					QualityObjectionApprovalCommentActivity.class);
			startActivity(intent);
		} else {
			MyToast.showToast(this, getResources().getString(
					R.string.pleaseselect));
		}
	}

	protected void doCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			// Only items whose can_operate is "1" get checked. Calling equals on the literal keeps
			// a null can_operate from throwing.
			if ("1".equals(((QualityObjection) this.dataList.get(i)).getCan_operate())) {
				((QualityObjection) this.dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}

	protected void doCancelCheck() {
		// Unchecking ignores can_operate and clears every item.
		for (int i = 0; i < dataList.size(); i++) {
			((QualityObjection) this.dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}

	public boolean hasSelectedItem() {
		// This stops at the first checked item. An empty list returns false, so doApproves and
		// doRejects show the please-select toast.
		for (int i = 0; i < dataList.size(); i++) {
			if (((QualityObjection) this.dataList.get(i)).CheckState()) {
				return true;
			}
		}
		return false;
	}

	protected void saveLog() {
	}


	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	public void multiCheck(View v) {
		// An empty list never opens the multi-choose screen.
		if (dataList.size() == 0) {
			MyToast.showToast(context, "可选项为空！");
			return;
		}
		Intent intent = new Intent(this,QualityObjectionMultiChooseListActivity.class);
		// The current tab is forwarded as DATA_TYPE_KEY. A value matching none of the cases starts
		// the screen without that extra.
		switch (listDateType) {
			case DATA_TYPE_TOREAD:
				intent.putExtra("DATA_TYPE_KEY",DATA_TYPE_TOREAD);
				break;
			case DATA_TYPE_TREATED:
				intent.putExtra("DATA_TYPE_KEY",DATA_TYPE_TREATED);
				break;
			case DATA_TYPE_UNTREATED:
				intent.putExtra("DATA_TYPE_KEY",DATA_TYPE_UNTREATED);
				break;
		}
		startActivity(intent);
	}

	@Override
	public void doApprove(BusinessBaseInfo item) {
		((QualityObjectionDataMgr) viewDataMgr).setP((QualityObjection) item);
		((QualityObjectionDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((QualityObjectionDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		((QualityObjectionDataMgr) viewDataMgr).doApproveBusiness();
	}

	@Override
	public void doReject(BusinessBaseInfo item) {
		((QualityObjectionDataMgr) viewDataMgr).setP((QualityObjection) item);
		((QualityObjectionDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((QualityObjectionDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		// Unlike doRejects, this does not fill the static dataList; only the single current item
		// is set on the manager.
		Intent intent = new Intent(this,
				QualityObjectionApprovalCommentActivity.class);
		startActivity(intent);
	}

	@Override
	public void doDelete(BusinessBaseInfo item) {
		((QualityObjectionDataMgr) viewDataMgr).setP((QualityObjection) item);
		((QualityObjectionDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((QualityObjectionDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		((QualityObjectionDataMgr) viewDataMgr).delete(item);
		// After a delete the treated list is reloaded, even when another tab is showing.
		dataList = ((QualityObjectionDataMgr)viewDataMgr).getTreatedList();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void removeDoneApprove() {
		// Only the unread and untreated tabs are reloaded. On the treated tab the existing list is
		// re-sent to the adapter unchanged.
		switch (listDateType) {
			case DATA_TYPE_TOREAD:// 未读
				dataList = ((QualityObjectionDataMgr) viewDataMgr).getUnReadList();
				break;
			case DATA_TYPE_UNTREATED:
				dataList = ((QualityObjectionDataMgr) viewDataMgr)
						.getUntreatList();
				break;
		}
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void onRefreshEvent() {
		// Always loads the untreated list, whatever the tab, and gives it to the adapter.
		dataList = ((QualityObjectionDataMgr) viewDataMgr).getUntreatList();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

}
