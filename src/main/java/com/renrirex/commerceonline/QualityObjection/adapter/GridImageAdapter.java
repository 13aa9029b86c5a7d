/*
 * Shows a list of bitmaps as square tiles in a grid. The ImageViews are built in code, not
 * inflated from a layout. setList takes the caller's list itself and refreshes the grid.
 */
package com.renrirex.commerceonline.QualityObjection.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos picked for an objection, in a grid.
 */
public class GridImageAdapter extends BaseAdapter {

    private final Context context;
    private List<Bitmap> list = new ArrayList<>();

    public GridImageAdapter(Context context) {
        this.context = context;
    }

    public void setList(ArrayList<Bitmap> list) {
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
        // A recycled view is used again only if it is an ImageView; otherwise a new view is made.
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // 80dp in pixels: at density 2.0 this gives a 160-pixel square.
        int size = (int) (80 * context.getResources().getDisplayMetrics().density);
        image.setLayoutParams(new AbsListView.LayoutParams(size, size));
        // CENTER_CROP fills the square and crops the longer side of the bitmap.
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageBitmap(list.get(position));
        return image;
    }
}
