package com.renrirex.commerceonline.visit.view;

import android.content.Context;
import android.util.AttributeSet;

import com.renrirex.commerceonline.visit.view.flowlayout.FlowLayout;

/**
 * Holds the filter's option views in lines, wrapping where a line is full.
 */
public class WrapViewLayout extends FlowLayout {

    public WrapViewLayout(Context context) {
        super(context);
    }

    public WrapViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
