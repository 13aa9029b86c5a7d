/*
 * Fills each WasteWoodBean row of the plain approval list, placing offer number, creator, status
 * and submit date into fixed BaseView text slots and blanking the rest.
 */
package com.renrirex.commerceonline.business.update.wastewood.adapter;

import android.app.Activity;
import android.view.View;

import com.renrirex.commerceonline.business.adapter.BaseApprovalListAdapter;
import com.renrirex.commerceonline.business.update.wastewood.bean.WasteWoodBean;

import java.util.List;

/**
 * 废弃木料 列表数据适配器
 */
public class WasteWoodListAdapter extends BaseApprovalListAdapter<WasteWoodBean> {

    public WasteWoodListAdapter(Activity context, List list) {
        super(context, list);
    }

    @Override
    public void showData(WasteWoodBean bean, BaseView mBaseView) {
        mBaseView.tv_1.setText(bean.getBidding_package_owner_id());
        // tv_2 and tv_5 get empty text so no earlier value stays in them; tv_5 is also removed
        // from layout with GONE.
        mBaseView.tv_2.setText("");
        mBaseView.tv_3.setText(bean.getBidding_package_creater_name());
        mBaseView.tv_5.setText("");
        mBaseView.tv_5.setVisibility(View.GONE);
        mBaseView.tv_6.setText(bean.getFuture_status());
        mBaseView.tv_7.setText(bean.getSubmit_date());
    }

}
