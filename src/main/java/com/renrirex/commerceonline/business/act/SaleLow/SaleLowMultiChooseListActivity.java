/*
 * Multi-select version of the sale price reduction list, opened from
 * SaleLowListActivity.multiCheck with the view type under DATA_TYPE_KEY. getShowData builds a
 * SaleLowDataMgr bound to purHandler, then loads the multi-choose variant of the unread or
 * awaiting list, or the shared treated list. Batch approve, reject and delete then act on each
 * record's check state. Reject passes the list to SaleLowApprovalCommentActivity through its
 * static dataList, and delete asks for confirmation in a dialog before the manager removes rows.
 */
package com.renrirex.commerceonline.business.act.SaleLow;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.SaleLowMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.SaleLow.SaleLowDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.SaleLow;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

public class SaleLowMultiChooseListActivity extends
        BussinessBaseMultiChooseListActivity {
    @Override
    public String getWinTitle() {
        return "销售降价";
    }

    @Override
    protected void setViews() {
        // The adapter is built with the inherited l as well as the list; as in the list screen,
        // later data reaches it only through changeDataList.
        dataListAdapter = new SaleLowMultiChooseDataAdapter(this, dataList, l);
        if (lv_business != null) {

            lv_business.setAdapter(dataListAdapter);
        }
    }

    @Override
    protected void getShowData() {
        this.initViewDataMgr();
        // The unread and awaiting views use the manager's multi-choose getters, while the treated
        // view uses the same getTreatedList as the plain list screen; an unmatched type leaves
        // dataList as it is.
        switch (listDateType) {
            case DATA_TYPE_TOREAD:
                // 未读数据
                dataList = ((SaleLowDataMgr) viewDataMgr).getUnReadListMultiChoose();
                break;
            case DATA_TYPE_TREATED:
                // 已处理未读
                dataList = ((SaleLowDataMgr) viewDataMgr).getTreatedList();
                break;
            case DATA_TYPE_UNTREATED:
                // 待审批
                dataList = ((SaleLowDataMgr) viewDataMgr).getUntreatListMultiChoose();
                break;
        }
        if (dataListAdapter != null)
            dataListAdapter.changeDataList(dataList);
    }

    @Override
    public void loadData() {
        dataList = ((SaleLowDataMgr) viewDataMgr).getOrgDatalist();
        if (dataListAdapter != null)
            dataListAdapter.changeDataList(dataList);
    }

    @Override
    protected void setViewsShow() {


        switch (listDateType) {
            case DATA_TYPE_UNTREATED:
                if (SaleLowDetailActivity.approvalFlag == 0) {
                }
                break;
        }
    }

    @Override
    protected void initViewDataMgr() {
        Log.v("initViewDataMgr", "初始化数据管理类");
        viewDataMgr = SaleLowDataMgr.initDataMgr(this, purHandler);
    }

    @Override
    protected void doApproves() {
        // As in the list screen, the full dataList is passed, and hasSelectedItem only decides
        // whether the call happens.
        if (hasSelectedItem())
            ((SaleLowDataMgr) viewDataMgr).doApproves(dataList);
        else
            MyToast.showToast(SaleLowMultiChooseListActivity.this, getResources()
                    .getString(R.string.pleaseselect));
    }

    @Override
    protected void doRejects() {
        if (hasSelectedItem()) {
            // A non-empty static list sends SaleLowApprovalCommentActivity.doConfirm down its
            // batch path, which puts the comment on each record.
            SaleLowApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
            Intent intent = new Intent(SaleLowMultiChooseListActivity.this,
                    SaleLowApprovalCommentActivity.class);
            startActivity(intent);
        } else
            MyToast.showToast(SaleLowMultiChooseListActivity.this, getResources()
                    .getString(R.string.pleaseselect));

    }

    @Override
    protected void doCheck() {
        for (int i = 0; i < dataList.size(); i++) {
            SaleLow p = (SaleLow) dataList.get(i);
            // Check-all skips rows whose can_operate is not "1", and a null value counts as not
            // "1".
            if ("1".equals(p.getCan_operate())) {
                p.setCheckState(true);
            }
        }
        dataListAdapter.changeDataList(dataList);
    }

    @Override
    protected void doCancelCheck() {
        for (int i = 0; i < dataList.size(); i++) {
            SaleLow p = (SaleLow) dataList.get(i);
            p.setCheckState(false);
        }

        dataListAdapter.changeDataList(dataList);
    }

    @Override
    public boolean hasSelectedItem() {
        // Returns true on the first checked record and false for an empty list.
        for (int i = 0; i < dataList.size(); i++) {
            SaleLow p = (SaleLow) dataList.get(i);
            if (p.CheckState()) {
                return true;
            }

        }
        return false;
    }

    @Override
    protected void saveLog() {
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    protected void doDelete() {
        // With nothing checked, only a toast appears. Otherwise nothing is deleted until the
        // dialog's positive button is pressed, and the negative button just dismisses the dialog.
        if (hasSelectedItem()) {

            AlertDialog.Builder dialog = new AlertDialog.Builder(
                    SaleLowMultiChooseListActivity.this);
            dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
            dialog.setTitle("提示");
            dialog.setMessage("确定要删除选中项吗？");
            dialog.setPositiveButton("确定",
                    new android.content.DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            boolean result = ((SaleLowDataMgr) viewDataMgr)
                                    .doDelete(dataList);
                            // A false result only adds a toast from
                            // R.string.selected_item_is_deleteable; the reload below runs either
                            // way.
                            if (!result) {
                                MyToast.showToast(
                                        SaleLowMultiChooseListActivity.this,
                                        getResources()
                                                .getString(
                                                        R.string.selected_item_is_deleteable));
                            }
                            // After deleting, the treated list is fetched whatever listDateType is
                            // and handed to the adapter with no null check, so this depends on
                            // setViews having created the adapter.
                            dataList = ((SaleLowDataMgr) viewDataMgr)
                                    .getTreatedList();
                            dataListAdapter.changeDataList(dataList);
                        }

                    });
            dialog.setNegativeButton("取消", null);
            dialog.create().show();
        } else {
            MyToast.showToast(SaleLowMultiChooseListActivity.this, getResources()
                    .getString(R.string.pleaseselect));
        }
    }
}
