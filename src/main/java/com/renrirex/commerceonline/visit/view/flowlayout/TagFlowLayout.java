/*
 * Builds one child view per adapter item and keeps a single selection. Each tag's click handler
 * records its position, marks only that child selected, then calls the tag-click listener and the
 * select listener in that order. setAdapter clears the selection and rebuilds all children.
 */
package com.renrirex.commerceonline.visit.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * Shows the tags that its adapter makes, in lines. A tap on a tag tells the tag-click listener and
 * selects that tag alone; the select listener then gets the selected positions.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private OnTagClickListener onTagClickListener;
    private OnSelectListener onSelectListener;
    /**
     * Positions of the selected tags; select() keeps at most one in it.
     */
    private final Set<Integer> selected = new HashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    public <T> void setAdapter(TagAdapter<T> adapter) {
        selected.clear();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            // The loop index is copied into a final local so that each click handler keeps its own
            // position.
            final int position = i;
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(v, position);
                }
            });
            addView(tag);
        }
    }

    private void select(View tag, int position) {
        selected.clear();
        selected.add(position);
        for (int i = 0; i < getChildCount(); i++) {
            // setAdapter adds one child per item in order, so child i is tag i: tapping tag 2 of 4
            // selects child 2 and clears children 0, 1 and 3.
            getChildAt(i).setSelected(i == position);
        }
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(tag, position, this);
        }
        if (onSelectListener != null) {
            // The listener gets a copy, so changing it leaves the layout's own set as it is.
            onSelectListener.onSelected(new HashSet<>(selected));
        }
    }
}
