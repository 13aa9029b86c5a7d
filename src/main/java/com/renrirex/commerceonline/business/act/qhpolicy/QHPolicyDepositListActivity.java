/*
 * Lists futures purchase applications for the tab picked by listDateType (to-read, treated or
 * to-do), fetches each list from QHPolicyDepositDataMgr and pushes it into
 * QHPolicyDepositDataAdapter. Tapping a row stores its application id, seg_no and record in the
 * data manager and then opens the detail screen; a long press offers deletion. Batch approve goes
 * to the data manager, while batch reject hands dataList to the comment screen's static field.
 * Per-row approve, reject and delete arrive through OnListButtonClickListener. The static
 * untreatedListFlag tells the detail screen which tab was loaded last.
 */
package com.renrirex.commerceonline.business.act.qhpolicy;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.QHPolicyDepositDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.QHPolicy.QHPolicyDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.QHPolicyDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

public class QHPolicyDepositListActivity extends BussinessBaseListActivity implements BaseListAdapter.OnListButtonClickListener
{
    /**
     * Written only in getShowData: the treated tab sets 0, the to-do tab sets 1, and the to-read
     * tab leaves the previous value.
     */
    public static int untreatedListFlag = 1; //判断详情界面是否显示操作按钮，0为不显示，1为显示

    @Override
    protected void setViews() {
        // The adapter starts on the current dataList; later loads hand it new lists through
        // changeDataList.
        dataListAdapter = new QHPolicyDepositDataAdapter(this, dataList);
        dataListAdapter.setOnListButtonClickListener(this);
        // Click and long-press listeners are attached only when the layout provides lv_business.
        if(lv_business != null){
            lv_business.setAdapter(dataListAdapter);
            AdapterView.OnItemClickListener oicl =new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(android.widget.AdapterView<?> parent,
                                        android.view.View view, int position, long id) {
                    // The intent carries no extras, so the row's id, seg_no and record are placed
                    // in the data manager for the detail screen to read.
                    BusinessBaseInfo item = (BusinessBaseInfo)parent.getItemAtPosition(position) ;
                    ((QHPolicyDepositDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
                    ((QHPolicyDepositDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
                    ((QHPolicyDepositDataMgr)viewDataMgr).setP((QHPolicyDeposit)item);

                    Intent intent = new Intent(QHPolicyDepositListActivity.this,QHPolicyDepositDetailActivity.class);
                    startActivity(intent);
                }
            };
            AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener(){
                @Override
                public boolean onItemLongClick(android.widget.AdapterView<?> parent,android.view.View view, int position, long id){
                    final BusinessBaseInfo item = (BusinessBaseInfo)parent.getItemAtPosition(position);
                    AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                    dialog.setTitle("提示");
                    dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
                    dialog.setMessage("确定要删除吗");

                    dialog.setPositiveButton("确定", new DialogInterface.OnClickListener(){
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // On true the row is removed locally and the adapter refreshed. On
                            // false the list stays unchanged and a toast says the item cannot be
                            // deleted.
                            boolean result = ((QHPolicyDepositDataMgr)viewDataMgr).delete(item.getmApplicationId(), item.getUserid(), item.getseg_no());
                            if(result){
                                dataList.remove(item);
                                dataListAdapter.changeDataList(dataList);
                            }
                            else{
                                MyToast.showToast(QHPolicyDepositListActivity.this,"该项处于未审批成功状态，不可删除！");
                            }
                        }
                    });
                    dialog.setNegativeButton("取消", null);
                    dialog.create().show();
                    // Returning true consumes the long press, so the row's click listener does not
                    // fire as well.
                    return true;
                }
            };
            lv_business.setOnItemClickListener(oicl);
            lv_business.setOnItemLongClickListener(longClickListener);
        }
    }

    @Override
    protected void getShowData()
    {   initViewDataMgr();
        // An unmatched listDateType keeps the previous dataList but still pushes it to the
        // adapter.
        switch(listDateType){
            case DATA_TYPE_TOREAD:
                dataList = ((QHPolicyDepositDataMgr)viewDataMgr).getUnReadList();
                break;
            case DATA_TYPE_TREATED:
                dataList = ((QHPolicyDepositDataMgr)viewDataMgr).getTreatedList();
                untreatedListFlag = 0;

                break;
            case DATA_TYPE_UNTREATED: //待办列表
                dataList = ((QHPolicyDepositDataMgr)viewDataMgr).getUntreatList();
                untreatedListFlag = 1;
                break;
        }

        if(dataListAdapter != null){
            dataListAdapter.changeDataList(dataList);
        }
    }

    @Override
    protected void saveLog()
    {

    }

    @Override
    public String getWinTitle()
    {
        return "期货采购申请";
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    public void loadData() {
        // Loads getOrgDatalist whatever tab is showing.
        dataList = ((QHPolicyDepositDataMgr)viewDataMgr).getOrgDatalist();
        if(dataListAdapter != null){
            dataListAdapter.changeDataList(dataList);
        }
    }

    @Override
    protected void setViewsShow(){
        switch(this.listDateType){
            case 2: //待办列表
                if(QHPolicyDepositDetailActivity.approvalFlag == 0){
                }
                break;
        }
    }

    @Override
    protected void initViewDataMgr() {
        Log.v("initViewDataMgr", "初始化数据管理类");
        // Bound to purHandler, whereas the detail and comment screens bind doHandler.
        viewDataMgr = QHPolicyDepositDataMgr.initDataMgr(this,purHandler);
    }

    @Override
    protected void doApproves(){
        // The whole dataList is passed on, checked and unchecked rows alike.
        if(hasSelectedItem()){  //判断是否有选中项
            ((QHPolicyDepositDataMgr)viewDataMgr).doApproves(dataList);
        }
        else
            MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
    }

    @Override
    protected void doRejects(){
        if(hasSelectedItem()){  //判断是否有选中项
            // The cast shares the same list object with the comment screen, whose doConfirm takes
            // the batch path whenever that list is non-empty.
            QHPolicyDepositApprovalCommentActivity.dataList = (List<BusinessBaseInfo>)dataList;
            Intent intent = new Intent(this, QHPolicyDepositApprovalCommentActivity.class);
            startActivity(intent);
        }
        else
            MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
    }

    @Override
    protected void doCheck(){
        for(int i = 0; i < dataList.size(); i++){
            // Only rows whose can_operate is the string "1" get checked; the others keep their
            // current state.
            if("1".equals(((QHPolicyDeposit)dataList.get(i)).getCan_operate()))
                ((QHPolicyDeposit)dataList.get(i)).setCheckState(true);
        }
        dataListAdapter.changeDataList(dataList);
    }

    @Override
    protected void doCancelCheck(){
        // Unlike doCheck, this clears every row, with no can_operate test.
        for(int i = 0; i < dataList.size(); i++){
            ((QHPolicyDeposit)dataList.get(i)).setCheckState(false);
        }
        dataListAdapter.changeDataList(dataList);
    }

    @Override
    public boolean hasSelectedItem(){
        boolean hasSelected = false;
        // Stops at the first checked row; an empty list gives false.
        for(int i = 0; i < dataList.size(); i++){
            if(((QHPolicyDeposit)dataList.get(i)).CheckState()){
                hasSelected = true;
                break;
            }
        }
        return hasSelected;
    }

    @Override
    public void multiCheck(View v){
        // With an empty list no chooser is opened.
        if(dataList.size() == 0){
            MyToast.showToast(context, "可选项为空！");
        }
        else{
            Intent intent = new Intent(QHPolicyDepositListActivity.this,
                    QHPolicyDepositMultiChooseListActivity.class);
            // DATA_TYPE_KEY forwards the current tab; an unmatched type sends no extra.
            switch(listDateType){
                case DATA_TYPE_TOREAD:
                    intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_TOREAD);
                    break;
                case DATA_TYPE_TREATED:
                    intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_TREATED);
                    break;
                case DATA_TYPE_UNTREATED: //待办列表
                    intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_UNTREATED);
                    break;
            }
            startActivity(intent);
        }
    }

