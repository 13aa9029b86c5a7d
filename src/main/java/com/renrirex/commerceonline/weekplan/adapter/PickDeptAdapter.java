package com.renrirex.commerceonline.weekplan.adapter;

import com.renrirex.commerceonline.nonmainbusiness.adapter.TextRowAdapter;
import com.renrirex.commerceonline.weekplan.bean.PickDeptBean;

import java.util.List;

/**
 * Rows of departments to pick from; each shows the department name.
 */
public class PickDeptAdapter extends TextRowAdapter<PickDeptBean> {

    public PickDeptAdapter(List<PickDeptBean> dataList) {
        super(dataList, android.R.layout.simple_list_item_1, android.R.id.text1);
    }

    @Override
    protected String text(PickDeptBean b) {
        return b.getDept_name();
    }
}
