/*
 * Turns each PurchaseStatusBean into one text row of TextRowAdapter's default layout.
 */
package com.renrirex.commerceonline.nonmainbusiness.adapter;

import com.renrirex.commerceonline.nonmainbusiness.bean.PurchaseStatusBean;

import java.util.List;

/**
 * The rows of the list: each shows its apply_id, customer_name, apply_status_name.
 */
public class PurchaseStatusAdapter extends TextRowAdapter<PurchaseStatusBean> {

    public PurchaseStatusAdapter(List<PurchaseStatusBean> dataList) {
        super(dataList);
    }

    @Override
    protected String text(PurchaseStatusBean bean) {
        // Fields are joined by two spaces, and a null field prints as "null": "P1", null and "已审"
        // give "P1  null  已审".
        return bean.getApply_id() + "  " + bean.getCustomer_name() + "  " + bean.getApply_status_name();
    }
}
