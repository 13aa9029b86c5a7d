/*
 * Lists entertainment styles to pick from, each row showing the style's code_desc.
 */
package com.renrirex.commerceonline.businessfete.adapter;

import com.renrirex.commerceonline.businessfete.bean.SaleFeteStyleBean;
import com.renrirex.commerceonline.nonmainbusiness.adapter.TextRowAdapter;

import java.util.List;

/**
 * Rows of entertainment styles to pick from; each shows its label.
 */
public class SaleFeteStyleAdapter extends TextRowAdapter<SaleFeteStyleBean> {

    public SaleFeteStyleAdapter(List<SaleFeteStyleBean> dataList) {
        // Hands the platform's one-line list row layout and the id of its text view to the base
        // adapter.
        super(dataList, android.R.layout.simple_list_item_1, android.R.id.text1);
    }

    @Override
    protected String text(SaleFeteStyleBean b) {
        return b.getCode_desc();
    }
}
