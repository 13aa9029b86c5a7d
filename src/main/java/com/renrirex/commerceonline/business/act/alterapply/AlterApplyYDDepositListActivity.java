/*
 * List screen for sales-contract change approvals. getShowData picks the to-read, treated or
 * untreated list from AlterApplyYDDepositDataMgr by listDateType. It records in the static
 * treatedListFlag which list was shown, and the detail screen reads that flag to hide its approve
 * and reject controls. Tapping a row points the data manager at that item and opens the detail
 * screen, while a long press asks for confirmation and deletes it. Batch approve and reject pass
 * the whole list to the comment screens through their static dataList fields; the adapter's row
 * buttons reach doApprove, doReject and doDelete through OnListButtonClickListener.
 */
package com.renrirex.commerceonline.business.act.alterapply;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.AlterApplyYDDepositDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.alterapply.AlterApplyYDDepositDataMgr;
import com.renrirex.commerceonline.business.entity.AlterApplyYDDeposit;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

/**
 * @Description:销售合同变更审批列表界面
 */
public class AlterApplyYDDepositListActivity extends BussinessBaseListActivity implements BaseListAdapter.OnListButtonClickListener {

    /**
     * 0 means the treated list was last loaded and 1 the untreated list; it starts at 1, and
     * loading the to-read list leaves it unchanged. Being static, it outlives this activity and is
     * shared with AlterApplyYDDepositDetailActivity.
     */
    public  static int treatedListFlag = 1;

    @Override
    public String getWinTitle() {
        return "销售合同变更审批";
    }

    @Override
    protected void setViews() {
        dataListAdapter = new AlterApplyYDDepositDataAdapter(this, dataList);
        // Registers this activity for the adapter's per-row approve, reject and delete buttons.
        dataListAdapter.setOnListButtonClickListener(this);
        if (lv_business != null) {
            lv_business.setAdapter(dataListAdapter);
            AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {//clickitem
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    // The application id, seg_no and the item itself are stored on the data
                    // manager before the detail screen starts, since that screen reads its data
                    // from the manager and not from the Intent.
                    BusinessBaseInfo item = (BusinessBaseInfo)
                            arg0.getItemAtPosition(arg2);
                    ((AlterApplyYDDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
                    ((AlterApplyYDDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
                    ((AlterApplyYDDepositDataMgr) viewDataMgr).setP((AlterApplyYDDeposit)item);
                    Intent intent = new Intent(AlterApplyYDDepositListActivity.this, AlterApplyYDDepositDetailActivity.class);
                    startActivity(intent);
                }
            };

            AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {
                public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2,
                                               long arg3) {
                    // Declared final so the dialog callback below can use the pressed item.
                    final BusinessBaseInfo item = (BusinessBaseInfo) arg0.getItemAtPosition(arg2);

                    AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                    dialog.setTitle("提示");
                    dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
                    dialog.setMessage("确定要删除吗");
                    dialog.setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // The delete is keyed by application id, user id and seg_no.
                                    boolean result = ((AlterApplyYDDepositDataMgr) viewDataMgr)
                                            .delete(item.getmApplicationId(),
                                                    item.getUserid(),item.getseg_no());
                                    // On success the item is removed from the local list and the
                                    // adapter redrawn without reloading from the data manager; on
                                    // failure the toast says the item is not in a successfully
                                    // approved state and cannot be deleted.
                                    if (result) {
                                        dataList.remove(item);
                                        dataListAdapter.changeDataList(dataList);
                                    } else {
                                        MyToast.showToast(AlterApplyYDDepositListActivity.this,"该项处于未审批成功状态，不可删除！");
                                    }
                                }
                            });
                    dialog.setNegativeButton("取消", null);

                    dialog.create().show();
                    // Returning true marks the long press as consumed.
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
        // Besides choosing the list, the treated and untreated cases set treatedListFlag, which
        // the detail screen checks in makeBaseInfoView.
        switch (listDateType) {
            case DATA_TYPE_TOREAD: {
                dataList = ((AlterApplyYDDepositDataMgr) viewDataMgr).getUnReadList();
                break;
            }
            case DATA_TYPE_TREATED: {
                dataList = ((AlterApplyYDDepositDataMgr) viewDataMgr).getTreatedList();
                treatedListFlag = 0;
                break;
            }
            case DATA_TYPE_UNTREATED: {
                dataList = ((AlterApplyYDDepositDataMgr) viewDataMgr).getUntreatList();
                treatedListFlag = 1;
                break;
            }
        }
        // The null check covers getShowData running before setViews has built the adapter.
        if (dataListAdapter != null)
            dataListAdapter.changeDataList(dataList);
    }


    @Override
    public void loadData() {
        // Replaces the shown list with the result of the data manager's getOrgDatalist.
        dataList = ((AlterApplyYDDepositDataMgr) viewDataMgr).getOrgDatalist();
        if (dataListAdapter != null)
            dataListAdapter.changeDataList(dataList);
    }

    @Override
    protected void setViewsShow() {
        switch (listDateType) {
            case DATA_TYPE_UNTREATED: {
                if (AlterApplyYDDepositDetailActivity.approvalFlag == 0) {

                } else {

                }
                break;
            }
        }

    }


    @Override
    protected void initViewDataMgr() {
        Log.v("initViewDataMgr", "初始化数据管理类");
        viewDataMgr = AlterApplyYDDepositDataMgr.initDataMgr(this, purHandler);
    }

    @Override
    protected void doApproves() {
        // The whole dataList goes to the approve comment screen with each item's check state on
        // it; the double cast through List<?> converts the list type unchecked.
        if (hasSelectedItem()) {
            AlterApplyYJDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) (List<?>) dataList;
            Intent intent = new Intent(this, AlterApplyYJDepositApprovalCommentActivity.class);
            startActivity(intent);
        } else {
            MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
        }
    }

    @Override
    protected void doRejects() {
        if (hasSelectedItem()) {
            // The same hand-over for rejection, into the reject comment screen's static list.
            AlterApplyYDDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) (List<?>) dataList;
            Intent intent = new Intent(this, AlterApplyYDDepositApprovalCommentActivity.class);
            startActivity(intent);
        } else {
            MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
        }
    }

