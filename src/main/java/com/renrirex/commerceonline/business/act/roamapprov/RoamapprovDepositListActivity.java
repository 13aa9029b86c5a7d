/*
 * Shows deposit approval records from RoamapprovDepositDataMgr as a list and routes the user's
 * actions on them. getShowData picks the to-read, treated or untreated list by listDateType and
 * pushes it into the adapter. Tap, long press and the per-row buttons (this class is the adapter's
 * OnListButtonClickListener) first store the chosen item's application id, seg_no and entity on
 * the shared viewDataMgr, and only then start the next activity. Bulk approve and reject hand the
 * whole dataList to a comment activity through a static field. The check state on each
 * RoamapprovDeposit drives selection.
 */
package com.renrirex.commerceonline.business.act.roamapprov;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.RoamapprovDepositDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.roamapprov.RoamapprovDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.RoamapprovDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

public class RoamapprovDepositListActivity extends BussinessBaseListActivity implements BaseListAdapter.OnListButtonClickListener{
	/** 结果标识, 0: 表示已处理的结果, 1: 表示未处理的结果. */
	public static int untreatedFlag = 1;
	
	@Override
	public String getWinTitle() {
		return "事件流转审批";
	}

	@Override
	protected void setViews() {
		// The adapter wraps whatever dataList holds now; later loads replace it through
		// changeDataList.
		dataListAdapter = new RoamapprovDepositDataAdapter(this, dataList);
		// 设置数据项的按钮点击监听回调函数
		dataListAdapter.setOnListButtonClickListener(this);		
		// If the list view is absent, the adapter is still built but no click or long-press
		// handling is attached.
		if (lv_business != null){
			lv_business.setAdapter(dataListAdapter);
			//为item项设置点击事件，触发跳转至数据项的详细信息页面
			AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// The item comes from the adapter at the tapped position, so it matches what
					// is on screen.
					BusinessBaseInfo item = (BusinessBaseInfo) arg0.getItemAtPosition(arg2);
					//在跳转至详细信息页前，通过setCurApplicationId()指定当前数据项的ID
				    ((RoamapprovDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
				    ((RoamapprovDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
				    ((RoamapprovDepositDataMgr) viewDataMgr).setP(((RoamapprovDeposit)item));
					// The intent carries no extras, so the item context given to the detail page
					// is only what was stored on the data manager just above.
					Intent intent = new Intent(RoamapprovDepositListActivity.this, RoamapprovDepositDetailActivity.class);
					startActivity(intent);
				}
			};
			
			//为item项设置长按点击事件，触发弹出对话框提示删除操作
			AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener(){
				@Override
				public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// Final so that the confirm callback below can still reach the long-pressed
					// item.
					final BusinessBaseInfo item = (BusinessBaseInfo) arg0.getItemAtPosition(arg2);
					AlertDialog.Builder dialog = new AlertDialog.Builder(context);
					dialog.setTitle("提示");
					dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
					dialog.setMessage("确定要删除吗");
					dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							//传入数据项的申请ID，以执行删除操作，并将返回值赋给result，为true，则删除成功，否则删除失败
							boolean result=((RoamapprovDepositDataMgr) viewDataMgr).delete(item.getmApplicationId(),item.getUserid(),item.getseg_no());
							// On failure the list and adapter are left as they were, and only a
							// toast is shown.
							if (result)
							{
						    	//将数据集合中该项删除
						    	dataList.remove(item);
								//刷新数据适配器
								dataListAdapter.changeDataList(dataList);
							}
							else
							{
								MyToast.showToast(RoamapprovDepositListActivity.this, "该项处于未审批成功状态，不可删除！");
							}
						}
					});
					// A null listener means Cancel only dismisses the dialog.
					dialog.setNegativeButton("取消", null);
					dialog.create().show();
					// Returning true consumes the long press. The list therefore does not
					// deliver an item click when the finger lifts.
					return true;
				}
			};
			
