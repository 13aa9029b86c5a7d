package com.renrirex.commerceonline.QualityObjection;

import android.content.Context;
import android.util.AttributeSet;

import com.renrirex.commerceonline.yhyb.widget.PerformanceListView;

/**
 * A list that shows all its rows at full height, for lists inside a scrolling page.
 */
public class MaxListView extends PerformanceListView {

    public MaxListView(Context context) {
        super(context);
    }

    public MaxListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
