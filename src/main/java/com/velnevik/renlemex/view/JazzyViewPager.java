/*
 * A ViewPager whose pages fade as they slide away from the centre.
 */
package com.velnevik.renlemex.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 翻页时页面带淡入淡出效果的 ViewPager
 */
public class JazzyViewPager extends ViewPager {

    public JazzyViewPager(Context context) {
        this(context, null);
    }

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // position is 0 for the centred page and 1 or -1 one page away, so 0.25 gives
                // alpha 0.75 and anything past one page clamps to 0.
                page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
            }
        });
    }
}
