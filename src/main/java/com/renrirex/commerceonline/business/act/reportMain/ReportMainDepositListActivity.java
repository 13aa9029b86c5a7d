/*
 * A list screen for deposit report approvals, backed by a ReportMainDepositDataMgr held in
 * viewDataMgr and cast to that type at every use. getShowData picks the list to show from
 * listDateType, and each change to dataList is handed to the adapter through changeDataList. Row
 * taps, long presses and per-row buttons write the chosen record, its application id and its
 * seg_no into the data manager before they start the next screen. Batch approve and reject pass
 * the whole dataList through a static field on the comment screen. Each ReportMainDeposit entry
 * carries its own check state, which is what records the selection.
 */
package com.renrirex.commerceonline.business.act.reportMain;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.ReportMainDepositDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.ReportMain.ReportMainDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.ReportMainDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

public class ReportMainDepositListActivity extends BussinessBaseListActivity implements
        BaseListAdapter.OnListButtonClickListener {
    /**
     *1-待审批   0-已审批
     */
    public static int listApprovalFlag = 1;
    @Override
    public String getWinTitle() {
        return "审批报告万能版";
    }

    @Override
    protected void setViews() {
        // The adapter wraps the current dataList, and this activity is registered as its button
        // listener, so per-row approve, reject and delete calls arrive at doApprove, doReject and
        // doDelete below.
        dataListAdapter = new ReportMainDepositDataAdapter(this,dataList);
        dataListAdapter.setOnListButtonClickListener(this);
        // When lv_business is null, no adapter and no click or long-click listeners are attached
        // at all.
        if(lv_business != null){
            lv_business.setAdapter(dataListAdapter);
            AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                    // The item comes from the adapter and is cast twice: first to BusinessBaseInfo
                    // for the id and seg_no, then to ReportMainDeposit for setP.
                    BusinessBaseInfo item = (BusinessBaseInfo)parent.getItemAtPosition(position);
                    ((ReportMainDepositDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
                    ((ReportMainDepositDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
                    ((ReportMainDepositDataMgr)viewDataMgr).setP((ReportMainDeposit)item);
                    // The three setters run before startActivity, so the selection is already in
                    // the shared data manager when the detail screen is launched.
                    Intent intent = new Intent(ReportMainDepositListActivity.this,ReportMainDepositDetailActivity.class);
                    startActivity(intent);
                }
            };

            AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {

				@Override
				public boolean onItemLongClick(AdapterView<?> parent,
						android.view.View view, int position, long id) {
					// Declared final so that the positive-button listener created below can
					// capture it.
					final BusinessBaseInfo item = (BusinessBaseInfo)parent.getItemAtPosition(position);
					AlertDialog.Builder dialog = new AlertDialog.Builder(context);
					dialog.setTitle("提示");
					dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
					dialog.setMessage("确定要删除吗");
					dialog.setPositiveButton("确定",new AlertDialog.OnClickListener(){

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Deletion is keyed by application id, user id and seg_no. On success
							// the item is removed from the local list and the adapter is refreshed
							// without reloading. On failure a toast says the item is not in a
							// successfully approved state and cannot be deleted.
							boolean result = ((ReportMainDepositDataMgr) viewDataMgr).delete(item.getmApplicationId(),item.getUserid(),item.getseg_no());
							if (result) {
								dataList.remove(item);
								dataListAdapter.changeDataList(dataList);
							} else {
								MyToast.showToast(ReportMainDepositListActivity.this,"该项处于未审批成功状态，不可删除！");
							}

						}
						
					});
					dialog.setNegativeButton("取消",null);
					dialog.create().show();
					// Returning true marks the long press as consumed, so Android does not also
					// deliver the ordinary item click for the same gesture.
					return true;
				}
            	
            };
            lv_business.setOnItemClickListener(oicl);
            lv_business.setOnItemLongClickListener(longClickListener);
        }
    }

    @Override
    protected void getShowData() {
        // The data manager is initialised again on every call, before any list is read from it.
        initViewDataMgr();
        // Example: DATA_TYPE_TREATED loads the treated list and sets listApprovalFlag to 0, and
        // DATA_TYPE_UNTREATED sets it to 1. DATA_TYPE_TOREAD leaves the static flag at whatever
        // value it last had. Any other type leaves dataList unchanged.
        switch (listDateType) {
            case DATA_TYPE_TOREAD:
                dataList = ((ReportMainDepositDataMgr)viewDataMgr).getUnReadList();
                break;
            case DATA_TYPE_TREATED:
                dataList = ((ReportMainDepositDataMgr)viewDataMgr).getTreatedList();
                listApprovalFlag = 0;
                break;
            case DATA_TYPE_UNTREATED:
                dataList = ((ReportMainDepositDataMgr)viewDataMgr).getUntreatList();
                listApprovalFlag = 1;
                break;
        }
        // The adapter exists only after setViews has run, so the null check stops this refresh
        // from failing before then.
        if(dataListAdapter != null){
            dataListAdapter.changeDataList(dataList);
        }
    }

    @Override
    public void loadData() {
        // Replaces the shown list with the one from getOrgDatalist, whatever listDateType is.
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
        // The operation log entry is written before the hand-off. The full dataList, checked and
        // unchecked entries alike, is passed through the static field.
        if (hasSelectedItem()){
            //业务审批  免息审批-批量批准
            dbHelper.insertOperation("业务审批","免息审批_批量批准","");
            ReportMainADYJDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>)dataList;
            Intent intent = new Intent(this,ReportMainADYJDepositApprovalCommentActivity.class);
            startActivity(intent);
        } else
            MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
    }
    @Override
    protected void doRejects() {
        if (hasSelectedItem()){
            // Same hand-off as doApproves, but to the reject comment screen and with no log entry.
            ReportMainDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>)dataList;
            Intent intent = new Intent(this,ReportMainDepositApprovalCommentActivity.class);
            startActivity(intent);
        } else
            MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
    }
    @Override
    protected void doCheck(){
        // Select-all checks only entries whose can_operate equals "1". For entries with "1", "0"
        // and null, only the first is checked. The literal on the left keeps a null value from
        // throwing.
        for (int i = 0; i < dataList.size(); i++) {
            if ("1".equals(((ReportMainDeposit)dataList.get(i)).getCan_operate())){
                ((ReportMainDeposit)dataList.get(i)).setCheckState(true);
            }
        }
        dataListAdapter.changeDataList(dataList);
    }
    @Override
    protected void doCancelCheck(){
        // Unlike doCheck, this clears every entry regardless of can_operate.
        for (int i = 0; i < dataList.size(); i++) {
            ((ReportMainDeposit)dataList.get(i)).setCheckState(false);
        }
        dataListAdapter.changeDataList(dataList);
    }
    @Override
    public boolean hasSelectedItem() {
        // Stops at the first checked entry. An empty list returns false.
        for (int i = 0; i < dataList.size(); i++) {
            if (((ReportMainDeposit)dataList.get(i)).CheckState()){
                return true;
            }
        }
        return false;
    }
    @Override
    protected void saveLog() {
        //业务审批  定金释放申请列表
        dbHelper.insertOperation("业务审批","定金释放申请列表","");
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }
    /**
     * 多选
     * @param v
     */
    @Override
    public void multiCheck(View v) {
        // An empty list shows a toast and opens nothing. Otherwise the current list type is sent
        // under "DATA_TYPE_KEY", and a type not matched by the switch sends no extra.
        if (dataList.size() == 0){
            MyToast.showToast(context, "可选项为空！");
        } else {
            Intent intent = new Intent(this,ReportMainDepositMultiChooseListActivity.class);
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
     *批准
     */
    @Override
    public void doApprove(BusinessBaseInfo item) {
        ((ReportMainDepositDataMgr)viewDataMgr).setP((ReportMainDeposit)item);
        ((ReportMainDepositDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
        ((ReportMainDepositDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
        // As with a row tap, the record, id and seg_no are stored in the data manager before the
        // approve comment screen starts.
        Intent intent = new Intent(this,ReportMainADYJDepositApprovalCommentActivity.class);
        startActivity(intent);
    }
    /**
     *拒绝
     */
    @Override
    public void doReject(BusinessBaseInfo item) {
        ((ReportMainDepositDataMgr)viewDataMgr).setP((ReportMainDeposit)item);
        ((ReportMainDepositDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
        ((ReportMainDepositDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
        // Same preparation as doApprove, leading to the reject comment screen instead.
        Intent intent = new Intent(this,ReportMainDepositApprovalCommentActivity.class);
        startActivity(intent);
    }
    /**
     * 撤销
     */
    @Override
    public void doDelete(BusinessBaseInfo item) {
    	((ReportMainDepositDataMgr)viewDataMgr).setP((ReportMainDeposit)item);
        ((ReportMainDepositDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
        ((ReportMainDepositDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
        ((ReportMainDepositDataMgr)viewDataMgr).delete(item);
        // After the delete, the view is refilled from the treated list, whatever listDateType is.
        dataList = ((ReportMainDepositDataMgr) viewDataMgr).getTreatedList();
        if(dataListAdapter != null){
            dataListAdapter.changeDataList(dataList);
        }
    }
    @Override
    public void removeDoneApprove() {
        // Only the to-read and untreated types re-read their list. For the treated type the
        // current dataList is kept, but it is still pushed to the adapter.
        switch (listDateType) {
            case DATA_TYPE_TOREAD:
                dataList = ((ReportMainDepositDataMgr) viewDataMgr).getUnReadList();
                break;
            case DATA_TYPE_UNTREATED:
                dataList = ((ReportMainDepositDataMgr) viewDataMgr).getUntreatList();
                break;
        }
        if(dataListAdapter != null){
            dataListAdapter.changeDataList(dataList);
        }
    }

    @Override
    public void onRefreshEvent() {
        // Always takes the untreated list, regardless of listDateType, and hands it to the
        // adapter.
        dataList = ((ReportMainDepositDataMgr) viewDataMgr).getUntreatList();
        if(dataListAdapter != null){
            dataListAdapter.changeDataList(dataList);
        }
    }
}
