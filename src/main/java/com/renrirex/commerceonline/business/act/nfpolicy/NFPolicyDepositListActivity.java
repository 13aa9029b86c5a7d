/*
 * Lists sales policy records in to-read, untreated and treated tabs fetched from the shared
 * deposit data manager. It handles approve, reject and delete from row buttons, taps and long
 * presses. Before acting, each path points the manager at a record with setP, setCurApplicationId
 * and setSeg_no, because the manager's calls and the detail and comment screens work on that
 * current record. The static listTabType tells the detail screen whether the treated tab was last
 * loaded, and batch reject hands the list to the comment screen through its static dataList.
 */
package com.renrirex.commerceonline.business.act.nfpolicy;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.NFPolicyDepositDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.nfpolicy.NFPolicyDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.NFPolicyDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;
import com.bigkoo.pickerview.SinglePickerDialog;

import java.util.ArrayList;
import java.util.List;

public class NFPolicyDepositListActivity extends BussinessBaseListActivity implements
        BaseListAdapter.OnListButtonClickListener {
    /**
     * Starts at 1 and is changed only in getShowData: 0 for treated, 1 for untreated. Loading the
     * to-read tab keeps the previous value.
     */
    public static int listTabType = 1;
    private SinglePickerDialog shyjPickDialog;

    @Override
    public String getWinTitle() {
        return "销售政策备案";
    }

    @Override
    protected void setViews() {
        // The adapter reports row-button clicks back to this activity, which handles them in
        // doApprove, doReject and doDelete.
        dataListAdapter = new NFPolicyDepositDataAdapter(this, dataList);
        ((NFPolicyDepositDataAdapter) dataListAdapter).setOnListButtonClickListener(this);
        if (lv_business != null) {
            lv_business.setAdapter(dataListAdapter);
            AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    // Sets the manager's current record before the detail screen starts, because
                    // the detail screen reads it in getParentParas.
                    BusinessBaseInfo item = (BusinessBaseInfo) arg0.getItemAtPosition(arg2);
                    ((NFPolicyDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
                    ((NFPolicyDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
                    ((NFPolicyDepositDataMgr) viewDataMgr).setP((NFPolicyDeposit) item);
                    Intent intent = new Intent(NFPolicyDepositListActivity.this, NFPolicyDepositDetailActivity.class);
                    startActivity(intent);
                }
            };
            AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    // Final so the confirm handler can call delete with this item and remove it
                    // from the list.
                    final BusinessBaseInfo item = (BusinessBaseInfo) arg0.getItemAtPosition(arg2);
                    AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                    dialog.setTitle("提示");
                    dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
                    dialog.setMessage("确定要删除吗");
                    dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            // A false result leaves the row in place and shows a message instead.
                            boolean result = ((NFPolicyDepositDataMgr) viewDataMgr).delete(
                                    item.getmApplicationId(), item.getUserid(), item.getseg_no());
                            if (result) {
                                // Removes the item from the local list so its row disappears
                                // without refetching.
                                dataList.remove(item);
                                dataListAdapter.changeDataList(dataList);
                            } else {
                                MyToast.showToast(NFPolicyDepositListActivity.this, "该项处于未审批成功状态，不可删除！");
                            }
                        }

                    });
                    dialog.setNegativeButton("取消", null);
                    dialog.create().show();

                    return true;

                }
            };
            lv_business.setOnItemClickListener(oicl);
            lv_business.setOnItemLongClickListener(longClickListener);
        }

    }

    @Override
    protected void getShowData() {
        // Creates the manager with this screen's purHandler, then picks the list that matches the
        // current tab.
        initViewDataMgr();
        switch (listDateType) {
            case DATA_TYPE_TOREAD:
                dataList = ((NFPolicyDepositDataMgr) viewDataMgr).getUnReadList();
                break;
            case DATA_TYPE_TREATED:
                dataList = ((NFPolicyDepositDataMgr) viewDataMgr).getTreatedList();
                // 0 tells the detail screen to hide its approval controls for treated records.
                listTabType = 0;
                break;
            case DATA_TYPE_UNTREATED:
                dataList = ((NFPolicyDepositDataMgr) viewDataMgr).getUntreatList();
                listTabType = 1;
                break;
            default:
                break;
        }
        // The adapter is null until setViews has run, so only the field is updated then.
        if (dataListAdapter != null) {
            dataListAdapter.changeDataList(dataList);
        }
    }

    @Override
    public void loadData() {
        // Shows the manager's full original list, whatever tab is selected.
        dataList = ((NFPolicyDepositDataMgr) viewDataMgr).getOrgDatalist();
        if (dataListAdapter != null) {
            dataListAdapter.changeDataList(dataList);
        }
    }

    @Override
    protected void setViewsShow() {
        switch (listDateType) {
            case DATA_TYPE_UNTREATED:
                if (NFPolicyDepositDetailActivity.approvalFlag == 0) {
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initViewDataMgr() {
        Log.v("initViewDataMgr", "初始化数据管理类");
        // Passes purHandler, whereas the detail and comment screens pass doHandler.
        viewDataMgr = NFPolicyDepositDataMgr.initDataMgr(this, purHandler);
    }

    @Override
    protected void doApproves() {
        if (hasSelectedItem()) {
            dbHelper.insertOperation("业务审批", "客户间转款申请_批量批准", "");
        } else {
            MyToast.showToast(NFPolicyDepositListActivity.this, getResources().getString(R.string.pleaseselect));
        }

    }

    @SuppressWarnings("unchecked")
    @Override
    protected void doRejects() {
        if (hasSelectedItem()) {
            // Hands over the whole list, not only checked rows. The comment screen writes the
            // opinion into every entry and passes them all to doRejects.
            NFPolicyDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
            Intent intent = new Intent(this, NFPolicyDepositApprovalCommentActivity.class);

            startActivity(intent);
        } else {
            MyToast.showToast(NFPolicyDepositListActivity.this, getResources().getString(R.string.pleaseselect));
        }
    }

    @Override
    protected void doCheck() {
        for (int i = 0; i < dataList.size(); i++) {
            // Select-all checks only records whose can_operate is "1"; other records keep their
            // current state.
            if ("1".equals(((NFPolicyDeposit) dataList.get(i)).getCan_operate())) {
                (((NFPolicyDeposit) dataList.get(i))).setCheckState(true);
            }
        }
        dataListAdapter.changeDataList(dataList);
    }

    @Override
    protected void doCancelCheck() {
        // Clears the check on every record, including ones select-all skipped.
        for (int i = 0; i < dataList.size(); i++) {
            (((NFPolicyDeposit) dataList.get(i))).setCheckState(false);
        }
        dataListAdapter.changeDataList(dataList);
    }

    @Override
    public boolean hasSelectedItem() {
        for (int i = 0; i < dataList.size(); i++) {
            // Returns at the first checked record; an empty list gives false.
            if (((NFPolicyDeposit) dataList.get(i)).CheckState()) {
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
    public void multiCheck(View view) {
        // An empty list only shows a toast. Otherwise the current tab type is passed under
        // DATA_TYPE_KEY, and an unknown tab type adds no extra.
        if (dataList.size() == 0) {
            MyToast.showToast(context, "可选项为空！");
        } else {
            Intent intent = new Intent(this, NFPolicyDepositMultiChooseListActivity.class);
            switch (listDateType) {
                case DATA_TYPE_TREATED:
                    intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_TREATED);
                    break;
                case DATA_TYPE_UNTREATED:
                    intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_UNTREATED);
                    break;
                case DATA_TYPE_TOREAD:
                    intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_TOREAD);
                    break;
                default:
                    break;
            }
            startActivity(intent);
        }
    }

    @Override
    public void doApprove(BusinessBaseInfo item) {
        ((NFPolicyDepositDataMgr) viewDataMgr).setP((NFPolicyDeposit) item);
        ((NFPolicyDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
        ((NFPolicyDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
        // Same branch as the detail screen: a next status of "31" is approved through the picker,
        // anything else with a fixed opinion.
        if (((NFPolicyDepositDataMgr) viewDataMgr).getCurrReleaseDeposit().getNext_status().equals("31")) {
            statusPicker();
        } else {
            ((NFPolicyDepositDataMgr) viewDataMgr).doApproveBusiness("同意");
        }
    }

    private void statusPicker() {
        // A picker already on screen is dismissed before it is shown again.
        if (null != shyjPickDialog && shyjPickDialog.isShowing()) {
            shyjPickDialog.dismiss();
        }
        // Built once; the listener reads viewDataMgr when an option is picked. It therefore
        // approves whichever record the latest doApprove made current, sending "1" or "2" by
        // position.
        if (null == shyjPickDialog) {
            final ArrayList<String> statusList = new ArrayList<>();
            ArrayList<String> statusDescList = new ArrayList<>();
            statusDescList.add("符合规定，管理部通过");
            statusDescList.add("优惠超出范围，公司领导审批");
            statusList.add("1");
            statusList.add("2");
            shyjPickDialog = new SinglePickerDialog<String>(this, statusDescList);
            shyjPickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1) {
                    ((NFPolicyDepositDataMgr) viewDataMgr).doApproveBusiness(statusList.get(options1));
                }
            });
        }
        shyjPickDialog.show();
    }

    @Override
    public void doReject(BusinessBaseInfo item) {
        ((NFPolicyDepositDataMgr) viewDataMgr).setP((NFPolicyDeposit) item);
        ((NFPolicyDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
        ((NFPolicyDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());

        // Only the manager's current record is set here. The comment screen uses that record when
        // its shared dataList is empty.
        Intent intent = new Intent(this, NFPolicyDepositApprovalCommentActivity.class);

        startActivity(intent);
    }

    @Override
    public void doDelete(BusinessBaseInfo item) {
        ((NFPolicyDepositDataMgr) viewDataMgr).setP((NFPolicyDeposit) item);
        ((NFPolicyDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
        ((NFPolicyDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
        ((NFPolicyDepositDataMgr) viewDataMgr).delete(item);
        // After a delete the screen shows the treated list, whichever tab was on display.
        dataList = ((NFPolicyDepositDataMgr) viewDataMgr).getTreatedList();
        if (dataListAdapter != null) {
            dataListAdapter.changeDataList(dataList);
        }
    }

    @Override
    public void removeDoneApprove() {
        // Only the to-read and untreated tabs are re-read; any other tab keeps the list it already
        // had.
        switch (listDateType) {
            case DATA_TYPE_TOREAD:
                dataList = ((NFPolicyDepositDataMgr) viewDataMgr).getUnReadList();
                break;
            case DATA_TYPE_UNTREATED:
                dataList = ((NFPolicyDepositDataMgr) viewDataMgr).getUntreatList();
                break;
            default:
                break;
        }
        if (dataListAdapter != null) {
            dataListAdapter.changeDataList(dataList);
        }
    }

    /**
     * Always reloads the untreated list, whichever tab is selected.
     */
    @Override
    public void onRefreshEvent() {
        // The field is replaced and the adapter is given the new list.
        dataList = ((NFPolicyDepositDataMgr) viewDataMgr).getUntreatList();
        if (dataListAdapter != null) {
            dataListAdapter.changeDataList(dataList);
        }
    }
}
