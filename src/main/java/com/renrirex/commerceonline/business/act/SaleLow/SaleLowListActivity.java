/*
 * Shows sale price reduction records for one of three views chosen by listDateType (unread,
 * treated, awaiting approval) and routes every action through the SaleLowDataMgr kept in
 * viewDataMgr. getShowData builds the manager and fetches the list for the current view. Tapping a
 * row stores its id, seg_no and record on the manager, then opens SaleLowDetailActivity, which
 * reads them back from there. Batch approve sends the whole list to the manager, and batch reject
 * hands it to SaleLowApprovalCommentActivity through a static field. Check-all, uncheck and the
 * selection test all work on each record's check state, and per-row buttons reach this class
 * through OnListButtonClickListener.
 */
package com.renrirex.commerceonline.business.act.SaleLow;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.SaleLowDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.SaleLow.SaleLowDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.SaleLow;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

public class SaleLowListActivity extends BussinessBaseListActivity implements
        BaseListAdapter.OnListButtonClickListener {

    @Override
    public String getWinTitle() {
        return "销售降价";
    }

    @Override
    protected void setViews() {
        // The adapter starts with this.dataList as it is at this moment; later lists reach it only
        // through changeDataList, which each reload below calls.
        dataListAdapter = new SaleLowDataAdapter(this, this.dataList);
        dataListAdapter.setOnListButtonClickListener(this);

        if (lv_business != null) {
            lv_business.setAdapter(dataListAdapter);

            AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    // The manager's current id, seg_no and record are set before the detail screen
                    // starts, because that screen takes its record from the manager and the intent
                    // carries no extras.
                    BusinessBaseInfo item = (BusinessBaseInfo) arg0.getItemAtPosition(arg2);

                    // 取出当前操作的id,传送到详细界面
                    ((SaleLowDataMgr) viewDataMgr).setCurApplicationId(item
                            .getmApplicationId());

                    // 取出当前操作的seg_no,传送给详细画面处理
                    ((SaleLowDataMgr) viewDataMgr).setSeg_no(item
                            .getseg_no());

                    ((SaleLowDataMgr) viewDataMgr).setP((SaleLow) item);


                    Intent intent = new Intent(SaleLowListActivity.this,
                            SaleLowDetailActivity.class);
                    startActivity(intent);
                }
            };

            AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {
                // 长按事件
                @Override
                public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    // A long press only asks for confirmation; deletion runs only from the
                    // positive button, passing the row's application id, user id and seg_no to the
                    // manager.
                    final BusinessBaseInfo item = (BusinessBaseInfo) arg0
                            .getItemAtPosition(arg2);
                    AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                    dialog.setTitle("提示");
                    dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
                    dialog.setMessage("确定要删除吗");
                    dialog.setPositiveButton("确定",
                            new android.content.DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    String id = item.getmApplicationId();
                                    boolean result = ((SaleLowDataMgr) viewDataMgr).delete(
                                            id, item.getUserid(),
                                            item.getseg_no());
                                    // On success the row is removed from the local list and the
                                    // adapter is refreshed; on false the list stays as it is and a
                                    // toast says the item is not in a successfully approved state
                                    // and cannot be deleted.
                                    if (result) {
                                        dataList.remove(item);
                                        dataListAdapter
                                                .changeDataList(dataList);
                                    } else {
                                        MyToast.showToast(SaleLowListActivity.this,
                                                "该项处于未审批成功状态，不可删除！");
                                    }
                                }
                            });
                    dialog.setNegativeButton("取消", null);
                    dialog.create().show();
                    // Returning true reports the long press as handled, so the release is not
                    // treated as a normal click.
                    return true;
                }

            };

            lv_business.setOnItemClickListener(oicl);
            lv_business.setOnItemLongClickListener(longClickListener);
        }
    }

    @Override
    protected void getShowData() {
        // The manager is rebuilt bound to purHandler before fetching, then the list for
        // listDateType is chosen; any other value leaves dataList unchanged.
        this.initViewDataMgr();

        switch (listDateType) {
            case DATA_TYPE_TOREAD:
                // 未读数据
                dataList = ((SaleLowDataMgr) viewDataMgr).getUnReadList();
                break;
            case DATA_TYPE_TREATED:
                // 已处理未读
                dataList = ((SaleLowDataMgr) viewDataMgr).getTreatedList();
                break;
            case DATA_TYPE_UNTREATED:
                // 待审批
                dataList = ((SaleLowDataMgr) viewDataMgr).getUntreatList();
                break;
        }

        // The null check lets this run before setViews has created the adapter; in that case the
        // fetched list is only stored in dataList.
        if (dataListAdapter != null)
            dataListAdapter.changeDataList(dataList);

    }

    @Override
    public void loadData() {
        // Takes the manager's original list whatever listDateType is, and dereferences
        // viewDataMgr, so initViewDataMgr must have run first.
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
        // The whole list goes to the manager, not only the checked rows; hasSelectedItem only
        // decides whether the call happens.
        if (hasSelectedItem())
            ((SaleLowDataMgr) viewDataMgr).doApproves(dataList);
        else
            MyToast.showToast(SaleLowListActivity.this, getResources()
                    .getString(R.string.pleaseselect));
    }

    @Override
    protected void doRejects() {
        if (hasSelectedItem()) {

            // Hands over the whole list through the comment screen's static dataList. A non-empty
            // list makes SaleLowApprovalCommentActivity.doConfirm take its batch path, and
            // hasSelectedItem guarantees that at least one row exists.
            SaleLowApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
            Intent intent = new Intent(SaleLowListActivity.this,
                    SaleLowApprovalCommentActivity.class);
            startActivity(intent);
        } else
            MyToast.showToast(SaleLowListActivity.this, getResources()
                    .getString(R.string.pleaseselect));

    }

    @Override
    protected void doCheck() {
        // Only records whose can_operate equals "1" get checked, and the rest keep their current
        // state, so check-all never selects a row that has any other value or null.
        for (int i = 0; i < dataList.size(); i++) {
            SaleLow p = (SaleLow) dataList.get(i);

            if ("1".equals(p.getCan_operate()))
                p.setCheckState(true);
        }


        dataListAdapter.changeDataList(dataList);
    }

    @Override
    protected void doCancelCheck() {
        // Unlike doCheck, this clears every row whatever its can_operate value.
        for (int i = 0; i < dataList.size(); i++) {
            SaleLow p = (SaleLow) dataList.get(i);
            p.setCheckState(false);
        }

        dataListAdapter.changeDataList(dataList);
    }

    @Override
    public boolean hasSelectedItem() {
        // A linear scan that returns on the first checked record, so an empty list gives false.
        // Every element must be a SaleLow, or the cast throws ClassCastException.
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
    public void multiCheck(View v) {
        // An empty list stops here with a toast. Otherwise the multi-choose screen receives the
        // current view under DATA_TYPE_KEY, and any other listDateType starts it without that
        // extra.
        if (dataList.size() == 0) {
            MyToast.showToast(context, "可选项为空！");
            return;
        }
        Intent intent = new Intent(SaleLowListActivity.this, SaleLowMultiChooseListActivity.class);

        switch (listDateType) {
            case DATA_TYPE_TOREAD:
                // 未读数据
                intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_TOREAD);

                break;
            case DATA_TYPE_TREATED:
                // 已处理未读
                intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_TREATED);

                break;
            case DATA_TYPE_UNTREATED:
                // 待审批
                intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_UNTREATED);
                break;
        }
        startActivity(intent);
    }

    /**
     * Mirrors the row click: the record, id and seg_no are set on the manager first, because
     * doApproveBusiness takes no arguments and works from that state.
     */
    @Override
    public void doApprove(BusinessBaseInfo item) {
        ((SaleLowDataMgr) viewDataMgr).setP((SaleLow) item);
        ((SaleLowDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
        ((SaleLowDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
        ((SaleLowDataMgr) viewDataMgr).doApproveBusiness();
    }

    /**
     * Sets the same manager state and then opens the comment screen; unlike doRejects, it does not
     * assign SaleLowApprovalCommentActivity.dataList.
     */
    @Override
    public void doReject(BusinessBaseInfo item) {
        ((SaleLowDataMgr) viewDataMgr).setP((SaleLow) item);
        ((SaleLowDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
        ((SaleLowDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
        Intent intent = new Intent(SaleLowListActivity.this,
                SaleLowApprovalCommentActivity.class);
        startActivity(intent);
    }

    /**
     * Deletes through the manager and then reloads the treated list, whatever listDateType is.
     */
    @Override
    public void doDelete(BusinessBaseInfo item) {
        ((SaleLowDataMgr) viewDataMgr).setP((SaleLow) item);
        ((SaleLowDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
        ((SaleLowDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
        ((SaleLowDataMgr) viewDataMgr).delete(item);

        dataList = ((SaleLowDataMgr) viewDataMgr).getTreatedList();

        if (dataListAdapter != null)
            dataListAdapter.changeDataList(dataList);
    }

    @Override
    public void removeDoneApprove() {
        // After an approval, only the unread and awaiting views fetch a new list; in the treated
        // view dataList stays the same, though it is still handed to the adapter again.
        switch (listDateType) {
            case DATA_TYPE_TOREAD:
                // 未读数据
                dataList = ((SaleLowDataMgr) viewDataMgr).getUnReadList();
                break;
            case DATA_TYPE_UNTREATED:
                // 待审批
                dataList = ((SaleLowDataMgr) viewDataMgr).getUntreatList();
                break;
        }

        if (dataListAdapter != null)
            dataListAdapter.changeDataList(dataList);
    }

    @Override
    public void onRefreshEvent() {
        // The field is reassigned and the adapter is given the same list.
        dataList = ((SaleLowDataMgr) viewDataMgr).getUntreatList();

        if (dataListAdapter != null)
            dataListAdapter.changeDataList(dataList);
    }

}
