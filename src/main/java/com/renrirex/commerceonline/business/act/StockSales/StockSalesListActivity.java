/*
 * Lists stock-sales approval records and acts on them through a StockSalesDataMgr bound to
 * purHandler. Which list is shown depends on listDateType. Tapping a row stores the record in the
 * manager and opens the detail screen, a long press offers deletion, and row buttons approve,
 * reject or delete a single record. Batch actions rely on the check state held by each StockSales
 * item, and batch rejection passes the list to StockSalesApprovalCommentActivity through its
 * static dataList.
 */
package com.renrirex.commerceonline.business.act.StockSales;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.StockSalesDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.StockSales.StockSalesDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.StockSales;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

public class StockSalesListActivity extends BussinessBaseListActivity implements
		BaseListAdapter.OnListButtonClickListener {

	@Override
	protected void setViews() {
		dataListAdapter = new StockSalesDataAdapter(this, dataList);
		dataListAdapter.setOnListButtonClickListener(this);
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);
			AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// Stores the tapped record's application id, seg_no and the record itself in
					// the manager, which is where the detail screen reads the current record from.
					BusinessBaseInfo item = (BusinessBaseInfo) arg0
							.getItemAtPosition(arg2);
					((StockSalesDataMgr) viewDataMgr).setCurApplicationId(item
							.getmApplicationId());
					((StockSalesDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
					((StockSalesDataMgr) viewDataMgr).setP((StockSales) item);
					Intent intent = new Intent(StockSalesListActivity.this,
							StockSalesDetailActivity.class);
					startActivity(intent);
				}
			};

			AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {

				@Override
				public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {

					// item is final so the confirm button's listener can still use it after this
					// method returns.
					final BusinessBaseInfo item = (BusinessBaseInfo) arg0
							.getItemAtPosition(arg2);

					android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(
							context);
					dialog.setTitle("提示");
					dialog.setIcon(getResources().getDrawable(
							ConstantData.getAppIcon()));
					dialog.setMessage("确定要删除吗");
					dialog.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									boolean result = ((StockSalesDataMgr) viewDataMgr)
											.delete(item.getmApplicationId(),
													item.getUserid(),
													item.getseg_no());
									// On success the row is dropped locally and the adapter
									// refreshed; on failure the list is left as it is and a toast
									// says the item cannot be deleted.
									if (result) {
										dataList.remove(item);
										dataListAdapter
												.changeDataList(dataList);
									} else {
										MyToast.showToast(
												StockSalesListActivity.this,
												"该项处于未审批成功状态，不可删除！");
									}
								}
							});
					dialog.setNegativeButton("取消", null);
					dialog.create().show();
					// True consumes the long press, so the list does not also handle it as a
					// tap.
					return true;
				}
			};
			lv_business.setOnItemClickListener(oicl);
			lv_business.setOnItemLongClickListener(longClickListener);
		}

	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void getShowData() {
		initViewDataMgr();
		// Starts from the full list and replaces it for the three known list types; any other
		// listDateType keeps the full list. For example, DATA_TYPE_TREATED ends up showing
		// getTreatedList.
		dataList = ((StockSalesDataMgr) viewDataMgr).getAllList();
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((StockSalesDataMgr) viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((StockSalesDataMgr) viewDataMgr).getTreatedList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((StockSalesDataMgr) viewDataMgr).getUntreatList();
			break;
		default:
			break;
		}
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public String getWinTitle() {
		return "备货销售政策审批";
	}

	@Override
	protected void saveLog() {
	}

	@Override
	public void loadData() {
		// Replaces whatever list was shown with the manager's getOrgDatalist result.
		dataList = ((StockSalesDataMgr) viewDataMgr).getOrgDatalist();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	protected void setViewsShow() {
		switch (listDateType) {
		case DATA_TYPE_UNTREATED:
			if (StockSalesDetailActivity.approvalFlag == 0) {
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void initViewDataMgr() {
		// Uses purHandler, while the detail and comment screens bind the manager to doHandler.
		viewDataMgr = StockSalesDataMgr.initDataMgr(this, purHandler);
	}

	@Override
	protected void doApproves() {
		// The whole list goes to the manager, and each item carries its own check state.
		if (hasSelectedItem()) {
			((StockSalesDataMgr) viewDataMgr).doApproves(dataList);
		} else {
			MyToast.showToast(this,
					getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doRejects() {
		if (hasSelectedItem()) {
			// Handing the list over through the static field puts the comment screen on its batch
			// path, because that screen checks for a non-empty dataList.
			StockSalesApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(StockSalesListActivity.this,
					StockSalesApprovalCommentActivity.class);
			startActivity(intent);
		} else {
			MyToast.showToast(this, getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			// Only records whose can_operate is "1" are checked; the others keep their current
			// state, so a record checked earlier stays checked.
			if ("1".equals(((StockSales) dataList.get(i)).getCan_operate())) {
				((StockSales) dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void doCancelCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			((StockSales) dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	public boolean hasSelectedItem() {
		boolean result = false;
		// Stops at the first checked record; an empty list gives false.
		for (int i = 0; i < dataList.size(); i++) {
			if (((StockSales) dataList.get(i)).CheckState()) {
				result = true;
				break;
			}
		}
		return result;
	}

	@Override
	public void multiCheck(View v) {
		// With records present, the current list type is forwarded under DATA_TYPE_KEY; an unknown
		// type sends no extra.
		if (dataList.size() == 0) {
			MyToast.showToast(context, "可选项为空！");
		} else {
			Intent intent = new Intent(
					StockSalesListActivity.this,
					StockSalesMultiChooseListActivity.class);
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
			default:
				break;
			}
			startActivity(intent);
		}

	}

	/**
	 * Sets the record, its application id and seg_no on the manager, the same context a row tap
	 * sets, before approving.
	 */
	@Override
	public void doApprove(final BusinessBaseInfo item) {
		((StockSalesDataMgr) viewDataMgr).setP((StockSales)item);
		((StockSalesDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((StockSalesDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		((StockSalesDataMgr)viewDataMgr).doApproveBusiness();
	}

	/**
	 * Sets the same record context, then opens the comment screen without touching its static
	 * dataList.
	 */
	@Override
	public void doReject(final BusinessBaseInfo item) {
		((StockSalesDataMgr) viewDataMgr).setP((StockSales)item);
		((StockSalesDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((StockSalesDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		Intent intent = new Intent(StockSalesListActivity.this,
				StockSalesApprovalCommentActivity.class);
		startActivity(intent);
	}

	@Override
	public void doDelete(BusinessBaseInfo item) {
		((StockSalesDataMgr) viewDataMgr).setP((StockSales)item);
		((StockSalesDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((StockSalesDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		((StockSalesDataMgr) viewDataMgr).delete(item);
		
		// After a delete the treated list is shown, whatever listDateType is.
		dataList = ((StockSalesDataMgr) viewDataMgr).getTreatedList();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void removeDoneApprove() {
		// Only the to-read and untreated lists are reloaded after approvals; other types keep the
		// list already shown.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((StockSalesDataMgr) viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((StockSalesDataMgr) viewDataMgr).getUntreatList();
			break;
		default:
			break;
		}
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void onRefreshEvent() {
		// Always switches to the untreated list, regardless of listDateType.
		dataList  = ((StockSalesDataMgr) viewDataMgr).getUntreatList();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

}
