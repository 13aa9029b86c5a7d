package com.renrirex.commerceonline.objection.adapter;

import com.renrirex.commerceonline.objection.bean.ProductType;
import com.renrirex.commerceonline.nonmainbusiness.adapter.TextRowAdapter;

import java.util.List;

/**
 * The rows of the list to pick from: each shows its product_type_id.
 */
public class ProductTypeListAdapter extends TextRowAdapter<ProductType> {

    public ProductTypeListAdapter(List<ProductType> dataList) {
        super(dataList);
    }

    @Override
    protected String text(ProductType bean) {
        return bean.getProduct_type_id();
    }
}
