/*
 * Lists bill interest-free records, one row per record. Each row's text joins the record's bill
 * id, customer name and apply type description, with two spaces between them.
 */
package com.renrirex.commerceonline.billInterestfree.adapter;

import com.renrirex.commerceonline.billInterestfree.bean.BillInterestFreeBean;
import com.renrirex.commerceonline.nonmainbusiness.adapter.TextRowAdapter;

import java.util.List;

/**
 * The rows of the list to pick from: each shows its bill_id, customer_name, apply_type_desc.
 */
public class BillInterestFreeAdapter extends TextRowAdapter<BillInterestFreeBean> {

    public BillInterestFreeAdapter(List<BillInterestFreeBean> dataList) {
        super(dataList);
    }

    /**
     * Forwards to the base class's addDataList, the only public way here to add records after
     * construction.
     */
    public void addDatas(List<BillInterestFreeBean> dataList) {
        addDataList(dataList);
    }

    @Override
    protected String text(BillInterestFreeBean bean) {
        // String concatenation turns a null field into the text null; for example, bill 7,
        // customer null and type A give "7  null  A".
        return bean.getBill_id() + "  " + bean.getCustomer_name() + "  " + bean.getApply_type_desc();
    }
}
