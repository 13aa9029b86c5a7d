/*
 * Lists market policy change deposit records and sends taps, long presses and row buttons to the
 * detail, delete, approve and reject flows. getShowData picks one of the data manager's lists by
 * listDateType and hands it to the adapter with changeDataList. Every later refresh does the same:
 * it replaces dataList from the manager and pushes it to the adapter again. Row actions first
 * store the item's entity, application id and segment number in the shared manager, then call the
 * manager or open another screen. Bulk reject passes the list to the comment screen through a
 * static field.
 */
package com.renrirex.commerceonline.business.act.marketpolicychange;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.MarketPolicyChangeDepositDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.marketpolicychange.MarketPolicyChangeDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.MarketPolicyChangeDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;
import com.bigkoo.pickerview.SinglePickerDialog;

import java.util.ArrayList;
import java.util.List;

public class MarketPolicyChangeDepositListActivity extends BussinessBaseListActivity implements BaseListAdapter.OnListButtonClickListener{
	/**
	 * 销售政策变更-列表界面
	 * 
	 */		
	public static int approvalFlag = 1;
	/**
	 * Created once, lazily, in statusPicker and reused on later approvals.
	 */
	private SinglePickerDialog shyjPickDialog;
	
	@Override
	public String getWinTitle() {
		return "销售政策变更";
	}	
	@Override
	protected void setViews() {
		// The adapter is built on the current dataList. Registering this activity as its button
		// listener sends row button presses to this class.
		dataListAdapter = new MarketPolicyChangeDepositDataAdapter(this, dataList);
		dataListAdapter.setOnListButtonClickListener(this);
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);
			AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Only the data manager carries the selection. The intent to the detail screen
					// has no extras.
					BusinessBaseInfo item = (BusinessBaseInfo)parent.getItemAtPosition(position);
					((MarketPolicyChangeDepositDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
					((MarketPolicyChangeDepositDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
					((MarketPolicyChangeDepositDataMgr)viewDataMgr).setP((MarketPolicyChangeDeposit)item);
					Intent intent = new Intent(MarketPolicyChangeDepositListActivity.this, MarketPolicyChangeDepositDetailActivity.class);
					startActivity(intent);
				}

			};
			AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {
				public boolean onItemLongClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The item is final so the dialog's confirm callback can use it after this
					// method returns.
					final BusinessBaseInfo item = (BusinessBaseInfo)parent.getItemAtPosition(position);
					AlertDialog.Builder dialog = new AlertDialog.Builder(context);
					dialog.setTitle("提示");
					dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
					dialog.setMessage("确定要删除吗");
					dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						
						public void onClick(DialogInterface dialog, int which) {
							// If the delete succeeds, the item is removed from the local list and
							// the adapter is refreshed without reloading. If it fails, a toast is
							// shown and the list is left as it was.
							boolean result = ((MarketPolicyChangeDepositDataMgr)viewDataMgr).delete(item.getmApplicationId(), item.getUserid(), item.getseg_no());
							if (result) {
								dataList.remove(item);
								dataListAdapter.changeDataList(dataList);
							}else {
								MyToast.showToast(MarketPolicyChangeDepositListActivity.this, "该项处于未审批成功状态，不可删除！");
							}
						}
					});
					dialog.setNegativeButton("取消", null);
					dialog.create().show();
					// Returning true consumes the long press, so the normal item click does not
					// fire as well.
					return true;
				}
			};

			lv_business.setOnItemClickListener(oicl);
			lv_business.setOnItemLongClickListener(longClickListener);
		}
	}

	@Override
	protected void getShowData() {
		// The data manager is initialised again on every call before a list is read from it.
		initViewDataMgr();
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((MarketPolicyChangeDepositDataMgr) viewDataMgr)
			.getUnReadList();
			approvalFlag = 1;
			break;
		case DATA_TYPE_TREATED:
			dataList = ((MarketPolicyChangeDepositDataMgr) viewDataMgr)
			.getTreatedList();
			approvalFlag = 0;
			break;
			
		case DATA_TYPE_UNTREATED:
			dataList = ((MarketPolicyChangeDepositDataMgr) viewDataMgr)
					.getUntreatList();
			approvalFlag = 1;
			break;
			
		// Any other list type leaves dataList as it was, and approvalFlag too.
		default:
			break;
		}

		// This null check is needed because the adapter only exists once setViews has run.
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}

	}

	@Override
	public void loadData() {
		dataList = ((MarketPolicyChangeDepositDataMgr) viewDataMgr).getOrgDatalist();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}
	
	@Override
	protected void setViewsShow() {
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			break;
			
		case DATA_TYPE_UNTREATED:
			if(MarketPolicyChangeDepositDetailActivity.approvalFlag==0){
				
			}
			break;
			
		default:
			break;
		}
	}

	@Override
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = MarketPolicyChangeDepositDataMgr.initDataMgr(this, purHandler);
	}

	@Override
	protected void doApproves() {
		// The whole list is passed to the manager. Which rows are selected is carried by each
		// item's check state.
		if (hasSelectedItem()) {
			dbHelper.insertOperation("业务审批","免息审批_批量批准", "");
			((MarketPolicyChangeDepositDataMgr) viewDataMgr)
					.doApproves(dataList);
		} else {
			MyToast.showToast(this, this.getResources().getString(
					R.string.pleaseselect));
		}
	}

	@Override
	protected void doRejects() {
		if (hasSelectedItem()) {
			// This is an unchecked cast. The comment activity reads the list from this static
			// field, not from the intent.
			MarketPolicyChangeDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>)dataList;
			Intent intent = new Intent(
					MarketPolicyChangeDepositListActivity.this,
					MarketPolicyChangeDepositApprovalCommentActivity.class);
			startActivity(intent);
		} else {
			MyToast.showToast(this, this.getResources().getString(
					R.string.pleaseselect));
		}
	}

	@Override
	protected void doCheck() {
		// Only items whose can_operate is "1" are checked. For rows with "1", "0" and null, only
		// the first becomes checked. The others keep their state, and the null row causes no
		// exception.
		for (int i = 0; i < dataList.size(); i++) {
			if("1".equals(((MarketPolicyChangeDeposit)dataList.get(i)).getCan_operate())){
				((MarketPolicyChangeDeposit)dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void doCancelCheck() {
		// Unlike doCheck, this clears every item whatever its can_operate value.
		for (int i = 0; i < dataList.size(); i++) {
			((MarketPolicyChangeDeposit)dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}
	
	@Override
	public boolean hasSelectedItem() {
		// Stops at the first checked item. An empty list gives false.
		boolean flag = false;
		for (int i = 0; i < dataList.size(); i++) {
			if (((MarketPolicyChangeDeposit)dataList.get(i)).CheckState()) {
				flag = true;
				break;
			}
		}
		return flag;
	}
	
	@Override
	protected void saveLog() {
		dbHelper.insertOperation("业务审批","定金释放申请列表", "");
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
	@Override
	public void multiCheck(View v) {
		// An empty list shows a toast and opens nothing. Otherwise the current list type is passed
		// as DATA_TYPE_KEY, and any other type opens the screen without that extra.
		if (dataList.size()==0) {
			MyToast.showToast(context, "可选项为空！");
		}else {
			Intent intent = new Intent(MarketPolicyChangeDepositListActivity.this, MarketPolicyChangeDepositMultiChooseListActivity.class);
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
		((MarketPolicyChangeDepositDataMgr)viewDataMgr).setP((MarketPolicyChangeDeposit)item);
		((MarketPolicyChangeDepositDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((MarketPolicyChangeDepositDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
		// After the item is stored, the manager's current record decides the next step. A next
		// status of "31" opens the choice picker. Any other status approves at once with a fixed
		// comment.
		if (((MarketPolicyChangeDepositDataMgr)viewDataMgr).getCurrReleaseDeposit().getNext_status().equals("31")) {
			statusPicker();
		}else {
			((MarketPolicyChangeDepositDataMgr)viewDataMgr).doApproveBusiness("同意");
		}
	}

	@Override
	public void doReject(BusinessBaseInfo item) {
		((MarketPolicyChangeDepositDataMgr)viewDataMgr).setP((MarketPolicyChangeDeposit)item);
		((MarketPolicyChangeDepositDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((MarketPolicyChangeDepositDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
		Intent intent = new Intent(MarketPolicyChangeDepositListActivity.this, MarketPolicyChangeDepositApprovalCommentActivity.class);
		startActivity(intent);
	}

	@Override
	public void doDelete(BusinessBaseInfo item) {
		((MarketPolicyChangeDepositDataMgr)viewDataMgr).setP((MarketPolicyChangeDeposit)item);
		((MarketPolicyChangeDepositDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((MarketPolicyChangeDepositDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
		((MarketPolicyChangeDepositDataMgr)viewDataMgr).delete(item);
		// After a delete, the list is always reloaded from the treated list, whatever listDateType
		// is.
		dataList = ((MarketPolicyChangeDepositDataMgr) viewDataMgr).getTreatedList();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void removeDoneApprove() {
		// For the treated list, or any other type, dataList is kept and only the adapter is
		// refreshed.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((MarketPolicyChangeDepositDataMgr) viewDataMgr)
			.getUnReadList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((MarketPolicyChangeDepositDataMgr) viewDataMgr)
			.getUntreatList();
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
		// A refresh always loads the untreated list, whatever listDateType is.
		dataList = ((MarketPolicyChangeDepositDataMgr)viewDataMgr).getUntreatList();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}
	
	private void statusPicker() {
		// A dialog that is already showing is dismissed before being shown again.
		if (shyjPickDialog != null && shyjPickDialog.isShowing()) {   
            shyjPickDialog.dismiss();  
        }
		if (shyjPickDialog == null) {
			// statusList and statusDescList match by index. Picking option 1 sends "2" to
			// doApproveBusiness.
			final ArrayList<String> statusList = new ArrayList<String>();
			ArrayList<String> statusDescList = new ArrayList<String>();
			statusDescList.add("符合规定，管理部通过");
			statusDescList.add("优惠超出范围，公司领导审批");
			
			statusList.add("1");
			statusList.add("2");
			shyjPickDialog = new SinglePickerDialog<String>(MarketPolicyChangeDepositListActivity.this, statusDescList);
			shyjPickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {
				
				@Override
				public void onOptionsSelect(int options1) {
					((MarketPolicyChangeDepositDataMgr)viewDataMgr).doApproveBusiness(statusList.get(options1));
				}
			});
		}
		// The listener set on first creation stays in use, with the statusList captured then.
		shyjPickDialog.show();
	}
}
