/*
 * Shows a hidden TextView mark over one corner of a target view by putting the target inside a
 * tagged FrameLayout that holds both. The constructor calls wrap, which reuses the target's parent
 * when it is already such a tagged FrameLayout, so several marks on one target share one
 * container. Otherwise wrap swaps the target out of its parent for a new container placed at the
 * same index. gravity turns badgePosition into a corner. setBadgePosition and setBadgeMargin edit
 * the mark's layout params in place, so they only take effect after the constructor has added the
 * mark to a container.
 */
package com.renrirex.commerceonline.yhyb.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small mark drawn over a corner of another view (a tab or an icon), for new items. The target is
 * wrapped in a FrameLayout that also holds the mark; the mark stays hidden until show().
 */
public class BadgeView extends TextView {

    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;

    /**
     * Marker put into the tag of every container that wrap makes. It is compared by identity, so a
     * FrameLayout carrying any other tag is never taken for a container.
     */
    private static final Object CONTAINER = new Object();

    private int badgePosition = POSITION_TOP_RIGHT;

    public BadgeView(Context context, View target) {
        super(context);
        // The mark starts as GONE, taking no space, until show is called.
        setVisibility(View.GONE);
        FrameLayout container = wrap(context, target);
        // When the target is null or has no ViewGroup parent, there is no container and the mark
        // is never added to a layout. The position and margin setters then find no FrameLayout
        // params and do nothing.
        if (container != null) {
            container.addView(this, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity()));
        }
    }

    private static FrameLayout wrap(Context context, View target) {
        ViewParent parent = target == null ? null : target.getParent();
        // The target was wrapped before, so this mark joins the marks already in that container.
        if (parent instanceof FrameLayout && ((View) parent).getTag() == CONTAINER) {
            return (FrameLayout) parent;
        }
        if (!(parent instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) parent;
        // Index and params are read before the removal, so the container takes the target's exact
        // slot and sizing rules. For example, a target at index 2 of a LinearLayout with weight 1
        // leaves a container at index 2 with weight 1.
        int index = group.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        group.removeView(target);
        FrameLayout container = new FrameLayout(context);
        container.setTag(CONTAINER);
        group.addView(container, index, params);
        // The target fills the container, so the container is the target's size and the corners
        // line up with the target's corners.
        container.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return container;
    }

    private int gravity() {
        switch (badgePosition) {
            case POSITION_TOP_LEFT:
                return Gravity.TOP | Gravity.LEFT;
            case POSITION_BOTTOM_LEFT:
                return Gravity.BOTTOM | Gravity.LEFT;
            case POSITION_BOTTOM_RIGHT:
                return Gravity.BOTTOM | Gravity.RIGHT;
            default:
                // This covers POSITION_TOP_RIGHT and any value outside 1 to 4.
                return Gravity.TOP | Gravity.RIGHT;
        }
    }

    public void setBadgePosition(int position) {
        badgePosition = position;
        // The params are FrameLayout params only once the constructor has added the mark to a
        // container.
        if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) getLayoutParams()).gravity = gravity();
            requestLayout();
        }
    }

    /** Moves the mark in from the corner of its target, in pixels. */
    public void setBadgeMargin(int horizontal, int vertical) {
        if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) getLayoutParams()).setMargins(horizontal, vertical, horizontal, vertical);
            requestLayout();
        }
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
