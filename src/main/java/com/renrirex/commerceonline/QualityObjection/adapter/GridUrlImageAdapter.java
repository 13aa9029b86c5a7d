/*
 * Shows a grid of 80dp squares like GridImageAdapter, but each tile's picture comes from a string
 * handed to Universal Image Loader. The loader fills the view asynchronously. setList keeps the
 * caller's list itself and refreshes the grid.
 */
package com.renrirex.commerceonline.QualityObjection.adapter;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos of an objection that are on the server, by their address, in a grid.
 */
public class GridUrlImageAdapter extends BaseAdapter {

    private final Context context;
    private List<String> list = new ArrayList<>();

    public GridUrlImageAdapter(Context context) {
        this.context = context;
    }

    public void setList(ArrayList<String> list) {
        // Kept by reference, not copied; the list must not be null, because getCount reads its
        // size.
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // At density 2.0 this gives 160 pixels a side.
        int size = (int) (80 * context.getResources().getDisplayMetrics().density);
        image.setLayoutParams(new AbsListView.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The loader ties each request to its view, so a recycled tile shows its new address, not
        // the old one. The singleton must be configured with ImageLoader.init before use, or this
        // call throws.
        ImageLoader.getInstance().displayImage(list.get(position), image);
        return image;
    }
}
