/*
 * Lists fetch persons as single-line rows in the platform's simple_list_item_1 layout instead of
 * TextRowAdapter's default row.
 */
package com.renrirex.commerceonline.nopaperfetch.adapter;

import com.renrirex.commerceonline.nonmainbusiness.adapter.TextRowAdapter;
import com.renrirex.commerceonline.nopaperfetch.bean.NoPaperFetchSegPersonBean;

import java.util.List;

/**
 * Rows of fetch persons; each shows the name and mobile number.
 */
public class NoPaperFetchSegPersonAdapter extends TextRowAdapter<NoPaperFetchSegPersonBean> {

    public NoPaperFetchSegPersonAdapter(List<NoPaperFetchSegPersonBean> dataList) {
        super(dataList, android.R.layout.simple_list_item_1, android.R.id.text1);
    }

    @Override
    protected String text(NoPaperFetchSegPersonBean b) {
        // Name and mobile are joined by two spaces; a missing value shows as "null", so "p1" with
        // no mobile gives "p1  null".
        return b.getFetch_person() + "  " + b.getFetch_person_mobile();
    }
}
