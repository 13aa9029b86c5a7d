package com.renrirex.commerceonline.policyapproval.adapter;

import com.renrirex.commerceonline.nonmainbusiness.adapter.TextRowAdapter;
import com.renrirex.commerceonline.policyapproval.bean.OutBankBean;

import java.util.List;

/**
 * The rows of the list to pick from: each shows its code_desc.
 */
public class OutBankAdapter extends TextRowAdapter<OutBankBean> {

    public OutBankAdapter(List<OutBankBean> dataList) {
        super(dataList);
    }

    @Override
    protected String text(OutBankBean bean) {
        return bean.getCode_desc();
    }
}
