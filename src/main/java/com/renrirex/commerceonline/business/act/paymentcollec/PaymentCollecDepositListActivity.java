/*
 * Shows the payment-collection deposit approval records for one tab (unread, treated or
 * untreated), loaded from a PaymentCollecDepositDataMgr obtained through initDataMgr. Tapping a
 * row, or pressing one of its approve, reject or delete buttons, first stores that row's
 * application id, seg_no and entity in the data manager, and the follow-up action or screen works
 * from that stored item. Long press confirms and then deletes a single row, and the check and
 * approve/reject actions work on the whole list. Every reassignment of dataList is pushed to the
 * adapter with changeDataList so the ListView stays in step.
 */
package com.renrirex.commerceonline.business.act.paymentcollec;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.PaymentCollecDepositDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.PaymentCollec.PaymentCollecDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.PaymentCollecDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

public class PaymentCollecDepositListActivity extends
        BussinessBaseListActivity implements BaseListAdapter.OnListButtonClickListener {
    /**
     * Static, so it is shared by every instance and readable from other classes. getShowData sets
     * it to 0 when the treated tab loads and to 1 when the untreated tab loads; the unread tab
     * leaves the previous value in place.
     */
    public static int untreatFlag = 1;// 0：已处理；1：未处理

    @Override
    public String getWinTitle() {
        return "资金回款计划审批";
    }

    @Override
    protected void setViews() {

        // The adapter wraps the dataList held at this moment, and later lists reach it only
        // through changeDataList; registering this activity routes the row buttons to doApprove,
        // doReject and doDelete.
        dataListAdapter = new PaymentCollecDepositDataAdapter(PaymentCollecDepositListActivity.this, dataList);
        dataListAdapter.setOnListButtonClickListener(this);
        if (lv_business != null) {
            lv_business.setAdapter(dataListAdapter);
            AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1,
                        int arg2, long arg3) {
                    // The detail activity is started with a bare Intent carrying no extras, so
                    // these three setters must run before startActivity: the selected record
                    // reaches the next screen only through the data manager.
                    BusinessBaseInfo item = (BusinessBaseInfo) arg0
                            .getItemAtPosition(arg2);
                            ((PaymentCollecDepositDataMgr) viewDataMgr)
                                    .setCurApplicationId(item.getmApplicationId());
                            ((PaymentCollecDepositDataMgr) viewDataMgr)
                                    .setSeg_no(item.getseg_no());
                            ((PaymentCollecDepositDataMgr) viewDataMgr)
                                    .setP((PaymentCollecDeposit) item);
                            Intent intent = new Intent(
                                    PaymentCollecDepositListActivity.this,
                                    PaymentCollecDepositDetailActivity.class);
                            startActivity(intent);
                }
            };

            AdapterView.OnItemLongClickListener l = new AdapterView.OnItemLongClickListener() {

                @Override
                public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
                        int arg2, long arg3) {
                    // Declared final so the confirm button's anonymous listener can capture the
                    // long-pressed row.
                    final BusinessBaseInfo item = (BusinessBaseInfo) arg0.getItemAtPosition(arg2);
                    AlertDialog.Builder dialog = new AlertDialog.Builder(PaymentCollecDepositListActivity.this.context);
                    dialog.setTitle("提示");
                    dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
                    dialog.setMessage("确定要删除吗");
                    dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // When the manager reports success, the row is dropped from the local
                            // list without a reload; on failure the list is untouched and a toast
                            // explains that the item cannot be deleted.
                            boolean result = ((PaymentCollecDepositDataMgr) viewDataMgr).delete(item.getmApplicationId(), item.getUserid(), item.getseg_no());
                            if (result) {
                                dataList.remove(item);
                                dataListAdapter.changeDataList(dataList);
                            } else {
                                MyToast.showToast(PaymentCollecDepositListActivity.this, "该项处于未审批成功状态，不可删除！");
                            }

                        }
                    });
                    dialog.setNegativeButton("取消", null);
                    dialog.create().show();
                    // Returning true consumes the long press, so the ListView does not also
                    // deliver onItemClick and open the detail screen.
                    return true;
                }
            };

            lv_business.setOnItemClickListener(oicl);
            lv_business.setOnItemLongClickListener(l);
        }

    }

    @Override
    protected void getShowData() {
        // The manager is fetched again before each load, so the list getters below run on the
        // instance returned by initDataMgr with the current purHandler.
        initViewDataMgr();
        // There is no default branch: any other listDateType leaves dataList unchanged and it is
        // still pushed to the adapter below.
        switch (listDateType) {
            case DATA_TYPE_TOREAD:// "未读申请"
                dataList = ((PaymentCollecDepositDataMgr) viewDataMgr)
                        .getUnReadList();
                break;
            case DATA_TYPE_TREATED:// "已处理"
                dataList = ((PaymentCollecDepositDataMgr) viewDataMgr)
                        .getTreatedList();
                untreatFlag = 0;
                break;
            case DATA_TYPE_UNTREATED:// "未处理"
                dataList = ((PaymentCollecDepositDataMgr) viewDataMgr)
                        .getUntreatList();
                untreatFlag = 1;
                break;
        }
        // The adapter exists only after setViews has run, so this check avoids touching it before
        // then.
        if (dataListAdapter != null) {
            dataListAdapter.changeDataList(dataList);
        }

    }

    @Override
    public void loadData() {
        // Replaces the list with the manager's getOrgDatalist result whatever the current tab is.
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
        viewDataMgr = PaymentCollecDepositDataMgr.initDataMgr(this, purHandler);
    }


    @Override
    protected void doApproves() {
        if (hasSelectedItem()) {
            // The operation is logged first, and then the full dataList, checked and unchecked
            // rows alike, is handed to the manager.
            dbHelper.insertOperation("业务审批", "客户间转款申请_批量批准", "");
            ((PaymentCollecDepositDataMgr) viewDataMgr).doApproves(dataList);
        } else {
            MyToast.showToast(PaymentCollecDepositListActivity.this, getResources()
                    .getString(R.string.pleaseselect));
        }
    }

    @Override
    protected void doRejects() {
        if (hasSelectedItem()) {
            // The comment screen receives the list through this static field rather than the
            // Intent; the unchecked cast only retypes the reference.
            PaymentCollecDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
            Intent intent = new Intent(this,
                    PaymentCollecDepositApprovalCommentActivity.class);
            startActivity(intent);
        } else {
            MyToast.showToast(PaymentCollecDepositListActivity.this, getResources()
                    .getString(R.string.pleaseselect));
        }
    }

    @Override
    protected void doCheck() {
        for (int i = 0; i < dataList.size(); i++) {
            // The constant is on the left, so a null can_operate is simply skipped; only rows
            // whose value is exactly "1" become checked, and "0" or null rows keep their current
            // state.
            if ("1".equals(((PaymentCollecDeposit) dataList.get(i)).getCan_operate())) {
                ((PaymentCollecDeposit) dataList.get(i)).setCheckState(true);
            }
        }
        dataListAdapter.changeDataList(dataList);
    }

    @Override
    protected void doCancelCheck() {
        // Unlike doCheck, this clears every row regardless of can_operate.
        for (int i = 0; i < dataList.size(); i++) {
            ((PaymentCollecDeposit) dataList.get(i)).setCheckState(false);
        }
        dataListAdapter.changeDataList(dataList);
    }

    @Override
    public boolean hasSelectedItem() {
        boolean ret = false;
        // The loop stops at the first checked row; an empty list returns false, so bulk actions
        // then show the "please select" toast.
        for (int i = 0; i < dataList.size(); i++) {
            if (((PaymentCollecDeposit) dataList.get(i)).CheckState()) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    @Override
    protected void saveLog() {
        dbHelper.insertOperation("业务审批", "定金释放申请列表", "");
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    public void multiCheck(View v) {
        // With nothing in the list the chooser is not opened and only a toast appears.
        if (dataList.size() == 0) {
            MyToast.showToast(context, "可选项为空！");
        } else {
            Intent newIntent = new Intent(this,
                    PaymentCollecDepositMultiChooseListActivity.class);
            // The current tab type is passed under "DATA_TYPE_KEY"; a listDateType outside these
            // three cases starts the chooser with no such extra.
            switch (listDateType) {
                case DATA_TYPE_TOREAD:
                    newIntent.putExtra("DATA_TYPE_KEY", DATA_TYPE_TOREAD);
                    break;
                case DATA_TYPE_TREATED:
                    newIntent.putExtra("DATA_TYPE_KEY", DATA_TYPE_TREATED);
                    break;
                case DATA_TYPE_UNTREATED:
                    newIntent.putExtra("DATA_TYPE_KEY", DATA_TYPE_UNTREATED);
                    break;
            }
            startActivity(newIntent);
        }
    }


    /**
     * The three setters load the pressed row into the manager, and doApproveBusiness then runs
     * against that stored item.
     */
    @Override
    public void doApprove(BusinessBaseInfo item) {
        ((PaymentCollecDepositDataMgr) viewDataMgr).setP((PaymentCollecDeposit) item);
        ((PaymentCollecDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
        ((PaymentCollecDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
        ((PaymentCollecDepositDataMgr) viewDataMgr).doApproveBusiness();
    }


    @Override
    public void doReject(BusinessBaseInfo item) {
        ((PaymentCollecDepositDataMgr) viewDataMgr).setP((PaymentCollecDeposit) item);
        ((PaymentCollecDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
        ((PaymentCollecDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
        // The single-row reject sets the manager's current item and does not set the comment
        // screen's static dataList, and the Intent carries no extras.
        Intent intent = new Intent(this, PaymentCollecDepositApprovalCommentActivity.class);
        startActivity(intent);
    }


    @Override
    public void doDelete(BusinessBaseInfo item) {
        ((PaymentCollecDepositDataMgr) viewDataMgr).setP((PaymentCollecDeposit) item);
        ((PaymentCollecDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
        ((PaymentCollecDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
        ((PaymentCollecDepositDataMgr) viewDataMgr).delete(item);
        // After the delete, the treated list is reloaded and shown whichever tab is active.
        dataList = ((PaymentCollecDepositDataMgr) viewDataMgr).getTreatedList();
        if (dataListAdapter != null) {
            dataListAdapter.changeDataList(dataList);
        }
    }


    @Override
    public void removeDoneApprove() {
        // Called once an approval is done: the unread and untreated tabs reload from the manager,
        // and any other tab keeps its current dataList, which is still re-sent to the adapter.
        switch (listDateType) {
            case DATA_TYPE_TOREAD:// "未读申请"
                dataList = ((PaymentCollecDepositDataMgr) viewDataMgr).getUnReadList();
                break;
            case DATA_TYPE_UNTREATED:// "未处理"
                dataList = ((PaymentCollecDepositDataMgr) viewDataMgr).getUntreatList();
                break;
        }
        if (dataListAdapter != null) {
            dataListAdapter.changeDataList(dataList);
        }
    }


    @Override
    public void onRefreshEvent() {
        // A refresh always loads the untreated list, regardless of listDateType.
        dataList = ((PaymentCollecDepositDataMgr) viewDataMgr).getUntreatList();
        if (dataListAdapter != null) {
            dataListAdapter.changeDataList(dataList);
        }
    }


}
