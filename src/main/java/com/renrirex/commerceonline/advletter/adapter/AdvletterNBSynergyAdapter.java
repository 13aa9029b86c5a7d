package com.renrirex.commerceonline.advletter.adapter;

import com.renrirex.commerceonline.advletter.bean.AdvletterNBSynergyInfo;
import com.renrirex.commerceonline.nonmainbusiness.adapter.TextRowAdapter;

import java.util.List;

/**
 * The rows of the list to pick from: each shows its advice_num, consignee_name.
 */
public class AdvletterNBSynergyAdapter extends TextRowAdapter<AdvletterNBSynergyInfo> {

    public AdvletterNBSynergyAdapter(List<AdvletterNBSynergyInfo> dataList) {
        super(dataList);
    }

    @Override
    protected String text(AdvletterNBSynergyInfo bean) {
        return bean.getAdvice_num() + "  " + bean.getConsignee_name();
    }
}
