/*
 * Multi-select list screen for sales-policy filing records. getShowData rebuilds the data manager
 * and loads one of three lists, chosen by listDateType, into dataList, which every action then
 * shares. The check and uncheck actions flip each record's checked flag. Approval, rejection and
 * deletion run only when at least one record is checked. Approval goes straight to the manager
 * with "同意" unless a checked record's next status is "31"; in that case a two-option picker
 * supplies the code. Rejection hands dataList to the comment screen through a static field before
 * starting it.
 */
package com.renrirex.commerceonline.business.act.nfpolicy;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.NFPolicyDepositMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.nfpolicy.NFPolicyDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.NFPolicyDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.bigkoo.pickerview.SinglePickerDialog;

import java.util.ArrayList;
import java.util.List;

public class NFPolicyDepositMultiChooseListActivity extends BussinessBaseMultiChooseListActivity {
    /**
     * Created on the first statusPicker call and reused afterwards, so its listener keeps the
     * status codes built on that first call.
     */
    private SinglePickerDialog shyjPickDialog;

    @Override
    public String getWinTitle() {
        return "销售政策备案";
    }

    @Override
    protected void setViews() {
        // The adapter is built over the current dataList; it is attached only when the list view
        // exists.
        dataListAdapter = new NFPolicyDepositMultiChooseDataAdapter(this, dataList, l);
        if (lv_business != null) {
            lv_business.setAdapter(dataListAdapter);
        }
    }

    @Override
    protected void getShowData() {
        // The manager is re-created before each query, so the casts below always act on a fresh
        // NFPolicyDepositDataMgr bound to purHandler.
        initViewDataMgr();
        // 0: unread, 1: treated, 2: untreated
        switch (listDateType) {
        // The to-read and untreated lists use the manager's multi-choose getters and the treated
        // list uses the plain one; any other listDateType leaves dataList unchanged.
        case DATA_TYPE_TOREAD:
            dataList = ((NFPolicyDepositDataMgr) viewDataMgr).getUnReadListMultiChoose();
            break;
        case DATA_TYPE_TREATED:
            dataList = ((NFPolicyDepositDataMgr) viewDataMgr).getTreatedList();
            break;
        case DATA_TYPE_UNTREATED:
            dataList = ((NFPolicyDepositDataMgr) viewDataMgr).getUntreatListMultiChoose();
            break;
        }
        // The adapter may not exist yet if setViews has not run; then only dataList is replaced.
        if (dataListAdapter != null) {
            dataListAdapter.changeDataList(dataList);
        }
    }

