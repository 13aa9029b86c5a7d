/*
 * A LinearLayout that acts as a data container for the controls inside it. updateFromData keeps
 * the given EiInfo and passes it to IUIView descendants. It searches plain ViewGroups recursively
 * but leaves each IUIView child to handle its own subtree. getEiInfo returns the kept info, or
 * else the info of the nearest IUIView ancestor.
 */
package com.renrirex.iplat4mandroid.ui.Controls.EFView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;
import com.renrirex.iplat4mandroid.ui.Controls.base.IUIView;

public class EFView extends LinearLayout implements IUIView {
    private EiInfo innerEiInfo;


    public EFView(Context context) {
        super(context);
    }

    public EFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public EiInfo getEiInfo() {
        // without own data, use the nearest IUIView ancestor's
        if (innerEiInfo == null) {
            ViewParent parent = getParent();
            // The walk climbs through any parents, including non-view ones, until one implements
            // IUIView.
            while (parent != null) {
                if (parent instanceof IUIView) {
                    return ((IUIView) parent).getEiInfo();
                }
                parent = parent.getParent();
            }

            // The result is null when the view is detached or no ancestor is an IUIView.
            return null;
        }

        return innerEiInfo;
    }

    @Override
    public void updateFromData(EiInfo info) {
        // The info is stored before the children are visited, so an ancestor lookup made during
        // their updates already finds it.
        innerEiInfo = info;

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // An IUIView child gets the data and does not have its children searched here. A
            // non-IUIView ViewGroup is searched. Any other view is skipped.
            if (child instanceof IUIView)
                ((IUIView) child).updateFromData(info);
            else if (child instanceof ViewGroup)
                updateViewGroup((ViewGroup) child, info);
        }
    }

    /**
     * Applies the same three-way rule as updateFromData at every nesting level.
     */
    private void updateViewGroup(ViewGroup viewGroup, EiInfo info) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof IUIView) {
                ((IUIView) child).updateFromData(info);
            } else if (child instanceof ViewGroup) {
                updateViewGroup((ViewGroup) child, info);
            }
        }
    }

    @Override
    public void updateToData(EiInfo info) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
        }
    }


}
