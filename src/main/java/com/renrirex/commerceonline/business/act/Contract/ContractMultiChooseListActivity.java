/*
 * Shows a multi-select list of contract activation requests and runs batch approve, reject and
 * delete on the checked entries. ContractDataMgr supplies the rows, which getShowData chooses by
 * listDateType, and it also performs approve and delete. After each reload or change to the
 * checks, the adapter is refreshed with changeDataList. Selection lives in each Contract's check
 * state, which doCheck, doCancelCheck and hasSelectedItem read and write, and approve, reject and
 * delete each first require at least one checked row. When ConstantData.APP_TYPE is 2, approve and
 * reject first show a popup listing the distinct customer and force-confirm descriptions, and
 * popupWindow keeps that popup so the back key can close it.
 */
package com.renrirex.commerceonline.business.act.Contract;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.PopupWindow;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.ContractMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.Contract.ContractDataMgr;
import com.renrirex.commerceonline.business.entity.Contract;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.DialogUtils;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：合同生效申请多选列表界面
 */
public class ContractMultiChooseListActivity extends
        BussinessBaseMultiChooseListActivity {
    /**
     * Holds the last popup opened by doApproves or doRejects, so onBackPressed can dismiss it
     * instead of leaving while it is focusable and showing.
     */
    private PopupWindow popupWindow;
    /**
     * Application ids of checked contracts whose pay style is "全额预付", rebuilt on each doApproves
     * call; only its size is read here.
     */
    List<String> payStyles = new ArrayList<String>();

    @Override
    public String getWinTitle() {
        return "合同生效申请";
    }

    @Override
    protected void setViews() {
        // 创建审批事项列表数据Adapter
        this.dataListAdapter = new ContractMultiChooseDataAdapter(this,
                this.dataList, l);
        // lv_business can be null, in which case the adapter is built but never attached to a list
        // view.
        if (this.lv_business != null) {
            // 设置列表数据适配器
            this.lv_business.setAdapter(this.dataListAdapter);
        }

    }

    @Override
    protected void getShowData() {

        // Sets viewDataMgr before the switch casts it to ContractDataMgr, so the calls below have
        // a manager bound to purHandler.
        initViewDataMgr();
        // 获取数据列表

        switch (this.listDateType) {
            // If listDateType matches no case, dataList is left as it was. Only the to-read and
            // untreated cases use the multi-choose queries; treated rows come from getTreatedList.
            case DATA_TYPE_TOREAD:// 未审批数据
                this.dataList = ((ContractDataMgr) this.viewDataMgr)
                        .getUnReadListMultiChoose();
                break;
            case DATA_TYPE_TREATED:// 已审批数据
                this.dataList = ((ContractDataMgr) this.viewDataMgr)
                        .getTreatedList();
                break;
            case DATA_TYPE_UNTREATED:// 未处理数据
                this.dataList = ((ContractDataMgr) this.viewDataMgr)
                        .getUntreatListMultiChoose();
                break;
        }

        // The adapter is still null if this runs before setViews; setViews then builds it from the
        // dataList assigned here.
        if (this.dataListAdapter != null) {
            this.dataListAdapter.changeDataList(this.dataList);
        }

    }

    /**
     * Reloads from getOrgDatalist on the existing manager without calling initViewDataMgr, so
     * viewDataMgr must already be set.
     */
    @Override
    public void loadData() {
        // 获取数据列表
        this.dataList = ((ContractDataMgr) this.viewDataMgr)
                .getOrgDatalist();
        if (this.dataListAdapter != null) {
            this.dataListAdapter.changeDataList(this.dataList);
        }
    }

    @Override
    protected void setViewsShow() {
        switch (this.listDateType) {
            case DATA_TYPE_UNTREATED:// 未处理数据
                if (ContractDetailActivity.approvalFlag == 0) {
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initViewDataMgr() {
        Log.v("initViewDataMgr", "初始化数据管理类");
        this.viewDataMgr = ContractDataMgr.initDataMgr(this, purHandler);
    }

    /**
     * Approves the checked contracts. With nothing checked, only a toast appears. When APP_TYPE is
     * not 2, the whole list goes straight to ContractDataMgr.doApproves.
     */
    @Override
    protected void doApproves() {
        if (this.hasSelectedItem()) {
            if (ConstantData.APP_TYPE == 2) {
                final List<String> forceDescs = new ArrayList<String>();
                // The field survives between calls, so it is cleared first; otherwise ids from an
                // earlier approve would still count toward the warning.
                payStyles.clear();
                for (Object info : dataList) {
                    Contract contract = (Contract) info;
                    if (contract.CheckState()) {
                        if (contract.getPay_style().equals("全额预付")) {
                            payStyles.add(contract.getmApplicationId());
                        }

                        // Each checked contract contributes one "CUST_NAME#force_confirm_desc"
                        // string and duplicates are skipped, so two contracts for the same
                        // customer with the same description give a single entry.
                        String tempForce = contract.getCUST_NAME() + "#"
                                + contract.getForce_confirm_desc();
                        if (!forceDescs.contains(tempForce)) {
                            forceDescs.add(tempForce);
                        }
                    }
                }
                // The extra warning dialog appears only when Utils.getSeg_no() equals "00105" and
                // at least one checked contract is "全额预付"; otherwise the force-description popup
                // opens directly.
                if ("00105".equals(Utils.getSeg_no()) && payStyles.size() > 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("提示");
                    builder.setMessage("该合同为全额预付，强制下发需要加强货权控制，请注意防范风险！");
                    // 点击确定跳转弹窗查看
                    builder.setPositiveButton("确认",
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int whichButton) {
                                    // The popup opens only after the warning is confirmed, and
                                    // only the popup's positive button calls doApproves;
                                    // cancelling at either step approves nothing.
                                    popupWindow = DialogUtils
                                            .confirmCurrMultiForceDesc(
                                                    context,
                                                    getWindow().getDecorView(),
                                                    forceDescs,
                                                    new DialogUtils.DialogClickListener() {
                                                        @Override
                                                        public void positiveClick(
                                                                PopupWindow popupwindow) {
                                                            ((ContractDataMgr) viewDataMgr)
                                                                    .doApproves(dataList);
                                                        }

                                                        @Override
                                                        public void negativeClick(
                                                                PopupWindow popupwindow) {

                                                        }
                                                    });
                                    dialog.dismiss();
                                }
                            });
                    builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int whichButton) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();

                } else {
                    // Opens the same popup as the warned path, without the warning dialog first.
                    popupWindow = DialogUtils
                            .confirmCurrMultiForceDesc(
                                    context,
                                    getWindow().getDecorView(),
                                    forceDescs,
                                    new DialogUtils.DialogClickListener() {
                                        @Override
                                        public void positiveClick(
                                                PopupWindow popupwindow) {
                                            ((ContractDataMgr) viewDataMgr)
                                                    .doApproves(dataList);
                                        }

                                        @Override
                                        public void negativeClick(
                                                PopupWindow popupwindow) {

                                        }
                                    });
                }

            } else {
                ((ContractDataMgr) this.viewDataMgr).doApproves(this.dataList);
            }


        } else {
            MyToast.showToast(this, this.getResources()
                    .getString(R.string.pleaseselect));
        }


    }

    /**
     * Rejects the checked contracts by opening ContractApprovalCommentActivity. With APP_TYPE 2,
     * that happens only after the force-description popup is confirmed.
     */
    @Override
    protected void doRejects() {
        if (this.hasSelectedItem()) {
            if (ConstantData.APP_TYPE == 2) {
                // Built the same way as in doApproves but without the pay-style check, so rejects
                // never show the warning dialog.
                final List<String> forceDescs = new ArrayList<String>();
                for (Object info : dataList) {
                    Contract contract = (Contract) info;
                    if (contract.CheckState()) {
                        String tempForce = contract.getCUST_NAME() + "#"
                                + contract.getForce_confirm_desc();
                        if (!forceDescs.contains(tempForce)) {
                            forceDescs.add(tempForce);
                        }
                    }
                }
                popupWindow = DialogUtils.confirmCurrMultiForceDesc(context,
                        getWindow().getDecorView(), forceDescs, new DialogUtils.DialogClickListener() {
                            @Override
                            public void positiveClick(PopupWindow popupwindow) {
                                // The list is handed over through a static field rather than the
                                // Intent, so it must be assigned before startActivity.
                                ContractApprovalCommentActivity.dataList = dataList;
                                Intent intent = new Intent(
                                        ContractMultiChooseListActivity.this,
                                        ContractApprovalCommentActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void negativeClick(PopupWindow popupwindow) {

                            }
                        });
            } else {
                ContractApprovalCommentActivity.dataList = this.dataList;
                Intent intent = new Intent(this,
                        ContractApprovalCommentActivity.class);
                this.startActivity(intent);
            }


        } else {
            MyToast.showToast(this, this.getResources()
                    .getString(R.string.pleaseselect));
        }


    }

    @Override
    protected void doCheck() {
        // Select-all sets only rows whose can_operate is "1"; every other row keeps its current
        // state.
        for (int i = 0; i < this.dataList.size(); i++) {
            if ("1".equals(((Contract) this.dataList.get(i))
                    .getCan_operate())) {
                ((Contract) this.dataList.get(i)).setCheckState(true);
            }
        }
        this.dataListAdapter.changeDataList(this.dataList);
    }

    @Override
    protected void doCancelCheck() {
        // Clears every row, including rows that doCheck would not select.
        for (int i = 0; i < this.dataList.size(); i++) {
            ((Contract) this.dataList.get(i)).setCheckState(false);
        }
        this.dataListAdapter.changeDataList(this.dataList);
    }

    /**
     * Stops at the first checked row; an empty list returns false, which makes every action show
     * the please-select toast.
     */
    @Override
    public boolean hasSelectedItem() {
        // 是否有选定项
        boolean hasSelectedItem = false;
        for (int i = 0; i < this.dataList.size(); i++) {
            if (((Contract) this.dataList.get(i)).CheckState()) {
                hasSelectedItem = true;
                break;
            }
        }
        return hasSelectedItem;
    }

    /**
     * Deletes the checked rows after a confirmation dialog; the delete and the reload run only
     * from that dialog's positive button.
     */
    @Override
    protected void doDelete() {
        if (this.hasSelectedItem()) {
            // 执行删除操作
            android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(
                    this);
            dialog.setIcon(this.getResources().getDrawable(
                    ConstantData.getAppIcon()));
            dialog.setTitle("提示");
            dialog.setMessage("确定要删除选中项吗？");
            dialog.setPositiveButton("确定",
                    new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {

                            boolean result = ((ContractDataMgr) viewDataMgr)
                                    .doDelete(dataList);
                            // A false result from doDelete only shows a toast; the list is
                            // reloaded either way.
                            if (!result) {
                                MyToast.showToast(
                                        ContractMultiChooseListActivity.this,
                                        getResources().getString(
                                                R.string.selected_item_is_deleteable));
                            }
                            // After a delete, rows are taken from getTreatedList whatever
                            // listDateType was.
                            dataList = ((ContractDataMgr) viewDataMgr)
                                    .getTreatedList();
                            dataListAdapter.changeDataList(dataList);

                        }
                    });
            // A null listener just closes the dialog on cancel and does nothing else.
            dialog.setNegativeButton("取消", null);
            dialog.create().show();


        } else {
            MyToast.showToast(this, this.getResources()
                    .getString(R.string.pleaseselect));
        }


    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    protected void saveLog() {

    }

    /**
     * Back first closes an open, focusable popup; the activity handles back normally only when no
     * such popup is showing.
     */
    @Override
    public void onBackPressed() {
        if (popupWindow != null && popupWindow.isFocusable()
                && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else
            super.onBackPressed();
    }
}
