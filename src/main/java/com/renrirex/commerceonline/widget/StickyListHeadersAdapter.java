package com.renrirex.commerceonline.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyListHeadersAdapter extends ListAdapter {

    /**
     * get a value to indicate which header that is displayed
     *
     * @param position The position of an item in the list.
     *
     * @return a header id, to set a header view.
     */
    public long getHeaderId(int position);

    /**
     * get a header view
     *
     * @param position    The position of an item in the list.
     * @param convertView The old view to reuse, if possible.
     * @param parent      The parent that this view will eventually be attached to.
     *
     * @return The header view of the specified position.
     */
    public View getHeaderView(int position, View convertView, ViewGroup parent);

}
