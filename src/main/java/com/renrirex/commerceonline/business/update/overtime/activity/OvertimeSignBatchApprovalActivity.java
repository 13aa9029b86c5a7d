/*
 * Multi-select screen for approving or rejecting overtime attendance records in bulk. The
 * choose-list adapter draws dataList and is given the listener l. Rejecting hands dataList to the
 * reject-opinion screen through its static field, and the shared OvertimeSignDataMgr is bound to
 * purHandler.
 */
package com.renrirex.commerceonline.business.update.overtime.activity;

import android.content.Intent;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BaseApprovalChooseListActivity;
import com.renrirex.commerceonline.business.act.BaseApprovalRejectOpinionActivity;
import com.renrirex.commerceonline.business.adapter.BaseApprovalChooseDataAdapter;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.update.overtime.adapter.OvertimeSignChooseListAdapter;
import com.renrirex.commerceonline.business.update.overtime.mgr.OvertimeSignDataMgr;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.sign.bean.OvertimeSignBean;

import java.util.List;

/**
 * 加班考勤批量审批
 */
public class OvertimeSignBatchApprovalActivity extends BaseApprovalChooseListActivity<OvertimeSignBean, OvertimeSignDataMgr> {

    @Override
    protected BaseApprovalChooseDataAdapter getAdapter() {
        // Passes the base activity's listener l so the adapter can report row choices back to it.
        return new OvertimeSignChooseListAdapter(this,dataList,l);
    }

    @Override
    protected void doRejects() {
        // Without a selection only a toast appears. With one, the whole dataList is placed in the
        // static field before the reject screen starts.
        if (hasSelectedItem()){
            BaseApprovalRejectOpinionActivity.dataList = (List<BusinessBaseInfo>)dataList;
            Intent intent = new Intent(this, OvertimeSignApprovalRejectActivity.class);
            startActivity(intent);
        }else {
            MyToast.showToast(this,getResources().getString(R.string.pleaseselect));
        }
    }

    @Override
    public String getWinTitle() {
        return "加班考勤审批";
    }

    @Override
    protected void initViewDataMgr() {
        viewDataMgr = OvertimeSignDataMgr.initDataMgr(this, purHandler);
    }
}
