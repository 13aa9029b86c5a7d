package com.renrirex.commerceonline.threebestport.adapter;

import com.renrirex.commerceonline.nonmainbusiness.adapter.TextRowAdapter;
import com.renrirex.commerceonline.threebestport.bean.FindDemandInfo;

import java.util.List;

/**
 * Rows of demands; each shows the title, who made it and when, and its handling state.
 */
public class FindDemandAdapter extends TextRowAdapter<FindDemandInfo> {

    public FindDemandAdapter(List<FindDemandInfo> dataList) {
        super(dataList, android.R.layout.simple_list_item_1, android.R.id.text1);
    }

    @Override
    protected String text(FindDemandInfo b) {
        return b.getTitle() + "  " + b.getCreate_person_name() + "  " + b.getCreate_date() + "  " + b.getDeal_status_desc();
    }
}
