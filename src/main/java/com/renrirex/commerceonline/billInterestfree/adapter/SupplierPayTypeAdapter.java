package com.renrirex.commerceonline.billInterestfree.adapter;

import com.renrirex.commerceonline.billInterestfree.bean.SupplierPayTypeBean;
import com.renrirex.commerceonline.nonmainbusiness.adapter.TextRowAdapter;

import java.util.List;

/**
 * The rows of the list to pick from: each shows its paytype_name.
 */
public class SupplierPayTypeAdapter extends TextRowAdapter<SupplierPayTypeBean> {

    public SupplierPayTypeAdapter(List<SupplierPayTypeBean> dataList) {
        super(dataList);
    }

    @Override
    protected String text(SupplierPayTypeBean bean) {
        return bean.getPayType_name();
    }
}
