/*
 * Lists WithMoney approval records and drives single-record actions on them. A tap opens the
 * detail screen, a long press deletes after confirmation, and the row buttons approve, reject or
 * delete through the OnListButtonClickListener callbacks. Most actions first store the record's
 * application id, seg_no and the record itself in WithMoneyDataMgr, because the manager's approve
 * and reject calls receive no record. dataList and the adapter are refreshed together after each
 * change, and multiCheck hands over to the multi-choose screen for batch work.
 */
package com.renrirex.commerceonline.business.act.withmoneyapproval;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.WithMoneyDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.withmoneyapproval.WithMoneyDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.WithMoney;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

/**
 * 配款审批列表触发类
 * 
 * 
 */

public class WithMoneyListActivity extends BussinessBaseListActivity
		implements BaseListAdapter.OnListButtonClickListener{
	public String getWinTitle() {
		return "配款审批";
	}

	protected void setViews() {
		dataListAdapter = new WithMoneyDataAdapter(this, dataList);
		// Registering this activity as the button listener routes each row's approve, reject and
		// delete buttons to doApprove, doReject and doDelete below.
		dataListAdapter.setOnListButtonClickListener(this);
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);
			//点击每个item后的逻辑
			AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {

					// The detail screen reads its record back from the manager, so all three
					// setters must run before startActivity.
					BusinessBaseInfo item = (BusinessBaseInfo) arg0.getItemAtPosition(arg2);
					
					((WithMoneyDataMgr) viewDataMgr).setCurApplicationId(item
							.getmApplicationId());
				((WithMoneyDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
				((WithMoneyDataMgr) viewDataMgr).setP((WithMoney) item);
					// 触发页面跳转
					Intent intent = new Intent(WithMoneyListActivity.this,
							WithMoneyDetailActivity.class);
					startActivity(intent);
				}
			};
			//长按后触发逻辑（删除操作）
			AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {

				@Override
				public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					final BusinessBaseInfo item = (BusinessBaseInfo) arg0.getItemAtPosition(arg2);
					AlertDialog.Builder dialog = new AlertDialog.Builder(context);
					dialog.setTitle("提示");
					dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
					dialog.setMessage("确定要删除吗");
					dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							// Deletion is keyed by application id, user id and seg_no. Only a
							// successful result removes the record locally, so a refused delete
							// leaves the row in place.
							boolean result = ((WithMoneyDataMgr) viewDataMgr).delete(
									item.getmApplicationId(), item.getUserid(), item.getseg_no());
						
							if(result){
								//判断是否删除成功，删除成功将删除项从datalist中移除，刷新页面
								dataList.remove(item);
								dataListAdapter.changeDataList(dataList);
							}else{
								MyToast.showToast(
										WithMoneyListActivity.this, "该项处于未审批成功状态，不可删除！");
							}
						}
					});
					dialog.setNegativeButton("取消", null);
					dialog.create().show();
					// Returning true consumes the long press, so releasing the finger
					// does not also fire the item click and open the detail screen.
					return true;
				}
			};
			lv_business.setOnItemClickListener(oicl);
			lv_business.setOnItemLongClickListener(longClickListener);
		}
	}

	// 获取界面显示的数据
	protected void getShowData() {
		// The manager is recreated first, so every list below comes from the current instance.
		initViewDataMgr();
		// 获取所有的待批业务列表
		dataList = ((WithMoneyDataMgr) viewDataMgr).getAllList();
		// The full list from getAllList stays in place when listDateType matches none of the three
		// cases.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((WithMoneyDataMgr) viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((WithMoneyDataMgr) viewDataMgr).getTreatedList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((WithMoneyDataMgr) viewDataMgr).getUntreatList();

			break;
		}

		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	public void loadData() {
		// Shows the manager's original list as it is, without filtering by listDateType.
		dataList = ((WithMoneyDataMgr) viewDataMgr).getOrgDatalist();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	protected void setViewsShow() {
		switch (listDateType) {
		case DATA_TYPE_UNTREATED:
			if (WithMoneyDetailActivity.approvalFlag == 0) {

			}
			break;
		}
	}

	protected void initViewDataMgr() {
		viewDataMgr = WithMoneyDataMgr.initDataMgr(this, purHandler);
	}

	protected void doApproves() {
		// At least one ticked record is required, and the manager gets the whole dataList.
		if (hasSelectedItem()) {
			((WithMoneyDataMgr) viewDataMgr).doApproves(dataList);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	protected void doRejects() {
		if (hasSelectedItem()) {
			// The list goes through the comment activity's static field; because it is non-empty,
			// that screen rejects in batch with one shared comment.
			WidthMoneyApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(this, WidthMoneyApprovalCommentActivity.class);
			startActivity(intent);
		} else {
			MyToast.showToast(this, getString(R.string.pleaseselect));
		}
	}

	protected void doCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			// Only records whose can_operate is "1" become ticked; the others keep whatever state
			// they had.
			if("1".equals(((WithMoney)dataList.get(i)).getCan_operate())){
				((WithMoney) dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}

	protected void doCancelCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			((WithMoney) dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}

	public boolean hasSelectedItem() {
		// Returns at the first ticked record; an empty list yields false.
		for (int i = 0; i < dataList.size(); i++) {
			if (((WithMoney) dataList.get(i)).CheckState()) {
				return true;
			}
		}
		return false;
	}

	protected void saveLog() {

	}

	protected boolean setWindowOrientation() {
		return false;
	}
	
	/**
	 *确定多项审批按钮触发方法，
	 */
	public void multiCheck(View v){
		// With nothing listed, the multi-choose screen is not opened.
		if (dataList.size() == 0) {
			MyToast.showToast(context, "可选项为空！");
		} else {
			Intent intent = new Intent(this, WithMoneyMultiChooseListActivity.class);
			// The current list type is passed on under DATA_TYPE_KEY; a type that matches no case
			// starts the screen without that extra.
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
	 * Stores the record, its application id and seg_no first, because doApproveBusiness takes no
	 * arguments and so has only what was set here.
	 */
	@Override
	public void doApprove(BusinessBaseInfo item) {
		((WithMoneyDataMgr) viewDataMgr).setP((WithMoney) item);

		((WithMoneyDataMgr) viewDataMgr).setCurApplicationId(item
				.getmApplicationId());
		((WithMoneyDataMgr) viewDataMgr).setSeg_no(item
				.getseg_no());
		((WithMoneyDataMgr) viewDataMgr).doApproveBusiness();

	}

	/**
	 * Stores the same state as doApprove, so that the comment screen's single-record path can
	 * reject this application with dorejectBusiness.
	 */
	@Override
	public void doReject(BusinessBaseInfo item) {
		((WithMoneyDataMgr) viewDataMgr).setP((WithMoney) item);

		((WithMoneyDataMgr) viewDataMgr).setCurApplicationId(item
				.getmApplicationId());
		((WithMoneyDataMgr) viewDataMgr).setSeg_no(item
				.getseg_no());
		Intent intent = new Intent(this, WidthMoneyApprovalCommentActivity.class);
		startActivity(intent);
		
	}
	public void doDelete(BusinessBaseInfo item) {
		((WithMoneyDataMgr) viewDataMgr).setP((WithMoney) item);

		((WithMoneyDataMgr) viewDataMgr).setCurApplicationId(item
				.getmApplicationId());
		((WithMoneyDataMgr) viewDataMgr).setSeg_no(item
				.getseg_no());
		((WithMoneyDataMgr) viewDataMgr).delete( item);

		// After deleting, the view shows the treated list, regardless of which list type was on
		// screen.
		dataList = ((WithMoneyDataMgr) viewDataMgr).getTreatedList();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}
	@Override
	public void removeDoneApprove() {
		// Only the to-read and untreated lists are reloaded; for the treated type, dataList is
		// kept and simply handed to the adapter again.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((WithMoneyDataMgr) viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((WithMoneyDataMgr) viewDataMgr).getUntreatList();
			break;
		}

		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	

	@Override
	public void onRefreshEvent() {

		// A refresh always loads the untreated list, whatever listDateType is.
		dataList = ((WithMoneyDataMgr) viewDataMgr).getUntreatList();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}
}
