/*
 * Lists departments for picking. TextRowAdapter turns each ApplicationPersonsBean into a one-line
 * row built from the given layout and text view, showing the department name.
 */
package com.renrirex.commerceonline.paymentapply.adapter;

import com.renrirex.commerceonline.nonmainbusiness.adapter.TextRowAdapter;
import com.renrirex.commerceonline.nonmainbusiness.bean.ApplicationPersonsBean;

import java.util.List;

/**
 * Rows of departments to pick from; each shows the department name.
 */
public class DeptAdapter extends TextRowAdapter<ApplicationPersonsBean> {

    public DeptAdapter(List<ApplicationPersonsBean> dataList) {
        super(dataList, android.R.layout.simple_list_item_1, android.R.id.text1);
    }

    @Override
    protected String text(ApplicationPersonsBean b) {
        return b.getDept_name();
    }
}
