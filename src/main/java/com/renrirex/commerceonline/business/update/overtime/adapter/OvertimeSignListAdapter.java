/*
 * Fills each row of the overtime attendance approval list from an OvertimeSignBean.
 */
package com.renrirex.commerceonline.business.update.overtime.adapter;

import android.app.Activity;
import android.view.View;

import com.renrirex.commerceonline.business.adapter.BaseApprovalListAdapter;
import com.renrirex.commerceonline.sign.bean.OvertimeSignBean;

import java.util.List;

/**
 * 加班考勤签到的列表adapter
 */
public class OvertimeSignListAdapter extends BaseApprovalListAdapter<OvertimeSignBean>{

    public OvertimeSignListAdapter(Activity ctx, List obj) {
        super(ctx, obj);
    }

    @Override
    public void showData(OvertimeSignBean p, BaseApprovalListAdapter.BaseView bv) {
        // The slots differ from the multi-select adapter: status goes to tv_6 and create date to
        // tv_7, while tv_2 and tv_5 are emptied and tv_5 is hidden.
        bv.tv_1.setText(p.getSeq_id());
        bv.tv_2.setText("");
        bv.tv_3.setText(p.getUser_name());
        bv.tv_5.setText("");
        bv.tv_5.setVisibility(View.GONE);
        bv.tv_6.setText(p.getFuture_status());
        bv.tv_7.setText(p.getCreate_date());
    }
}
