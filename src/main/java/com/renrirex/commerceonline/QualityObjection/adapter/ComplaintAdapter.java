/*
 * Feeds a list of strings to a list view, one row per string. A row is inflated from
 * item_pick_text only when there is no view to reuse. setList takes the caller's list itself and
 * refreshes the view.
 */
package com.renrirex.commerceonline.QualityObjection.adapter;

import android.content.Context;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The labels to pick from in the complaint dialogs, one a row.
 */
public class ComplaintAdapter extends BaseAdapter {

    private final Context context;
    private List<String> list = new ArrayList<>();

    public ComplaintAdapter(Context context) {
        this.context = context;
    }

    public void setList(ArrayList<String> list) {
        // Keeps the caller's list, not a copy; later changes to it show at the next refresh. The
        // list must not be null, because getCount reads its size.
        this.list = list;
        notifyDataSetChanged();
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
        // Uses the position as the id, so ids do not follow a string from one list to the next.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused row keeps its inflated layout; only its text is set again below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pick_text, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_item_text)).setText(list.get(position));
        return convertView;
    }
}
