package com.renrirex.commerceonline.visit.adapter;

import com.renrirex.commerceonline.visit.entity.VisiThemeInfo;
import com.renrirex.commerceonline.nonmainbusiness.adapter.TextRowAdapter;

import java.util.List;

/**
 * The rows of the list to pick from: each shows its visit_title_desc.
 */
public class VisitThemeAdapter extends TextRowAdapter<VisiThemeInfo> {

    public VisitThemeAdapter(List<VisiThemeInfo> dataList) {
        super(dataList);
    }

    @Override
    protected String text(VisiThemeInfo bean) {
        return bean.getVisit_title_desc();
    }
}
