/*
 * Multi-select version of the deposit application list, opened with the current category. The
 * to-read and untreated categories load the data manager's multi-choose lists, while treated uses
 * the plain treated list. Batch approve, reject and delete act on the whole dataList once at least
 * one item is checked. Reject goes through the comment screen's static dataList, and delete asks
 * for confirmation before reloading the treated list.
 */
package com.renrirex.commerceonline.business.act.xhpolicy;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.XHPolicyDepositMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.xhpolicy.XHPolicyDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.XHPolicyDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

/**
 * 现货采购政策列表界面
 */
public class XHPolicyDepositMultiChooseListActivity extends BussinessBaseMultiChooseListActivity{

	@Override
	public String getWinTitle() {
		return "现货采购申请";
	}

	@Override
	protected void setViews() {
		// Unlike the single list, no row-button listener is attached. The adapter receives
		// dataList and l.
		dataListAdapter = new XHPolicyDepositMultiChooseDataAdapter(this, dataList, l);

		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);
		}
	}

	@Override
	protected void getShowData() {
		initViewDataMgr();
		// To-read and untreated use the multi-choose variants. Unlike the single list, treatState
		// is never touched here, and an unknown type keeps the previous dataList.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			dataList = ((XHPolicyDepositDataMgr)viewDataMgr).getUnReadListMultiChoose(); 
            break;
		case DATA_TYPE_TREATED:
			dataList = ((XHPolicyDepositDataMgr)viewDataMgr).getTreatedList();
			break;
		case DATA_TYPE_UNTREATED:
			dataList = ((XHPolicyDepositDataMgr)viewDataMgr).getUntreatListMultiChoose();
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
		
		// The whole list goes to the data manager, checked and unchecked items alike, and only
		// when at least one is checked.
		if (hasSelectedItem()) {
			((XHPolicyDepositDataMgr)viewDataMgr).doApproves(dataList);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doRejects() {
		if (hasSelectedItem()) {
			// Filling the comment screen's static dataList sends it down its batch path, where
			// each item gets the comment before all are rejected.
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
            // Only items whose can_operate is exactly "1" are checked. Null or other values leave
            // the item as it was.
            if("1".equals(((XHPolicyDeposit)(dataList.get(i))).getCan_operate())){
                ((XHPolicyDeposit)(dataList.get(i))).setCheckState(true) ;
            }
        }
        dataListAdapter.changeDataList(dataList);
    }


    @Override
    protected void doCancelCheck() {
        
        // Unchecks every item, regardless of can_operate.
        for(int i = 0; i < dataList.size(); i ++ ){
            ((XHPolicyDeposit)(dataList.get(i))).setCheckState(false) ;
        }
        dataListAdapter.changeDataList(dataList);
    }

    @Override
    public boolean hasSelectedItem() {
        boolean selected = false;
        // Returns true at the first checked item. An empty list yields false.
        for(int i = 0; i < dataList.size(); i ++ ){
            if(((XHPolicyDeposit)(dataList.get(i))).CheckState()){
                selected = true;
                break;
            }
        }
        return selected;
    }
    
	@Override
	protected void doDelete() {
		// With nothing checked, only a toast is shown. Otherwise confirming hands the whole list
		// to the data manager's doDelete.
		if (hasSelectedItem()) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
			dialog.setTitle("提示");
			dialog.setMessage("确定要删除选中项吗？");
			dialog.setPositiveButton("确定",new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,int which) {
							boolean result = ((XHPolicyDepositDataMgr)viewDataMgr).doDelete(dataList);
							// A false result only adds a toast. The reload below runs either way.
							if (!result) {
								MyToast.showToast(XHPolicyDepositMultiChooseListActivity.this, getResources().getString(R.string.selected_item_is_deleteable));
							}
							// Always reloads the treated list after the delete, whatever category
							// was showing.
							dataList = ((XHPolicyDepositDataMgr)viewDataMgr).getTreatedList();
							dataListAdapter.changeDataList(dataList);
						}
					});

			dialog.setNegativeButton("取消", null);
			dialog.create().show();
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void saveLog() {

	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}


}
