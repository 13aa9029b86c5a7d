package com.renrirex.commerceonline.haier.adapter;

import com.renrirex.commerceonline.haier.bean.OrderKeepItemEntity;
import com.renrirex.commerceonline.nonmainbusiness.adapter.TextRowAdapter;

import java.util.List;

/**
 * Detail rows under one stock row: product, stock weight and days in stock.
 */
public class OrderKeepDetailAdaper extends TextRowAdapter<OrderKeepItemEntity> {

    public OrderKeepDetailAdaper(List<OrderKeepItemEntity> dataList) {
        super(dataList, android.R.layout.simple_list_item_1, android.R.id.text1);
    }

    @Override
    protected String text(OrderKeepItemEntity b) {
        return b.getParent_product_name() + "  " + b.getStock_wt() + "  " + b.getDays();
    }
}
