package com.renrirex.commerceonline.event.view;

import android.content.Context;
import android.util.AttributeSet;

import com.baoyz.swipemenulistview.SwipeMenuListView;

/**
 * A swipe-menu list that shows all its rows at full height, for a list inside a scrolling page.
 */
public class MaxSwipeMenuListView extends SwipeMenuListView {

    public MaxSwipeMenuListView(Context context) {
        super(context);
    }

    public MaxSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
