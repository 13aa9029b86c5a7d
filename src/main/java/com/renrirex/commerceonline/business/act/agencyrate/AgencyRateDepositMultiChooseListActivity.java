/*
 * Multi-select screen for deposit-ratio discount approvals. It loads one of three lists from
 * AgencyRateDepositDataMgr according to listDateType and shows it through a check-box adapter.
 * Batch actions then work on the items whose check state is set. Approving goes straight to the
 * data manager, while rejecting stores the list in a static field of the comment screen and opens
 * that screen so a reason can be entered. Select-all, clear-all and the selection test all walk
 * the same dataList the adapter shows, so each change ends with changeDataList to redraw it.
 */
package com.renrirex.commerceonline.business.act.agencyrate;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.AgencyRateDepositMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.agencyrate.AgencyRateDepositDataMgr;
import com.renrirex.commerceonline.business.entity.AgencyRateDeposit;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

/**
 * @Description:定金比例优惠审批列表多选项界面
 */
public class AgencyRateDepositMultiChooseListActivity extends BussinessBaseMultiChooseListActivity {

    @Override
    public String getWinTitle() {
        return "定金比例优惠审批";
    }

    @Override
    protected void setViews() {
        // The adapter receives the current dataList, which getShowData and loadData may later
        // replace; each replacement is pushed to this same adapter with changeDataList rather than
        // building a new one.
        dataListAdapter = new AgencyRateDepositMultiChooseDataAdapter(this, dataList, l);

        if (lv_business != null) {
            lv_business.setAdapter(dataListAdapter);
        }
    }

    @Override
    protected void getShowData() {
        // The data manager is created here, before the casts below, so this works even when it
        // runs before anything else has set viewDataMgr.
        initViewDataMgr();
        // To-read and untreated use the multi-choose variants of their lists, while treated uses
        // the plain treated list; any other type leaves dataList as it was.
        switch (listDateType) {
            case DATA_TYPE_TOREAD: {
                dataList = ((AgencyRateDepositDataMgr) viewDataMgr).getUnReadListMultiChoose();
                break;
            }
            case DATA_TYPE_TREATED: {
                dataList = ((AgencyRateDepositDataMgr) viewDataMgr).getTreatedList();
                break;
            }
            case DATA_TYPE_UNTREATED: {
                dataList = ((AgencyRateDepositDataMgr) viewDataMgr)
                        .getUntreatListMultiChoose();
                break;
            }
        }
        // The null check covers getShowData running before setViews has built the adapter.
        if (dataListAdapter != null)
            dataListAdapter.changeDataList(dataList);
    }


    @Override
    public void loadData() {
        dataList = ((AgencyRateDepositDataMgr) viewDataMgr).getOrgDatalist();
        if (dataListAdapter != null)
            dataListAdapter.changeDataList(dataList);
    }

    @Override
    protected void setViewsShow() {
        switch (listDateType) {
            case DATA_TYPE_UNTREATED: {
                if (AgencyRateDepositDetailActivity.approvalFlag == 0) {

                } else {

                }
                break;
            }
        }
    }

    @Override
    protected void initViewDataMgr() {
        Log.v("initViewDataMgr", "初始化数据管理类");
        viewDataMgr = AgencyRateDepositDataMgr.initDataMgr(this, purHandler);
    }

    @Override
    protected void doApproves() {

        // The whole dataList is passed, selected and unselected items alike, with each item's
        // check state travelling on it.
        if (hasSelectedItem()) {
            ((AgencyRateDepositDataMgr) viewDataMgr).doApproves(dataList);
        } else {
            MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
        }
    }

    @Override
    protected void doRejects() {
        if (hasSelectedItem()) {
            // The list reaches the comment screen through a static field, because the Intent only
            // names the class; the double cast through List<?> turns the entity list into
            // List<BusinessBaseInfo> and is unchecked.
            AgencyRateDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) (List<?>) dataList;
            Intent intent = new Intent(this, AgencyRateDepositApprovalCommentActivity.class);
            startActivity(intent);
        } else {
            MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
        }
    }


    @Override
    protected void doCheck() {
        for (int i = 0; i < dataList.size(); i++) {
            // Only rows whose can_operate is the string "1" become checked; "1".equals also treats
            // a null value as not operable, and rows already checked stay checked.
            if ("1".equals(((AgencyRateDeposit)dataList.get(i)).getCan_operate())) {
                ((AgencyRateDeposit)dataList.get(i)).setCheckState(true);
            }
        }

        dataListAdapter.changeDataList(dataList);
    }

    @Override
    protected void doCancelCheck() {
        // Clears every row, including those that select-all skipped.
        for (int i = 0; i < dataList.size(); i++) {
            ((AgencyRateDeposit)dataList.get(i)).setCheckState(false);
        }

        dataListAdapter.changeDataList(dataList);
    }

    @Override
    public boolean hasSelectedItem() {
        boolean result = false;
        // Stops at the first checked row; an empty list returns false, so every batch action shows
        // the "please select" toast instead.
        for (int i = 0; i < dataList.size(); i++) {
            if (((AgencyRateDeposit)dataList.get(i)).CheckState()) {
                result = true;
                break;
            }
        }

        return result;
    }

    @Override
    protected void doDelete() {
        if (hasSelectedItem()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
            dialog.setTitle("提示");
            dialog.setMessage("确定要删除选中项吗？");
            dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The delete runs only after the user confirms, inside the dialog's
                    // positive-button callback.
                    boolean result = ((AgencyRateDepositDataMgr) viewDataMgr).doDelete(dataList);
                    // A false result only triggers a toast; the list below is reloaded either way.
                    if (!result) {
                        MyToast.showToast(AgencyRateDepositMultiChooseListActivity.this,
                                getResources().getString(R.string.selected_item_is_deleteable));
                    }

                    // After a delete the screen shows the treated list, whatever listDateType was.
                    dataList = ((AgencyRateDepositDataMgr) viewDataMgr)
                            .getTreatedList();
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
