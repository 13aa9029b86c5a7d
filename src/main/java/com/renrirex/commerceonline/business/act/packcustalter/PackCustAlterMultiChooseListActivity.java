/*
 * A multi-select approval list: getShowData picks a list from the shared PackCustAlterDataMgr
 * according to listDateType and pushes it into the adapter that setViews created. The select-all
 * and clear helpers change the check state held on each PackCustAlter item. Approve, reject and
 * delete go ahead only when at least one item is checked. Reject passes the list to the comment
 * screen through a static field before starting it.
 */
package com.renrirex.commerceonline.business.act.packcustalter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.adapter.PackCustAlterMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.packcustalter.PackCustAlterDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.PackCustAlter;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

import java.util.List;

/**
 * 捆包客户变更多选
 */
public class PackCustAlterMultiChooseListActivity  extends BussinessBaseMultiChooseListActivity{

    @Override
    public String getWinTitle() {
        return "捆包客户变更审批";
    }
    
    @Override
    protected void setViews() {
        // The adapter is built once over the current dataList and listener; later refreshes swap
        // data through changeDataList instead of rebuilding it. It is attached only if the list
        // view exists.
        dataListAdapter = new PackCustAlterMultiChooseDataAdapter(this, dataList, l);
        if(lv_business != null)
            lv_business.setAdapter(dataListAdapter);
    }

    @Override
    protected void getShowData() {
        // The manager is fetched again before each read, so viewDataMgr is a PackCustAlterDataMgr
        // for the casts below.
        initViewDataMgr();
        // Any other listDateType value leaves dataList as it was.
        switch (listDateType) {
        case DATA_TYPE_TOREAD:
            dataList =((PackCustAlterDataMgr)viewDataMgr).getUnReadListMultiChoose();
            break;

        case DATA_TYPE_TREATED:
            dataList =((PackCustAlterDataMgr)viewDataMgr).getTreatedList();
            break;
        case DATA_TYPE_UNTREATED:
            dataList =((PackCustAlterDataMgr)viewDataMgr).getUntreatListMultiChoose();
            break;
        default:
            break;
        }
        // The null check lets getShowData run before setViews has created the adapter.
        if(dataListAdapter != null) {
            dataListAdapter.changeDataList(dataList);
        }

    }

    @Override
    public void loadData() {
        // Takes the manager's full loaded list with no filter by list type. It relies on
        // viewDataMgr having already been set by initViewDataMgr.
        dataList = ((PackCustAlterDataMgr)viewDataMgr).getOrgDatalist();
        if(dataListAdapter != null) {
            dataListAdapter.changeDataList(dataList);
        }
    }

    @Override
    protected void setViewsShow() {
        switch (listDateType) {
        case DATA_TYPE_UNTREATED:
            if (PackCustAlterDetailActivity.approvalFlag == 0) {
            } else {
            }
            break;

        default:
            break;
        }

    }

    @Override
    protected void initViewDataMgr() {
          viewDataMgr = PackCustAlterDataMgr.initDataMgr(this, purHandler);
        
    }

    @Override
    protected void doApproves() {
        
        // The full list goes to the manager with each item's check state, unchecked items
        // included.
        if(hasSelectedItem()){
            ((PackCustAlterDataMgr)viewDataMgr).doApproves(dataList);
          
        }else{
            MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
        }
        
    }

    @Override
    protected void doRejects() {
        if(hasSelectedItem()){
            //将查询结果传到商客拒绝小结界面，进行批量操作
            PackCustAlterApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
           
            Intent intent =new Intent(this,PackCustAlterApprovalCommentActivity.class);
            startActivity(intent);
        }else{
            MyToast.showToast(this,getResources().getString(R.string.pleaseselect));
        }

    }

    @Override
    protected void doCheck() {
        
        for (int i = 0; i < dataList.size(); i++) {
            // Only items whose can_operate is "1" get checked; the rest keep their state. For
            // example, with flags ["1","0"] only the first item becomes checked.
            if("1".equals(((PackCustAlter)dataList.get(i)).getCan_operate())){
                ((PackCustAlter)dataList.get(i)).setCheckState(true);
            }
        }
        dataListAdapter.changeDataList(dataList);
    }

    @Override
    protected void doCancelCheck() {
        // Clearing ignores can_operate and unchecks every item.
        for (int i = 0; i < dataList.size(); i++) {
            ((PackCustAlter)dataList.get(i)).setCheckState(false);
        }
        dataListAdapter.changeDataList(dataList);
        
    }

    @Override
    public boolean hasSelectedItem() {
        
        // Returns at the first checked item. An empty list yields false, so the actions show the
        // "please select" toast.
        for (int i = 0; i < dataList.size(); i++) {
            if(((PackCustAlter)dataList.get(i)).CheckState()){     
                return true;   
            }
        }      
        return false;
    
    }
    

    @Override
    protected void doDelete() {
        if(hasSelectedItem()){
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setIcon(this.getResources().getDrawable(ConstantData.getAppIcon()));
            dialog.setTitle("提示");
            dialog.setMessage("确定要删除选中项吗？");
            dialog.setPositiveButton("确定",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog,int which) {
                    // Deletion runs only in the confirm button's callback. The list is then
                    // reloaded from the treated list whether or not the delete succeeded.
                    boolean result = ((PackCustAlterDataMgr)viewDataMgr).doDelete(dataList);
                    if(!result)
                        MyToast.showToast(PackCustAlterMultiChooseListActivity.this,getResources().getString(R.string.selected_item_is_deleteable));
                    
                    dataList = ((PackCustAlterDataMgr)viewDataMgr).getTreatedList();
                    dataListAdapter.changeDataList(dataList);
                }
              });
            dialog.setNegativeButton("取消", null);
            dialog.create().show();
        }
        else
            MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
        
    }

    @Override
    protected void saveLog() {
        
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

}
