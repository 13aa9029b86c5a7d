package com.renrirex.commerceonline.advletter.adapter;

import com.renrirex.commerceonline.advletter.bean.AdvletterCustomerInfo;
import com.renrirex.commerceonline.nonmainbusiness.adapter.TextRowAdapter;

import java.util.List;

/**
 * The rows of the list to pick from: each shows its cust_name.
 */
public class AdvletterCustomerAdapter extends TextRowAdapter<AdvletterCustomerInfo> {

    public AdvletterCustomerAdapter(List<AdvletterCustomerInfo> dataList) {
        super(dataList);
    }

    @Override
    protected String text(AdvletterCustomerInfo bean) {
        return bean.getCust_name();
    }
}
