/*
 * Lists SpecialBankTotalBean entries as single text rows, each showing the bank name, using
 * TextRowAdapter's constructor that takes only the data list.
 */
package com.renrirex.commerceonline.policyapproval.adapter;

import com.renrirex.commerceonline.nonmainbusiness.adapter.TextRowAdapter;
import com.renrirex.commerceonline.policyapproval.bean.SpecialBankTotalBean;

import java.util.List;

/**
 * The rows of the list: each shows its bank_name.
 */
public class SbankTotalAdaper extends TextRowAdapter<SpecialBankTotalBean> {

    public SbankTotalAdaper(List<SpecialBankTotalBean> dataList) {
        super(dataList);
    }

    @Override
    protected String text(SpecialBankTotalBean bean) {
        return bean.getBank_name();
    }
}
