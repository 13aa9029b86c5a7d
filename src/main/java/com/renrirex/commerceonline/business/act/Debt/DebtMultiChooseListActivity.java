/*
 * Multi-select list screen for debt records. getShowData picks one of three lists from a
 * DebtDataMgr according to listDateType. The select-all, clear, approve, reject and delete actions
 * all work on that same dataList, reading or setting each Debt's check state. The adapter is
 * created in setViews over the current dataList and is refreshed through changeDataList whenever
 * the list is replaced or its check flags change. Rejection hands the list to
 * DebtApprovalCommentActivity through a static field before starting it. Deletion asks for
 * confirmation first and then reloads the treated list.
 */
package com.renrirex.commerceonline.business.act.Debt;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.DebtMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.Debt.DebtDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.Debt;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

public class DebtMultiChooseListActivity extends BussinessBaseMultiChooseListActivity{


    @Override
    public String getWinTitle() {
        return "欠款申请";
    }


    @Override
    protected void setViews() {
        // The adapter gets the list object held at this moment. Reassigning dataList later does
        // not reach the adapter by itself, which is why each method that replaces or edits the
        // list calls changeDataList.
        dataListAdapter = new DebtMultiChooseDataAdapter(this, dataList, l);
        // The null check lets this run even when the layout has no list view.
        if (lv_business != null) {
            lv_business.setAdapter(dataListAdapter);
        }
    }
    
    
    @Override
    protected void getShowData() {
        // The data manager is re-created before each load, so the casts below act on a manager
        // built for this activity and purHandler.
        initViewDataMgr();
        // A listDateType other than these three cases leaves dataList as it was, and the adapter
        // is then refreshed with that unchanged list.
        switch (listDateType) {
            case DATA_TYPE_TOREAD:

                dataList = ((DebtDataMgr) viewDataMgr).getUnReadListMultiChoose();

                break;
            case DATA_TYPE_TREATED:

                dataList = ((DebtDataMgr) viewDataMgr).getTreatedList();

                break;
            case DATA_TYPE_UNTREATED:

                dataList = ((DebtDataMgr) viewDataMgr).getUntreatListMultiChoose();

                break;
            default:
                break;
        }
        if (dataListAdapter != null) {
            dataListAdapter.changeDataList(dataList);
        }
    }

    @Override
    public void loadData() {
        // Unlike getShowData, this does not re-create the manager, so viewDataMgr must already be
        // set. It takes the manager's original list whatever listDateType is.
        dataList = ((DebtDataMgr)viewDataMgr).getOrgDatalist();
        if (dataListAdapter != null) {
            dataListAdapter.changeDataList(dataList);
        }
    }
    @Override
    protected void saveLog() {

    }

    @Override
    protected void setViewsShow() {
        switch (listDateType) {
            case DATA_TYPE_UNTREATED:

                if (DebtDetailActivity.approvalFlag == 0) {
                }
                break;
        }
    }

    @Override
    protected void initViewDataMgr() {
        Log.v("initViewDataMgr", "初始化数据管理类");
        viewDataMgr = DebtDataMgr.initDataMgr(this, purHandler);
    }

    @Override
    protected void doApproves() {
        // The whole list is passed, checked and unchecked rows alike. The selection check only
        // decides whether the call happens at all.
        if (hasSelectedItem()) {
            ((DebtDataMgr) viewDataMgr).doApproves(dataList);
        } else {
            MyToast.showToast(DebtMultiChooseListActivity.this, getResources().getString(R.string.pleaseselect));
        }
    }

    @Override
    protected void doRejects() {
        if (hasSelectedItem()) {
            // The comment screen is handed the list through this static field, so it must be set
            // before startActivity. The cast changes only the static type of the same list object.
            DebtApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
            Intent intent = new Intent(DebtMultiChooseListActivity.this, DebtApprovalCommentActivity.class);
            startActivity(intent);
        } else {
            MyToast.showToast(DebtMultiChooseListActivity.this, getResources().getString(R.string.pleaseselect));
        }
    }
    
    @Override
    protected void doCheck() {
        for (int i = 0; i < dataList.size(); i++) {
            // Only rows whose can_operate is exactly "1" are checked. Other rows keep their
            // current state, so a row checked earlier stays checked.
            if("1".equals(((Debt)dataList.get(i)).getCan_operate())){
                ((Debt)dataList.get(i)).setCheckState(true);
            }      
        }
        dataListAdapter.changeDataList(dataList);
    }
    @Override
    protected void doCancelCheck() {
        // Clearing unchecks every row, including the ones select-all skips.
        for (int i = 0; i < dataList.size(); i++) {
            ((Debt)dataList.get(i)).setCheckState(false);
        }
        dataListAdapter.changeDataList(dataList);
    }
    
    @Override
    public boolean hasSelectedItem(){
        // Stops at the first checked row. An empty list gives false, so every action guarded by
        // this shows the please-select toast.
        boolean flag = false;
        for (int i = 0; i < dataList.size(); i++) {
            if(((Debt)dataList.get(i)).CheckState()){
                flag = true;
                break;
            }
        }
        return flag;
    }

    @Override
    protected void doDelete() {
        if (hasSelectedItem()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
            dialog.setTitle("提示");
            dialog.setMessage("确定要删除选中项吗？");
            dialog.setPositiveButton("确定",new DialogInterface.OnClickListener() {
                
                @SuppressWarnings("unchecked")
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Runs only after the user confirms. A false result shows a toast, but the
                    // list is reloaded from the treated list either way, whichever list type was
                    // shown before.
                    boolean result = ((DebtDataMgr)viewDataMgr).doDelete(dataList);
                    if(!result){
                        MyToast.showToast(DebtMultiChooseListActivity.this, getResources().getString(R.string.selected_item_is_deleteable));
                    }
                    dataList = ((DebtDataMgr)viewDataMgr).getTreatedList();
                    dataListAdapter.changeDataList(dataList);
                }
            });
            dialog.setNegativeButton("取消", null);
            dialog.create().show();
        }else{
            MyToast.showToast(DebtMultiChooseListActivity.this, getResources().getString(R.string.pleaseselect));
        }
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

}
