/*
 * Lists purchase-change applications for the type in listDateType: to-read, treated or untreated.
 * Each reload replaces dataList from CgAlterDataMgr and pushes it to the adapter with
 * changeDataList. Tapping a row stores its application id, seg_no and record as current in the
 * manager before opening the detail screen, which reads them back. Batch approve and reject work
 * only when a row is checked, and reject passes the list through the static
 * CgAlterApprovalCommentActivity.dataList. Per-row buttons reach doApprove, doReject and doDelete
 * through OnListButtonClickListener.
 */
package com.renrirex.commerceonline.business.act.cgalter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.CgAlterDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.CgAlter.CgAlterDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.CgAlter;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

public class CgAlterListActivity extends BussinessBaseListActivity implements BaseListAdapter.OnListButtonClickListener{

	
	@Override
	public String getWinTitle() {
		return "采购变更申请";
	}

	
	@Override
	protected void setViews() {

		// The adapter is built on the current dataList, and this activity receives its row-button
		// callbacks.
		dataListAdapter = new CgAlterDataAdapter(this, dataList);
		dataListAdapter.setOnListButtonClickListener(this);
		// Listeners are attached only when the layout supplied lv_business; without it the screen
		// has no item interaction.
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);
			AdapterView.OnItemClickListener listener_OnItemClick = new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The manager's current state must be set before startActivity, because
					// CgAlterDetailActivity.getParentParas reads getCurrCgAlter.
					BusinessBaseInfo b = (BusinessBaseInfo)parent.getItemAtPosition(position);
					((CgAlterDataMgr) viewDataMgr)
					.setCurApplicationId(b.getmApplicationId());

