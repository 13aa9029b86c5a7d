/*
 * Lists quotation applications of one list type and lets the user open, approve, reject, check and
 * delete them. QuotationDataMgr, created with purHandler, supplies the to-read, treated and
 * untreated lists. It also carries the current item: clicks and row buttons store the item, its
 * application id and seg_no there before opening QuotationDetailActivity or calling the data
 * manager. dataList is replaced whole on each reload and pushed to dataListAdapter, which exists
 * only after setViews. A batch reject hands dataList to QuotationApprovalCommentActivity through
 * its static field.
 */
package com.renrirex.commerceonline.business.act.Quotation;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.QuotationDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.Quotation.QuotationDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.Quotation;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

public class QuotationListActivity extends BussinessBaseListActivity implements BaseListAdapter.OnListButtonClickListener {

	@Override
	public String getWinTitle() {
		return "报价单申请";
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void setViews() {
		// This activity is registered as the adapter's row button listener.
		dataListAdapter=new QuotationDataAdapter(this,dataList);
		dataListAdapter.setOnListButtonClickListener(this);

		// Without lv_business, no click handlers are installed.
		if(lv_business!=null){
			lv_business.setAdapter(dataListAdapter);
			//单击事件
			AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener(){
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The item is stored as current in the data manager before the detail screen
					// starts, because that screen reads its quotation back from the data manager.
					BusinessBaseInfo item = (BusinessBaseInfo) parent.getItemAtPosition(position);
					((QuotationDataMgr)viewDataMgr).setCurApplicationId( item.getmApplicationId() );
					((QuotationDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
					((QuotationDataMgr) viewDataMgr).setP((Quotation) item);
					Intent intent = new Intent(QuotationListActivity.this,QuotationDetailActivity.class);
					startActivity(intent);
				}

			};

			//长按事件
			AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
					// Declared final so the dialog's button handler can still use it after this
					// method returns.
					final BusinessBaseInfo item = (BusinessBaseInfo) parent.getItemAtPosition(position);
					AlertDialog.Builder dialog = new AlertDialog.Builder(context);

					dialog.setTitle("提示");
					dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
					dialog.setMessage("确定要删除吗");
					dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// A false result leaves the list unchanged and shows the not-deletable
							// toast.
							boolean result = ((QuotationDataMgr) viewDataMgr).delete(item.getmApplicationId(), item.getUserid(), item.getseg_no());
							if (result) {
								dataList.remove(item);
								dataListAdapter.changeDataList(dataList);
							} else {
								MyToast.showToast(QuotationListActivity.this, "该项处于"+ "未审批成功" + "状态，不可删除！");
							}
						}
					});
					dialog.setNegativeButton("取消", null);
					dialog.create().show();

					// Returning true consumes the long press, so the item click does not also
					// fire.
					return true;
				}
			};

			lv_business.setOnItemClickListener(oicl);
			lv_business.setOnItemLongClickListener(longClickListener);

		}

	}

	@Override
	protected void saveLog() {

	}

	@Override
	protected void getShowData() {
		initViewDataMgr();
		// DATA_TYPE_UNTREATED falls through to default, which only breaks. Any other type keeps
		// the previous dataList.
		switch (listDateType) {
			case DATA_TYPE_TOREAD :
				dataList = ((QuotationDataMgr)viewDataMgr).getUnReadList();
				break;
			case DATA_TYPE_TREATED :
				dataList = ((QuotationDataMgr)viewDataMgr).getTreatedList();
				break;
			case DATA_TYPE_UNTREATED :
				dataList = ((QuotationDataMgr)viewDataMgr).getUntreatList();
			default :break;
		}
		// The adapter is null until setViews runs, so the list is pushed only once it exists.
		if(dataListAdapter!=null)
		dataListAdapter.changeDataList(dataList);

	}

	@Override
	public void loadData() {
		// Loads the data manager's original list, whatever the list type.
		dataList = ((QuotationDataMgr) viewDataMgr).getOrgDatalist();
		if (dataListAdapter != null)
			dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void setViewsShow() {
		switch (listDateType) {
		case DATA_TYPE_UNTREATED :
			if(QuotationDetailActivity.approvalFlag==0){
			}
			break;
		default :break;
		}
	}

	@Override
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = QuotationDataMgr.initDataMgr(this, purHandler);
	}

	@Override
	protected void doApproves() {
		// At least one checked row is required, and then the whole dataList, checked or not, is
		// passed to the data manager.
		if(hasSelectedItem()){
			((QuotationDataMgr)viewDataMgr).doApproves(dataList);
		}else{
			MyToast.showToast(QuotationListActivity.this,getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doRejects() {
		if(hasSelectedItem()){
			// The comment screen reads this static list, and its non-empty branch rejects the
			// items as a batch.
			QuotationApprovalCommentActivity.dataList= (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(this, QuotationApprovalCommentActivity.class);
			startActivity(intent);
		}else{
			MyToast.showToast(QuotationListActivity.this,getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doCheck() {
		for(int i = 0; i<dataList.size(); i++){
			// Only rows whose can_operate is "1" get checked; the other rows keep their current
			// state.
			if("1".equals(((Quotation)dataList.get(i)).getCan_operate())){
				((Quotation)dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	protected void doCancelCheck() {
		// Clears every row, including the rows that doCheck would skip.
		for(int i = 0; i<dataList.size(); i++){
			((Quotation)dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}

	@Override
	public boolean hasSelectedItem() {
		boolean result = false;
		// Stops at the first checked row; an empty list returns false.
		for (int i = 0; i < dataList.size(); i++) {
			if (((Quotation) dataList.get(i)).CheckState()) {
				result = true;
				break;
			}
		}
		return result;
	}

	@Override
	public void multiCheck(View v) {
		// An empty list shows a toast instead of opening the multi-choose screen.
		if (dataList.size() == 0) {
			MyToast.showToast(context,"可选项为空！");
		} else {
			Intent intent = new Intent(this, QuotationMultiChooseListActivity.class);
			// The list type is forwarded under DATA_TYPE_KEY; an unknown type sends no extra.
			switch (listDateType) {
				case DATA_TYPE_TOREAD :
					intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_TOREAD);
					break;
				case DATA_TYPE_TREATED :
					intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_TREATED);
					break;
				case DATA_TYPE_UNTREATED :
					intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_UNTREATED);
					break;
				default :
					break;
			}
			startActivity(intent);
		}
	}


	@Override
	public void doApprove(BusinessBaseInfo item) {
		((QuotationDataMgr)viewDataMgr).setP((Quotation)item	);
		((QuotationDataMgr)viewDataMgr).setCurApplicationId( item.getmApplicationId());
		((QuotationDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
		((QuotationDataMgr) viewDataMgr).doApproveBusiness();

	}

	@Override
	public void doReject(BusinessBaseInfo item) {
		((QuotationDataMgr)viewDataMgr).setP((Quotation)item	);
		((QuotationDataMgr)viewDataMgr).setCurApplicationId( item.getmApplicationId() );
		((QuotationDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
		// The item is stored as current in the data manager before the comment screen opens.
		Intent intent = new Intent(this, QuotationApprovalCommentActivity.class);
		startActivity(intent);

	}

	@Override
	public void doDelete(BusinessBaseInfo item) {
		((QuotationDataMgr)viewDataMgr).setP((Quotation)item	);
		((QuotationDataMgr)viewDataMgr).setCurApplicationId( item.getmApplicationId() );
		((QuotationDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
		((QuotationDataMgr)viewDataMgr).delete(item);
		// After deleting, the treated list is reloaded, whichever type this screen shows.
		dataList = ((QuotationDataMgr) viewDataMgr)
				.getTreatedList();
		if (dataListAdapter != null)
			dataListAdapter.changeDataList(dataList);
	}

	@Override
	public void removeDoneApprove() {
		// Only the to-read and untreated lists are reloaded; for the treated type, dataList stays
		// as it is.
		switch(listDateType){
			case DATA_TYPE_TOREAD :
				dataList = ((QuotationDataMgr)viewDataMgr).getUnReadList();
				break;
			case DATA_TYPE_UNTREATED :
				dataList = ((QuotationDataMgr)viewDataMgr).getUntreatList();
			default:break;
		}
		if(dataListAdapter!=null)
			dataListAdapter.changeDataList(dataList);
	}

	@Override
	public void onRefreshEvent() {
		// Replaces dataList and refreshes the adapter with it.
		dataList = ((QuotationDataMgr)viewDataMgr).getUntreatList();
		// Uses the untreated list whatever listDateType is, and pushes it only once the adapter
		// exists.
		if (dataListAdapter != null)
			dataListAdapter.changeDataList(dataList);
	}


}