    //审批按钮
    @Override
    public void doApprove(BusinessBaseInfo item) {
        ((QHPolicyDepositDataMgr)viewDataMgr).setP((QHPolicyDeposit)item);
        ((QHPolicyDepositDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
        ((QHPolicyDepositDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
        ((QHPolicyDepositDataMgr)viewDataMgr).doApproveBusiness();
    }

    //驳回按钮
    @Override
    public void doReject(BusinessBaseInfo item) {
        ((QHPolicyDepositDataMgr)viewDataMgr).setP((QHPolicyDeposit)item);
        ((QHPolicyDepositDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
        ((QHPolicyDepositDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
        // This path leaves the comment screen's static dataList as it is, so that screen rejects a
        // single item only if that list is empty.
        Intent intent = new Intent(this, QHPolicyDepositApprovalCommentActivity.class);
        startActivity(intent);
    }

    @Override
    public void doDelete(BusinessBaseInfo item) {
        ((QHPolicyDepositDataMgr)viewDataMgr).setP((QHPolicyDeposit)item);
        ((QHPolicyDepositDataMgr)viewDataMgr).setCurApplicationId(item.getmApplicationId());
        ((QHPolicyDepositDataMgr)viewDataMgr).setSeg_no(item.getseg_no());
        ((QHPolicyDepositDataMgr)viewDataMgr).delete(item);
        // After a delete, the treated list is loaded into dataList whatever tab is showing.
        dataList = ((QHPolicyDepositDataMgr)viewDataMgr).getTreatedList();
        if(dataListAdapter != null){
            dataListAdapter.changeDataList(dataList);
        }
    }

    @Override
    public void removeDoneApprove(){
        // The treated tab keeps its current list, while the to-read and to-do tabs are fetched
        // again.
        switch(listDateType){
            case DATA_TYPE_TOREAD:
                dataList = ((QHPolicyDepositDataMgr)viewDataMgr).getUnReadList();
                break;
            case DATA_TYPE_TREATED:
                break;
            case DATA_TYPE_UNTREATED: //待办列表
                dataList = ((QHPolicyDepositDataMgr)viewDataMgr).getUntreatList();
                break;
        }

        if(dataListAdapter != null){
            dataListAdapter.changeDataList(dataList);
        }
    }

    @Override
    public void onRefreshEvent() {
        // Refresh is called only on the to-do tab; it loads the to-do list into the field and
        // the adapter.
        this.dataList = ((QHPolicyDepositDataMgr)viewDataMgr).getUntreatList();
        if(dataListAdapter != null){
            dataListAdapter.changeDataList(dataList);
        }

    }
}
