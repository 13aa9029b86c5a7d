/*
 * Multi-select screen for the same deposit approvals, opened with the tab type chosen on the list
 * screen. Unread and untreated tabs load the manager's MultiChoose variants, while the treated tab
 * loads getTreatedList. Checked rows drive bulk approve, reject and delete: reject passes the
 * whole list to the comment screen through a static field, and delete confirms first, calls the
 * manager's doDelete on the list, then reloads the treated list.
 */
package com.renrirex.commerceonline.business.act.paymentcollec;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.PaymentCollecDepositMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.PaymentCollec.PaymentCollecDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.PaymentCollecDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

public class PaymentCollecDepositMultiChooseListActivity extends
        BussinessBaseMultiChooseListActivity {
    @Override
    public String getWinTitle() {
        return "资金回款计划审批";
    }

    @Override
    protected void setViews() {
        // The adapter is built on the current dataList together with the inherited l.
        dataListAdapter = new PaymentCollecDepositMultiChooseDataAdapter(PaymentCollecDepositMultiChooseListActivity.this, dataList, l);
        if (lv_business != null) {
            lv_business.setAdapter(dataListAdapter);
        }
    }

    @Override
    protected void getShowData() {
        initViewDataMgr();
        // No default branch, so an unexpected listDateType keeps the existing dataList.
        switch (listDateType) {
            case DATA_TYPE_TOREAD:// "未读申请"
                dataList = ((PaymentCollecDepositDataMgr) viewDataMgr)
                        .getUnReadListMultiChoose();
                break;
            case DATA_TYPE_TREATED:// "已处理"
                dataList = ((PaymentCollecDepositDataMgr) viewDataMgr)
                        .getTreatedList();
                break;
            case DATA_TYPE_UNTREATED:// "未处理"
                dataList = ((PaymentCollecDepositDataMgr) viewDataMgr)
                        .getUntreatListMultiChoose();
                break;
        }
        if (dataListAdapter != null) {
            dataListAdapter.changeDataList(dataList);
        }

    }

    @Override
    public void loadData() {
        // Shows the manager's getOrgDatalist result regardless of the tab.
        dataList = ((PaymentCollecDepositDataMgr) viewDataMgr)
                .getOrgDatalist();
        if (dataListAdapter != null) {
            dataListAdapter.changeDataList(dataList);
        }
    }


    @Override
    protected void setViewsShow() {

        switch (listDateType) {
            case DATA_TYPE_UNTREATED:// 未处理

                if (PaymentCollecDepositDetailActivity.approvalFlag == 0) {
                }
                break;

        }


    }


    @Override
    protected void initViewDataMgr() {
        Log.v("initViewDataMgr", "初始化数据管理类");
        // Each getShowData calls this first, so the lists below come from the manager returned
        // here.
        viewDataMgr = PaymentCollecDepositDataMgr.initDataMgr(this, purHandler);
    }

    @Override
    protected void doApproves() {
        if (hasSelectedItem()) {
            // The whole dataList goes to the manager, not just the checked rows.
            dbHelper.insertOperation("业务审批", "客户间转款申请_批量批准", "");
            ((PaymentCollecDepositDataMgr) viewDataMgr).doApproves(dataList);
        } else {
            MyToast.showToast(PaymentCollecDepositMultiChooseListActivity.this, getResources()
                    .getString(R.string.pleaseselect));
        }
    }

    @Override
    protected void doRejects() {
        if (hasSelectedItem()) {
            // The comment screen reads the rows from this static field; no Intent extras are used.
            PaymentCollecDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
            Intent intent = new Intent(this,
                    PaymentCollecDepositApprovalCommentActivity.class);
            startActivity(intent);
        } else {
            MyToast.showToast(PaymentCollecDepositMultiChooseListActivity.this, getResources()
                    .getString(R.string.pleaseselect));
        }
    }


    @Override
    protected void doCheck() {
        for (int i = 0; i < dataList.size(); i++) {
            // Only rows whose can_operate equals "1" are checked; null or other values keep their
            // state.
            if ("1".equals(((PaymentCollecDeposit) dataList.get(i)).getCan_operate())) {
                ((PaymentCollecDeposit) dataList.get(i)).setCheckState(true);
            }
        }
        dataListAdapter.changeDataList(dataList);

    }

    @Override
    protected void doCancelCheck() {
        // Clears every row, including those doCheck would skip.
        for (int i = 0; i < dataList.size(); i++) {
            ((PaymentCollecDeposit) dataList.get(i)).setCheckState(false);
        }
        dataListAdapter.changeDataList(dataList);
    }

    @Override
    public boolean hasSelectedItem() {
        boolean ret = false;
        // Returns on the first checked row; an empty list yields false.
        for (int i = 0; i < dataList.size(); i++) {
            if (((PaymentCollecDeposit) dataList.get(i)).CheckState()) {
                ret = true;
                break;
            }
        }
        return ret;
    }


    @Override
    protected void doDelete() {
        // The confirmation appears only when at least one row is checked; otherwise only the toast
        // is shown.
        if (hasSelectedItem()) {
            final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
            dialog.setTitle("提示");
            dialog.setMessage("确定要删除选中项吗？");
            dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The whole list is handed over; a false result shows the "selected item"
                    // toast, and the list is reloaded either way.
                    boolean result = ((PaymentCollecDepositDataMgr) viewDataMgr).doDelete(dataList);
                    if (!result) {
                        MyToast.showToast(PaymentCollecDepositMultiChooseListActivity.this, getResources().getString(R.string.selected_item_is_deleteable));
                    }
                    // The treated list replaces dataList whichever tab this screen was opened for.
                    dataList = ((PaymentCollecDepositDataMgr) viewDataMgr).getTreatedList();
                    dataListAdapter.changeDataList(dataList);
                }
            });
            dialog.setNegativeButton("取消", null);
            dialog.create().show();
        } else {
            MyToast.showToast(PaymentCollecDepositMultiChooseListActivity.this, getResources().getString(R.string.pleaseselect));
        }
    }


    @Override
    protected void saveLog() {
        dbHelper.insertOperation("业务审批", "客户间转款申请列表", "");
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

}
