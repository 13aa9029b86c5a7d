/*
 * A ViewPager that adds nothing but the two standard view constructors, so it behaves as a plain
 * ViewPager.
 */
package com.velnevik.renlemex.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 工作圈列表页用的 ViewPager
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
