package com.renrirex.commerceonline.QualityObjection;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The objection's photos in a row that scrolls sideways: an AdapterView (the screens bind its item clicks).
 */
public class HorizontalListView extends com.velnevik.renlemex.view.HorizontalListView {

    public HorizontalListView(Context context) {
        super(context);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
