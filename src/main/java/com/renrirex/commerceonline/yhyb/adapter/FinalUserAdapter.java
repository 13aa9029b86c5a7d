package com.renrirex.commerceonline.yhyb.adapter;

import com.renrirex.commerceonline.yhyb.entity.FinalUserInfo;
import com.renrirex.commerceonline.nonmainbusiness.adapter.TextRowAdapter;

import java.util.List;

/**
 * The rows of the list to pick from: each shows its end_user_name.
 */
public class FinalUserAdapter extends TextRowAdapter<FinalUserInfo> {

    public FinalUserAdapter(List<FinalUserInfo> dataList) {
        super(dataList);
    }

    @Override
    protected String text(FinalUserInfo bean) {
        return bean.getEnd_user_name();
    }
}
