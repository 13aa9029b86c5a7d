/*
 * Lists overtime attendance records for approval and sends each action to another screen. The
 * adapter draws dataList and a row tap opens the detail screen. Rejecting with a selection hands
 * dataList to the reject-opinion screen through a static field. Multi-check opens batch approval
 * carrying the current list type. initViewDataMgr binds the shared OvertimeSignDataMgr to
 * purHandler and sets its business type.
 */
package com.renrirex.commerceonline.business.update.overtime.activity;

import android.content.Intent;
import android.view.View;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalListActivity;
import com.renrirex.commerceonline.business.act.BaseApprovalRejectOpinionActivity;
import com.renrirex.commerceonline.business.adapter.BaseApprovalListAdapter;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.update.overtime.adapter.OvertimeSignListAdapter;
import com.renrirex.commerceonline.business.update.overtime.mgr.OvertimeSignDataMgr;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.sign.bean.OvertimeSignBean;

import java.util.List;

/**
 * 加班签到审批列表
 */
public class OvertimeSignApprovalListActivity extends BaseApprovalListActivity<OvertimeSignBean, OvertimeSignDataMgr> {

    /*获取设置adapter*/
    @Override
    protected BaseApprovalListAdapter getAdapter() {
        return new OvertimeSignListAdapter(this,dataList);
    }

    @Override
    protected void onItemClicked(){
        Intent intent = new Intent(this, OvertimeSignDetailActivity.class);
            startActivity(intent);
    }

    @Override
    protected void onReject(){
        Intent intent = new Intent(this, OvertimeSignApprovalRejectActivity.class);
        startActivity(intent);
    }


    /*点击驳回按钮*/
    @Override
    protected void doRejects(){
        // The whole dataList, not only the selected rows, goes into the static field, and the
        // reject screen is started with no intent extras.
        if (hasSelectedItem()){
            BaseApprovalRejectOpinionActivity.dataList = (List<BusinessBaseInfo>)dataList;
            Intent intent = new Intent(this,OvertimeSignApprovalRejectActivity.class);
            startActivity(intent);
        }else {
            MyToast.showToast(this,getResources().getString(R.string.pleaseselect));
        }
    }

    @Override
    public void multiCheck(View v){
        // An empty list shows a toast and opens nothing. Otherwise listDateType is copied into
        // DATA_TYPE_KEY, so DATA_TYPE_TREATED gives the extra DATA_TYPE_TREATED, and any other
        // value starts the batch screen with no extra.
        if (dataList.size() == 0) {
            MyToast.showToast(context, "可选项为空！");
        } else{
            Intent intent = new Intent(this, OvertimeSignBatchApprovalActivity.class);
            switch (listDateType){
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

    @Override
    public String getWinTitle() {
        return "加班考勤审批";
    }

    @Override
    protected void initViewDataMgr() {
        // The business type is set on the instance initDataMgr returns, which is the same shared
        // instance the other overtime screens receive.
        viewDataMgr = OvertimeSignDataMgr.initDataMgr(this, purHandler);
        ((OvertimeSignDataMgr)viewDataMgr).setBusinessType("overtimesp");
    }
}
