/*
 * Lists credit deposit applications under one of three tabs (to-read, untreated, treated) and
 * routes approve, reject and delete actions through a shared CreditDepositDataMgr. getShowData
 * picks the list by listDateType and records in the static treatedListFlag whether the treated tab
 * was loaded; the detail screen later reads that flag. Item taps store the chosen application in
 * the manager before opening the detail screen, which reads it back from there. Batch rejection
 * hands dataList to the comment screen through its static field, while batch approval goes
 * straight to the manager once an item is checked.
 */
package com.renrirex.commerceonline.business.act.credit;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.CreditDepositDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.Credit.CreditDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.CreditDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

/**
 * 无息转款审批申请列表
 */
public class CreditDepositListActivity extends BussinessBaseListActivity
        implements BaseListAdapter.OnListButtonClickListener {
    /**
     * Static and read by the detail screen: 0 after the treated tab loads, 1 after the untreated
     * tab; the to-read tab leaves it unchanged.
     */
    public static int treatedListFlag = 1; // 传值标识

    @Override
    public String getWinTitle() {
        return "授信审批";
    }

    @Override
    protected void setViews() {
        // This activity is the adapter's button listener, so per-row buttons reach doApprove,
        // doReject and doDelete.
        dataListAdapter = new CreditDepositDataAdapter(this, dataList);
        dataListAdapter.setOnListButtonClickListener(this);
        if (null != lv_business) {
            lv_business.setAdapter(dataListAdapter);
            // 监听ListView每一项点击。
            AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                        long arg3) {
                    // The id, seg_no and item are stored in the manager before the detail screen
                    // starts, because the detail screen reads them back from there.
                    BusinessBaseInfo item = (BusinessBaseInfo) arg0
                            .getItemAtPosition(arg2);
                    ((CreditDepositDataMgr) viewDataMgr)
                            .setCurApplicationId(item.getmApplicationId());
                    ((CreditDepositDataMgr) viewDataMgr).setSeg_no(item
                            .getseg_no());

                    ((CreditDepositDataMgr) viewDataMgr).setP((CreditDeposit) item);
                    android.content.Intent intent = new android.content.Intent(
                            CreditDepositListActivity.this,
                            CreditDepositDetailActivity.class);
                    startActivity(intent);
                }
            };
            // 监听ListView列表项长按事件。
            AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {

                @Override
                public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
                                               int arg2, long arg3) {
                    // Final because the dialog's confirm callback uses it later.
                    final BusinessBaseInfo item = (BusinessBaseInfo) arg0
                            .getItemAtPosition(arg2);

                    AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                    dialog.setTitle("提示");
                    dialog.setIcon(getResources().getDrawable(
                            ConstantData.getAppIcon()));
                    dialog.setMessage("确定要删除吗");
                    dialog.setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // On success the item is removed from the local list and the
                                    // adapter refreshed, with no reload from the manager.
                                    boolean result = ((CreditDepositDataMgr) viewDataMgr)
                                            .delete(item.getmApplicationId(),
                                                    item.getUserid(),
                                                    item.getseg_no());
                                    if (result) {
                                        CreditDepositListActivity.this.dataList
                                                .remove(item);
                                        dataListAdapter
                                                .changeDataList(CreditDepositListActivity.this.dataList);
                                    } else {
                                        MyToast.showToast(
                                                CreditDepositListActivity.this,
                                                "该项处于未审批成功状态，不可删除！");
                                    }
                                }
                            });
                    // A null listener only dismisses the dialog.
                    dialog.setNegativeButton("取消", null);
                    dialog.create().show();
                    // Returning true consumes the long press so the item click does not fire as
                    // well.
                    return true;
                }
            };
            lv_business.setOnItemClickListener(oicl);
            lv_business.setOnItemLongClickListener(longClickListener);
        }
    }

    @Override
    protected void getShowData() {
        // The manager is created first and bound to purHandler before any list is read from it.
        initViewDataMgr();
        switch (listDateType) {
            case DATA_TYPE_TOREAD:
                dataList = ((CreditDepositDataMgr) viewDataMgr).getUnReadList();
                break;
            case DATA_TYPE_TREATED:
                dataList = ((CreditDepositDataMgr) viewDataMgr).getTreatedList();
                // Only the treated and untreated cases change treatedListFlag.
                treatedListFlag = 0;
                break;
            case DATA_TYPE_UNTREATED:
                dataList = ((CreditDepositDataMgr) viewDataMgr).getUntreatList();
                treatedListFlag = 1;
                break;
        }
        // The adapter is null if this runs before setViews has created it.
        if (null != dataListAdapter) {
            dataListAdapter.changeDataList(dataList);
        }
    }

    @Override
    public void loadData() {
        // Replaces the list with the manager's getOrgDatalist rather than the per-tab list.
        dataList = ((CreditDepositDataMgr) viewDataMgr).getOrgDatalist();
        if (null != dataListAdapter) {
            dataListAdapter.changeDataList(dataList);
        }
    }

    @Override
    protected void setViewsShow() {
        switch (listDateType) {
            case DATA_TYPE_TOREAD:
                break;
            case DATA_TYPE_TREATED:
                break;
            case DATA_TYPE_UNTREATED:
                if (CreditDepositDetailActivity.approvalFlag == 0) {

                }
                break;
        }
    }

    @Override
    protected void initViewDataMgr() {
        Log.v("initViewDataMgr", "初始化数据管理类");
        viewDataMgr = CreditDepositDataMgr.initDataMgr(this, purHandler);
    }

    @Override
    protected void doApproves() {
        // At least one item must be checked; the manager then receives the whole list, checked and
        // unchecked items alike.
        if (hasSelectedItem()) {
            //保存操作日志
            dbHelper.insertOperation("业务审批","客户间转款申请_批量批准","");
            ((CreditDepositDataMgr) viewDataMgr).doApproves(dataList);
        } else {
            MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
        }
    }

    @Override
    protected void doRejects() {
        if (hasSelectedItem()) {
            // The comment screen sees a non-empty static list and takes its batch path, writing
            // the comment into every entry.
            CreditDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
            android.content.Intent intent = new android.content.Intent(this,
                    CreditDepositApprovalCommentActivity.class);
            startActivity(intent);
        } else {
            MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
        }
    }

    @Override
    protected void doCheck() {
        for (int i = 0; i < dataList.size(); i++) {
            // Only items whose can_operate is "1" become checked; the others keep their current
            // state.
            if ("1".equals(((CreditDeposit) dataList.get(i)).getCan_operate())) {
                ((CreditDeposit) dataList.get(i)).setCheckState(true);
            }
        }
        dataListAdapter.changeDataList(dataList);
    }

    @Override
    protected void doCancelCheck() {
        // Unchecks every item, with no can_operate check.
        for (int i = 0; i < dataList.size(); i++) {
            ((CreditDeposit) dataList.get(i)).setCheckState(false);
        }
        dataListAdapter.changeDataList(dataList);
    }

    @Override
    public boolean hasSelectedItem() {
        // Returns on the first checked item; an empty list gives false.
        for (int i = 0; i < dataList.size(); i++) {
            if (((CreditDeposit) dataList.get(i)).CheckState()) {
                return true;
            }
        }
        return false;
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
        // With items present, the current tab is forwarded under DATA_TYPE_KEY so the multi-choose
        // screen can load the same list.
        if (dataList.size() == 0) {
            MyToast.showToast(context, "可选项为空！");
        } else {
            android.content.Intent intent = new android.content.Intent(this, CreditDepositMultiChooseListActivity.class);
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
     * Stores the item in the manager the same way an item click does, then approves it at once
     * with no comment screen.
     */
    @Override
    public void doApprove(BusinessBaseInfo item) {
        ((CreditDepositDataMgr) viewDataMgr).setP((CreditDeposit) item);
        ((CreditDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
        ((CreditDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
        ((CreditDepositDataMgr) viewDataMgr).doApproveBusiness();
    }
    /**
     * Stores the item in the manager, then opens the comment screen to collect the rejection text.
     */
    @Override
    public void doReject(BusinessBaseInfo item) {
        ((CreditDepositDataMgr) viewDataMgr).setP((CreditDeposit) item);
        ((CreditDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
        ((CreditDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
        android.content.Intent intent = new android.content.Intent(this,
                CreditDepositApprovalCommentActivity.class);
        startActivity(intent);
    }

    @Override
    public void doDelete(BusinessBaseInfo item) {
        ((CreditDepositDataMgr) viewDataMgr).setP((CreditDeposit) item);
        ((CreditDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
        ((CreditDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
        ((CreditDepositDataMgr) viewDataMgr).delete(item);
        // After the delete the list is reloaded from the treated list, whichever tab is showing.
        dataList = ((CreditDepositDataMgr) viewDataMgr).getTreatedList();
        if (null != dataListAdapter) {
            dataListAdapter.changeDataList(dataList);
        }
    }

    @Override
    public void removeDoneApprove() {
        // The treated tab has no case here, so its list stays as it is.
        switch (listDateType) {
            case DATA_TYPE_TOREAD:
                dataList = ((CreditDepositDataMgr) viewDataMgr).getUnReadList();
                break;
            case DATA_TYPE_UNTREATED:
                dataList = ((CreditDepositDataMgr) viewDataMgr).getUntreatList();
                break;
        }
        if (null != dataListAdapter) {
            dataListAdapter.changeDataList(dataList);
        }
    }

    //实现下拉刷新事件接口
    @Override
    public void onRefreshEvent() {
        // Pull-to-refresh always loads the untreated list, whichever tab is showing.
        dataList=((CreditDepositDataMgr) viewDataMgr).getUntreatList();
        if (null != dataListAdapter) {
            dataListAdapter.changeDataList(dataList);
        }
    }

}