			((CgAlterDataMgr) viewDataMgr).setSeg_no(b
					.getseg_no());
			((CgAlterDataMgr) viewDataMgr)
					.setP((CgAlter) b);
				Intent it = new Intent(CgAlterListActivity.this,CgAlterDetailActivity.class);
				CgAlterListActivity.this.startActivity(it);
				}
			};
			
			AdapterView.OnItemLongClickListener listener_OnItemLongClick = new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The item is final so that the dialog's confirm listener can still use it
					// after this method returns.
					final BusinessBaseInfo b = (BusinessBaseInfo)parent.getItemAtPosition(position);
					AlertDialog.Builder dialog  = new AlertDialog.Builder(context);  
					dialog.setTitle("提示");
					dialog.setIcon(CgAlterListActivity.this.getResources().getDrawable(ConstantData.getAppIcon()));
					dialog.setMessage("确定要删除吗");
					dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// On success, the item is removed locally and the adapter refreshed
							// without querying the manager again. On failure, a toast is shown and
							// the list is left as it was.
							boolean result = ((CgAlterDataMgr) viewDataMgr).delete(b.getmApplicationId(),b.getUserid(),b.getseg_no());
							if(result){
								dataList.remove(b);
								
							dataListAdapter
								.changeDataList(dataList);
								
							}else{
								MyToast.showToast(CgAlterListActivity.this, "该项处于未审批成功状态，不可删除！");;
							}
						}
					});
					
					dialog.setNegativeButton("取消", null);
					dialog.create().show();
					// Returning true consumes the long press, so the ordinary item click is
					// not delivered when the finger lifts.
					return true;
				}
			};
			lv_business.setOnItemClickListener(listener_OnItemClick);
			lv_business.setOnItemLongClickListener(listener_OnItemLongClick);
		}
	}

	@Override
	protected void getShowData() {
		initViewDataMgr();

		// An unknown listDateType falls to default and keeps the previous dataList.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((CgAlterDataMgr) viewDataMgr)
					.getUnReadList();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((CgAlterDataMgr) viewDataMgr)
					.getTreatedList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((CgAlterDataMgr) viewDataMgr)
					.getUntreatList();
			break;
		default:
			break;
		}

		// getShowData can run before setViews creates the adapter, hence the null check.
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}

	}
	
	
	@Override
	public void loadData(){
		// Takes the manager's getOrgDatalist list as it is, with no filtering by listDateType.
		dataList = ((CgAlterDataMgr) viewDataMgr).getOrgDatalist();

		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}

	}

	@Override
	protected void setViewsShow() {

		switch (listDateType) {
		case DATA_TYPE_TOREAD:

			break;
		case DATA_TYPE_TREATED:

			break;
		case DATA_TYPE_UNTREATED:

			if (CgAlterDetailActivity.approvalFlag == 0) {

			} else {

			}

			break;
		default:
			break;
		}

	}

	@Override
	protected boolean setWindowOrientation() {

		return false;
	}

	@Override
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");

		viewDataMgr = CgAlterDataMgr.initDataMgr(this,
				purHandler);

	}

	@Override
	protected void doApproves() {

		// hasSelectedItem only gates the call; the whole dataList, checked or not, is passed to
		// doApproves.
		if (hasSelectedItem()) {
			((CgAlterDataMgr) viewDataMgr)
					.doApproves(dataList);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}

	}

	@Override
	protected void doRejects() {
		if (hasSelectedItem()) {
			// The unchecked cast hands this list to the comment screen through a static field. A
			// non-empty list makes that screen take its batch-reject path.
			CgAlterApprovalCommentActivity.dataList = (List<BusinessBaseInfo>)dataList;
			Intent it = new Intent(this,CgAlterApprovalCommentActivity.class);
			startActivity(it);
		}else{
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}


	}

	@Override
	protected void doCheck() {

		// Only items whose can_operate is exactly "1" get checked; the others keep whatever state
		// they had. For example, with values "1", "0" and null, only the first item changes.
		for (int i = 0; i < dataList.size(); i++) {
			if("1".equals(((CgAlter) dataList
					.get(i)).getCan_operate()) ){
				((CgAlter) dataList
					.get(i)).setCheckState(true);
			}
		}
		
		

		dataListAdapter.changeDataList(dataList);

	}

	

	@Override
	protected void doCancelCheck() {

		// Unlike doCheck, this clears every item whatever its can_operate value.
		for (int i = 0; i < dataList.size(); i++) {
			((CgAlter) dataList
					.get(i)).setCheckState(false);
		}

		dataListAdapter.changeDataList(dataList);

	}

	@Override
	public boolean hasSelectedItem() {

		// Stops at the first checked item; an empty list returns false.
		for (int i = 0; i < dataList.size(); i++) {
			if (((CgAlter) dataList
					.get(i)).CheckState() == true) {

				return true;
			}
		}

		return false;
	}

	@Override
	protected void saveLog() {

	}

	@Override
	public void multiCheck(View convertView) {
		// With nothing listed, a toast is shown and the multi-choose screen is not opened.
		if(dataList.size() == 0){
			MyToast.showToast(context, "可选项为空！");
			return ;
		}else{
			Intent it = new Intent(this,CgAlterMultiChooseListActivity.class);
			// The current list type is passed as the DATA_TYPE_KEY extra; for the default case no
			// extra is added.
			switch (listDateType) {
			case DATA_TYPE_TOREAD:

				
				it.putExtra("DATA_TYPE_KEY", DATA_TYPE_TOREAD);
				break;
			case DATA_TYPE_TREATED:

				it.putExtra("DATA_TYPE_KEY", DATA_TYPE_TREATED);
				break;
			case DATA_TYPE_UNTREATED:

			
				it.putExtra("DATA_TYPE_KEY", DATA_TYPE_UNTREATED);
				break;
			default:
				break;
			}
			
			this.startActivity(it);
		}

	}

	/**
	 * Sets the same current record, id and seg_no that an item tap sets, then runs the manager's
	 * single approval.
	 */
	@Override
	public void doApprove(BusinessBaseInfo p) {
		((CgAlterDataMgr) viewDataMgr).setP((CgAlter) p);
		((CgAlterDataMgr) viewDataMgr).setCurApplicationId(p.getmApplicationId());
		((CgAlterDataMgr) viewDataMgr).setSeg_no(p.getseg_no());
		((CgAlterDataMgr) viewDataMgr).doApproveBusiness();

		
	}

	@Override
	public void doReject(BusinessBaseInfo p) {
		((CgAlterDataMgr) viewDataMgr).setP((CgAlter) p);
		((CgAlterDataMgr) viewDataMgr).setCurApplicationId(p.getmApplicationId());
		((CgAlterDataMgr) viewDataMgr).setSeg_no(p.getseg_no());
		// The current state is stored first, so the comment screen opens with this row as the
		// manager's current record.
		Intent it = new Intent(this,CgAlterApprovalCommentActivity.class);
		this.startActivity(it);
		
	}

	/**
	 * The result of delete is ignored, and the list is always replaced by getTreatedList, whatever
	 * listDateType is.
	 */
	@Override
	public void doDelete(BusinessBaseInfo p) {
		((CgAlterDataMgr) viewDataMgr).setP((CgAlter) p);
		((CgAlterDataMgr) viewDataMgr).setCurApplicationId(p.getmApplicationId());
		((CgAlterDataMgr) viewDataMgr).setSeg_no(p.getseg_no());
		((CgAlterDataMgr) viewDataMgr).delete(p);
		//更新列表
		dataList = ((CgAlterDataMgr) viewDataMgr)
				.getTreatedList();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
		
	}
	
	
	/**
	 * Only the to-read and untreated lists are reloaded; for the treated type, dataList is left
	 * unchanged.
	 */
	public void removeDoneApprove() {

		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((CgAlterDataMgr) viewDataMgr)
					.getUnReadList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((CgAlterDataMgr) viewDataMgr)
					.getUntreatList();
			break;
		default:
			break;
		}

		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}

	}

	/**
	 * Always reloads the untreated list, regardless of listDateType.
	 */
	@Override
	public void onRefreshEvent() {
		dataList = ((CgAlterDataMgr) viewDataMgr)
				.getUntreatList();

		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
		
	}

	
	
	
}
