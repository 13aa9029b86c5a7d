package com.renrirex.commerceonline.bbts.futures.act;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The periods to choose from (the whole year, then each month), one a row.
 */
public class TimeAdapter extends ArrayAdapter<Object> {

    public TimeAdapter(Context context, List<Object> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }
}
