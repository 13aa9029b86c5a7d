/*
 * Base for lists whose rows are a single TextView. Subclasses supply only text(bean); this class
 * holds the data list, inflates rows from the given layout and reuses recycled rows.
 * replaceDataList and addDataList change the data and then ask the list to redraw.
 */
package com.renrirex.commerceonline.nonmainbusiness.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;

import java.util.List;

/**
 * A list whose rows show one line of text each (item_pick_text, or the row layout and text view given), made by
 * {@link #text} from the row's bean.
 */
public abstract class TextRowAdapter<T> extends BaseAdapter {

    /**
     * Not final because replaceDataList swaps it; addDataList instead changes whichever list is
     * current, so that list must support addAll.
     */
    private List<T> dataList;
    /**
     * Fixed at construction, so every row of one adapter uses the same layout and the same text
     * view id.
     */
    private final int rowLayout;
    private final int textId;

    protected TextRowAdapter(List<T> dataList) {
        this(dataList, R.layout.item_pick_text, R.id.tv_item_text);
    }

    protected TextRowAdapter(List<T> dataList, int rowLayout, int textId) {
        this.dataList = dataList;
        this.rowLayout = rowLayout;
        this.textId = textId;
    }

    /** The row's line of text. */
    protected abstract String text(T bean);

    public void replaceDataList(List<T> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void addDataList(List<T> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public T getItem(int position) {
        // Throws for a position outside 0 to getCount()-1, just as the underlying List does.
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The text is looked up by textId on each call, so rowLayout must contain a TextView
            // with that id; otherwise the lookup returns null and setText fails.
            convertView = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
        }
        ((TextView) convertView.findViewById(textId)).setText(text(dataList.get(position)));
        return convertView;
    }
}
