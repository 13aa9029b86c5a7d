package com.renrirex.commerceonline.advletter.adapter;

import com.renrirex.commerceonline.advletter.bean.AdvletterCodeValueInfo;
import com.renrirex.commerceonline.nonmainbusiness.adapter.TextRowAdapter;

import java.util.List;

/**
 * The rows of the list to pick from: each shows its label.
 */
public class AdvletterCodeValueAdapter extends TextRowAdapter<AdvletterCodeValueInfo> {

    public AdvletterCodeValueAdapter(List<AdvletterCodeValueInfo> dataList) {
        super(dataList);
    }

    @Override
    protected String text(AdvletterCodeValueInfo bean) {
        return bean.getLabel();
    }
}
