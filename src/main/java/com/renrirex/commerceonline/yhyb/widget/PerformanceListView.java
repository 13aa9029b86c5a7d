/*
 * Lets the list take the full height of all its rows instead of a height bounded by its parent.
 */
package com.renrirex.commerceonline.yhyb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class PerformanceListView extends ListView {

    public PerformanceListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PerformanceListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PerformanceListView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	// AT_MOST with Integer.MAX_VALUE >> 2 fits within the MeasureSpec size bits, and ListView
    	// then adds up every row's height up to that limit.
    	int expandSpec = View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
