package com.renrirex.commerceonline.policyapproval.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.renrirex.commerceonline.yhyb.widget.PerformanceListView;

/**
 * The resources of a policy approval: a list that shows all its rows, inside the scrolling page.
 */
public class ResourceListView extends PerformanceListView {

    public ResourceListView(Context context) {
        super(context);
    }

    public ResourceListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
