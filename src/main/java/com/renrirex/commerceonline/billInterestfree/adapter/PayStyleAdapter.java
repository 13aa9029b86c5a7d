package com.renrirex.commerceonline.billInterestfree.adapter;

import com.renrirex.commerceonline.billInterestfree.bean.PayStyleBean;
import com.renrirex.commerceonline.nonmainbusiness.adapter.TextRowAdapter;

import java.util.List;

/**
 * The rows of the list to pick from: each shows its paystyle_name.
 */
public class PayStyleAdapter extends TextRowAdapter<PayStyleBean> {

    public PayStyleAdapter(List<PayStyleBean> dataList) {
        super(dataList);
    }

    @Override
    protected String text(PayStyleBean bean) {
        return bean.getPayStyle_name();
    }
}
