/*
 * Backs a list of customers with a BaseAdapter over one replaceable list, inflating rows from
 * item_sort_customer and reusing them. Each row decides whether to show its letter header by
 * comparing its sort letter with the row above, so the list must arrive sorted for each letter to
 * get a single header. getPositionForSection lets a letter bar jump to the first row of a letter.
 */
package com.renrirex.commerceonline.visit.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.visit.entity.SortCustomerInfo;

import java.util.List;

/**
 * The customers sorted by letter: each row shows the name, and the first row of a letter shows the
 * letter above it.
 */
public class SortCustomerAdapter extends BaseAdapter {

    private List<SortCustomerInfo> dataList;

    public SortCustomerAdapter(List<SortCustomerInfo> dataList) {
        this.dataList = dataList;
    }

    /**
     * Swaps the whole list and redraws; the list is held as given, not copied.
     */
    public void replaceDataList(List<SortCustomerInfo> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /** The position of the first customer whose sort letter is that one, or -1. */
    public int getPositionForSection(char section) {
        for (int i = 0; i < dataList.size(); i++) {
            String letter = dataList.get(i).getSortLetters();
            // Compares the upper-cased first character, so "a" and "A" both match section 'A';
            // rows with a null or empty sort letter never match.
            if (letter != null && !letter.isEmpty() && letter.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sort_customer, parent, false);
        }
        SortCustomerInfo info = dataList.get(position);
        TextView letter = (TextView) convertView.findViewById(R.id.tv_sort_letter);
        String sortLetter = info.getSortLetters();
        // The header shows on row 0 and wherever the letter differs from the previous row: letters
        // A, A, B show it on rows 0 and 2 only.
        boolean first = position == 0 || !String.valueOf(sortLetter).equals(dataList.get(position - 1).getSortLetters());
        letter.setVisibility(first ? View.VISIBLE : View.GONE);
        letter.setText(sortLetter);
        ((TextView) convertView.findViewById(R.id.tv_item_text)).setText(info.getCust_name());
        return convertView;
    }
}
