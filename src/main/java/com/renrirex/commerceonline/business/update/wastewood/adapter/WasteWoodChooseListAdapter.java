/*
 * Binds each WasteWoodBean row of a multi-select approval list onto the base adapter's BaseView
 * text slots, showing creator, creation date, status and submit date and hiding the unused slots.
 */
package com.renrirex.commerceonline.business.update.wastewood.adapter;

import android.app.Activity;
import android.view.View;

import com.renrirex.commerceonline.business.adapter.BaseApprovalChooseDataAdapter;
import com.renrirex.commerceonline.business.adapter.BaseMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.update.wastewood.bean.WasteWoodBean;

import java.util.List;

/**
 * 废弃木料 多选列表数据适配器
 */
public class WasteWoodChooseListAdapter extends BaseApprovalChooseDataAdapter<WasteWoodBean> {

    /**
     * Data and the multi-choose listener are handed unchanged to the base adapter; this class adds
     * only the per-row binding in showData.
     */
    public WasteWoodChooseListAdapter(Activity context, List<?> mData, BaseMultiChooseDataAdapter.OnMultiChooseListener onMultiChooseListener) {
        super(context, mData, onMultiChooseListener);
    }

    @Override
    public void showData(WasteWoodBean bean, BaseView mBaseView) {
        mBaseView.tv_1.setText(bean.getBidding_package_creater_name());
        mBaseView.tv_2.setVisibility(View.GONE);
        mBaseView.tv_3.setText(bean.getCreate_date());
        // tv_3 is made visible explicitly, so it shows the creation date whatever visibility it
        // had before.
        mBaseView.tv_3.setVisibility(View.VISIBLE);
        mBaseView.tv_5.setText(bean.getFuture_status());
        mBaseView.tv_6.setText(bean.getSubmit_date());
        mBaseView.tv_7.setVisibility(View.GONE);
        mBaseView.tv_20.setVisibility(View.GONE);
    }

}
