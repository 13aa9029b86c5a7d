/*
 * Lists sales review records in one of three modes chosen by listDateType: unread, treated or
 * untreated. The list is loaded from the shared SalesReviewDepositDataMgr. A tap stores the record
 * in the manager and opens the detail screen; a long press asks to delete it. Batch approve and
 * reject act on checked items, and the adapter's row buttons call doApprove, doReject and
 * doDelete. getShowData sets the static approvalFlag (0 for treated, 1 for untreated), which the
 * detail screen reads to decide whether to offer approve and reject.
 */
package com.renrirex.commerceonline.business.act.salesreview;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.SalesReviewDepositDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.salesreview.SalesReviewDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.SalesReviewDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

/**
 * @ClassName: SalesReviewDepositListActivity
 * @Description: 未读、未处理、已处理
 */

public class SalesReviewDepositListActivity extends BussinessBaseListActivity
		implements BaseListAdapter.OnListButtonClickListener {

	/**
	 * Static so the detail screen can read it. Loading the unread list leaves it at its previous
	 * value.
	 */
	public static int approvalFlag = 1;
	@Override
	public String getWinTitle() {
		return "销售评审审批";
	}

	@Override
	protected void setViews() {
		// Row buttons in the adapter call back into this activity through the
		// OnListButtonClickListener.
		dataListAdapter = new SalesReviewDepositDataAdapter(this, dataList);
		// 设置回调监听器，实现本页面加载刷新数据
		((SalesReviewDepositDataAdapter) dataListAdapter).setOnListButtonClickListener(this);
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);

			AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, final int arg2, long arg3) {
					// The id, seg_no and record are stored in the manager before opening the
					// detail screen, which reads its record from there.
					BusinessBaseInfo item = (BusinessBaseInfo) arg0.getItemAtPosition(arg2);
					((SalesReviewDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
					((SalesReviewDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
					((SalesReviewDepositDataMgr) viewDataMgr).setP((SalesReviewDeposit) item);
					Intent intent = new Intent(SalesReviewDepositListActivity.this,
							SalesReviewDepositDetailActivity.class);
					startActivity(intent);
				}
			};
			AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {

				@Override
				public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					final BusinessBaseInfo item = (BusinessBaseInfo) arg0.getItemAtPosition(arg2);
					android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(
							SalesReviewDepositListActivity.this.context);
					dialog.setTitle("提示");
					dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
					dialog.setMessage("确定要删除吗");
					dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							// delete reports success. Only then is the item removed locally and
							// the adapter refreshed; otherwise a toast explains the item cannot be
							// deleted.
							boolean result = ((SalesReviewDepositDataMgr) viewDataMgr)
									.delete(item.getmApplicationId(), item.getUserid(), item.getseg_no());
							if (result) {
								dataList.remove(item);
								dataListAdapter.changeDataList(dataList);
							} else
								MyToast.showToast(SalesReviewDepositListActivity.this, "该项处于未审批成功状态，不可删除！");
						}
					});
					dialog.setNegativeButton("取消", null);
					dialog.create().show();
					// Returning true consumes the long press.
					return true;
				}
			};

			lv_business.setOnItemClickListener(oicl);
			lv_business.setOnItemLongClickListener(itemLongClickListener);
		}

	}

	@Override
	protected void getShowData() {
		// Rebinds the manager to purHandler before choosing which list to show.
		initViewDataMgr();
		switch (listDateType) {
		case DATA_TYPE_TOREAD:// 未读
			dataList = ((SalesReviewDepositDataMgr) viewDataMgr).getUnReadList();

			break;
		case DATA_TYPE_TREATED:// 已处理
			dataList = ((SalesReviewDepositDataMgr) viewDataMgr).getTreatedList();
			approvalFlag = 0;
			break;
		case DATA_TYPE_UNTREATED:// 未处理、待办
			dataList = ((SalesReviewDepositDataMgr) viewDataMgr).getUntreatList();
			approvalFlag = 1;
			break;
		default:
			break;
		}
		// The adapter is null if this runs before setViews, and then only dataList is replaced.
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	// 下滑获取数据
	@Override
	public void loadData() {
		// Paging reload replaces the whole list with the manager's getOrgDatalist.
		dataList = ((SalesReviewDepositDataMgr) viewDataMgr).getOrgDatalist();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	/**
	 * 显示界面相关设置
	 */
	@Override
	protected void setViewsShow() {
		switch (listDateType) {
		case DATA_TYPE_TREATED:// 已处理
			break;
		case DATA_TYPE_UNTREATED:// 未处理
			if (SalesReviewDepositDetailActivity.approvalFlag == 0) {
			}

			break;
		default:
			break;
		}

	}

	/**
	 * 返回对应的数据接口
	 */
	@Override
	protected void initViewDataMgr() {
		// Each call rebinds viewDataMgr to this screen's purHandler.
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = SalesReviewDepositDataMgr.initDataMgr(this, purHandler);
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void saveLog() {
	}

	@Override
	protected void doApproves() {
		// Passes the whole list; the selection is carried by each item's check state.
		if (hasSelectedItem()) {
			((SalesReviewDepositDataMgr) viewDataMgr).doApproves(dataList);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doRejects() {
		if (hasSelectedItem()) {
			// Hands the list to the comment screen through its static field. There, doConfirm
			// stamps the comment onto every item before the batch reject.
			SalesReviewDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent=new Intent(SalesReviewDepositListActivity.this, SalesReviewDepositApprovalCommentActivity.class);
			startActivity(intent);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}

	}

	@Override
	protected void doCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			// Select-all checks only items whose can_operate is "1", so non-operable rows stay
			// unchecked.
			if("1".equals(((SalesReviewDeposit) dataList.get(i)).getCan_operate())){
				((SalesReviewDeposit) dataList.get(i)).setCheckState(true);	
			}
			
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void doCancelCheck() {
		// Clearing the selection unchecks every item regardless of can_operate.
		for (int i = 0; i < dataList.size(); i++) {
			((SalesReviewDeposit) dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}

	/**
	 * 是否有记录被选中
	 * 
	 * @return
	 */
	@Override
	public boolean hasSelectedItem() {

		// Returns true at the first checked item. An empty list returns false.
		for (int i = 0; i < dataList.size(); i++) {
			if (((SalesReviewDeposit) dataList.get(i)).CheckState())
				return true;
		}
		return false;
	}
	
	/**
	 * 多选
	 */
	@Override
	public void multiCheck(View view) {
		// An empty list shows a toast instead of opening the multi-choose screen.
		if (dataList.size() == 0) {
			MyToast.showToast(context, "可选项为空！");
		} else {
			Intent intent = new Intent(this, SalesReviewDepositMultiChooseListActivity.class);
			// Passes the current mode under DATA_TYPE_KEY. An unknown mode adds no extra.
			switch (listDateType) {
			case DATA_TYPE_TOREAD://未读
				intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_TOREAD);
				break;
			case DATA_TYPE_TREATED://已处理
				intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_TREATED);
				break;
			case DATA_TYPE_UNTREATED://未处理
				intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_UNTREATED);
				break;
			default:
				break;
			}
			startActivity(intent);
		}
	}

	/**
	 * 监听器回调实现,刷新界面
	 * 
	 * @param
	 */
	@Override
	public void doApprove(BusinessBaseInfo item) {

		((SalesReviewDepositDataMgr) viewDataMgr).setP((SalesReviewDeposit) item);
		((SalesReviewDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((SalesReviewDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		((SalesReviewDepositDataMgr) viewDataMgr).doApproveBusiness();
	}

	@Override
	public void doReject(BusinessBaseInfo item) {
		// 拒绝
		((SalesReviewDepositDataMgr) viewDataMgr).setP((SalesReviewDeposit) item);
		((SalesReviewDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((SalesReviewDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		// The comment screen then rejects the record just stored as current in the manager.
		Intent intent=new Intent(SalesReviewDepositListActivity.this, SalesReviewDepositApprovalCommentActivity.class);
		startActivity(intent);
	}

	@Override
	public void doDelete(BusinessBaseInfo item) {
		((SalesReviewDepositDataMgr) viewDataMgr).setP((SalesReviewDeposit) item);
		((SalesReviewDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((SalesReviewDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		((SalesReviewDepositDataMgr) viewDataMgr).delete(item);
		// After the delete, the treated list is reloaded whatever the current mode.
		dataList = ((SalesReviewDepositDataMgr) viewDataMgr).getTreatedList();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	/**
	 * 移除页面上已经审核通过或者拒绝的记录
	 */
	@Override
	public void removeDoneApprove() {
		// Reloads the unread or untreated list so handled records drop out. The treated list is
		// left as it is.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:// 未读
			dataList = ((SalesReviewDepositDataMgr) viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_TREATED:// 已审批
			break;
		case DATA_TYPE_UNTREATED:// 未审批、待办
			dataList = ((SalesReviewDepositDataMgr) viewDataMgr).getUntreatList();
			break;
		}
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}

	}

	@Override
	public void onRefreshEvent() {
		// Pull-to-refresh always reloads the untreated list, whatever mode the screen shows.
		dataList = ((SalesReviewDepositDataMgr) viewDataMgr).getUntreatList();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

}
