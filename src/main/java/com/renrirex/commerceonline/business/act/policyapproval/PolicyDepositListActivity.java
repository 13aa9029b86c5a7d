/*
 * Shows policy-approval deposit records held by PolicyDepositDataMgr as a list and leads from it
 * to the detail, comment and multi-select screens. Which list is shown (to-read, treated or
 * untreated) follows listDateType. Every refresh replaces dataList and gives it to the adapter
 * through changeDataList. Before a detail or single-item comment screen opens, the chosen record,
 * its application id and seg_no are stored on the data manager, because the intents started here
 * carry no extras. Batch approve and reject hand dataList over through a static field on the
 * comment activity instead.
 */
package com.renrirex.commerceonline.business.act.policyapproval;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.PolicyDepositDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.policy.PolicyDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.PolicyDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

public class PolicyDepositListActivity extends BussinessBaseListActivity implements BaseListAdapter.OnListButtonClickListener
{

    /**
     * Static and public, so one value is shared by every instance and by other classes. It starts
     * at 1, getShowData sets 0 for the treated list and 1 for the untreated list, and the to-read
     * list leaves it unchanged.
     */
    public static int untreatedFlag = 1;
    @Override
    public String getWinTitle()
    {
        return "政策报批审批";
    }

    @Override
    protected void setViews()
    {
        // The adapter wraps the current dataList, and this activity is registered as its
        // row-button listener. The adapter is built even when lv_business is null; only the list
        // wiring below is skipped.
        dataListAdapter = new PolicyDepositDataAdapter(this, dataList);
        dataListAdapter.setOnListButtonClickListener(this);
        if (lv_business != null)
        {
            lv_business.setAdapter(dataListAdapter);
            AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener()
            {

                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
                {
                    // The row is cast to BusinessBaseInfo and then to PolicyDeposit, so every row
                    // must be a PolicyDeposit or the tap throws ClassCastException.
                    BusinessBaseInfo item = (BusinessBaseInfo) arg0.getItemAtPosition(arg2);
                    ((PolicyDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
                    ((PolicyDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
                    ((PolicyDepositDataMgr) viewDataMgr).setP(((PolicyDeposit) item));
                    // No extras are attached; the only hand-off is the data manager state set just
                    // above.
                    Intent intent = new Intent(PolicyDepositListActivity.this, PolicyDepositDetailActivity.class);
                    PolicyDepositListActivity.this.startActivity(intent);
                }
            };
            
            AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener()
            {
                
                @Override
                public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
                {
                    // Final so the dialog's anonymous listener can capture it.
                    final BusinessBaseInfo item = (BusinessBaseInfo) arg0.getItemAtPosition(arg2);
                    AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                    dialog.setTitle("提示");
                    dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
                    dialog.setMessage("确定要删除吗");
                    dialog.setPositiveButton("确定", new DialogInterface.OnClickListener()
                    {
                        
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // Deletes by application id, user id and seg_no. On true, the row is
                            // removed locally without fetching again. On false, only a toast is
                            // shown and the list stays as it was.
                            boolean result = ((PolicyDepositDataMgr)viewDataMgr).delete(item.getmApplicationId(), item.getUserid(), item.getseg_no());
                            if(result){
                                dataList.remove(item);
                                dataListAdapter.changeDataList(dataList);
                            }else{
                                MyToast.showToast(PolicyDepositListActivity.this, "该项处于未审批成功状态，不可删除！");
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
    protected void getShowData()
    {
        // The data manager is initialised again on every call, with purHandler, before any list is
        // read from it.
        initViewDataMgr();
        // Each list type maps to its own getter. The treated and untreated cases also record the
        // type in the static untreatedFlag. Any other value keeps the current dataList.
        switch (listDateType)
        {
            case DATA_TYPE_TOREAD:
                dataList = ((PolicyDepositDataMgr) viewDataMgr).getUnReadList();
                break;
            case DATA_TYPE_TREATED:
                dataList = ((PolicyDepositDataMgr) viewDataMgr).getTreatedList();
                untreatedFlag = 0;
                break;
            case DATA_TYPE_UNTREATED:
                dataList = ((PolicyDepositDataMgr) viewDataMgr).getUntreatList();
                untreatedFlag = 1;
                break;
            default:
                break;
        }
        // The adapter can still be null if this runs before setViews, so the list is only stored
        // in that case.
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
    protected void doApproves(){
        // Only checks that at least one row is checked. The full list, checked and unchecked rows
        // alike, is handed on, so the check flag on each PolicyDeposit marks the selection.
        if (hasSelectedItem())
        {
            //保存日志
            dbHelper.insertOperation("业务审批", "客户间转款申请_批量批准", "");
            // The static field now refers to the same list object this activity holds.
            PolicyADYJDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>)dataList;
            Intent intent = new Intent(this, PolicyADYJDepositApprovalCommentActivity.class);
            startActivity(intent);
        }else{
            MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
        }
    }
    
    @Override
    protected void doRejects()
    {
        if (hasSelectedItem())
        {
            // Same hand-off as doApproves, but no operation log entry is written here.
            PolicyDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>)dataList;
            Intent intent = new Intent(this, PolicyDepositApprovalCommentActivity.class);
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
        // Only rows whose can_operate is "1" get checked, and other rows keep their state. For
        // example, with values "1", "0", "1", rows 0 and 2 become checked and row 1 is unchanged.
        // "1".equals also tolerates a null value.
        for (int i = 0; i < dataList.size(); i++)
        {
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
    protected void saveLog(){
        dbHelper.insertOperation("业务审批", 
                "定金释放申请列表", "");   //记录操作日志
    }
    
    @Override
    protected boolean setWindowOrientation()
    {
        return false;
    }

    @Override
    public void multiCheck(View v)
    {
        // An empty list shows a toast and opens nothing.
        if(dataList.size() == 0){
            MyToast.showToast(context, "可选项为空！");
            return;
        }
        Intent intent = new Intent(this,PolicyDepositMultiChooseListActivity.class); 
        // Passes the current list type under "DATA_TYPE_KEY"; any other type starts the screen
        // without that extra.
        switch (listDateType)
        {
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

    @Override
    public void doApprove(BusinessBaseInfo item)
    {
        // 更新当前的item
        ((PolicyDepositDataMgr) viewDataMgr).setP((PolicyDeposit) item);
        ((PolicyDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
        ((PolicyDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
        
        String status = ((PolicyDeposit)item).getStatus();
        // Status "21" with approval_type "23" and protocol_translation "0" blocks approval and
        // shows the approval id in a long toast. Status "21", type "23", translation "1" opens the
        // comment screen. All three getters must return non-null values, because equals is called
        // on them.
        if(status.equals("21") 
           && ((PolicyDeposit)item).getApproval_type().equals("23") 
           && ((PolicyDeposit)item).getProtocol_translation().equals("0")){
            // 需要去单据详细查询是否为 符合标准营销政策 或 申请特殊营销政策
            Toast.makeText(this, "报批单号："+((PolicyDeposit)item).getApproval_id()+"，请到明细勾选 符合标准销售政策 或 申请特殊销售政策！", Toast.LENGTH_LONG).show();
        }else{
            Intent intent = new Intent(this,PolicyADYJDepositApprovalCommentActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void doReject(BusinessBaseInfo item)
    {
        // 更新当前的item
        ((PolicyDepositDataMgr) viewDataMgr).setP((PolicyDeposit) item);
        ((PolicyDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
        ((PolicyDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
        
        // Unlike doApprove, reject opens the comment screen with no status check.
        Intent intent = new Intent(this,PolicyDepositApprovalCommentActivity.class);
        startActivity(intent);
    }

    @Override
    public void doDelete(BusinessBaseInfo item)
    {
        // 更新当前的item
        ((PolicyDepositDataMgr) viewDataMgr).setP((PolicyDeposit) item);
        ((PolicyDepositDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
        ((PolicyDepositDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
        
        // 删除当前选择的item
        ((PolicyDepositDataMgr)viewDataMgr).delete(item);
        
        // The result of delete(item) is not examined. The list is always reloaded from
        // getTreatedList, whatever listDateType is.
        dataList = ((PolicyDepositDataMgr)viewDataMgr).getTreatedList();
        if (dataListAdapter != null)
        {
            dataListAdapter.changeDataList(dataList);
        }
        
    }

    @Override
    public void removeDoneApprove()
    {
        // Only the to-read and untreated types fetch again. For other types the existing dataList
        // is simply given back to the adapter.
        switch (listDateType)
        {
            case DATA_TYPE_TOREAD:
                dataList = ((PolicyDepositDataMgr) viewDataMgr).getUnReadList();
                break;
            case DATA_TYPE_UNTREATED:
                dataList = ((PolicyDepositDataMgr) viewDataMgr).getUntreatList();
                break;
            default:
                break;
        }
        if (dataListAdapter != null)
        {
            dataListAdapter.changeDataList(dataList);
        }
    }

    /**
     * Always loads the untreated list, regardless of listDateType.
     */
    @Override
    public void onRefreshEvent()
    {
        // The field is replaced here and the adapter is given the new list.
        dataList = ((PolicyDepositDataMgr) viewDataMgr).getUntreatList();
        if (dataListAdapter != null)
        {
            dataListAdapter.changeDataList(dataList);
        }
    }

}
