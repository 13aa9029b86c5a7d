/*
 * An approval list screen for report deposit records, filled through the base list activity's
 * hooks. getShowData sets up the shared ReportDepositDataMgr and loads the unread, treated or
 * untreated list according to listDateType. Every later change to dataList is pushed to the
 * adapter through changeDataList. Row actions first store the item, its application id and seg_no
 * on the manager and then act on it. Batch reject hands the list to the comment screen through
 * that screen's static dataList field.
 */
package com.renrirex.commerceonline.business.act.Report;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.ReportDepositDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.Report.ReportDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.ReportDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

public class ReportDepositListActivity extends BussinessBaseListActivity implements BaseListAdapter.OnListButtonClickListener{
	
	/**
	 * Static, so it is shared across instances. It starts at 1, is set to 0 when the treated list
	 * loads and back to 1 when the untreated list loads, and is left alone for the unread list.
	 */
	public static int untreatFlag=1; //未处理
	/**
	 * 操作标题
	 */
	@Override
	public String getWinTitle() {
		
		return "报告审批";
	}
	
	/**
	 * 设置BaseAdapter
	 */
	@Override
	protected void setViews() {
		
		// The adapter wraps the current dataList, and this activity is registered as the listener
		// for the buttons inside each row.
		dataListAdapter  = new ReportDepositDataAdapter(this, dataList);
		dataListAdapter.setOnListButtonClickListener(this);
		// Click and long-click handling is attached only when the list view exists.
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);
			
			AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {
				
				/**
				 * 单击列表项跳转到明细页面
				 */
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
					
					// The manager's setP cast assumes that every row is a ReportDeposit.
					BusinessBaseInfo item = (BusinessBaseInfo) arg0.getItemAtPosition(arg2);
					((ReportDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
					((ReportDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
					((ReportDepositDataMgr) viewDataMgr).setP((ReportDeposit)item);
					// The intent carries no extras, so the chosen row reaches the detail screen
					// only through the manager state set just above.
					Intent intent = new Intent(ReportDepositListActivity.this,ReportDepositDetailActivity.class);
					startActivity(intent);
				}
					
			};
			
			AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {
				
				/**
				 * 实现列表项长按删除
				 */
				@Override
				public boolean onItemLongClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
					
					// Declared final so that the dialog's confirm callback can capture it.
					final BusinessBaseInfo item = (BusinessBaseInfo)arg0.getItemAtPosition(arg2);
					
					AlertDialog.Builder dialog = new AlertDialog.Builder(ReportDepositListActivity.this.context);
					dialog.setTitle("提示");
					dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
					dialog.setMessage("确定要删除吗");
					dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							
							//删除数据库中指定行
							boolean result = ((ReportDepositDataMgr) viewDataMgr).delete(item.getmApplicationId(),item.getUserid(),item.getseg_no());
							// A row leaves the local list only when the manager reports success. A
							// false result keeps it and shows a toast saying that an item not yet
							// approved cannot be deleted.
							if(result)
							{
								dataList.remove(item);
								dataListAdapter.changeDataList(dataList);
							}
							else
							{
								MyToast.showToast(ReportDepositListActivity.this, "该项处于未审批成功状态，不可删除！");
							}
							
						}
					});
					
					// A null listener means Cancel only dismisses the dialog.
					dialog.setNegativeButton("取消", null);
					dialog.create().show();
					// Returning true consumes the long press, so no ordinary item click fires with
					// it.
					return true;
				}
			};
			
			lv_business.setOnItemClickListener(oicl);
			lv_business.setOnItemLongClickListener(longClickListener);
		}
	}
	
	/**
	 * 按表类型获取对应数据
	 */
	@Override
	protected void getShowData() {

		// The manager is fetched again with purHandler before every load.
		initViewDataMgr();
		// An unknown type falls to default and leaves dataList unchanged.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			this.dataList = ((ReportDepositDataMgr) viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_TREATED:
			this.dataList = ((ReportDepositDataMgr) viewDataMgr).getTreatedList();
			untreatFlag=0;
			break;
		case DATA_TYPE_UNTREATED:
			this.dataList = ((ReportDepositDataMgr) viewDataMgr).getUntreatList();
			untreatFlag=1;
			break;
		default:
			break;
		}
		// The adapter may still be null if this runs before setViews.
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}

	}
	
	/**
	 * 加载数据
	 */
	@Override
	public void loadData() {

		// Replaces the list with the manager's original list, whatever listDateType is.
		this.dataList = ((ReportDepositDataMgr) viewDataMgr).getOrgDatalist();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}
	
	/**
	 * 按审批状态设置界面控件
	 */
	@Override
	protected void setViewsShow() {

		switch (listDateType) {
		case DATA_TYPE_UNTREATED:
			if (ReportDepositDetailActivity.approvalFlag == 0)
			{

			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void initViewDataMgr() {
		
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = ReportDepositDataMgr.initDataMgr(this,purHandler);
	}
	
	/**
	 * 批量批准
	 */
	@Override
	protected void doApproves() {
		
		if (hasSelectedItem())
		{
			// The operation is logged first, then the whole dataList is passed to the manager, not
			// only the checked rows.
			dbHelper.insertOperation("业务审批","免息审批_批量批准","");
			((ReportDepositDataMgr) viewDataMgr).doApproves(dataList);
		} 
		else
		{
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}

	}
	
	/**
	 * 批量驳回
	 */
	@Override
	protected void doRejects() {
		
		if (hasSelectedItem())
		{
			// The cast makes no copy, so the comment screen works on this same list and its check
			// states.
			ReportDepositApprovalCommentActivity.dataList  = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(this, ReportDepositApprovalCommentActivity.class);
			startActivity(intent);
		} 
		else 
		{
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));

		}
		
	}
	
	/**
	 * 全选
	 */
	@Override
	protected void doCheck() {
		
		// Only rows whose can_operate equals "1" get checked, and other rows keep their current
		// state. A null value leaves the row unchecked.
		for (int i = 0; i < dataList.size(); i++)
		{
			if ("1".equals(((ReportDeposit)dataList.get(i)).getCan_operate()))
			{
				((ReportDeposit) dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}
	
	/**
	 * 全不选
	 */
	@Override
	protected void doCancelCheck() {

		// Clears every row, whatever its can_operate value.
		for (int i = 0; i < dataList.size(); i++)
		{
			((ReportDeposit) dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);

	}
	
	/**
	 * 判断是否有选中项
	 */
	@Override
	public boolean hasSelectedItem() {
		// Stops at the first checked row. An empty list gives false, so the batch actions show the
		// "please select" toast.
		boolean flag = false;
		for (int i = 0; i < dataList.size(); i++)
		{
			if (((ReportDeposit) dataList.get(i)).CheckState())
			{
				flag = true;
				break;
			}
		}
		return flag;
	}
	

	/**
	 * 记录操作日志
	 */
	@Override
	protected void saveLog() {
		
		dbHelper.insertOperation("业务审批","定金释放申请列表", ""); 

	}
	
	/**
	 * 设置屏幕显示方向
	 */
	@Override
	protected boolean setWindowOrientation() {
		
		return false;
	}
	
	/**
	 * 多选处理
	 */
	@Override
	public void multiCheck(View v) {
		
		// With an empty list, only a toast is shown and no screen opens.
		if (dataList.size() == 0)
		{
			MyToast.showToast(context, "可选项为空！");
		}
		else
		{
			Intent intent = new Intent(this,
					ReportDepositMultiChooseListActivity.class);
			// The current list type is forwarded as DATA_TYPE_KEY so the multi-choose screen loads
			// the same category. Under default no extra is put.
			switch (listDateType)
			{			
			case DATA_TYPE_TOREAD://未读
				intent.putExtra("DATA_TYPE_KEY",
						DATA_TYPE_TOREAD);
				break;
			case DATA_TYPE_TREATED://已处理
				intent.putExtra("DATA_TYPE_KEY",
						DATA_TYPE_TREATED);
				break;
			case DATA_TYPE_UNTREATED://未处理
				intent.putExtra("DATA_TYPE_KEY",
						DATA_TYPE_UNTREATED);
				break;
			default:
				break;
			}
		
			startActivity(intent);
		}

	}

	
	/**
	 * 列表子项单个审批
	 */
	@Override
	public void doApprove(BusinessBaseInfo item) {

		((ReportDepositDataMgr) viewDataMgr).setP((ReportDeposit)item);
		((ReportDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((ReportDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
	    ((ReportDepositDataMgr) viewDataMgr).doApproveBusiness();
	    
	}

	/**
	 * 列表子项单个驳回
	 */
	@Override
	public void doReject(BusinessBaseInfo item) {

		((ReportDepositDataMgr) viewDataMgr).setP((ReportDeposit)item);
		((ReportDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((ReportDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		// Opened after the manager state is set, so the order of the lines above matters.
		Intent intent = new Intent(this, ReportDepositApprovalCommentActivity.class);
		startActivity(intent);
	}
	
	/**
	 * 实现列表按钮点击事件删除
	 */
	@Override
	public void doDelete(BusinessBaseInfo item) {

		((ReportDepositDataMgr) viewDataMgr).setP((ReportDeposit)item);
		((ReportDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((ReportDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		((ReportDepositDataMgr) viewDataMgr).delete(item);
		// After deleting, the treated list is reloaded whatever listDateType is.
		this.dataList = ((ReportDepositDataMgr) viewDataMgr).getTreatedList();
		if (dataListAdapter != null)
		{
			dataListAdapter.changeDataList(dataList);
		}
	}

	/**
	 * 删除已处理项
	 */
	@Override
	public void removeDoneApprove() {

		// The treated type falls to default here, so dataList stays as it is.
		switch (listDateType)
		{
		case DATA_TYPE_TOREAD:
			this.dataList = ((ReportDepositDataMgr) viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_UNTREATED:
			this.dataList = ((ReportDepositDataMgr) viewDataMgr).getUntreatList();
			break;
		default:
			break;
		}
		if (dataListAdapter != null)
		{
			dataListAdapter.changeDataList(dataList);
		}
	}


	//下拉刷新
	@Override
	public void onRefreshEvent() {
		// Pull-to-refresh always loads the untreated list, whatever listDateType is.
		this.dataList = ((ReportDepositDataMgr) viewDataMgr).getUntreatList();
		if (dataListAdapter != null)
		{
			dataListAdapter.changeDataList(dataList);
		}
		
	}

}
