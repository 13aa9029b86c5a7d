/*
 * Feeds report types to a list using Android's stock one-line row layout; the base adapter puts
 * each type's name, as returned by text, into the row's text1 view.
 */
package com.renrirex.commerceonline.audit.adapter;

import com.renrirex.commerceonline.audit.bean.ReportTypeInfo;
import com.renrirex.commerceonline.nonmainbusiness.adapter.TextRowAdapter;

import java.util.List;

/**
 * Rows of report types to pick from; each shows its name.
 */
public class ReportTypeAdapter extends TextRowAdapter<ReportTypeInfo> {

    public ReportTypeAdapter(List<ReportTypeInfo> dataList) {
        super(dataList, android.R.layout.simple_list_item_1, android.R.id.text1);
    }

    /**
     * Called by the base adapter for each row; the name is shown unchanged, with no trimming or
     * fallback text.
     */
    @Override
    protected String text(ReportTypeInfo b) {
        return b.getReport_type_name();
    }
}
