/*
 * Binds one spot-goods application bean to a row of the multi-choose approval list. Contract id
 * goes to tv_1, applicant to tv_3, status to tv_5 and submit date to tv_6, while tv_2, tv_7 and
 * tv_20 are hidden.
 */
package com.renrirex.commerceonline.business.update.spotgoods.adapter;

import android.app.Activity;
import android.view.View;

import com.renrirex.commerceonline.business.adapter.BaseApprovalChooseDataAdapter;
import com.renrirex.commerceonline.business.adapter.BaseMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.update.spotgoods.bean.SpotGoodsBean;

import java.util.List;

public class SpotGoodsChooseListAdapter extends BaseApprovalChooseDataAdapter<SpotGoodsBean> {

    /**
     * Passes the activity, row data and choose listener unchanged to the superclass.
     */
    public SpotGoodsChooseListAdapter(Activity context, List<?> data, BaseMultiChooseDataAdapter.OnMultiChooseListener actionListener) {
        super(context, data, actionListener);
    }

    /**
     * Status and submit date sit one view earlier here than in SpotGoodsListAdapter, which uses
     * tv_6 and tv_7.
     */
    @Override
    public void showData(SpotGoodsBean spotGoodsBean, BaseView bv) {
        //现货销售申请单号
        bv.tv_1.setText(spotGoodsBean.getXh_contract_id());
        //不显示
        bv.tv_2.setVisibility(View.GONE);
        //申请人
        bv.tv_3.setText(spotGoodsBean.getModi_person());
        // tv_3 is set visible explicitly, so an earlier GONE setting on that view does not carry
        // over.
        bv.tv_3.setVisibility(View.VISIBLE);
        //状态
        bv.tv_5.setText(spotGoodsBean.getFuture_status());
        //申请时间
        bv.tv_6.setText(spotGoodsBean.getSubmit_date());
        //不显示
        bv.tv_7.setVisibility(View.GONE);
        bv.tv_20.setVisibility(View.GONE);
    }

}
