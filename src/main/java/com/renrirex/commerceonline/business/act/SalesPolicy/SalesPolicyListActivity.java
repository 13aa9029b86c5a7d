/*
 * Shows the sales policy approval list for the current listDateType (to-read, treated or to-do),
 * loaded through a SalesPolicyDataMgr that getShowData recreates on each call. Row taps and the
 * per-row approve, reject and delete buttons all pass the chosen SalesPolicy to the manager
 * through setP, setCurApplicationId and setSeg_no before starting the next screen. Their Intents
 * carry no extras, so the item reaches the next screen only through that manager state. Batch
 * approve and reject run only when at least one row is checked, and they hand the whole list over
 * through a static dataList field on the comment activity. After each data change the new list is
 * rebound with changeDataList.
 */
package com.renrirex.commerceonline.business.act.SalesPolicy;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.SalesPolicyDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.SalesPolicy.SalesPolicyDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.SalesPolicy;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

/**
 * 销售政策审批列表界面
 */
public class SalesPolicyListActivity extends BussinessBaseListActivity
        implements BaseListAdapter.OnListButtonClickListener {

    @Override
    public String getWinTitle() {
        return "销售政策审批";
    }

    @Override
    protected void setViews() {
        // The layout held in relayout is made visible only when Utils.getSeg_no() equals "00100";
        // in every other case its visibility is left as it was.
        if (Utils.getSeg_no().equals("00100"))
            relayout.setVisibility(View.VISIBLE);
        // The adapter is built over the current dataList, and this activity handles the adapter's
        // row button callbacks.
        dataListAdapter = new SalesPolicyDataAdapter(this, dataList);
        dataListAdapter.setOnListButtonClickListener(this);

        // When lv_business is null, no item or long-press handlers are attached, but the search
        // handler below is still set.
        if (lv_business != null) {
            lv_business.setAdapter(dataListAdapter);

            // 进入销售政策的详细界面
            AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The row is cast to SalesPolicy a few lines down, so every row in the adapter
                    // must be a SalesPolicy or the tap throws ClassCastException.
                    final BusinessBaseInfo item = (BusinessBaseInfo) parent.getItemAtPosition(position);
                    ((SalesPolicyDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
                    ((SalesPolicyDataMgr) viewDataMgr).setSeg_no(item.getseg_no());

                    SalesPolicy p = (SalesPolicy) item;
                    ((SalesPolicyDataMgr) viewDataMgr).setP(p);

                    // No extras are put on the Intent; the detail screen gets the item only
                    // through the manager state set above.
                    Intent intent = new Intent(SalesPolicyListActivity.this,
                            SalesPolicyDetailActivity.class);
                    startActivity(intent);
                }
            };

            AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {

                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // The item is final so that the dialog's positive-button listener can still
                    // reach it after this method has returned.
                    final BusinessBaseInfo item = (BusinessBaseInfo) parent.getItemAtPosition(position);
                    AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                    dialog.setTitle("提示");
                    // 设置对话框的图标
                    dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
                    // 设置提示的内容
                    dialog.setMessage("确定要删除吗");
                    dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The item is deleted by application id, user id and seg_no. On true
                            // it is removed from the local list and the list is rebound. On false
                            // the toast says the item is not in an approved state and cannot be
                            // deleted.
                            boolean result = ((SalesPolicyDataMgr) viewDataMgr).delete(item.getmApplicationId(), item.getUserid(), item.getseg_no());
                            if (result) {
                                dataList.remove(item);
                                dataListAdapter.changeDataList(dataList);
                            } else {
                                MyToast.showToast(SalesPolicyListActivity.this, "该项处于未审批成功状态，不可删除！");
                            }
                        }
                    });
                    dialog.setNegativeButton("取消", null);
                    dialog.create().show();
                    // Returning true consumes the long press, so the normal item click does not
                    // also fire.
                    return true;
                }
            };

            lv_business.setOnItemClickListener(oicl);

            lv_business.setOnItemLongClickListener(longClickListener);
        }

        // The search stores the typed text as the apply id and reloads the to-do list, whatever
        // listDateType is.
        tv_search.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((SalesPolicyDataMgr) viewDataMgr).setApplyId(et_search.getText().toString());
                dataList = ((SalesPolicyDataMgr) viewDataMgr).getUntreatList();
            }
        });
    }


    @Override
    protected void getShowData() {
        // The manager is created first, so viewDataMgr is set before any list is fetched.
        initViewDataMgr();
        // getAllList is the result only when listDateType matches none of the three cases below;
        // for example, a to-read screen replaces it with getUnReadList.
        dataList = ((SalesPolicyDataMgr) viewDataMgr).getAllList();
        switch (listDateType) {
            case DATA_TYPE_TOREAD:// 待阅
                dataList = ((SalesPolicyDataMgr) viewDataMgr).getUnReadList();
                break;
            case DATA_TYPE_TREATED:// 已阅
                dataList = ((SalesPolicyDataMgr) viewDataMgr).getTreatedList();
                break;
            case DATA_TYPE_UNTREATED:// 待办
                dataList = ((SalesPolicyDataMgr) viewDataMgr).getUntreatList();
                break;
        }
        // The null check is needed because dataListAdapter is only created in setViews, which may
        // not have run yet.
        if (dataListAdapter != null) {
            dataListAdapter.changeDataList(dataList);
        }
    }

    /**
     * 重新绑定当前数据，可以不通过消息机制
     */
    @Override
    public void loadData() {
        // The manager's current list is rebound without a new query by listDateType.
        dataList = ((SalesPolicyDataMgr) viewDataMgr).getOrgDatalist();
        if (dataListAdapter != null) {
            dataListAdapter.changeDataList(dataList);
        }
    }

    @Override
    protected void saveLog() {
    }

    @Override
    protected void setViewsShow() {
        switch (listDateType) {

            case DATA_TYPE_UNTREATED:// 待办
                if (SalesPolicyDetailActivity.approvalFlag == 0) {
                }

                break;
        }
    }

    @Override
    protected void initViewDataMgr() {
        viewDataMgr = SalesPolicyDataMgr.initDataMgr(this, purHandler);

    }

    @Override
    protected void doApproves() {
        if (hasSelectedItem()) {
            // All rows, checked or not, are handed over through the comment activity's static
            // field, and the cast is unchecked.
            SalesPolicyYJDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
            Intent intent = new Intent(SalesPolicyListActivity.this,
                    SalesPolicyYJDepositApprovalCommentActivity.class);
            startActivity(intent);
        } else {
            MyToast.showToast(SalesPolicyListActivity.this,
                    getResources().getString(R.string.pleaseselect));
        }
    }

    @Override
    protected void doRejects() {
        if (hasSelectedItem()) {
            // Reject uses SalesPolicyApprovalCommentActivity, while approve goes to
            // SalesPolicyYJDepositApprovalCommentActivity.
            SalesPolicyApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
            Intent intent = new Intent(SalesPolicyListActivity.this,
                    SalesPolicyApprovalCommentActivity.class);
            startActivity(intent);
        } else {
            MyToast.showToast(SalesPolicyListActivity.this,
                    getString(R.string.pleaseselect));
        }
    }

    @Override
    protected void doCheck() {
        // Only rows whose can_operate is "1" get checked, and the other rows keep their current
        // state. Example: for can_operate values "1", "0", "1", rows 0 and 2 become checked.
        for (int i = 0; i < dataList.size(); i++) {
            // 只选中可操作的项
            if ("1".equals(((SalesPolicy) dataList.get(i)).getCan_operate())) {
                ((SalesPolicy) dataList.get(i)).setCheckState(true);
            }
        }
        dataListAdapter.changeDataList(dataList);
    }

    @Override
    protected void doCancelCheck() {
        // Every row is unchecked, whatever its can_operate value.
        for (int i = 0; i < dataList.size(); i++) {
            ((SalesPolicy) dataList.get(i)).setCheckState(false);
        }
        dataListAdapter.changeDataList(dataList);
    }

    @Override
    public boolean hasSelectedItem() {
        // The loop stops at the first checked row. An empty list gives false, so the batch actions
        // then show the please-select toast.
        boolean result = false;
        for (int i = 0; i < dataList.size(); i++) {
            if (((SalesPolicy) dataList.get(i)).CheckState()) {
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    public void onRefreshEvent() {
        ((SalesPolicyDataMgr) viewDataMgr).setApplyId(et_search.getText().toString());
        dataList = ((SalesPolicyDataMgr) viewDataMgr).getUntreatList();
        if (dataListAdapter != null) {
            dataListAdapter.changeDataList(dataList);
        }
    }

    @Override
    public void multiCheck(View view) {
        // On an empty list only a toast is shown. Otherwise the multi-choose screen opens with
        // DATA_TYPE_KEY set to the current listDateType, and no extra is put when it matches none
        // of the three cases.
        if (dataList.size() == 0) {
            MyToast.showToast(context, "可选项为空！");
        } else {
            Intent intent = new Intent(SalesPolicyListActivity.this, SalesPolicyMultiChooseListActivity.class);
            switch (listDateType) {
                case DATA_TYPE_TOREAD:// 待阅
                    intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_TOREAD);
                    break;
                case DATA_TYPE_TREATED:// 已阅
                    intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_TREATED);
                    break;
                case DATA_TYPE_UNTREATED:// 待办
                    intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_UNTREATED);
            }
            startActivity(intent);
        }
    }

    @Override
    public void doApprove(BusinessBaseInfo item) {
        // The same manager state is set as for a row tap, and the approval comment screen then
        // reads the single item from the manager.
        SalesPolicy p = (SalesPolicy) item;
        ((SalesPolicyDataMgr) viewDataMgr).setP(p);
        ((SalesPolicyDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
        ((SalesPolicyDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
        Intent intent = new Intent(SalesPolicyListActivity.this,
                SalesPolicyYJDepositApprovalCommentActivity.class);
        startActivity(intent);
    }

    @Override
    public void doReject(BusinessBaseInfo item) {
        SalesPolicy p = (SalesPolicy) item;
        ((SalesPolicyDataMgr) viewDataMgr).setP(p);
        ((SalesPolicyDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
        ((SalesPolicyDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
        Intent intent = new Intent(SalesPolicyListActivity.this,
                SalesPolicyApprovalCommentActivity.class);
        startActivity(intent);
    }

    @Override
    public void doDelete(BusinessBaseInfo item) {
        // After the manager state is set, the item is deleted, and the list is then reloaded from
        // getTreatedList.
        SalesPolicy p = (SalesPolicy) item;
        ((SalesPolicyDataMgr) viewDataMgr).setP(p);
        ((SalesPolicyDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
        ((SalesPolicyDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
        ((SalesPolicyDataMgr) viewDataMgr).delete(item);

        dataList = ((SalesPolicyDataMgr) viewDataMgr).getTreatedList();

        if (dataListAdapter != null) {
            dataListAdapter.changeDataList(dataList);
        }
    }

    @Override
    public void removeDoneApprove() {
        // Only the to-read and to-do lists are reloaded. For any other type the current dataList
        // is rebound unchanged.
        switch (listDateType) {
            case DATA_TYPE_TOREAD:// 待阅
                dataList = ((SalesPolicyDataMgr) viewDataMgr).getUnReadList();
                break;
            case DATA_TYPE_UNTREATED:
                dataList = ((SalesPolicyDataMgr) viewDataMgr).getUntreatList();
                break;
        }
        if (dataListAdapter != null) {
            dataListAdapter.changeDataList(dataList);
        }
    }
}
