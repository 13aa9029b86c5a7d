package com.renrirex.commerceonline.billInterestfree.adapter;

import com.renrirex.commerceonline.billInterestfree.bean.BankNameBean;
import com.renrirex.commerceonline.nonmainbusiness.adapter.TextRowAdapter;

import java.util.List;

/**
 * The rows of the list to pick from: each shows its bank_name.
 */
public class BankAdapter extends TextRowAdapter<BankNameBean> {

    public BankAdapter(List<BankNameBean> dataList) {
        super(dataList);
    }

    @Override
    protected String text(BankNameBean bean) {
        return bean.getBank_name();
    }
}
