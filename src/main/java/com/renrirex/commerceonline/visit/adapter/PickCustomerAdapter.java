package com.renrirex.commerceonline.visit.adapter;

import com.renrirex.commerceonline.visit.entity.PickCustomerInfo;
import com.renrirex.commerceonline.nonmainbusiness.adapter.TextRowAdapter;

import java.util.List;

/**
 * The rows of the list to pick from: each shows its cust_name.
 */
public class PickCustomerAdapter extends TextRowAdapter<PickCustomerInfo> {

    public PickCustomerAdapter(List<PickCustomerInfo> dataList) {
        super(dataList);
    }

    @Override
    protected String text(PickCustomerInfo bean) {
        return bean.getCust_name();
    }
}
