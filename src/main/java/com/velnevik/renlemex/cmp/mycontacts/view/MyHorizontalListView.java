/*
 * A sideways-scrolling list that adds no behaviour of its own; both constructors pass the context
 * and any XML attributes straight to HorizontalListView.
 */
package com.velnevik.renlemex.cmp.mycontacts.view;

import android.content.Context;
import android.util.AttributeSet;

import com.velnevik.renlemex.view.HorizontalListView;

/**
 * 选人页顶部已选成员的横向列表
 */
public class MyHorizontalListView extends HorizontalListView {

    public MyHorizontalListView(Context context) {
        super(context);
    }

    public MyHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
