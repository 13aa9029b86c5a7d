/*
 * A plain ScrollView with the two constructors needed to build it in code or from layout XML; it
 * adds no behavior.
 */
package com.renrirex.commerceonline.TravelApplication.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scrolling page of a travel application's details.
 */
public class MyScrollView extends ScrollView {

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
