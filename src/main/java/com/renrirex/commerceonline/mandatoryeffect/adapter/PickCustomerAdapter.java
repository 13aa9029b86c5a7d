package com.renrirex.commerceonline.mandatoryeffect.adapter;

import com.renrirex.commerceonline.nonmainbusiness.adapter.TextRowAdapter;
import com.renrirex.commerceonline.visit.entity.PickCustomerInfo;

import java.util.List;

/**
 * Rows of customers found by a search; each shows the customer name.
 */
public class PickCustomerAdapter extends TextRowAdapter<PickCustomerInfo> {

    public PickCustomerAdapter(List<PickCustomerInfo> dataList) {
        super(dataList, android.R.layout.simple_list_item_1, android.R.id.text1);
    }

    @Override
    protected String text(PickCustomerInfo b) {
        return b.getCust_name();
    }
}
