/*
 * Lists travel applications for approval and switches between the to-read, processed and
 * unprocessed lists of TravelDepositDataMgr according to listDateType. Tapping a row stores its
 * id, seg_no and item in the data manager and opens the detail page; a long press asks whether to
 * delete it. Rows can be approved directly, rejected one at a time, rejected in a batch through
 * the comment page's static dataList, or opened in the multi-choice page. After each action the
 * local dataList is reloaded and pushed to the adapter with changeDataList.
 */
package com.renrirex.commerceonline.business.act.travel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.TravelDepositDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.travel.TravelDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.TravelDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

/** 业务审批首页
 * 
 */
public class TravelDepositListActivity extends BussinessBaseListActivity implements BaseListAdapter.OnListButtonClickListener {
	
	/**
	 * Shared with the detail page. getShowData sets it to 0 for the processed list and to 1 for
	 * the unprocessed list, and the detail page hides its approve controls at 0. The to-read list
	 * leaves it unchanged.
	 */
	public static int untreatedFlag = 1;
	
	@Override
	public String getWinTitle() {
		return "出差申请审批";
	}
	
	@Override
	protected void setViews() {
		dataListAdapter = new TravelDepositDataAdapter(this,dataList);
		// This page handles the adapter's per-row buttons through doApprove, doReject and
		// doDelete.
		dataListAdapter.setOnListButtonClickListener(this);
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);
			AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {
				
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					
					// The row's id, seg_no and the item itself are stored before the detail page
					// starts, because that page reads the current deposit back from the data
					// manager.
					BusinessBaseInfo item=(BusinessBaseInfo)parent.getItemAtPosition(position);
					((TravelDepositDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
					((TravelDepositDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
					((TravelDepositDataMgr)viewDataMgr).setP((TravelDeposit)item);
					Intent intent = new Intent(TravelDepositListActivity.this,TravelDepositDetailActivity.class);
					startActivity(intent);
					
				}
			};
			
			AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {
				
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view,
						int position, long id) {
					final BusinessBaseInfo item=(BusinessBaseInfo)parent.getItemAtPosition(position);
					AlertDialog.Builder dialog = new AlertDialog.Builder(context);
					dialog.setTitle("提示");
					dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
					dialog.setMessage("确定要删除吗");
					dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// If delete returns false, the row stays in the list and a toast
							// explains that it cannot be deleted.
							boolean result = ((TravelDepositDataMgr)viewDataMgr).delete(item.getmApplicationId(), item.getUserid(),item.getseg_no());
							
							if(result){
								dataList.remove(item);
								dataListAdapter.changeDataList(dataList);
							}else{
								MyToast.showToast(TravelDepositListActivity.this, "该项处于未审批成功状态，不可删除！");
							}
						}
					});
					dialog.setNegativeButton("取消", null);
					dialog.create().show();
					// Returning true reports the long press as consumed.
					return true;
				}
			};
			
			lv_business.setOnItemClickListener(oicl);
			lv_business.setOnItemLongClickListener(longClickListener);
		}	
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void getShowData() {
		// The data manager is rebuilt with purHandler on every load, before the list for the
		// current tab is read.
		initViewDataMgr();
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((TravelDepositDataMgr)viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_TREATED:
			dataList = ((TravelDepositDataMgr)viewDataMgr).getTreatedList();
			untreatedFlag = 0;
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((TravelDepositDataMgr)viewDataMgr).getUntreatList();
			untreatedFlag = 1;
			break;
		default:
			break;
		}
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}
	
	
	@Override
	public void loadData(){
		// Shows getOrgDatalist instead of one of the three tab lists.
		dataList = ((TravelDepositDataMgr)viewDataMgr).getOrgDatalist();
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
				if (TravelDepositDetailActivity.approvalFlag == 0) {
					
				}
				break;
			default:
				break;
		}
	}
	
	@Override
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
        viewDataMgr = TravelDepositDataMgr.initDataMgr(this,purHandler);
	}
	
	@Override
	protected void doApproves() {
		// The log entry and the batch call happen only when at least one row is checked. The whole
		// dataList is passed, not just the checked rows.
		if(hasSelectedItem()){
			dbHelper.insertOperation("业务审批", "客户间转款申请_批量批准", "");
			((TravelDepositDataMgr) viewDataMgr).doApproves(dataList);
		}else{
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}
	
	@Override
	protected void doRejects() {
		if(hasSelectedItem()){
			// Handing the list over through the comment page's static field makes its doConfirm
			// take the batch path, which writes the typed comment onto each item.
			TravelDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(this, TravelDepositApprovalCommentActivity.class);
			startActivity(intent);
		}else{
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}
	
	@Override
	protected void doCheck() {
		for(int i = 0; i < dataList.size();i++){
			// Only rows whose can_operate is the string 1 become checked; all other rows are left
			// as they were.
			if("1".equals(((TravelDeposit)dataList.get(i)).getCan_operate())){
				((TravelDeposit)dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}
	
	@Override
	protected void doCancelCheck() {
		// Unchecks every row, whatever its can_operate value.
		for(int i = 0; i < dataList.size();i++){
			((TravelDeposit)dataList.get(i)).setCheckState(false);
		}
		dataListAdapter.changeDataList(dataList);
	}
	
	@Override
	public boolean hasSelectedItem(){
		// Returns at the first checked row; an empty list gives false.
		for(int i = 0; i < dataList.size();i++){
			if(((TravelDeposit)dataList.get(i)).CheckState()){
				return true;
			}
		}
		return false;
	}

	@Override
	protected void saveLog() {
		dbHelper.insertOperation("业务审批", "定金释放申请列表", "");
	}
	
	@Override
	protected boolean setWindowOrientation(){
		return false;
	}
	//多选
	 @Override
	 public void multiCheck(View v) {
         //多选
         if (dataList.size() == 0) {
             MyToast.showToast(context, "可选项为空！");
         } else {
             // The current tab is passed under DATA_TYPE_KEY so the multi-choice page can load the
             // same list; an unknown listDateType adds no extra.
             Intent intent = new Intent(TravelDepositListActivity.this,
                     TravelDepositMultiChooseListActivity.class);
             switch (listDateType) {
                 case DATA_TYPE_TOREAD:
                     intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_TOREAD);
                     break;
                 case DATA_TYPE_TREATED:
                     intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_TREATED);
                     break;
                 case DATA_TYPE_UNTREATED:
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
     * Approves a single row at once with no comment, after making that row the data manager's
     * current document.
     */
    @Override
    public void doApprove(BusinessBaseInfo item) {
        ((TravelDepositDataMgr) viewDataMgr).setP((TravelDeposit) item);
        ((TravelDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
        ((TravelDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
        ((TravelDepositDataMgr) viewDataMgr).doApproveBusiness();
    }

    /**
     * Rejection needs a comment, so here the row is only made current, and the comment page
     * carries out the rejection.
     */
    @Override
    public void doReject(BusinessBaseInfo item) {
        ((TravelDepositDataMgr) viewDataMgr).setP((TravelDeposit) item);
        ((TravelDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
        ((TravelDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
        Intent intent = new Intent(this, TravelDepositApprovalCommentActivity.class);
        startActivity(intent);
    }

    @Override
    public void doDelete(BusinessBaseInfo item) {
        ((TravelDepositDataMgr) viewDataMgr).setP((TravelDeposit) item);
        ((TravelDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
        ((TravelDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
        ((TravelDepositDataMgr) viewDataMgr).delete(item);
        // After a delete, the processed list is shown whichever tab was open.
        dataList = ((TravelDepositDataMgr) viewDataMgr).getTreatedList();
        if (dataListAdapter != null) {
            dataListAdapter.changeDataList(dataList);
        }
    }
	
	@Override
    public void removeDoneApprove(){
		// Only the to-read and unprocessed tabs are reloaded here; the processed list stays as it
		// is.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((TravelDepositDataMgr)viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((TravelDepositDataMgr) viewDataMgr).getUntreatList();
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
        // A refresh always shows the unprocessed list, whatever listDateType is.
        dataList = ((TravelDepositDataMgr) viewDataMgr).getUntreatList();
        if (dataListAdapter != null) {
            dataListAdapter.changeDataList(dataList);
        }
    }
}