    @Override
    protected void doCheck() {
        for (int i = 0; i < dataList.size(); i++) {
            // Only rows whose can_operate equals "1" are checked; a null or other value leaves the
            // row as it was.
            if ("1".equals(((AlterApplyYDDeposit)dataList.get(i)).getCan_operate())) {
                ((AlterApplyYDDeposit)dataList.get(i)).setCheckState(true);
            }
        }

        dataListAdapter.changeDataList(dataList);
    }

    @Override
    protected void doCancelCheck() {
        // Unchecks every row, operable or not.
        for (int i = 0; i < dataList.size(); i++) {
            ((AlterApplyYDDeposit)dataList.get(i)).setCheckState(false);
        }

        dataListAdapter.changeDataList(dataList);
    }

    @Override
    public boolean hasSelectedItem() {
        boolean result = false;
        // Returns on the first checked row; an empty list yields false, and the batch actions then
        // show the "please select" toast.
        for (int i = 0; i < dataList.size(); i++) {
            if (((AlterApplyYDDeposit)dataList.get(i)).CheckState()) {
                result = true;
                break;
            }
        }

        return result;
    }


    @Override
    protected void saveLog() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }


    @Override
    public void multiCheck(View v) {
        // With nothing listed, the multi-select screen is not opened.
        if (dataList.size() == 0) {
            MyToast.showToast(context, "可选项为空！");
        } else {
            Intent intent = new Intent(this, AlterApplyYDDepositMultiChooseListActivity.class);
            // The multi-select screen gets the current list type under "DATA_TYPE_KEY" so it loads
            // the same list; an unmatched type starts it with no extra.
            switch (listDateType) {
                case DATA_TYPE_TOREAD: {
                    intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_TOREAD);
                    break;
                }
                case DATA_TYPE_TREATED: {
                    intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_TREATED);
                    break;
                }
                case DATA_TYPE_UNTREATED: {
                    intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_UNTREATED);
                    break;
                }
            }
            startActivity(intent);
        }
    }

    /**
     * Row approve button: the item, its application id and its seg_no are stored on the data
     * manager before the approve comment screen opens.
     */
    @Override
    public void doApprove(final BusinessBaseInfo item) {
        ((AlterApplyYDDepositDataMgr) viewDataMgr).setP((AlterApplyYDDeposit) item);
        ((AlterApplyYDDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
        ((AlterApplyYDDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
        Intent intent = new Intent(this, AlterApplyYJDepositApprovalCommentActivity.class);
        startActivity(intent);

    }

    /**
     * Same as doApprove, but it opens the reject comment screen.
     */
    @Override
    public void doReject(BusinessBaseInfo item) {
        ((AlterApplyYDDepositDataMgr) viewDataMgr).setP((AlterApplyYDDeposit) item);
        ((AlterApplyYDDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
        ((AlterApplyYDDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
        Intent intent = new Intent(this, AlterApplyYDDepositApprovalCommentActivity.class);
        startActivity(intent);
    }

    @Override
    public void doDelete(BusinessBaseInfo item) {
        ((AlterApplyYDDepositDataMgr) viewDataMgr).setP((AlterApplyYDDeposit) item);
        ((AlterApplyYDDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
        ((AlterApplyYDDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());

        ((AlterApplyYDDepositDataMgr) viewDataMgr).delete(item);

        // After the delete, the list is reloaded as the treated list.
        dataList = ((AlterApplyYDDepositDataMgr) viewDataMgr)
                .getTreatedList();
        if (dataListAdapter != null) {
            dataListAdapter.changeDataList(dataList);
        }

    }

    @Override
    public void removeDoneApprove() {
        //删除已处理的审批项目
        switch (listDateType) {
            // Only the to-read and untreated cases reload; for the treated list dataList stays as
            // it is before the adapter is refreshed.
            case DATA_TYPE_TOREAD: {
                dataList = ((AlterApplyYDDepositDataMgr) viewDataMgr).getUnReadList();
                break;
            }
            case DATA_TYPE_UNTREATED: {
                dataList = ((AlterApplyYDDepositDataMgr) viewDataMgr).getUntreatList();
                break;
            }
        }

        if (dataListAdapter != null) {
            dataListAdapter.changeDataList(dataList);
        }
    }

    @Override
    public void onRefreshEvent() {
        // dataList is replaced here with the untreated list, and the adapter is updated to match.
        dataList = ((AlterApplyYDDepositDataMgr)viewDataMgr).getUntreatList();
        if (dataListAdapter != null)
            dataListAdapter.changeDataList(dataList);
    }
}
