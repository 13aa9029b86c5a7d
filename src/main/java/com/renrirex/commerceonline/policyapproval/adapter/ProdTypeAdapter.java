package com.renrirex.commerceonline.policyapproval.adapter;

import com.renrirex.commerceonline.nonmainbusiness.adapter.TextRowAdapter;
import com.renrirex.commerceonline.policyapproval.bean.ProdTypeBean;

import java.util.List;

/**
 * The rows of the list to pick from: each shows its prod_type_desc.
 */
public class ProdTypeAdapter extends TextRowAdapter<ProdTypeBean> {

    public ProdTypeAdapter(List<ProdTypeBean> dataList) {
        super(dataList);
    }

    @Override
    protected String text(ProdTypeBean bean) {
        return bean.getProd_type_desc();
    }
}
