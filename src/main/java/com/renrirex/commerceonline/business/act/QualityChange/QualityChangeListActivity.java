/*
 * List screen for quality-change records. getShowData picks the data manager's unread, treated or
 * untreated list by listDateType and hands it to the adapter. Tapping an item stores its record,
 * application id and seg_no in the data manager and opens the detail screen. A long press asks for
 * confirmation and then deletes. Batch approve and reject act on items whose check state is set.
 * Select-all sets only items whose can_operate is "1". Each action replaces the dataList field and
 * pushes it to the adapter with changeDataList.
 */
package com.renrirex.commerceonline.business.act.QualityChange;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.QualityChangeDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.QualityChange.QualityChangeDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.QualityChange;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

public class QualityChangeListActivity extends BussinessBaseListActivity
		implements BaseListAdapter.OnListButtonClickListener {

	@Override
	public String getWinTitle() {
		return "质量改判";
	}

	@Override
	protected void setViews() {
		// This activity receives the adapter's per-row button callbacks (doApprove, doReject,
		// doDelete).
		dataListAdapter = new QualityChangeDataAdapter(this, dataList);
		dataListAdapter.setOnListButtonClickListener(this);

		// If lv_business is null, neither the click nor the long-press listener is attached.
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);

			// listview的点击监听事件，用于界面跳转到指定的页面
			AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {

					BusinessBaseInfo item = (BusinessBaseInfo) arg0
							.getItemAtPosition(arg2);
					
					((QualityChangeDataMgr) viewDataMgr)
					.setCurApplicationId(item.getmApplicationId());
					
					// 得到租户号
					((QualityChangeDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
					((QualityChangeDataMgr) viewDataMgr).setP((QualityChange)item);
					
					// The intent carries no extras. The detail screen gets its record from the
					// data manager, which is why the three values are set on it first.
					Intent intent = new Intent(QualityChangeListActivity.this,
							QualityChangeDetailActivity.class);
					startActivity(intent);
				}
			};

			// 长按后删除的功能
			AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {

				public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {

					// final so the dialog's click listener can read it.
					final BusinessBaseInfo item = (BusinessBaseInfo) arg0
							.getItemAtPosition(arg2);

					AlertDialog.Builder dialog = new AlertDialog.Builder(context);
					dialog.setTitle("提示");
					dialog.setIcon(getResources().getDrawable(
							ConstantData.getAppIcon()));
					dialog.setMessage("确定要删除吗");
					dialog.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {

									// delete returns a flag. When it is true, the item is removed
									// locally and the adapter refreshed. When it is false, only a
									// toast is shown.
									boolean result = ((QualityChangeDataMgr) viewDataMgr)
											.delete(item.getmApplicationId(),item.getUserid(),item.getseg_no());

									if (result) {
										// remove(Object) drops the first element equal to item.
										dataList.remove(item);
										dataListAdapter
												.changeDataList(dataList);
									} else {
										// 提示该项处于未审批成功状态，不可删除
										MyToast.showToast(
												QualityChangeListActivity.this,
												"该项处于未审批成功状态，不可删除！");
									}

								}
							});
					// A null listener means the negative button only dismisses the dialog.
					dialog.setNegativeButton("取消", null);
					dialog.create().show();

					// Returning true consumes the long press, so the list does not also
					// deliver an item click.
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
		// 页面上的数据一般都需要通过viewDataMgr的数据得到
		dataList = ((QualityChangeDataMgr) viewDataMgr).getAllList();
		// getAllList stays the result when listDateType matches none of the three cases.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			// 未读的情况下
			dataList = ((QualityChangeDataMgr) viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_TREATED:
			// 已处理的情况下
			dataList = ((QualityChangeDataMgr) viewDataMgr).getTreatedList();
			break;
		case DATA_TYPE_UNTREATED:
			// 未处理的情况下
			dataList = ((QualityChangeDataMgr) viewDataMgr).getUntreatList();
			break;
		default:
			break;
		}

		// The adapter is null until setViews creates it. Until then the new list lives only in
		// dataList.
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void loadData() {
		// Always loads getOrgDatalist, whatever listDateType is.
		dataList = ((QualityChangeDataMgr) viewDataMgr).getOrgDatalist();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	protected void setViewsShow() {
		switch (listDateType) {
		case DATA_TYPE_UNTREATED:
			if (QualityChangeDetailActivity.approvalFlag == 0) {
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void initViewDataMgr() {
		// The data manager reports back through purHandler.
		viewDataMgr = QualityChangeDataMgr.initDataMgr(this, purHandler);

	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void doApproves() {
		// The whole dataList is passed with each item's check state, not a filtered list.
		if (hasSelectedItem()) {
			((QualityChangeDataMgr) viewDataMgr).doApproves(dataList);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}

	}

	@Override
	protected void doRejects() {

		if (hasSelectedItem() == true) {
			// This static handoff is what the comment screen's doConfirm reads. It stores the
			// comment on every item in this list and calls doRejects.
			QualityChangeApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(this,
					QualityChangeApprovalCommentActivity.class);
			startActivity(intent);
		} else {
			MyToast.showToast(this, getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doCheck() {
		for (int i = 0; i < dataList.size(); i++) {

			// Only items with can_operate "1" are checked; others keep their current state. For
			// items "1","0","1", the first and third become checked and the second is unchanged.
			if("1".equals(((QualityChange) dataList.get(i)).getCan_operate())){
				((QualityChange) dataList.get(i)).setCheckState(true);
			}
			
		}
		
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void doCancelCheck() {
		// Clears every item, whatever its can_operate value.
		for (int i = 0; i < dataList.size(); i++) {

			((QualityChange) dataList.get(i)).setCheckState(false);
		}

		dataListAdapter.changeDataList(dataList);
	}

	@Override
	public boolean hasSelectedItem() {
		// Stops at the first checked item. An empty list gives false.
		boolean flag = false;
		// 是否有被选中的项
		for (int i = 0; i < dataList.size(); i++) {
			if (((QualityChange) dataList.get(i)).CheckState()) {
				flag = true;
				break;
			}
		}
		return flag;
	}
	
	@Override
	protected void saveLog() {
		
	}

	@Override
	public void multiCheck(View v) {
		// With nothing in the list, only a toast is shown and no screen opens.
		if (dataList.size() == 0) {
			MyToast.showToast(context, "可选项为空！");
		} else {
			Intent intent = new Intent(this,
					QualityChangeMultiChooseListActivity.class);
			// For a listDateType outside these three cases, no DATA_TYPE_KEY extra is added.
			switch (listDateType) {
			case DATA_TYPE_TOREAD:
				// 未读的情况
				intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_TOREAD);
				break;
			case DATA_TYPE_TREATED:
				// 已处理的情况
				intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_TREATED);
				break;
			case DATA_TYPE_UNTREATED:
				// 未处理的情况
				intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_UNTREATED);
				break;
			default:
				break;
			}
			startActivity(intent);
		}
	}

	@Override
	public void doApprove(BusinessBaseInfo item) {
	
		((QualityChangeDataMgr) viewDataMgr).setP((QualityChange)item);
		((QualityChangeDataMgr) viewDataMgr).setCurApplicationId(item
				.getmApplicationId());
		
		// 得到租户号
		((QualityChangeDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		((QualityChangeDataMgr) viewDataMgr).doApproveBusiness();
	}

	@Override
	public void doReject(BusinessBaseInfo item) {
		((QualityChangeDataMgr) viewDataMgr).setP((QualityChange)item);
		((QualityChangeDataMgr) viewDataMgr)
				.setCurApplicationId(item.getmApplicationId());
		
		((QualityChangeDataMgr) viewDataMgr).setSeg_no(item.getseg_no());

		// The comment screen's static dataList is not set here. Its confirm rejects only the data
		// manager's current record when that list is empty.
		Intent intent = new Intent(this, QualityChangeApprovalCommentActivity.class);
		startActivity(intent);
	}

	@Override
	public void doDelete(BusinessBaseInfo item) {
		((QualityChangeDataMgr) viewDataMgr).setP((QualityChange)item);
		((QualityChangeDataMgr) viewDataMgr)
				.setCurApplicationId(item.getmApplicationId());
		
		((QualityChangeDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		((QualityChangeDataMgr) viewDataMgr).delete(item);
		// After a delete, the treated list is shown, whatever listDateType is.
		dataList = ((QualityChangeDataMgr) viewDataMgr).getTreatedList();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void removeDoneApprove() {
		// Only the unread and untreated views reload. Other types keep the current dataList, which
		// is still pushed to the adapter.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((QualityChangeDataMgr) viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((QualityChangeDataMgr) viewDataMgr).getUntreatList();
			break;
		}
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void onRefreshEvent() {
		// dataList is replaced and the adapter is given the same list.
		dataList = ((QualityChangeDataMgr) viewDataMgr).getUntreatList();
		// The untreated list is loaded whatever listDateType is.
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}
}
