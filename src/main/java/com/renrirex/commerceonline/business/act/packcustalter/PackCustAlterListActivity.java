/*
 * Lists package customer change approvals of one kind, chosen by listDateType: unread, treated,
 * untreated, or all by default. Tapping a row stores its application id, seg_no and record in the
 * data manager and opens the detail screen, which reads that record back. A long press offers
 * delete, and row buttons approve, reject or delete a single item through the same current-record
 * setters. Batch approve, reject and check act on dataList, which is replaced from the data
 * manager and pushed to the adapter with changeDataList after each change.
 */
package com.renrirex.commerceonline.business.act.packcustalter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.PackCustAlterDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.packcustalter.PackCustAlterDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.PackCustAlter;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

public class PackCustAlterListActivity extends BussinessBaseListActivity
        implements BaseListAdapter.OnListButtonClickListener {

    @Override
    public String getWinTitle() {
        return "捆包客户变更审批";
    }


    @Override
    protected void initViewDataMgr() {
        viewDataMgr = PackCustAlterDataMgr.initDataMgr(this,
                purHandler);
    }

    @Override
    protected void setViews() {
        // The adapter starts with the current dataList; every later list swap goes through
        // changeDataList.
        dataListAdapter = new PackCustAlterDataAdapter(this, dataList);
        dataListAdapter.setOnListButtonClickListener(this);
        if (lv_business != null) {
            lv_business.setAdapter(dataListAdapter);
            AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1,
                        final int arg2, long arg3) {
                    // Rows are cast to PackCustAlter in setP, so every item in the list must be
                    // one.
                    final BusinessBaseInfo item = (BusinessBaseInfo) arg0
                            .getItemAtPosition(arg2);
                    ((PackCustAlterDataMgr) viewDataMgr)
                            .setCurApplicationId(item.getmApplicationId());
                    ((PackCustAlterDataMgr) viewDataMgr)
                            .setSeg_no(item.getseg_no());
                    ((PackCustAlterDataMgr) viewDataMgr)
                            .setP((PackCustAlter) item);
                    // The current record is set above before the detail screen starts, since that
                    // screen's getParentParas reads it.
                    Intent intent = new Intent(PackCustAlterListActivity.this,
                            PackCustAlterDetailActivity.class);
                    startActivity(intent);
                }

            };
            AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {

                @Override
                public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
                        int arg2, long arg3) {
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
                                public void onClick(DialogInterface dialog,
                                        int which) {
                                    // Deletion answers at once; only on success is the row removed
                                    // locally, otherwise a toast says the item cannot be deleted
                                    // in its current approval state.
                                    boolean result = ((PackCustAlterDataMgr) viewDataMgr)
                                            .delete(item.getmApplicationId(),
                                                    item.getUserid(),
                                                    item.getseg_no());
                                    if (result) {
                                        dataList.remove(item);
                                        dataListAdapter
                                                .changeDataList(dataList);
                                    } else {
                                        MyToast.showToast(
                                                PackCustAlterListActivity.this,
                                                "该项处于未审批成功状态，不可删除！");
                                    }
                                }
                            });
                    dialog.setNegativeButton("取消", null);
                    dialog.create().show();
                    // Returning true consumes the long press.
                    return true;
                }
            };
            lv_business.setOnItemClickListener(oicl);
            lv_business.setOnItemLongClickListener(longClickListener);
        }
    }

    @Override
    protected void getShowData() {
        // Rebinds the data manager to purHandler before reading any list.
        initViewDataMgr();
        // The full list stays in use when listDateType matches none of the three cases.
        dataList = ((PackCustAlterDataMgr) viewDataMgr).getAllList();
        switch (listDateType) {
            case DATA_TYPE_TOREAD:
                dataList = ((PackCustAlterDataMgr) viewDataMgr)
                        .getUnReadList();
                break;
            case DATA_TYPE_TREATED:
                dataList = ((PackCustAlterDataMgr) viewDataMgr)
                        .getTreatedList();
                break;
            case DATA_TYPE_UNTREATED:
                dataList = ((PackCustAlterDataMgr) viewDataMgr)
                        .getUntreatList();
                break;
            default:
                break;
        }
        // The adapter exists only after setViews, so this guard covers calls made before it.
        if (dataListAdapter != null) {
            dataListAdapter.changeDataList(dataList);
        }

    }

    @Override
    public void loadData() {
        // Loads the original list whatever listDateType is.
        dataList = ((PackCustAlterDataMgr) viewDataMgr).getOrgDatalist();
        if (dataListAdapter != null) {
            dataListAdapter.changeDataList(dataList);
        }
    }

    @Override
    protected void setViewsShow() {
        switch (listDateType) {
            case DATA_TYPE_UNTREATED:
                if (PackCustAlterDetailActivity.approvalFlag == 0) {
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void doApproves() {
        // At least one checked item is required, but the whole dataList is passed, and check
        // states are left on the items.
        if (hasSelectedItem()) {
            ((PackCustAlterDataMgr) viewDataMgr).doApproves(dataList);
        } else {
            MyToast.showToast(this, this.getResources().getString(R.string.pleaseselect));
        }

    }

    @Override
    protected void doRejects() {
        if (hasSelectedItem()) {
            // Filling the comment screen's static dataList sends it down its batch path; the list
            // passed holds unchecked items too.
            PackCustAlterApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
            Intent intent = new Intent(this,
                    PackCustAlterApprovalCommentActivity.class);
            startActivity(intent);
        } else {
            MyToast.showToast(this,getString(R.string.pleaseselect));
        }

    }

    @Override
    protected void doCheck() {
        for(int i=0;i<dataList.size();i++){
            // Only items whose can_operate is "1" get checked, and the others keep their state:
            // for states "1", "0", "1", items 1 and 3 become checked and item 2 is untouched.
            if("1".equals(((PackCustAlter)dataList.get(i)).getCan_operate())){
                ((PackCustAlter)dataList.get(i)).setCheckState(true);
            }
        }
        dataListAdapter.changeDataList(dataList);

    }

    @Override
    protected void doCancelCheck() {
        // Clears every item, whether it could be operated on or not.
        for(int i=0;i<dataList.size();i++){
            ((PackCustAlter)dataList.get(i)).setCheckState(false);
        }
        dataListAdapter.changeDataList(dataList);
    }

    @Override
    public boolean hasSelectedItem() {
        // Stops at the first checked item; an empty list gives false.
        for (int i = 0; i < dataList.size(); i++) {
            if (((PackCustAlter) dataList.get(i)).CheckState()) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void multiCheck(View v) {
        // With nothing in the list, the multi-choose screen is not opened.
        if (dataList.size() == 0) {
            MyToast.showToast(context, "可选项为空！");
        } else {
            Intent intent = new Intent(this,
                    PackCustAlterMultiChooseListActivity.class);
            // The current list type is forwarded; any other type starts the screen without the
            // extra.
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

    // 批准
    @Override
    public void doApprove(BusinessBaseInfo item) {
        ((PackCustAlterDataMgr) viewDataMgr).setP((PackCustAlter) item);
        ((PackCustAlterDataMgr) viewDataMgr).setCurApplicationId(item
                .getmApplicationId());
        ((PackCustAlterDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
        ((PackCustAlterDataMgr) viewDataMgr).doApproveBusiness();
    }

    // 拒绝
    @Override
    public void doReject(BusinessBaseInfo item) {
        ((PackCustAlterDataMgr) viewDataMgr).setP((PackCustAlter) item);
        ((PackCustAlterDataMgr) viewDataMgr).setCurApplicationId(item
                .getmApplicationId());
        ((PackCustAlterDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
        // The comment screen takes the single-record path only when its static dataList is empty.
        Intent intent = new Intent(this,
                PackCustAlterApprovalCommentActivity.class);
        startActivity(intent);
    }

    // 删除
    @Override
    public void doDelete(BusinessBaseInfo item) {
        ((PackCustAlterDataMgr) viewDataMgr).setP((PackCustAlter) item);
        ((PackCustAlterDataMgr) viewDataMgr).setCurApplicationId(item
                .getmApplicationId());
        ((PackCustAlterDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
        ((PackCustAlterDataMgr) viewDataMgr).delete(item);
        // After a delete the list always switches to the treated list, whatever listDateType was.
        dataList = ((PackCustAlterDataMgr) viewDataMgr)
                .getTreatedList();
        if (dataListAdapter != null) {
            dataListAdapter.changeDataList(dataList);
        }
    }

    @Override
    public void removeDoneApprove() {
        // Only unread and untreated lists are reloaded; for other types the existing dataList is
        // passed to the adapter again.
        switch (listDateType) {
            case DATA_TYPE_TOREAD:
                dataList = ((PackCustAlterDataMgr) viewDataMgr)
                        .getUnReadList();
                break;
            case DATA_TYPE_UNTREATED:
                dataList = ((PackCustAlterDataMgr) viewDataMgr)
                        .getUntreatList();
                break;
            default:
                break;
        }

        if (dataListAdapter != null) {
            dataListAdapter.changeDataList(dataList);
        }
    }

    /**
     * Refresh always loads the untreated list, whatever listDateType is.
     */
    @Override
    public void onRefreshEvent() {
        // dataList is replaced here, and the adapter is given the same list.
        dataList = ((PackCustAlterDataMgr) viewDataMgr)
                .getUntreatList();
        if (dataListAdapter != null) {
            dataListAdapter.changeDataList(dataList);
        }
    }

}
