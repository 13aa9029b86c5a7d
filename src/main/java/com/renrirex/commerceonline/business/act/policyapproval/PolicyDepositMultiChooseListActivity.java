/*
 * A multi-select version of the policy deposit list, fed from the same PolicyDepositDataMgr. The
 * to-read and untreated types use its multi-choose getters. Batch approve, reject and delete act
 * on the per-row check flags of the whole dataList. Approve is refused while any checked row still
 * needs a policy choice made on its detail screen.
 */
package com.renrirex.commerceonline.business.act.policyapproval;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.PolicyDepositMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.policy.PolicyDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.PolicyDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

public class PolicyDepositMultiChooseListActivity extends BussinessBaseMultiChooseListActivity
{

    @Override
    public String getWinTitle()
    {
        return "政策报批审批";
    }

    @Override
    protected void setViews()
    {
        dataListAdapter = new PolicyDepositMultiChooseDataAdapter(this, dataList, l);
        if (lv_business != null)
        {
            lv_business.setAdapter(dataListAdapter);
        }
    }

    @Override
    protected void getShowData()
    {
        initViewDataMgr();
        // The treated type uses the same getTreatedList as the plain list. Unlike that activity,
        // this one never touches untreatedFlag.
        switch (listDateType)
        {
            case DATA_TYPE_TOREAD:
                dataList = ((PolicyDepositDataMgr) viewDataMgr).getUnReadListMultiChoose();
                break;
            case DATA_TYPE_TREATED:
                dataList = ((PolicyDepositDataMgr) viewDataMgr).getTreatedList();
                break;
            case DATA_TYPE_UNTREATED:
                dataList = ((PolicyDepositDataMgr) viewDataMgr).getUntreatListMultiChoose();
                break;
            default:
                break;
        }
        if (dataListAdapter != null)
        {
            dataListAdapter.changeDataList(dataList);
        }
    }

    @Override
    public void loadData()
    {
        // Reads getOrgDatalist whatever listDateType is.
        dataList = ((PolicyDepositDataMgr) viewDataMgr).getOrgDatalist();
        if (dataListAdapter != null)
        {
            dataListAdapter.changeDataList(dataList);
        }
    }

    @Override
    protected void setViewsShow()
    {
        switch (listDateType)
        {
            case DATA_TYPE_UNTREATED:
                if (PolicyDepositDetailActivity.approvalFlag == 0)
                {

                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initViewDataMgr()
    {
        Log.v("initViewDataMgr", "初始化数据管理类");
        viewDataMgr = PolicyDepositDataMgr.initDataMgr(this, purHandler);
    }

    @Override
    protected void doApproves()
    {
        if (hasSelectedItem())
        {
            //保存日志
            dbHelper.insertOperation("业务审批",
                    "客户间转款申请_批量批准", "");
            
            
            // Unchecked cast; every row must be a PolicyDeposit.
            List<PolicyDeposit> datas = (List<PolicyDeposit>)dataList;
            // 遍历找到是否有选中的是 政策报批 必须处理项
            for(PolicyDeposit data : datas){
                // CheckState is tested last, so the three equals calls run on unchecked rows too
                // and need non-null values. For example, row A (21, 23, 0, unchecked) is skipped,
                // while row B (21, 23, 0, checked) shows B's approval id and returns without
                // opening anything.
                if(data.getStatus().equals("21") 
                   && data.getApproval_type().equals("23") 
                   && data.getProtocol_translation().equals("0")
                   && data.CheckState()){
                    Toast.makeText(this, "报批单号："+data.getApproval_id()+"，请到明细勾选 符合标准销售政策 或 申请特殊销售政策！", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            // Reached only when no checked row is blocked. The whole list, not just the checked
            // rows, goes through the static field.
            PolicyADYJDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>)dataList;
            Intent intent = new Intent(PolicyDepositMultiChooseListActivity.this,PolicyADYJDepositApprovalCommentActivity.class);
            startActivity(intent);
        }
        else
        {
            MyToast.showToast(PolicyDepositMultiChooseListActivity.this, getResources().getString(R.string.pleaseselect));
        }
    }

    @Override
    protected void doRejects()
    {
        if (hasSelectedItem())
        {
            // Reject has no blocked-row check and writes no log entry.
            PolicyDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>)dataList;
            Intent intent = new Intent(this,PolicyDepositApprovalCommentActivity.class);
            startActivity(intent);
        }
        else
        {
            MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
        }
    }
    @Override
    protected void doCheck()
    {
        for (int i = 0; i < dataList.size(); i++)
        {
            // Only rows with can_operate "1" are checked; other rows keep their current state.
            if("1".equals(((PolicyDeposit)dataList.get(i)).getCan_operate()))
            {
                ((PolicyDeposit)dataList.get(i)).setCheckState(true);
            }
            
           
        }

        dataListAdapter.changeDataList(dataList);
    }
    @Override
    protected void doCancelCheck()
    {

        // Clears every row, regardless of can_operate.
        for (int i = 0; i < dataList.size(); i++)
        {
            ((PolicyDeposit)dataList.get(i)).setCheckState(false);
        }

        dataListAdapter.changeDataList(dataList);
    }

    @Override
    public boolean hasSelectedItem()
    {
        // Returns on the first checked row; an empty list gives false.
        for (int i = 0; i < dataList.size(); i++)
        {
            if (((PolicyDeposit)dataList.get(i)).CheckState())
            {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void doDelete(){
        if(hasSelectedItem())
        {
            // The confirmation appears only when something is selected.
            AlertDialog.Builder dialog = new AlertDialog.Builder(PolicyDepositMultiChooseListActivity.this);
            dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
            dialog.setTitle("提示");
            dialog.setMessage("确定要删除选中项吗？");
            dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() 
            {
                
                @Override
                public void onClick(DialogInterface dialog, int which) 
                {
                    // The whole list goes to the data manager, which decides what to delete from
                    // it. A false result only adds a toast. In both outcomes the list is then
                    // reloaded from getTreatedList.
                    boolean isSuccess = ((PolicyDepositDataMgr)viewDataMgr).doDelete(dataList);
                    if(!isSuccess)
                    {
                        MyToast.showToast(PolicyDepositMultiChooseListActivity.this, getResources().getString(R.string.selected_item_is_deleteable));
                    }
                    
                    dataList = ((PolicyDepositDataMgr)viewDataMgr).getTreatedList();
                    dataListAdapter.changeDataList(dataList);
                }
            });
            dialog.setNegativeButton("取消", null);
            dialog.create().show();
        }
        else
        {
            MyToast.showToast(PolicyDepositMultiChooseListActivity.this, getResources().getString(R.string.pleaseselect));
        }
    }

    @Override
    protected void saveLog(){
        dbHelper.insertOperation("业务审批", 
        "客户间转款申请列表", "");   //记录操作日志
    }
    @Override
    protected boolean setWindowOrientation()
    {
        return false;
    }
}
