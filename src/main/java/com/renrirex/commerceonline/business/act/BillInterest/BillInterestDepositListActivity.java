/*
 * Shows bill-interest deposit records for one of three list types: treated, to-read or untreated.
 * The records are read from a BillInterestDepositDataMgr held in viewDataMgr, and the user can
 * open, delete, approve or reject a record. Row taps and row buttons first copy the record, its
 * application id and its seg_no into the data manager, so that state must be set before the detail
 * screen, comment screen or manager call that follows. Bulk actions use the check state stored on
 * each record in dataList, and rejection hands that list over through a static field. After each
 * change the list is edited or fetched again and pushed to the adapter with changeDataList.
 */
package com.renrirex.commerceonline.business.act.BillInterest;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.BillInterestDepositDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.BillInterest.BillInterestDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BillInterestDeposit;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

public class BillInterestDepositListActivity extends BussinessBaseListActivity implements BaseListAdapter.OnListButtonClickListener {
    /**
     * Static, so it is shared by every instance and readable from other classes. getShowData sets
     * it to 0 for the treated list and 1 for the untreated list; the to-read list leaves the
     * previous value in place.
     */
    public static int approvalFilter = 1;

    public String getWinTitle() {
        return "票据计免息";
    }

    @Override
    protected void setViews() {
        // Registering this activity as the button listener routes row-button taps to doApprove,
        // doReject and doDelete below.
        dataListAdapter = new BillInterestDepositDataAdapter(this, dataList);
        ((BillInterestDepositDataAdapter) dataListAdapter).setOnListButtonClickListener(this);
        // When the list view is absent, the adapter is built but neither it nor the click
        // listeners are attached.
        if (lv_business != null) {
            lv_business.setAdapter(dataListAdapter);

            AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    // The row's object comes from the adapter, and the cast to BillInterestDeposit
                    // below expects every row to be that type.
                    BusinessBaseInfo item = (BusinessBaseInfo) arg0.getItemAtPosition(arg2);
                    ((BillInterestDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
                    ((BillInterestDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
                    ((BillInterestDepositDataMgr) viewDataMgr).setP((BillInterestDeposit) item);
                    // No extras are passed, so the detail screen depends on the manager state set
                    // just above.
                    Intent intent = new Intent(BillInterestDepositListActivity.this,
                            BillInterestDepositDetailActivity.class);
                    startActivity(intent);

                }

            };
            AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    // Final so that the dialog's click handler can still reach the pressed record
                    // after this method returns.
                    final BusinessBaseInfo item = (BusinessBaseInfo) arg0.getItemAtPosition(arg2);
                    AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                    dialog.setTitle("提示");
                    dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
                    dialog.setMessage("确定要删除吗");
                    dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // On success only this record is dropped from the local list, with no
                            // reload; on failure the list stays as it was and a toast says the
                            // record is not in a successfully approved state and cannot be
                            // deleted.
                            boolean result = ((BillInterestDepositDataMgr) viewDataMgr).delete(
                                    item.getmApplicationId(), item.getUserid(), item.getseg_no());
                            if (result) {
                                dataList.remove(item);
                                dataListAdapter.changeDataList(dataList);
                            } else {
                                MyToast.showToast(BillInterestDepositListActivity.this, "该项处于未审批成功状态，不可删除！");
                            }
                        }
                    });
                    dialog.setNegativeButton("取消", null);
                    dialog.create().show();

                    // Returning true reports the long press as consumed by this listener.
                    return true;
                }
            };

            lv_business.setOnItemClickListener(oicl);
            lv_business.setOnItemLongClickListener(longClickListener);
        }
    }

    @Override
    protected void getShowData() {
        initViewDataMgr();
        // The manager is recreated before the list is chosen. Any other type value leaves dataList
        // unchanged.
        switch (listDateType) {
            case DATA_TYPE_TREATED:
                dataList = ((BillInterestDepositDataMgr) viewDataMgr).getTreatedList();
                approvalFilter = 0;
                break;
            case DATA_TYPE_TOREAD:
                dataList = ((BillInterestDepositDataMgr) viewDataMgr).getUnReadList();
                break;
            case DATA_TYPE_UNTREATED:
                dataList = ((BillInterestDepositDataMgr) viewDataMgr).getUntreatList();
                approvalFilter = 1;
                break;
            default:
                break;
        }

        // When the adapter does not exist yet, the new list is only stored in dataList.
        if (dataListAdapter != null) {
            dataListAdapter.changeDataList(dataList);
        }
    }

    @Override
    public void loadData() {
        // The manager is not recreated here, so initViewDataMgr must already have run.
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
        // A new manager is built from this activity and purHandler on every call, replacing the
        // old one along with its current-record state.
        viewDataMgr = BillInterestDepositDataMgr.initDataMgr(this, purHandler);
    }

    @Override
    protected void doApproves() {
        // The whole list is passed, checked and unchecked records alike.
        if (hasSelectedItem()) {
            ((BillInterestDepositDataMgr) viewDataMgr).doApproves(dataList);
        } else {
            MyToast.showToast(BillInterestDepositListActivity.this, getResources().getString(R.string.pleaseselect));
        }
    }

    @Override
    protected void doRejects() {
        if (hasSelectedItem()) {
            // The cast does not copy, so the comment screen works on the same record objects and
            // check states shown here.
            BillInterestDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
            Intent intent = new Intent(BillInterestDepositListActivity.this,
                    BillInterestDepositApprovalCommentActivity.class);
            startActivity(intent);
        } else {
            MyToast.showToast(BillInterestDepositListActivity.this, getResources().getString(R.string.pleaseselect));
        }

    };

    protected void doCheck() {
        // Only records whose can_operate value is exactly "1" become checked. For example, a
        // record with "0" or null stays unchecked; calling equals on the literal keeps a null
        // value from throwing.
        for (int i = 0; i < dataList.size(); i++) {
            if ("1".equals(((BillInterestDeposit) dataList.get(i)).getCan_operate())) {
                ((BillInterestDeposit) dataList.get(i)).setCheckState(true);
            }
        }
        dataListAdapter.changeDataList(dataList);
    };

    /**
     * Clears the check on every record, whatever its can_operate value.
     */
    protected void doCancelCheck() {
        for (int i = 0; i < dataList.size(); i++) {
            ((BillInterestDeposit) dataList.get(i)).setCheckState(false);
        }
        dataListAdapter.changeDataList(dataList);
    };

    @Override
    public boolean hasSelectedItem() {
        // Stops at the first checked record. An empty list returns false.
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

    /**
     * 说明：点击“多选”按钮 输入：无 输出：无
     * */
    @Override
    public void multiCheck(View v) {
        // With an empty list only a toast is shown. Otherwise the current list type is forwarded
        // under DATA_TYPE_KEY, and any other type starts the screen with no extra.
        if (dataList.size() == 0) {
            MyToast.showToast(context, "可选项为空！");
        } else {
            Intent intent = new Intent(this, BillInterestDepositMultiChooseListActivity.class);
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
            }
            startActivity(intent);
        }
    }

    /**
     * doApproveBusiness acts on the manager's current record, so the record, its id and its seg_no
     * are set first.
     */
    @Override
    public void doApprove(final BusinessBaseInfo item) {
        ((BillInterestDepositDataMgr) viewDataMgr).setP((BillInterestDeposit) item);
        ((BillInterestDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
        ((BillInterestDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
        ((BillInterestDepositDataMgr) viewDataMgr).doApproveBusiness();
    }

    @Override
    public void doReject(final BusinessBaseInfo item) {
        ((BillInterestDepositDataMgr) viewDataMgr).setP((BillInterestDeposit) item);
        ((BillInterestDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
        ((BillInterestDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
        // No list is handed to the comment screen here; it works from the manager state set just
        // above.
        Intent intent = new Intent(BillInterestDepositListActivity.this, BillInterestDepositApprovalCommentActivity.class);
        startActivity(intent);
    }

    @Override
    public void doDelete(final BusinessBaseInfo item) {
        ((BillInterestDepositDataMgr) viewDataMgr).setP((BillInterestDeposit) item);
        ((BillInterestDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
        ((BillInterestDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
        ((BillInterestDepositDataMgr) viewDataMgr).delete(item);
        // The treated list is reloaded after deleting, whatever list type is being shown.
        dataList = ((BillInterestDepositDataMgr) viewDataMgr).getTreatedList();
        if (dataListAdapter != null) {
            dataListAdapter.changeDataList(dataList);
        }
    }

    @Override
    public void removeDoneApprove() {
        // The to-read and untreated lists are fetched again after approval; for the treated type
        // dataList is kept as it is.
        switch (listDateType) {
            case DATA_TYPE_TOREAD:
                dataList = ((BillInterestDepositDataMgr) viewDataMgr).getUnReadList();
                break;
            case DATA_TYPE_UNTREATED:
                dataList = ((BillInterestDepositDataMgr) viewDataMgr).getUntreatList();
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
        // 下拉刷新事件，由用户自定义处理
        dataList = ((BillInterestDepositDataMgr) viewDataMgr).getUntreatList();
        // A pull-to-refresh always loads the untreated list, whatever listDateType is.
        if (dataListAdapter != null) {
            dataListAdapter.changeDataList(dataList);
        }
    }
}