			//填充item点击事件监听及长按事件监听
			lv_business.setOnItemClickListener(oicl);
			lv_business.setOnItemLongClickListener(longClickListener);
		}
	}
	
	/**
	 * 获取展示的数据内容
	 */
	@Override
	protected void getShowData() {
		
		// The manager is set up again before every query, so the list calls below always use a
		// fresh viewDataMgr.
		initViewDataMgr();
		
		//listDateType为数据列表的展示内容标识, 0: 表示未读的列表, 1: 表示已读并已处理的列表, 2: 表示已读但未处理的列表
		switch (listDateType) {

		case DATA_TYPE_TOREAD:
			//未读的列表
			dataList = ((RoamapprovDepositDataMgr) viewDataMgr).getUnReadList();	
			break;
		case DATA_TYPE_TREATED:
			//已处理的列表返回已处理的数据
			dataList = ((RoamapprovDepositDataMgr) viewDataMgr).getTreatedList();
			untreatedFlag = 0;
			break;
		case DATA_TYPE_UNTREATED:
			//未处理的列表返回未处理的数据
			dataList = ((RoamapprovDepositDataMgr) viewDataMgr).getUntreatList();
			untreatedFlag = 1;
			break;
		// An unknown type leaves dataList as it was, and that list is still pushed to the adapter
		// below.
		default:
			break;
		}
		
		// The adapter may not exist yet; dataList is still kept for when it is created.
		if(dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);			
		}
	}	
	
	/**
	 * Replaces the list with the manager's original data, whatever listDateType is.
	 */
	@Override
	public void loadData() {
		//加载初始数据
    	dataList = ((RoamapprovDepositDataMgr) viewDataMgr).getOrgDatalist();	
		//刷新数据适配器
		if(dataListAdapter != null) {
			dataListAdapter .changeDataList(this.dataList);
		}
	}
	

	@Override
	protected void setViewsShow() {
		switch (listDateType) {
		case DATA_TYPE_UNTREATED:
			if (RoamapprovDepositDetailActivity.approvalFlag == 0) {
			}
			break;
		default:
			break;
		}
	}	
	
	/**
	 * 初始化数据管理类
	 */
	@Override
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		// The manager gets this activity and purHandler, the handler it is set up with.
		viewDataMgr = RoamapprovDepositDataMgr.initDataMgr(this, purHandler);
	}

	/**
	 * The full dataList goes to the approval comment page, unchecked rows included, so the
	 * selection travels only in each item's check state. Approve uses the ADYJ comment page and
	 * reject uses the plain one.
	 */
	@Override
	protected void doApproves() {
		//当对多条数据进行操作时, 应首先判断列表是否选中了数据项
		if (hasSelectedItem()) {
			// 指定静态变量ApprovalCommentActivity.dataList为dataList的值
			RoamapprovADYJDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			// 跳转至审批意见填写页面
			Intent intent = new Intent(this, RoamapprovADYJDepositApprovalCommentActivity.class);
			startActivity(intent);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doRejects() {
		//当对多条数据进行操作时, 应首先判断列表是否选中了数据项
		if (hasSelectedItem()) {
			// 指定静态变量ApprovalCommentActivity.dataList为dataList的值
			RoamapprovDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			// 跳转至审批意见填写页面
			Intent intent = new Intent(this, RoamapprovDepositApprovalCommentActivity.class);
			startActivity(intent);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	/**
	 * Only rows whose can_operate equals "1" get checked, and other rows keep their current state.
	 * For example, with can_operate "1", "0", "1", rows 0 and 2 become checked and row 1 is
	 * untouched. The literal-first equals also skips a null value.
	 */
	@Override
	protected void doCheck() {
		//遍历数据列表
		for (int i = 0; i < dataList.size(); i++) {
			//可操作的项设置为选中
			if("1".equals(((RoamapprovDeposit) dataList.get(i)).getCan_operate()))
			{
				((RoamapprovDeposit) dataList.get(i)).setCheckState(true);
			}
		}
		//刷新数据适配器
		dataListAdapter.changeDataList(dataList);
	}

	/**
	 * Clears every row, whatever its can_operate value.
	 */
	@Override
	protected void doCancelCheck() {
		//遍历数据列表
		for (int i = 0; i < dataList.size(); i++) {
			//为每一项的选中状态设置为false, 即不选中
			((RoamapprovDeposit) dataList.get(i)).setCheckState(false);
		}
		//刷新数据适配器
		dataListAdapter.changeDataList(dataList);
	}

	/**
	 * Returns on the first checked row; an empty list gives false.
	 */
	@Override
	public boolean hasSelectedItem() {
		//遍历数据列表, 若有一项为选中状态, 即为true, 则返回true
		for (int i = 0; i < dataList.size(); i++) {
			if (((RoamapprovDeposit) dataList.get(i)).CheckState()) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void saveLog() {
		// Writes an operation record to the local dbHelper store.
		dbHelper.insertOperation("业务审批", "定金释放申请列表", "");		
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
	/**
	 * 多选页面
	 */
	@Override
	public void multiCheck(View v) {
		// With an empty list a toast is shown and the multi-select page is not opened.
		if(dataList.size() ==0)
		{
			MyToast.showToast(context, "可选项为空！");
		}
		else
		{	
			Intent intent = new Intent(this, RoamapprovDepositMultiChooseListActivity.class);

			// Passes the current list type under DATA_TYPE_KEY; for an unknown type no extra is
			// added.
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
			
			// 启动多选页面
			startActivity(intent);
		}

	}

	/**
	 * Single-item approve: stores the item, its application id and seg_no on the manager, then
	 * opens the ADYJ comment page. Unlike doApproves, it does not set that page's static list.
	 */
	@Override
	public void doApprove(BusinessBaseInfo object) {
		((RoamapprovDepositDataMgr) viewDataMgr).setP((RoamapprovDeposit) object);;
		//在单条审批前同样也应该首先知道审批的申请是哪一条, 故同样需要setCurApplicationId
		((RoamapprovDepositDataMgr) viewDataMgr).setCurApplicationId(object.getmApplicationId());
		((RoamapprovDepositDataMgr) viewDataMgr).setSeg_no(object.getseg_no());
		Intent intent = new Intent(this, RoamapprovADYJDepositApprovalCommentActivity.class);
		startActivity(intent);

	}

	@Override
	public void doReject(BusinessBaseInfo object) {
		((RoamapprovDepositDataMgr) viewDataMgr).setP((RoamapprovDeposit) object);;
		((RoamapprovDepositDataMgr) viewDataMgr).setCurApplicationId(object.getmApplicationId());	
		((RoamapprovDepositDataMgr) viewDataMgr).setSeg_no(object.getseg_no());
		Intent intent = new Intent(this,RoamapprovDepositApprovalCommentActivity.class);
		startActivity(intent);	
	}

	/**
	 * Stores the item on the manager the same way, deletes it, then shows the treated list
	 * whatever listDateType is.
	 */
	@Override
	public void doDelete(BusinessBaseInfo object) {
		((RoamapprovDepositDataMgr) viewDataMgr).setP((RoamapprovDeposit) object);;
		((RoamapprovDepositDataMgr) viewDataMgr).setCurApplicationId(object.getmApplicationId());
		((RoamapprovDepositDataMgr) viewDataMgr).setSeg_no(object.getseg_no());
		((RoamapprovDepositDataMgr) viewDataMgr).delete(object);
		dataList = ((RoamapprovDepositDataMgr) viewDataMgr).getTreatedList();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	/**
	 * Reloads only the to-read and untreated lists. For the treated type the current dataList is
	 * pushed back to the adapter unchanged.
	 */
	@Override
	public void removeDoneApprove() {
		switch (listDateType) {
		
		case DATA_TYPE_TOREAD:
			//未读的列表
			dataList = ((RoamapprovDepositDataMgr) viewDataMgr).getUnReadList();	
			break;
		case DATA_TYPE_UNTREATED:
			//未处理的列表返回未处理的数据
			dataList = ((RoamapprovDepositDataMgr) viewDataMgr).getUntreatList();
			break;
		default:
			break;
	}
		if (dataListAdapter != null) {	
			dataListAdapter.changeDataList(dataList);
		}

	}

	/**
	 * Always reloads the untreated list, whatever listDateType is.
	 */
	@Override
	public void onRefreshEvent() {
		dataList=((RoamapprovDepositDataMgr) viewDataMgr).getUntreatList();
		if(dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}

	}

}
