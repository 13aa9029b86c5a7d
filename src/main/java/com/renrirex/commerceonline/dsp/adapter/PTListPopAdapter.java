/*
 * Binds each PTAbMenuItem of the caller's list to one row of the given layout. Only its text is
 * written, into the pop_item_text view, and item ids are the row positions.
 */
package com.renrirex.commerceonline.dsp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.dsp.bean.PTAbMenuItem;

import java.util.List;

/**
 * The entries of a pop-up menu list, each shown in the given row layout by its text.
 */
public class PTListPopAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The caller's list itself, so the adapter sees its changes on the next bind.
     */
    private final List<PTAbMenuItem> list;
    /**
     * Must contain a TextView with id pop_item_text, which getView casts to.
     */
    private final int itemLayout;

    public PTListPopAdapter(Context context, List<PTAbMenuItem> list, int itemLayout) {
        this.context = context;
        this.list = list;
        this.itemLayout = itemLayout;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Each row is inflated once and then reused, with its text set again on every call.
            // The parent supplies layout params but is not attached to.
            convertView = LayoutInflater.from(context).inflate(itemLayout, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.pop_item_text)).setText(list.get(position).getText());
        return convertView;
    }
}
