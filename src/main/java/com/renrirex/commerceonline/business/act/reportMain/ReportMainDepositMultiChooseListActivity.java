/*
 * A multi-select version of the deposit list, sharing the same ReportMainDepositDataMgr through
 * viewDataMgr. For the to-read and untreated types it uses the data manager's multi-choose lists,
 * and for the treated type the normal treated list. Selection is kept as the check state on each
 * ReportMainDeposit. Batch approve and reject hand the whole list to the comment screens through
 * static fields, and batch delete asks for confirmation, then reloads the treated list.
 */
package com.renrirex.commerceonline.business.act.reportMain;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.ReportMainDepositMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.ReportMain.ReportMainDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.ReportMainDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

public class ReportMainDepositMultiChooseListActivity extends
        BussinessBaseMultiChooseListActivity {
	@Override
    public String getWinTitle() {
        return "审批报告万能版";
    }
    @Override
    protected void setViews() {
        // Only the adapter is attached here. This screen sets no item click or long-click handlers
        // on lv_business.
        dataListAdapter = new ReportMainDepositMultiChooseDataAdapter(this,dataList,l);
        if(lv_business != null){
            lv_business.setAdapter(dataListAdapter);
        }
    }

    @Override
    protected void getShowData() {
        initViewDataMgr();
        // Example: DATA_TYPE_UNTREATED reads getUntreatListMultiChoose, while DATA_TYPE_TREATED
        // reuses the plain getTreatedList. An unmatched type leaves dataList as it was.
        switch (listDateType) {
            case DATA_TYPE_TOREAD:
                dataList = ((ReportMainDepositDataMgr)viewDataMgr).getUnReadListMultiChoose();
                break;
            case DATA_TYPE_TREATED:
                dataList = ((ReportMainDepositDataMgr)viewDataMgr).getTreatedList();
                break;
            case DATA_TYPE_UNTREATED:
                dataList = ((ReportMainDepositDataMgr)viewDataMgr).getUntreatListMultiChoose();
                break;
        }
        if(dataListAdapter != null){
            dataListAdapter.changeDataList(dataList);
        }
    }

    @Override
    public void loadData() {
        dataList =((ReportMainDepositDataMgr)viewDataMgr).getOrgDatalist();
        if(dataListAdapter != null){
            dataListAdapter.changeDataList(dataList);
        }
    }

    @Override
    protected void setViewsShow() {
        switch (listDateType) {
            case DATA_TYPE_UNTREATED:
                if (ReportMainDepositDetailActivity.approvalFlag == 0) {
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initViewDataMgr() {
        Log.v("initViewDataMgr","初始化数据管理类");
        viewDataMgr = ReportMainDepositDataMgr.initDataMgr(this,purHandler);
    }
    @Override
    protected void doApproves() {
        // The log entry is written first, then the entire list, checked and unchecked, goes to the
        // approve comment screen's static field.
        if (hasSelectedItem()){
            //业务审批  客户间转款申请-批量批准
            dbHelper.insertOperation("业务审批","客户间转款申请_批量批准","");
            ReportMainADYJDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>)dataList;
            Intent intent = new Intent(this,ReportMainADYJDepositApprovalCommentActivity.class);
            startActivity(intent);
        } else
            MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
    }
    @Override
    protected void doRejects() {
        if (hasSelectedItem()){
            // Passes the entire list to the reject comment screen, with no log entry.
            ReportMainDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>)dataList;
            Intent intent = new Intent(this,ReportMainDepositApprovalCommentActivity.class);
            startActivity(intent);
        } else
            MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
    }
    @Override
    protected void doCheck(){
        // Only entries whose can_operate equals "1" are checked. The others keep their current
        // state.
        for (int i = 0; i < dataList.size(); i++) {
            if ("1".equals(((ReportMainDeposit)dataList.get(i)).getCan_operate())){
                ((ReportMainDeposit)dataList.get(i)).setCheckState(true);
            }
        }
        dataListAdapter.changeDataList(dataList);
    }
    @Override
    protected void doCancelCheck(){
        for (int i = 0; i < dataList.size(); i++) {
            ((ReportMainDeposit)dataList.get(i)).setCheckState(false);
        }
        dataListAdapter.changeDataList(dataList);
    }
    @Override
    public boolean hasSelectedItem() {
        // Returns true on the first checked entry and false for an empty list, which gates the
        // batch actions.
        for (int i = 0; i < dataList.size(); i++) {
            if (((ReportMainDeposit)dataList.get(i)).CheckState()){
                return true;
            }
        }
        return false;
    }
    @Override
    protected void doDelete(){
        // Without a selection, a toast is shown and no dialog opens. With one, the delete runs
        // only after the user confirms.
        if (hasSelectedItem()){
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
            dialog.setTitle("提示");
            dialog.setMessage("确定要删除选中项吗？");
            dialog.setPositiveButton("确定",new AlertDialog.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The whole list is handed to the data manager's doDelete. A false result only
                    // adds a toast.
                    boolean result = ((ReportMainDepositDataMgr)viewDataMgr).doDelete(dataList);
                    if (!result)
                        MyToast.showToast(ReportMainDepositMultiChooseListActivity.this, getResources().getString(R.string.selected_item_is_deleteable));
                    // The treated list is reloaded after every confirmed delete, whatever the
                    // result or listDateType.
                    dataList = ((ReportMainDepositDataMgr)viewDataMgr).getTreatedList();
                    dataListAdapter.changeDataList(dataList);
                }
            });
            dialog.setNegativeButton("取消",null);
            dialog.create().show();
        } else
            MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
    }

    @Override
    protected void saveLog() {
        //业务审批  客户间转款申请列表
        dbHelper.insertOperation("业务审批","客户间转款申请列表","");
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }
}
