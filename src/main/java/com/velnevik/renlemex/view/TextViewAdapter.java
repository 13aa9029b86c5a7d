package com.velnevik.renlemex.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * A list whose rows are plain text views, padded on each side by the given dp, each showing
 * {@link #text} of its item.
 */
public abstract class TextViewAdapter<T> extends BaseAdapter {

    private final Context context;
    private final List<T> list;
    private final int paddingDp;

    protected TextViewAdapter(Context context, List<T> list, int paddingDp) {
        this.context = context;
        this.list = list;
        this.paddingDp = paddingDp;
    }

    /** The row's text. */
    protected abstract CharSequence text(T item);

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int pad = (int) (paddingDp * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setText(text(getItem(position)));
        return tv;
    }
}
