/*
 * Swaps views in the target's slot in its parent, showing one of three at a time: the target, a
 * progress spinner, or an empty text that retries on tap. current tracks which one is attached.
 * The parent and layout params are taken from the target on the first swap, so each replacement
 * gets the same slot and size.
 */
package com.renrirex.commerceonline.visit.view.loadview;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renrirex.commerceonline.R;

/**
 * Shows, in the place of a list, that it is loading or that it holds nothing (a tap on that retries),
 * and puts the list back with restore().
 */
public class LoadViewHelper {

    private final View target;
    private View current;
    private ViewGroup parent;
    private ViewGroup.LayoutParams params;

    public LoadViewHelper(View target) {
        this.target = target;
        this.current = target;
    }

    public void showLoading() {
        ProgressBar progress = new ProgressBar(target.getContext());
        show(progress);
    }

    public void showEmpty(View.OnClickListener retry) {
        TextView empty = new TextView(target.getContext());
        empty.setText(R.string.loadview_empty);
        empty.setGravity(Gravity.CENTER);
        empty.setOnClickListener(retry);
        show(empty);
    }

    public void restore() {
        show(target);
    }

    private void show(View view) {
        if (parent == null) {
            // Until the target sits in a ViewGroup, nothing is swapped and parent stays null, so a
            // later call tries again.
            if (!(target.getParent() instanceof ViewGroup)) {
                return;
            }
            parent = (ViewGroup) target.getParent();
            params = target.getLayoutParams();
        }
        if (view == current) {
            return;
        }
        // The new view takes the removed view's index, which keeps its place among its siblings.
        int index = parent.indexOfChild(current);
        parent.removeView(current);
        parent.addView(view, index, params);
        current = view;
    }
}
