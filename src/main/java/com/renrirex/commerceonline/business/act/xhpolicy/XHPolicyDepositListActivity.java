/*
 * Lists deposit applications for one category: to-read, treated or untreated. listDateType picks
 * which data-manager list fills dataList. Before another screen opens, a tap, row button or long
 * press stores the chosen item, its application id and seg_no on the data manager. Batch approve
 * hands the whole list to the data manager. Batch reject passes the list to the comment screen
 * through its static dataList. The static treatState records whether the treated list was loaded
 * last, and the detail screen reads it.
 */
package com.renrirex.commerceonline.business.act.xhpolicy;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.XHPolicyDepositDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.xhpolicy.XHPolicyDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.XHPolicyDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

/**
 * 现货采购政策列表界面
 */
public class XHPolicyDepositListActivity extends BussinessBaseListActivity
		implements BaseListAdapter.OnListButtonClickListener {
	/**
	 * Static, so it keeps its last value across instances. It starts at 1, getShowData sets it to
	 * 0 for treated and 1 for untreated, and the to-read list leaves it unchanged.
	 */
	public static int treatState = 1;
	@Override
	public String getWinTitle() {
		return "现货采购申请";
	}

	@Override
	protected void setViews() {
		// This activity acts as the row-button listener, so the adapter's buttons arrive at
		// doApprove, doReject and doDelete.
		dataListAdapter = new XHPolicyDepositDataAdapter(this, dataList);
		dataListAdapter.setOnListButtonClickListener(this);

		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);
			
			AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The cast to XHPolicyDeposit in the next lines requires every row to be that
					// type. The three setters must run before the detail screen opens, because it
					// reads from the data manager.
					BusinessBaseInfo item = (BusinessBaseInfo)parent.getItemAtPosition(position);
					((XHPolicyDepositDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId()) ;
					((XHPolicyDepositDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
					((XHPolicyDepositDataMgr)viewDataMgr).setP((XHPolicyDeposit)item);
					Intent intent=new Intent(XHPolicyDepositListActivity.this,XHPolicyDepositDetailActivity.class);
					startActivity(intent);
				}
				
			};
			
			AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {
				
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Declared final so the dialog callback can reach the long-pressed item.
					final BusinessBaseInfo item = (BusinessBaseInfo)parent.getItemAtPosition(position);
					AlertDialog.Builder dialog = new AlertDialog.Builder(context);
					dialog.setTitle("提示");
					dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
					dialog.setMessage("确定要删除吗");
					dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// On true, the item is dropped from the in-memory list and the adapter
							// is refreshed. On false, a toast is shown and the list stays as it
							// was.
							boolean result=((XHPolicyDepositDataMgr)viewDataMgr).delete(item.getmApplicationId(),item.getUserid(),item.getseg_no());
							if (result) {
								dataList.remove(item);
								dataListAdapter.changeDataList(dataList);
							}else {
								MyToast.showToast(XHPolicyDepositListActivity.this, "该项处于未审批成功状态，不可删除！");
							}
						}
					});
					dialog.setNegativeButton("取消", null);
					dialog.create().show();
					// Returning true consumes the long-press.
					return true;
				}

			};
			
			lv_business.setOnItemClickListener(oicl);
			lv_business.setOnItemLongClickListener(longClickListener);
		}
	}

	@Override
	protected void getShowData() {
		// Each load rebuilds the data manager bound to purHandler before any list is fetched.
		initViewDataMgr();
		// Treated sets treatState to 0 and untreated sets it to 1. To-read and unknown types leave
		// it alone, and the default case also keeps the previous dataList.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((XHPolicyDepositDataMgr)viewDataMgr).getUnReadList(); 
            break;
		case DATA_TYPE_TREATED:
			dataList = ((XHPolicyDepositDataMgr)viewDataMgr).getTreatedList();
			treatState=0;
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((XHPolicyDepositDataMgr)viewDataMgr).getUntreatList();
			treatState=1;
			break;
		default:
			break;
		}
		// The refresh is skipped while the adapter has not been created yet.
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void loadData() {
		// Replaces the list with the data manager's original list.
		dataList = ((XHPolicyDepositDataMgr)viewDataMgr).getOrgDatalist();	
		if (dataListAdapter != null) {
     		dataListAdapter.changeDataList(dataList);
       }
	}

	@Override
	protected void setViewsShow() {
		switch (listDateType) {
		case DATA_TYPE_UNTREATED:
			if (XHPolicyDepositDetailActivity.approvalFlag == 0) {
				
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		viewDataMgr = XHPolicyDepositDataMgr.initDataMgr(this, purHandler);
	}

	@Override
	protected void doApproves() {
		
		// The whole list is passed on, checked and unchecked items alike. This only happens when
		// at least one item is checked.
		if (hasSelectedItem()) {
			((XHPolicyDepositDataMgr)viewDataMgr).doApproves(dataList);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doRejects() {
		if (hasSelectedItem()) {
			// Handing the list over makes the comment screen's dataList non-empty, so it takes its
			// batch path and stamps the comment on every item.
			XHPolicyDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>)dataList;
			Intent intent = new Intent(this, XHPolicyDepositApprovalCommentActivity.class);
			startActivity(intent);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

    @Override
    protected void doCheck() {     
        for(int i = 0; i < dataList.size(); i ++ ){
            // Only items whose can_operate is exactly "1" get checked. Comparing from the literal
            // means a null value never throws and simply stays unchecked.
            if("1".equals(((XHPolicyDeposit)(dataList.get(i))).getCan_operate())){
                ((XHPolicyDeposit)(dataList.get(i))).setCheckState(true) ;
            }
        }
        dataListAdapter.changeDataList(dataList);
    }


    @Override
    protected void doCancelCheck() {
        
        // Unchecks every item, with no can_operate filter.
        for(int i = 0; i < dataList.size(); i ++ ){
            ((XHPolicyDeposit)(dataList.get(i))).setCheckState(false) ;
        }
        dataListAdapter.changeDataList(dataList);
    }


    @Override
    public boolean hasSelectedItem() {
        boolean selected = false;
        // Stops at the first checked item. An empty list returns false.
        for(int i = 0; i < dataList.size(); i ++ ){
            if(((XHPolicyDeposit)(dataList.get(i))).CheckState()){
                selected = true;
                break;
            }
        }
        return selected;
    }

    
	@Override
	protected void saveLog() {

	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	public void multiCheck(View v) {
		
		// An empty list only shows a toast, and the multi-choose screen is not opened.
		if (dataList.size() == 0) {
			MyToast.showToast(context, "可选项为空！");
		} else {
			Intent intent = new Intent(this, XHPolicyDepositMultiChooseListActivity.class);
			// Forwards the current category under DATA_TYPE_KEY. An unknown type adds no extra.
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
		((XHPolicyDepositDataMgr)viewDataMgr).setP((XHPolicyDeposit)item);
	    ((XHPolicyDepositDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId()) ;
	    ((XHPolicyDepositDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
		((XHPolicyDepositDataMgr)viewDataMgr).doApproveBusiness();
	}

	@Override
	public void doReject(BusinessBaseInfo item) {
		((XHPolicyDepositDataMgr)viewDataMgr).setP((XHPolicyDeposit)item);
		((XHPolicyDepositDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId()) ;
		((XHPolicyDepositDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
		// Opens the comment screen for the item just stored on the data manager. Unlike doRejects,
		// it does not set the comment screen's dataList.
		Intent intent = new Intent(this, XHPolicyDepositApprovalCommentActivity.class);
		startActivity(intent);

	}

	@Override
	public void doDelete(BusinessBaseInfo item) {
		((XHPolicyDepositDataMgr)viewDataMgr).setP((XHPolicyDeposit)item);
		((XHPolicyDepositDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId()) ;
		((XHPolicyDepositDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
		((XHPolicyDepositDataMgr)viewDataMgr).delete(item);
       	
		// After the delete, the treated list is always reloaded, whatever category is showing.
		dataList = ((XHPolicyDepositDataMgr)viewDataMgr).getTreatedList();
		

       if (dataListAdapter != null) {
  		dataListAdapter.changeDataList(dataList);
        }
	}

	@Override
	public void removeDoneApprove() {
		// Reloads the to-read or untreated list so items already handled drop out. For any other
		// type dataList is kept as it is.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((XHPolicyDepositDataMgr)viewDataMgr).getUnReadList();
			break;

		case DATA_TYPE_UNTREATED:
			dataList = ((XHPolicyDepositDataMgr)viewDataMgr).getUntreatList();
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
		// Refreshing always loads the untreated list, whatever listDateType is.
		dataList = ((XHPolicyDepositDataMgr)viewDataMgr).getUntreatList();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}
	  
}
