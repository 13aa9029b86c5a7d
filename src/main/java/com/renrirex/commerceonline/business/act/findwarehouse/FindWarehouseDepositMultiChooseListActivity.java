/*
 * Batch-approval list for warehouse contract records, where selection lives as a check state on
 * each MaterialProcessDeposit in dataList. getShowData sets up MaterialProcessDepositDataMgr,
 * picks a list by listDateType and pushes it into the adapter built in setViews. Approve, reject
 * and delete each need at least one checked item. Approve passes the whole list to the data
 * manager, and reject hands it to the comment screen through a static field. Delete asks for
 * confirmation first and then reloads the treated list; the manager casts rely on initViewDataMgr
 * having run.
 */
package com.renrirex.commerceonline.business.act.findwarehouse;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.act.materialprocess.MaterialProcessDepositApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.materialprocess.MaterialProcessDepositDetailActivity;
import com.renrirex.commerceonline.business.adapter.MaterialProcessDepositMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.materialprocess.MaterialProcessDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.MaterialProcessDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

/**
 * [批量审批-仓储合同信息]列表页面
 *
 */
public class FindWarehouseDepositMultiChooseListActivity extends
        BussinessBaseMultiChooseListActivity {

    @Override
    public String getWinTitle() {
        return "仓储合同信息审批";
    }

    @Override
    protected void setViews() {
        // The adapter is built over whatever dataList holds now; getShowData and loadData later
        // swap in new lists through changeDataList.
        dataListAdapter = new MaterialProcessDepositMultiChooseDataAdapter(
                this, dataList, l);
        // The list view may be absent, so the adapter is attached only when it exists.
        if (lv_business != null) {
            lv_business.setAdapter(dataListAdapter);
        }
    }

    @Override
    protected void getShowData() {
        // The manager is set up first, so the casts below have a MaterialProcessDepositDataMgr to
        // call.
        initViewDataMgr();
        // Each of the three list types maps to its own manager list; any other value leaves
        // dataList as it was.
        switch (listDateType) {
            case DATA_TYPE_TOREAD:
                dataList = ((MaterialProcessDepositDataMgr) viewDataMgr).getUnReadListMultiChoose();
                break;
            case DATA_TYPE_TREATED:
                dataList = ((MaterialProcessDepositDataMgr) viewDataMgr).getTreatedList();
                break;
            case DATA_TYPE_UNTREATED:
                dataList = ((MaterialProcessDepositDataMgr) viewDataMgr).getUntreatListMultiChoose();
                break;

        }
        // The adapter is null until setViews has run, so the new list is only pushed when there is
        // one to receive it.
        if (dataListAdapter != null) {
            dataListAdapter.changeDataList(dataList);
        }
    }

    @Override
    public void loadData() {
        // Takes the manager's original list whatever listDateType is, and depends on viewDataMgr
        // already being set by getShowData.
        dataList = ((MaterialProcessDepositDataMgr) viewDataMgr).getOrgDatalist();
        if (dataListAdapter != null) {
            dataListAdapter.changeDataList(dataList);
        }
    }

    @Override
    protected void setViewsShow() {
        switch (listDateType) {
            case DATA_TYPE_UNTREATED:
                if (MaterialProcessDepositDetailActivity.approvalFlag == 0) {

                }
                break;
        }
    }

    @Override
    protected void saveLog() {
    }

    @Override
    protected void initViewDataMgr() {
        Log.v("initViewDataMgr", "初始化数据管理类");
        viewDataMgr = MaterialProcessDepositDataMgr.initDataMgr(this, purHandler);
    }

    @Override
    protected void doApproves() {
        // The full dataList, not a filtered copy, is passed on; the check state on each item is
        // what marks the selection.
        if (hasSelectedItem()) {
            ((MaterialProcessDepositDataMgr) viewDataMgr).doApproves(dataList);

        } else {
            MyToast.showToast(FindWarehouseDepositMultiChooseListActivity.this, getResources().getString(R.string.pleaseselect));
        }
    }

    @Override
    protected void doRejects() {
        if (hasSelectedItem()) {
            // The comment screen reads this static list, so it must be assigned before
            // startActivity; the cast to List<BusinessBaseInfo> is unchecked.
            MaterialProcessDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
            Intent intent = new Intent(FindWarehouseDepositMultiChooseListActivity.this, MaterialProcessDepositApprovalCommentActivity.class);
            startActivity(intent);
        } else {
            MyToast.showToast(FindWarehouseDepositMultiChooseListActivity.this, getResources().getString(R.string.pleaseselect));
        }

    }


    @Override
    protected void doCheck() {
        // Select-all checks only items whose can_operate is "1" and leaves the others as they
        // were; for values "1","0","1", items 0 and 2 are checked and item 1 is unchanged.
        for (int i = 0; i < dataList.size(); i++) {
            if ("1".equals(((MaterialProcessDeposit) dataList.get(i)).getCan_operate())) {
                ((MaterialProcessDeposit) dataList.get(i)).setCheckState(true);
            }
        }
        // The adapter is refreshed with the same list so the new check states show.
        dataListAdapter.changeDataList(dataList);

    }

    @Override
    protected void doCancelCheck() {
        // Clearing unchecks every item, including ones select-all would skip.
        for (int i = 0; i < dataList.size(); i++) {
            ((MaterialProcessDeposit) dataList.get(i)).setCheckState(false);
        }
        dataListAdapter.changeDataList(dataList);

    }

    /**
     * 是否有选中项
     */
    @Override
    public boolean hasSelectedItem() {
        boolean hasSelectedFlag = false;

        // Stops at the first checked item; an empty list returns false.
        for (int i = 0; i < dataList.size(); i++) {
            if (((MaterialProcessDeposit) dataList.get(i)).CheckState()) {
                hasSelectedFlag = true;
                break;
            }
        }
        return hasSelectedFlag;
    }

    @Override
    protected void doDelete() {
        if (hasSelectedItem()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(FindWarehouseDepositMultiChooseListActivity.this);
            dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
            dialog.setTitle("提示");
            dialog.setMessage("确定要删除选中项吗？");
            dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 删除选中项
                    boolean result = ((MaterialProcessDepositDataMgr) viewDataMgr).doDelete(dataList);
                    // A false result only adds a toast; the list is still reloaded below.
                    if (!result) {
                        MyToast.showToast(FindWarehouseDepositMultiChooseListActivity.this,
                                getResources().getString(R.string.selected_item_is_deleteable));
                    }
                    // After confirming, the screen always shows the treated list, whichever list
                    // type it showed before.
                    dataList = ((MaterialProcessDepositDataMgr) viewDataMgr).getTreatedList();
                    dataListAdapter.changeDataList(dataList);
                }
            });
            dialog.setNegativeButton("取消", null);
            dialog.create().show();
        } else {
            MyToast.showToast(FindWarehouseDepositMultiChooseListActivity.this, getResources().getString(R.string.pleaseselect));
        }
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

}
