package com.renrirex.commerceonline.visit.view;

import android.content.Context;
import android.util.AttributeSet;

import com.renrirex.commerceonline.yhyb.widget.PerformanceListView;

/**
 * A list that shows all its rows at full height, for lists inside a scrolling page.
 */
public class OutboundListView extends PerformanceListView {

    public OutboundListView(Context context) {
        super(context);
    }

    public OutboundListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OutboundListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
