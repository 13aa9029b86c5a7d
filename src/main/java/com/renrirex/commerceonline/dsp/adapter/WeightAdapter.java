package com.renrirex.commerceonline.dsp.adapter;

import com.renrirex.commerceonline.dsp.bean.WeightBean;
import com.renrirex.commerceonline.nonmainbusiness.adapter.TextRowAdapter;

import java.util.List;

/**
 * The rows of the list: each shows its timebucket, weight.
 */
public class WeightAdapter extends TextRowAdapter<WeightBean> {

    public WeightAdapter(List<WeightBean> dataList) {
        super(dataList);
    }

    @Override
    protected String text(WeightBean bean) {
        return bean.getTimeBucket() + "  " + bean.getWeight();
    }
}
