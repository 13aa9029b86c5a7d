package com.renrirex.commerceonline.carbooking.adapter;

import com.renrirex.commerceonline.carbooking.bean.FinalstatusBean;
import com.renrirex.commerceonline.nonmainbusiness.adapter.TextRowAdapter;

import java.util.List;

/**
 * The rows of the list to pick from: each shows its code_desc.
 */
public class FinalStatusAdapter extends TextRowAdapter<FinalstatusBean> {

    public FinalStatusAdapter(List<FinalstatusBean> dataList) {
        super(dataList);
    }

    @Override
    protected String text(FinalstatusBean bean) {
        return bean.getCODE_DESC();
    }
}
