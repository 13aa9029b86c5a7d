/*
 * Fills each row of the overtime attendance multi-select list from an OvertimeSignBean.
 */
package com.renrirex.commerceonline.business.update.overtime.adapter;

import android.app.Activity;
import android.view.View;

import com.renrirex.commerceonline.business.adapter.BaseApprovalChooseDataAdapter;
import com.renrirex.commerceonline.business.adapter.BaseMultiChooseDataAdapter;
import com.renrirex.commerceonline.sign.bean.OvertimeSignBean;

import java.util.List;

/**
 * 加班考勤签到的多选列表adapter
 */
public class OvertimeSignChooseListAdapter extends BaseApprovalChooseDataAdapter<OvertimeSignBean> {

    public OvertimeSignChooseListAdapter(Activity context, List<?> obj,BaseMultiChooseDataAdapter.OnMultiChooseListener l) {
        super(context, obj,l);
    }

    @Override
    public void showData(OvertimeSignBean p, BaseApprovalChooseDataAdapter.BaseView bv) {
        // Sequence id goes to tv_1, user name to tv_3 (made visible), status to tv_5 and create
        // date to tv_6, while tv_2, tv_7 and tv_20 are hidden.
        bv.tv_1.setText(p.getSeq_id());
        bv.tv_2.setVisibility(View.GONE);
        bv.tv_3.setText(p.getUser_name());
        bv.tv_3.setVisibility(View.VISIBLE);
        bv.tv_5.setText(p.getFuture_status());
        bv.tv_6.setText(p.getCreate_date());
        bv.tv_7.setVisibility(View.GONE);
        bv.tv_20.setVisibility(View.GONE);
    }
}
