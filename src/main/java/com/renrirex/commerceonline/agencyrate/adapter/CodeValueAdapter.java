/*
 * Shows each CodeValueBean as one line of Android's built-in simple_list_item_1 row, its text1
 * holding code_desc; everything else about the rows comes from TextRowAdapter.
 */
package com.renrirex.commerceonline.agencyrate.adapter;

import com.renrirex.commerceonline.agencyrate.bean.CodeValueBean;
import com.renrirex.commerceonline.nonmainbusiness.adapter.TextRowAdapter;

import java.util.List;

/**
 * Rows of codes to pick from; each shows its label (code_desc).
 */
public class CodeValueAdapter extends TextRowAdapter<CodeValueBean> {

    public CodeValueAdapter(List<CodeValueBean> dataList) {
        super(dataList, android.R.layout.simple_list_item_1, android.R.id.text1);
    }

    @Override
    protected String text(CodeValueBean b) {
        return b.getCode_desc();
    }
}
