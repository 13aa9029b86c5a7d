/*
 * Shows one of three approval lists of NoDiscountDeposit records (to-read, treated, untreated),
 * chosen by the inherited listDateType. Taps, long presses, per-row buttons and batch actions are
 * all routed to a NoDiscountDepositDataMgr. getShowData first builds that manager through
 * initViewDataMgr and then pulls the list into dataList, so the manager must exist before the
 * other methods cast viewDataMgr. Before the detail or comment screens open, the chosen record,
 * its application id and its seg_no are set on the manager rather than put in the intent. After
 * each change the adapter is handed the current dataList through changeDataList.
 */
package com.renrirex.commerceonline.business.act.nodiscount;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.NoDiscountDepositDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.NoDiscount.NoDiscountDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.NoDiscountDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

public class NoDiscountDepositListActivity extends BussinessBaseListActivity
        implements BaseListAdapter.OnListButtonClickListener {

    /**
     * Static, so every instance shares it and other classes can read it; getShowData sets it to 0
     * for the treated list and to 1 for the untreated list, and leaves it unchanged for the
     * to-read list.
     */
    public static int isUntreatedList = 1;

    @Override
    public String getWinTitle() {
        return "无息转款审批";
    }

    @Override
    protected void setViews() {

        // The adapter is created only here, which is why other methods check dataListAdapter for
        // null. The per-row approve, reject and delete buttons come back to this activity through
        // the listener set next.
        dataListAdapter = new NoDiscountDepositDataAdapter(this, dataList);

        dataListAdapter.setOnListButtonClickListener(this);

        if (lv_business != null)
        {
            lv_business.setAdapter(dataListAdapter);

            AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                        int position, long id) {

                    // The item is set on the data manager, cast to NoDiscountDeposit, before the
                    // detail screen starts. The intent carries no extras, so the record is left
                    // only on the shared data manager.
                    BusinessBaseInfo item = (BusinessBaseInfo) parent
                            .getItemAtPosition(position);

                    ((NoDiscountDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
                    ((NoDiscountDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
                    ((NoDiscountDepositDataMgr) viewDataMgr).setP((NoDiscountDeposit) item);

                    Intent intent = new Intent(
                            NoDiscountDepositListActivity.this,
                            NoDiscountDepositDetailActivity.class);
                    startActivity(intent);
                }
            };
            AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {

                @Override
                public boolean onItemLongClick(AdapterView<?> parent,
                        View view, int position, long id) {

                    // Final so the dialog's button listener can still use it after this method
                    // returns true; returning true marks the long press as handled, so no normal
                    // click follows it.
                    final BusinessBaseInfo item = (BusinessBaseInfo) parent
                            .getItemAtPosition(position);
                    AlertDialog.Builder dialog = new AlertDialog.Builder(
                            NoDiscountDepositListActivity.this.context);
                    dialog.setTitle("提示");
                    dialog.setIcon(getResources().getDrawable(
                            ConstantData.getAppIcon()));
                    dialog.setMessage("确定要删除吗");
                    dialog.setPositiveButton("确定",
                            new android.content.DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                        int which) {

                                    // The delete runs only after the user confirms. On true the
                                    // row is removed from dataList and the adapter is refreshed
                                    // without a reload; on false nothing is removed and a toast
                                    // says the item cannot be deleted.
                                    boolean result = ((NoDiscountDepositDataMgr) viewDataMgr)
                                        .delete(item.getmApplicationId(), item.getUserid(),
                                            item.getseg_no());

                                    if (result) {
                                        dataList.remove(item);
                                        dataListAdapter
                                                .changeDataList(dataList);
                                    }else{
                                        MyToast.showToast(NoDiscountDepositListActivity.this, 
                                                "该项处于未审批成功状态，不可删除！");
                                    }
                                }
                            });
                    // A null listener makes the cancel button just close the dialog.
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
        initViewDataMgr();
        // List types not listed here leave dataList as it was.
        switch (listDateType) {
            case DATA_TYPE_TOREAD:
                dataList = ((NoDiscountDepositDataMgr)viewDataMgr).getUnReadList();
                break;
            case DATA_TYPE_TREATED:
                dataList = ((NoDiscountDepositDataMgr)viewDataMgr).getTreatedList();
                isUntreatedList = 0;
                break;
            case DATA_TYPE_UNTREATED:
                dataList = ((NoDiscountDepositDataMgr)viewDataMgr).getUntreatList();
                isUntreatedList = 1;
                break;
            default:
                break;
        }

        // dataListAdapter stays null until setViews runs, hence the check.
        if (dataListAdapter != null)
            dataListAdapter.changeDataList(dataList);
    }

    @Override
    public void loadData() {
        // Reloads from getOrgDatalist whatever the current list type is.
        dataList = ((NoDiscountDepositDataMgr)viewDataMgr).getOrgDatalist();
        if (dataListAdapter != null)
            dataListAdapter.changeDataList(dataList);

    }

    @Override
    protected void setViewsShow() {
        switch (listDateType) {
            case DATA_TYPE_UNTREATED:
                if (NoDiscountDepositDetailActivity.approvalFlag == 0)
                {
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void initViewDataMgr() {

        Log.v("initViewDataMgr", "初始化数据管理类");
        // The manager is built with this activity and the inherited purHandler; the casts in every
        // other method rely on it being a NoDiscountDepositDataMgr.
        viewDataMgr =  NoDiscountDepositDataMgr.initDataMgr(
                NoDiscountDepositListActivity.this, purHandler);

    }

    @Override
    protected void doApproves() {
        // The whole dataList is passed to doApproves, not just the checked rows. An operation log
        // entry is written before the call, and nothing is logged or sent when no row is checked.
        if (hasSelectedItem()) {
            dbHelper.insertOperation("业务审批",
                    "客户间转款申请_批量批准",
                    "");
            ((NoDiscountDepositDataMgr) viewDataMgr).doApproves(dataList);
        } else {
            MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void doRejects() {
        if (hasSelectedItem()) {
            // The full list, checked and unchecked rows alike, is handed to the comment screen
            // through its static field before that screen starts; the cast to
            // List<BusinessBaseInfo> is why the unchecked warning is suppressed.
            NoDiscountDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
            Intent intent = new Intent(this, NoDiscountDepositApprovalCommentActivity.class);
            startActivity(intent);
        } else {
            MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
        }
    }

    @Override
    protected void doCheck() {
        // Only rows whose can_operate is exactly "1" get checked, and any other value leaves the
        // row as it was. For example, the values "1", "0" and null give checked, unchanged and
        // unchanged.
        for (int i = 0; i < dataList.size(); i++) {
            // 可操作的才设置为选中
            if ("1".equals(((NoDiscountDeposit) dataList.get(i)).getCan_operate()))
                ((NoDiscountDeposit) dataList.get(i)).setCheckState(true);
        }
        dataListAdapter.changeDataList(dataList);
    }

    @Override
    protected void doCancelCheck() {
        // Unlike doCheck, this clears every row, whatever its can_operate value.
        for (int i = 0; i < dataList.size(); i++) {
            ((NoDiscountDeposit) dataList.get(i)).setCheckState(false);
        }
        dataListAdapter.changeDataList(dataList);
    }

    @Override
    public boolean hasSelectedItem() {
        // Returns on the first checked row; an empty list gives false.
        for (int i = 0; i < dataList.size(); i++) {
            if (((NoDiscountDeposit) dataList.get(i)).CheckState())
                return true;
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
        // An empty list stops here with a toast instead of opening the multi-choose screen.
        if (dataList.size() == 0) {
            MyToast.showToast(context, "可选项为空！");
        } else {

            Intent intent = new Intent(this, NoDiscountDepositMultiChooseListActivity.class);

            // The current list type is passed to the multi-choose screen under "DATA_TYPE_KEY";
            // any other value sends no extra.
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
                default:
                    break;
            }
            startActivity(intent);
        }
    }

    /**
     * doApproveBusiness takes no arguments, so the record, application id and seg_no must be set
     * on the manager before it is called.
     */
    @Override
    public void doApprove(BusinessBaseInfo item) {
        ((NoDiscountDepositDataMgr)viewDataMgr).setP((NoDiscountDeposit)item);
        ((NoDiscountDepositDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
        ((NoDiscountDepositDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
        ((NoDiscountDepositDataMgr)viewDataMgr).doApproveBusiness();
    }

    @Override
    public void doReject(BusinessBaseInfo item) {
        ((NoDiscountDepositDataMgr)viewDataMgr).setP((NoDiscountDeposit)item);
        ((NoDiscountDepositDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
        ((NoDiscountDepositDataMgr)viewDataMgr).setSeg_no(item.getseg_no());

        // The intent carries nothing; the record is left on the manager by the setters above.
        Intent intent = new Intent(this, NoDiscountDepositApprovalCommentActivity.class);
        startActivity(intent);
    }

    @Override
    public void doDelete(BusinessBaseInfo item) {
        ((NoDiscountDepositDataMgr)viewDataMgr).setP((NoDiscountDeposit)item);
        ((NoDiscountDepositDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
        ((NoDiscountDepositDataMgr)viewDataMgr).setSeg_no(item.getseg_no());

        ((NoDiscountDepositDataMgr)viewDataMgr).delete(item);
        // After the delete, dataList is reloaded from the treated list whatever listDateType is.
        dataList =((NoDiscountDepositDataMgr)viewDataMgr).getTreatedList();

        if (dataListAdapter != null) {
            dataListAdapter.changeDataList(dataList);
        }
    }

    @Override
    public void removeDoneApprove() {
        // Only the to-read and untreated lists are pulled again; on the treated list dataList
        // stays as it is.
        switch (listDateType) {
            case DATA_TYPE_TOREAD:
                dataList = ((NoDiscountDepositDataMgr)viewDataMgr).getUnReadList();
                break;
            case DATA_TYPE_UNTREATED:
                dataList = ((NoDiscountDepositDataMgr)viewDataMgr).getUntreatList();
                break;
            default:
                break;
        }

        if (dataListAdapter != null)
            dataListAdapter.changeDataList(dataList);

    }

    @Override
    public void onRefreshEvent()
    {
        // Loads the untreated list whatever listDateType is.
        dataList = ((NoDiscountDepositDataMgr) viewDataMgr).getUntreatList();
        if (dataListAdapter != null)
            dataListAdapter.changeDataList(dataList);
    }

}
