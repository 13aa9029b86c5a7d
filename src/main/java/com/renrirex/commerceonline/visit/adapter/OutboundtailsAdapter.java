package com.renrirex.commerceonline.visit.adapter;

import com.renrirex.commerceonline.visit.entity.OutboundtatilsInfo;
import com.renrirex.commerceonline.nonmainbusiness.adapter.TextRowAdapter;

import java.util.List;

/**
 * The rows of the list to pick from: each shows its customer_name, prod_type_desc, putout_weight.
 */
public class OutboundtailsAdapter extends TextRowAdapter<OutboundtatilsInfo> {

    public OutboundtailsAdapter(List<OutboundtatilsInfo> dataList) {
        super(dataList);
    }

    @Override
    protected String text(OutboundtatilsInfo bean) {
        return bean.getCustomer_name() + "  " + bean.getProd_type_desc() + "  " + bean.getPutout_weight();
    }
}
