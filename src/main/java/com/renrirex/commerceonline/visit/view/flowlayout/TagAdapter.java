/*
 * Holds the tag list for TagFlowLayout, which calls getCount and then getItem and getView for each
 * position in order.
 */
package com.renrirex.commerceonline.visit.view.flowlayout;

import android.view.View;

import java.util.Arrays;
import java.util.List;

/**
 * Makes the view of each tag of a TagFlowLayout from its data.
 */
public abstract class TagAdapter<T> {

    private final List<T> data;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public TagAdapter(T[] data) {
        this(Arrays.asList(data));
    }

    /**
     * A null list counts as zero tags, so setAdapter then builds no views.
     */
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(TagFlowLayout parent, int position, Object t);
}
