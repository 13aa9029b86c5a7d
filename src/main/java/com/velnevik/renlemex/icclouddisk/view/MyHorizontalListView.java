package com.velnevik.renlemex.icclouddisk.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The row of picked members that scrolls sideways, as in the contacts' member picker.
 */
public class MyHorizontalListView extends com.velnevik.renlemex.cmp.mycontacts.view.MyHorizontalListView {

    public MyHorizontalListView(Context context) {
        super(context);
    }

    public MyHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
