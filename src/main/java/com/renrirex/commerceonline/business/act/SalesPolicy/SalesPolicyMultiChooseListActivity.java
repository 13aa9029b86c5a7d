/*
 * Multi-select version of the sales policy list: it loads rows for the current listDateType, lets
 * the user check them, and runs batch approve, reject or delete on the checked rows. The check
 * state lives on each SalesPolicy through setCheckState, and hasSelectedItem gates all three batch
 * actions. Approve and reject pass the whole list to their comment activities through static
 * dataList fields. Delete asks for confirmation, calls the manager's doDelete on the list, and
 * then reloads the treated list.
 */
package com.renrirex.commerceonline.business.act.SalesPolicy;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.SalesPolicyMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.SalesPolicy.SalesPolicyDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.SalesPolicy;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

/**
 * 销售政策多选列表界面
 */
public class SalesPolicyMultiChooseListActivity extends BussinessBaseMultiChooseListActivity {

    @Override
    public String getWinTitle() {
        return "销售政策政策审批";
    }

    @Override
    protected void setViews() {
        dataListAdapter = new SalesPolicyMultiChooseDataAdapter(this, dataList, l);

        if (lv_business != null) {
            // A divider height of 0 removes the separator lines between rows.
            lv_business.setDividerHeight(0);
            lv_business.setAdapter(dataListAdapter);
        }
    }

    @Override
    protected void getShowData() {
        initViewDataMgr();
        // To-read and to-do use the manager's multi-choose queries, while treated uses the same
        // getTreatedList as the single list. If no case matches, dataList is left unchanged.
        switch (listDateType) {
            case DATA_TYPE_TOREAD:// 待阅
                dataList = ((SalesPolicyDataMgr) viewDataMgr).getUnReadListMultiChoose();
                break;
            case DATA_TYPE_TREATED:// 已阅
                dataList = ((SalesPolicyDataMgr) viewDataMgr).getTreatedList();
                break;
            case DATA_TYPE_UNTREATED:// 待办
                dataList = ((SalesPolicyDataMgr) viewDataMgr).getUntreatListMultiChoose();
                break;
        }
        if (dataListAdapter != null) {
            dataListAdapter.changeDataList(dataList);
        }
    }

    /**
     * 重新绑定当前数据，可以不通过消息机制
     */
    @Override
    public void loadData() {
        // The manager's current list is rebound without a new query by listDateType.
        dataList = ((SalesPolicyDataMgr) viewDataMgr).getOrgDatalist();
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

            case DATA_TYPE_UNTREATED:// 待办
                if (SalesPolicyDetailActivity.approvalFlag == 0) {
                }
                break;
        }
    }

    @Override
    protected void initViewDataMgr() {
        viewDataMgr = SalesPolicyDataMgr.initDataMgr(this, purHandler);

    }

    @Override
    protected void doApproves() {
        if (hasSelectedItem()) {
            // The full list, checked and unchecked rows alike, is handed over through the static
            // field, and the cast is unchecked.
            SalesPolicyYJDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
            Intent intent = new Intent(SalesPolicyMultiChooseListActivity.this,
                    SalesPolicyYJDepositApprovalCommentActivity.class);
            startActivity(intent);
        } else {
            MyToast.showToast(SalesPolicyMultiChooseListActivity.this,
                    getResources().getString(R.string.pleaseselect));
        }
    }

    @Override
    protected void doRejects() {
        if (hasSelectedItem()) {
            // Reject goes to SalesPolicyApprovalCommentActivity, while approve goes to
            // SalesPolicyYJDepositApprovalCommentActivity.
            SalesPolicyApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
            Intent intent = new Intent(SalesPolicyMultiChooseListActivity.this,
                    SalesPolicyApprovalCommentActivity.class);
            startActivity(intent);
        } else {
            MyToast.showToast(SalesPolicyMultiChooseListActivity.this,
                    getResources().getString(R.string.pleaseselect));
        }
    }

    @Override
    protected void doCheck() {
        // Only rows with can_operate "1" become checked; the other rows keep whatever state they
        // had.
        for (int i = 0; i < dataList.size(); i++) {
            // 只选中可操作的项
            if ("1".equals(((SalesPolicy) dataList.get(i)).getCan_operate())) {
                ((SalesPolicy) dataList.get(i)).setCheckState(true);
            }
        }
        dataListAdapter.changeDataList(dataList);
    }

    @Override
    protected void doCancelCheck() {
        // Every row is unchecked, regardless of can_operate.
        for (int i = 0; i < dataList.size(); i++) {
            ((SalesPolicy) dataList.get(i)).setCheckState(false);
        }
        dataListAdapter.changeDataList(dataList);
    }

    @Override
    public boolean hasSelectedItem() {

        // The first checked row ends the loop with true. An empty list returns false.
        boolean result = false;
        for (int i = 0; i < dataList.size(); i++) {
            if (((SalesPolicy) dataList.get(i)).CheckState()) {
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    /**
     * DESC:重载该方法，以实现删除销售政策的操作
     */
    @Override
    protected void doDelete() {
        // Without any checked row, only the please-select toast is shown and no dialog opens.
        if (hasSelectedItem()) {
            AlertDialog.Builder deleteDialog = new AlertDialog.Builder(SalesPolicyMultiChooseListActivity.this);
            deleteDialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
            deleteDialog.setTitle("提示");
            deleteDialog.setMessage("确定要删除选中项吗？");
            deleteDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The whole list goes to the manager's doDelete. A false result shows the
                    // selected_item_is_deleteable message, and in both cases the treated list is
                    // reloaded and rebound.
                    boolean result = ((SalesPolicyDataMgr) viewDataMgr).doDelete(dataList);
                    if (!result) {
                        MyToast.showToast(SalesPolicyMultiChooseListActivity.this, getResources().getString(
                                R.string.selected_item_is_deleteable));
                    }
                    dataList = ((SalesPolicyDataMgr) viewDataMgr).getTreatedList();
                    dataListAdapter.changeDataList(dataList);
                }
            });
            deleteDialog.setNegativeButton("取消", null);
            deleteDialog.create().show();
        } else {
            MyToast.showToast(SalesPolicyMultiChooseListActivity.this, getResources().getString(
                    R.string.pleaseselect));
        }
    }

}
