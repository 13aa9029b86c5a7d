package com.renrirex.commerceonline.bbts.futures.act;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The companies to choose from, one a row.
 */
public class SegNameAdapter extends ArrayAdapter<Object> {

    public SegNameAdapter(Context context, List<Object> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }
}
