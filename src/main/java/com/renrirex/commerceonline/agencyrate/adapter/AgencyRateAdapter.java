package com.renrirex.commerceonline.agencyrate.adapter;

import com.renrirex.commerceonline.agencyrate.bean.AgencyRateBean;
import com.renrirex.commerceonline.nonmainbusiness.adapter.TextRowAdapter;

import java.util.List;

/**
 * Rows of deposit-ratio discount applications; each shows the number, state, customer and end user.
 */
public class AgencyRateAdapter extends TextRowAdapter<AgencyRateBean> {

    public AgencyRateAdapter(List<AgencyRateBean> dataList) {
        super(dataList, android.R.layout.simple_list_item_1, android.R.id.text1);
    }

    @Override
    protected String text(AgencyRateBean b) {
        return b.getApply_id() + "  " + b.getStatus_name() + "  " + b.getCust_name() + "  " + b.getActuser_name();
    }
}
