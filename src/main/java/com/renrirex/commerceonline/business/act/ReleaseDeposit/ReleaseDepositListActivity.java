/*
 * Lists release-deposit applications for the category in listDateType (to-read, treated or
 * untreated). getShowData and the refresh methods replace dataList from ReleaseDepositDataMgr and
 * push it to the adapter with changeDataList. A tap stores the chosen item in the manager and
 * opens the detail screen, and a long press asks before deleting. Batch approve and reject depend
 * on check states. Per-row buttons reach doApprove, doReject and doDelete through
 * OnListButtonClickListener, and each of these sets the current item in the manager before acting.
 */
package com.renrirex.commerceonline.business.act.ReleaseDeposit;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.ReleaseDepositDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.ReleaseDeposit.ReleaseDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.ReleaseDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

public class ReleaseDepositListActivity extends BussinessBaseListActivity implements BaseListAdapter.OnListButtonClickListener {

	@Override
	public String getWinTitle() {
		return "定金释放申请";
	}
	
	/**
	 * 设置自定义的数据适配器
	 */
	@Override
	protected void setViews() {
		// The adapter is built from the current dataList, and this activity registers to receive
		// the per-row button clicks.
		dataListAdapter = new ReleaseDepositDataAdapter(this,dataList );				// 添加数据适配器
		dataListAdapter.setOnListButtonClickListener(this);
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);
			
			AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					// The id, seg_no and the record itself are stored in the manager before the
					// detail screen starts, because that screen reads its record back from the
					// manager.
					BusinessBaseInfo item = (BusinessBaseInfo) arg0.getItemAtPosition(arg2);
					((ReleaseDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
					((ReleaseDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
					((ReleaseDepositDataMgr) viewDataMgr).setP((ReleaseDeposit) item);
					Intent intent = new Intent(ReleaseDepositListActivity.this,ReleaseDepositDetailActivity.class);
					startActivity(intent);
				}
			};
			AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {
						@Override
						public boolean onItemLongClick(AdapterView<?> arg0,
								View arg1, int arg2, long arg3) {
							final BusinessBaseInfo item=(BusinessBaseInfo) arg0.getItemAtPosition(arg2);
							AlertDialog.Builder dialog = new AlertDialog.Builder(context);
							dialog.setTitle("提示");
							dialog.setIcon(getResources().getDrawable(
									ConstantData.getAppIcon()));
							dialog.setMessage("确定要删除吗");
							dialog.setPositiveButton(
									"确定",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											// Delete returns a boolean. On true the item is
											// removed locally and the adapter is refreshed; on
											// false the list is left unchanged and a toast is
											// shown.
											boolean result=((ReleaseDepositDataMgr)viewDataMgr).delete(item.getmApplicationId(),item.getUserid(),item.getseg_no());
											if(result){
												dataList.remove(item);
												dataListAdapter.changeDataList(dataList);
											}else{
												MyToast.showToast(ReleaseDepositListActivity.this, "该项处于未审批成功状态，不可删除！");
											}
										}
									});
							// A null listener makes Cancel simply dismiss the dialog.
							dialog.setNegativeButton("取消", null);
							dialog.create().show();
							
							// Returning true consumes the long press.
							return true;
						}
			};
			lv_business.setOnItemClickListener(oicl);
			lv_business.setOnItemLongClickListener(longClickListener);
		}
	}
	
	@Override
	protected void getShowData() {
		// The manager is rebuilt with purHandler on each call.
		initViewDataMgr();
		// Any other listDateType leaves dataList as it was.
		switch (listDateType) {
			case DATA_TYPE_TOREAD:
				dataList = ((ReleaseDepositDataMgr) viewDataMgr).getUnReadList();
				break;
			case DATA_TYPE_TREATED:
				dataList = ((ReleaseDepositDataMgr) viewDataMgr).getTreatedList();	
				break;
			case DATA_TYPE_UNTREATED:
				dataList = ((ReleaseDepositDataMgr) viewDataMgr).getUntreatList();
				break;
			default:
				break;
		}
		
		// When the adapter does not exist yet, the fetched list stays in dataList, and setViews
		// builds the adapter from it.
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}
	@Override
	public void loadData() {

		// Uses getOrgDatalist whatever listDateType is.
		dataList = ((ReleaseDepositDataMgr) viewDataMgr).getOrgDatalist();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}
	
	@Override
	protected void setViewsShow() {
		switch (listDateType) {
			case DATA_TYPE_UNTREATED:
				if (ReleaseDepositDetailActivity.approvalFlag == 0) {
					
				}
				break;
			default:
				break;
		}
	}
	
	@Override
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = ReleaseDepositDataMgr.initDataMgr(this, purHandler);
	}
	
	@Override
	protected void doApproves() {
		// The whole dataList is passed, not only the checked items; hasSelectedItem only decides
		// whether the call happens.
		if (hasSelectedItem()) {
			 ((ReleaseDepositDataMgr) viewDataMgr).doApproves(dataList);
		} else {
			MyToast.showToast(this, this.getResources().getString(
					R.string.pleaseselect));
		}
	}

	@Override
	protected void doRejects() {
		if (hasSelectedItem()) {
			// Hands the list to the comment screen through its static field; because the list is
			// not empty there, its doConfirm takes the batch path.
			ReleaseDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(this,ReleaseDepositApprovalCommentActivity.class);
			startActivity(intent);
		} else {
			MyToast.showToast(this, this.getResources().getString(
					R.string.pleaseselect));
		}
	}
	
	/**
	 * 处理点击全选按钮事件
	 */
	@Override
	protected void doCheck() {
		for (int i=0; i<dataList.size(); i++) {
			
			// Only items whose getCan_operate is "1" get checked; the other items keep their
			// previous state.
			if ("1".equals(((ReleaseDeposit)dataList.get(i)).getCan_operate())) {
				((ReleaseDeposit)dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}
	
	/**
	 * 处理点击取消全选事件
	 */
	@Override
	protected void doCancelCheck() {
		// Clears every item, whatever its getCan_operate value.
		for (int i=0; i < dataList.size(); i++) {
			((ReleaseDeposit)dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}
	
	/**
	 * 查看的当前列表中是否有选中项
	 * @return true 有选中项 false 没有选中项
	 */
	@Override
	public boolean hasSelectedItem() {
		boolean hasSelected = false;
		// Stops at the first checked item; an empty list returns false.
		for (int i=0; i<dataList.size(); i++) {
			if (((ReleaseDeposit)dataList.get(i)).CheckState()) {
				hasSelected = true;
				break;
			}
		}
		return hasSelected;
	}
	
	@Override
	protected void saveLog() {
		
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
	
	/**
	 * 跳转多选页，设置是否展示子项信息
	 */
	@Override
	public void multiCheck(View v) {
		if (dataList.size() == 0) {
			MyToast.showToast(context,"可选项为空！");
			return;
		} else {
			Intent intent = new Intent(this, ReleaseDepositMultiChooseListActivity.class);

			// Passes the current category under DATA_TYPE_KEY; any other listDateType starts the
			// screen without the extra.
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

	@Override
	public void doApprove(BusinessBaseInfo item) {
		((ReleaseDepositDataMgr) viewDataMgr).setP((ReleaseDeposit)item);
		((ReleaseDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((ReleaseDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		((ReleaseDepositDataMgr) viewDataMgr).doApproveBusiness();
	}

	@Override
	public void doReject(BusinessBaseInfo item) {
		((ReleaseDepositDataMgr) viewDataMgr).setP((ReleaseDeposit)item);
		((ReleaseDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((ReleaseDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		// Does not set ReleaseDepositApprovalCommentActivity.dataList; only the manager's current
		// item is set.
		Intent intent = new Intent(this,ReleaseDepositApprovalCommentActivity.class);
		startActivity(intent);
	}

	@Override
	public void doDelete(BusinessBaseInfo item) {
		
			((ReleaseDepositDataMgr) viewDataMgr).setP((ReleaseDeposit)item);
			((ReleaseDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
			((ReleaseDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
			((ReleaseDepositDataMgr) viewDataMgr).delete(item);
		
		// After a delete the treated list is reloaded, whatever listDateType is.
		dataList = ((ReleaseDepositDataMgr) viewDataMgr).getTreatedList();	
		
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void removeDoneApprove() {
		
		// For the treated category or any other type, the current list is kept and only the
		// adapter is refreshed.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((ReleaseDepositDataMgr) viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((ReleaseDepositDataMgr) viewDataMgr).getUntreatList();
			break;
		default:
			break;
		}
		
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	/**
	 * A refresh always loads the untreated list, whatever listDateType is.
	 */
	@Override
	public void onRefreshEvent() {
				// dataList is replaced here and the adapter is updated with it.
				dataList = ((ReleaseDepositDataMgr) viewDataMgr).getUntreatList();
				if (dataListAdapter != null) {
					dataListAdapter.changeDataList(dataList);
				}
	}

}