    @Override
    public void loadData() {
        // Unlike getShowData this does not re-create the manager, so viewDataMgr must already be
        // set.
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
        }
    }

    @Override
    protected void initViewDataMgr() {
        Log.v("initViewDataMgr", "初始化数据管理类");
        viewDataMgr = NFPolicyDepositDataMgr.initDataMgr(this, purHandler);
    }

    /**
     * * 状态选择器
     */
    private void statusPicker() {
        // A dialog that is still visible is dismissed and then shown again below.
        if (shyjPickDialog != null && shyjPickDialog.isShowing()) {
            shyjPickDialog.dismiss();
        }

        if (shyjPickDialog == null) {
            // The two lists are parallel: the picker returns an index, and that index selects the
            // code, so the first entry sends "1" and the second sends "2".
            final ArrayList<String> statusList = new ArrayList<String>();
            ArrayList<String> statusDescList = new ArrayList<String>();
            statusDescList.add("符合规定，管理部通过");
            statusDescList.add("优惠超出范围，公司领导审批");
            statusList.add("1");
            statusList.add("2");
            shyjPickDialog = new SinglePickerDialog<String>(this, statusDescList);
            // On selection the current dataList is passed to the manager together with the chosen
            // code.
            shyjPickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1) {
                    ((NFPolicyDepositDataMgr) viewDataMgr).doApproves(dataList,statusList.get(options1));
                }
            });
        }
        shyjPickDialog.show();
    }

    @Override
    protected void doApproves() {
        // The operation log entry is written only when something is checked.
        if (hasSelectedItem()) {
            dbHelper.insertOperation("业务审批", "销售政策备案批准", "");

            // Gathers the checked records so their next status can be inspected.
            List<NFPolicyDeposit> selectedList = new ArrayList<NFPolicyDeposit>();
            for (int i = 0; i < dataList.size(); i++) {
                NFPolicyDeposit p = (NFPolicyDeposit) dataList.get(i);
                if (p.CheckState()) {
                    selectedList.add(p);
                }
            }
            // Each checked record must have a non-null next status, because equals is called on
            // it.
            int count=0;
            for (int j = 0; j < selectedList.size(); j++) {
                NFPolicyDeposit p = selectedList.get(j);
                if(p.getNext_status().equals("31")){
                    count++;
                }
            }
            // For example, three checked records with one at "31" give count 1 and open the
            // picker; with none at "31", approval is sent with "同意" at once.
            if(count>0){
                statusPicker();
            }else{
                ((NFPolicyDepositDataMgr) viewDataMgr).doApproves(dataList, "同意");
            }

        } else {
            MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
        }
    }

    @Override
    protected void doRejects() {
        if (hasSelectedItem()) {
            // The comment screen reads its list from this static field, so it must be assigned
            // before startActivity; the same list object is shared, not rebuilt.
            NFPolicyDepositApprovalCommentActivity.dataList =  (List<BusinessBaseInfo>) dataList;
            Intent intent = new Intent(this, NFPolicyDepositApprovalCommentActivity.class);
            startActivity(intent);
        } else {
            MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
        }
    }

    @Override
    protected void doCheck() {
        for (int i = 0; i < dataList.size(); i++) {
            // Only records whose can_operate is "1" are checked; the others keep whatever state
            // they had.
            if ("1".equals(((NFPolicyDeposit) dataList.get(i)).getCan_operate())) {
                ((NFPolicyDeposit) dataList.get(i)).setCheckState(true);
            }
        }
        // The adapter is assumed to exist here, since no null check guards this call.
        dataListAdapter.changeDataList(dataList);
    }

    @Override
    protected void doCancelCheck() {
        // Unlike doCheck, this clears every record regardless of can_operate.
        for (int i = 0; i < dataList.size(); i++) {
            ((NFPolicyDeposit) dataList.get(i)).setCheckState(false);
        }
        dataListAdapter.changeDataList(dataList);
    }

    @Override
    public boolean hasSelectedItem() {
        // Returns on the first checked record; an empty list gives false.
        for (int i = 0; i < dataList.size(); i++) {
            if (((NFPolicyDeposit) dataList.get(i)).CheckState()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void doDelete() {
        if (hasSelectedItem()) {
            // Deletion runs only after the user confirms in this dialog.
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
            dialog.setTitle("提示");
            dialog.setMessage("确定要删除选中项吗？");
            dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // A false result shows a toast, but the list is still reloaded below.
                    boolean result = ((NFPolicyDepositDataMgr) viewDataMgr).doDelete(dataList);
                    if (!result) {
                        MyToast.showToast(NFPolicyDepositMultiChooseListActivity.this,
                                           getResources().getString(R.string.selected_item_is_deleteable));
                    }
                    // After a delete the screen always shows the treated list, whatever
                    // listDateType was showing before.
                    dataList = ((NFPolicyDepositDataMgr) viewDataMgr).getTreatedList();
                    dataListAdapter.changeDataList(dataList);
                }
            });
            dialog.setNegativeButton("取消", null);
            dialog.create().show();

        } else {
            MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
        }
    }

    @Override
    protected void saveLog() {
        dbHelper.insertOperation("业务审批", "客户间转款申请列表", "");
    }

    @Override
    protected boolean setWindowOrientation() {
        // Returns false to the base class's orientation hook.
        return false;
    }
}
