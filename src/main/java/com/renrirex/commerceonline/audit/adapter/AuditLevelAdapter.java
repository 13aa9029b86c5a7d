/*
 * Feeds audit levels to a list using Android's stock one-line row layout; the base adapter puts
 * each level's description, as returned by text, into the row's text1 view.
 */
package com.renrirex.commerceonline.audit.adapter;

import com.renrirex.commerceonline.audit.bean.AuditLevelInfo;
import com.renrirex.commerceonline.nonmainbusiness.adapter.TextRowAdapter;

import java.util.List;

/**
 * Rows of audit levels to pick from; each shows its label.
 */
public class AuditLevelAdapter extends TextRowAdapter<AuditLevelInfo> {

    public AuditLevelAdapter(List<AuditLevelInfo> dataList) {
        super(dataList, android.R.layout.simple_list_item_1, android.R.id.text1);
    }

    /**
     * Called by the base adapter for each row; the description is shown unchanged, with no
     * trimming or fallback text.
     */
    @Override
    protected String text(AuditLevelInfo b) {
        return b.getAudit_level_desc();
    }
}
