package com.renrirex.commerceonline.paymentapply.adapter;

import com.renrirex.commerceonline.nonmainbusiness.adapter.TextRowAdapter;
import com.renrirex.commerceonline.paymentapply.bean.ProviderBean;

import java.util.List;

/**
 * Rows of providers found by a search; each shows the provider name.
 */
public class ProviderAdapter extends TextRowAdapter<ProviderBean> {

    public ProviderAdapter(List<ProviderBean> dataList) {
        super(dataList, android.R.layout.simple_list_item_1, android.R.id.text1);
    }

    @Override
    protected String text(ProviderBean b) {
        return b.getProvider_name();
    }
}
