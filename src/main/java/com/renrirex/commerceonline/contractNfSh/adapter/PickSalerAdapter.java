/*
 * Hands TextRowAdapter the salesperson list with the platform's one-line row and its text view id,
 * and supplies each row's words through text.
 */
package com.renrirex.commerceonline.contractNfSh.adapter;

import com.renrirex.commerceonline.contractNfSh.bean.SaleBean;
import com.renrirex.commerceonline.nonmainbusiness.adapter.TextRowAdapter;

import java.util.List;

/**
 * Rows of salespersons to pick from; each shows the name.
 */
public class PickSalerAdapter extends TextRowAdapter<SaleBean> {

    public PickSalerAdapter(List<SaleBean> dataList) {
        super(dataList, android.R.layout.simple_list_item_1, android.R.id.text1);
    }

    @Override
    protected String text(SaleBean b) {
        // The row shows the person name exactly as the bean holds it.
        return b.getPers_name();
    }
}
