/*
 * Binds a spot-goods bean to a row of the plain approval list. It shows the same four fields as
 * SpotGoodsChooseListAdapter, but status goes to tv_6 and submit date to tv_7, and tv_5 is blanked
 * and hidden.
 */
package com.renrirex.commerceonline.business.update.spotgoods.adapter;

import android.app.Activity;
import android.view.View;

import com.renrirex.commerceonline.business.adapter.BaseApprovalListAdapter;
import com.renrirex.commerceonline.business.update.spotgoods.bean.SpotGoodsBean;

import java.util.List;

public class SpotGoodsListAdapter extends BaseApprovalListAdapter<SpotGoodsBean> {

    public SpotGoodsListAdapter(Activity context, List data) {
        super(context, data);
    }

    @Override
    public void showData(SpotGoodsBean spotGoodsBean, BaseView bv) {
        //现货销售申请单号
        bv.tv_1.setText(spotGoodsBean.getXh_contract_id());
        //不显示内容
        bv.tv_2.setText("");
        //申请人
        bv.tv_3.setText(spotGoodsBean.getModi_person());
        // tv_5 is both cleared and hidden, so no earlier text remains on it if it is shown again.
        bv.tv_5.setText("");
        bv.tv_5.setVisibility(View.GONE);
        //状态
        bv.tv_6.setText(spotGoodsBean.getFuture_status());
        //申请时间
        bv.tv_7.setText(spotGoodsBean.getSubmit_date());
    }

}
