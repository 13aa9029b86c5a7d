/*
 * A multi-select version of the bill-interest deposit list, where the user checks several records
 * and then approves, rejects or deletes them together. Records come from a
 * BillInterestDepositDataMgr created in getShowData; the to-read and untreated types use the
 * manager's multi-choose lists. Each bulk action first confirms through hasSelectedItem that some
 * record in dataList is checked, otherwise it shows a "please select" toast. Rejection hands
 * dataList to the comment screen through a static field, and deletion asks for confirmation before
 * calling the manager.
 */
package com.renrirex.commerceonline.business.act.BillInterest;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.BillInterestDepositMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.BillInterest.BillInterestDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BillInterestDeposit;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

public class BillInterestDepositMultiChooseListActivity extends BussinessBaseMultiChooseListActivity {

    public String getWinTitle() {
        return "票据计免息";
    }

    @Override
    protected void setViews() {

        // The inherited l is handed to the adapter along with the current list.
        dataListAdapter = new BillInterestDepositMultiChooseDataAdapter(this, dataList, this.l);

        if (lv_business != null) {
            lv_business.setAdapter(dataListAdapter);
        }
    }

    @Override
    protected void getShowData() {
        initViewDataMgr();
        // The treated type uses the same list as the plain list screen, while to-read and
        // untreated use the multi-choose variants. Any other value keeps the current dataList.
        switch (listDateType) {
            case DATA_TYPE_TREATED:
                dataList = ((BillInterestDepositDataMgr) viewDataMgr).getTreatedList();
                break;
            case DATA_TYPE_TOREAD:
                dataList = ((BillInterestDepositDataMgr) viewDataMgr).getUnReadListMultiChoose();
                break;
            case DATA_TYPE_UNTREATED:
                dataList = ((BillInterestDepositDataMgr) viewDataMgr).getUntreatListMultiChoose();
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
        // Reads the manager created earlier, so getShowData must have run first.
        dataList = ((BillInterestDepositDataMgr) viewDataMgr).getOrgDatalist();
        if (dataListAdapter != null) {
            dataListAdapter.changeDataList(dataList);
        }
    }

    @Override
    protected void setViewsShow() {
        switch (listDateType) {
            case DATA_TYPE_TREATED:
            case DATA_TYPE_TOREAD:
                break;
            case DATA_TYPE_UNTREATED:
                if (BillInterestDepositDetailActivity.approvalFlag == 0) {
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initViewDataMgr() {
        Log.v("initViewDataMgr", "初始化数据管理类");
        // Each call replaces the manager and discards its current-record state.
        viewDataMgr = BillInterestDepositDataMgr.initDataMgr(this, purHandler);
    }

    @Override
    protected void doApproves() {
        // The full list goes to the manager, which receives unchecked records as well.
        if (hasSelectedItem()) {
            ((BillInterestDepositDataMgr) viewDataMgr).doApproves(dataList);
        } else {
            MyToast.showToast(BillInterestDepositMultiChooseListActivity.this, getResources().getString(R.string.pleaseselect));
        }
    }

    @Override
    protected void doRejects() {
        if (hasSelectedItem()) {
            // The same list object is shared, so the comment screen sees the check states set
            // here.
            BillInterestDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
            final Intent intent = new Intent(BillInterestDepositMultiChooseListActivity.this, BillInterestDepositApprovalCommentActivity.class);
            startActivity(intent);
        } else {
            MyToast.showToast(BillInterestDepositMultiChooseListActivity.this, getResources().getString(R.string.pleaseselect));
        }
    };

    protected void doCheck() {
        for (int i = 0; i < dataList.size(); i++) {
            // Only records whose can_operate value equals "1" are checked; null or other values
            // leave a record unchecked.
            if ("1".equals(((BillInterestDeposit) dataList.get(i)).getCan_operate())) {
                ((BillInterestDeposit) dataList.get(i)).setCheckState(true);
            }
        }
        dataListAdapter.changeDataList(dataList);
    };

    protected void doCancelCheck() {
        for (int i = 0; i < dataList.size(); i++) {
            ((BillInterestDeposit) dataList.get(i)).setCheckState(false);
        }
        dataListAdapter.changeDataList(dataList);
    };

    @Override
    public boolean hasSelectedItem() {
        // Returns true at the first checked record and false for an empty list.
        for (int i = 0; i < dataList.size(); i++) {
            if (((BillInterestDeposit) dataList.get(i)).CheckState())
                return true;
        }
        return false;
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    protected void saveLog() {
        // 如果有主界面批量提交的日志，直接将其代码段拷贝到这里
    }

    @Override
    protected void doDelete() {

        if (hasSelectedItem()) {

            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
            dialog.setTitle("提示");
            dialog.setMessage("确定要删除选中项吗？");
            dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // The manager gets the entire list. When it returns false a toast is shown,
                    // but the list is still reloaded below.
                    boolean result = ((BillInterestDepositDataMgr) viewDataMgr).doDelete(dataList);
                    if (!result) {
                        MyToast.showToast(BillInterestDepositMultiChooseListActivity.this, getResources().getString(R.string.selected_item_is_deleteable));
                    }
                    // The treated list is shown after deleting, whatever list type this screen was
                    // opened with.
                    dataList = ((BillInterestDepositDataMgr) viewDataMgr).getTreatedList();
                    dataListAdapter.changeDataList(dataList);
                }
            });
            dialog.setNegativeButton("取消", null);
            dialog.create().show();
        } else {
            MyToast.showToast(BillInterestDepositMultiChooseListActivity.this, getResources().getString(R.string.pleaseselect));
        }
    }

}
