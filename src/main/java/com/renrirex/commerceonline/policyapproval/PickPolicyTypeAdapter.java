package com.renrirex.commerceonline.policyapproval;

import com.renrirex.commerceonline.nonmainbusiness.adapter.TextRowAdapter;

import java.util.List;

/**
 * The rows of the list to pick from: each shows its code_desc.
 */
public class PickPolicyTypeAdapter extends TextRowAdapter<PolicyapprovalTypeBean> {

    public PickPolicyTypeAdapter(List<PolicyapprovalTypeBean> dataList) {
        super(dataList);
    }

    @Override
    protected String text(PolicyapprovalTypeBean bean) {
        return bean.getCode_desc();
    }
}
