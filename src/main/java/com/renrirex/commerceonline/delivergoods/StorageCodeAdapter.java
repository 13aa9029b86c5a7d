package com.renrirex.commerceonline.delivergoods;

import com.renrirex.commerceonline.nonmainbusiness.adapter.TextRowAdapter;

import java.util.List;

/**
 * Rows of storage codes found by a search; each shows the warehouse name.
 */
public class StorageCodeAdapter extends TextRowAdapter<StorageCodeBean> {

    public StorageCodeAdapter(List<StorageCodeBean> dataList) {
        super(dataList, android.R.layout.simple_list_item_1, android.R.id.text1);
    }

    @Override
    protected String text(StorageCodeBean b) {
        return b.getProvider_name();
    }
}
