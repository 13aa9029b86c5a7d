/*
 * Shows picked images in a grid of square cells, each with a delete indicator whose tap reports
 * the cell position to a WCAdapterItemOperate. Picasso loads paths starting with "http" and local
 * file paths, resized and center-cropped to the cell size. An entry named "add" shows a fixed
 * drawable with no indicator. setItemSize sets the cell size, rebuilds the shared layout params
 * and refreshes the grid. Until then cells use MATCH_PARENT params and local files are not loaded.
 */
package com.velnevik.renlemex.icworkingcircle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.icworkingcircle.controller.impl.WCAdapterItemOperate;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.bean.Image;

/**
 * 功能：选取图片的适配器
 */
public class WCImageListAdapter extends BaseAdapter {

    private List<Image> dataList = new ArrayList<>();
    private LayoutInflater mInflater;
    private int mItemSize;
    /**
     * Shared params applied to any cell whose height differs from mItemSize; they are replaced
     * whenever the size changes.
     */
    private AbsListView.LayoutParams mItemLayoutParams;
    private WCAdapterItemOperate mListener;

    public WCImageListAdapter(Context context) {
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mItemLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.MATCH_PARENT);

    }

    public WCImageListAdapter(Context context, List<Image> dataList){
        this(context);
        this.dataList = dataList;
    }

    public void setDataList(List<Image> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setICWCImageOperationListener(WCAdapterItemOperate listner){
        this.mListener = listner;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Image getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolde viewHolde = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.image_list_item, parent, false);
            viewHolde = new ViewHolde(convertView);
        } else {
            viewHolde = (ViewHolde) convertView.getTag();
            // A recycled view without a holder tag is discarded and a fresh one inflated, so the
            // holder below is always present.
            if (viewHolde == null) {
                convertView = mInflater.inflate(R.layout.image_list_item, parent, false);
                viewHolde = new ViewHolde(convertView);
            }
        }

        if (viewHolde != null) {
            viewHolde.bindData(getItem(position));
            viewHolde.indicator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListener != null){
                        mListener.operate(position);
                    }
                }
            });
        }

        // Reapplies the shared params when the cell height does not match mItemSize. For example,
        // after setItemSize(200) a recycled cell still at MATCH_PARENT height gets 200×200 params.
        AbsListView.LayoutParams lp = (AbsListView.LayoutParams) convertView.getLayoutParams();
        if (lp.height != mItemSize) {
            convertView.setLayoutParams(mItemLayoutParams);
        }

        return convertView;
    }



    public void setItemSize(int columnWidth) {
        // Returns early on an unchanged width, so repeated calls with the same size neither
        // rebuild the params nor redraw.
        if (mItemSize == columnWidth) {
            return;
        }

        mItemSize = columnWidth;
        mItemLayoutParams = new AbsListView.LayoutParams(mItemSize, mItemSize);
        notifyDataSetChanged();
    }

    Context context;
    class ViewHolde{
        ImageView image;
        ImageView indicator;

        /**
         * The holder stores itself as the view's tag, which getView relies on when recycling.
         */
        ViewHolde(View view) {
            image = (ImageView) view.findViewById(R.id.image_iv);
            indicator = (ImageView) view.findViewById(R.id.checkmark_iv);
            view.setTag(this);
        }

        void bindData(final Image data) {
            if (data == null) return;

            // The indicator is hidden first so a recycled cell does not keep it from a previous
            // image; only the two load branches show it again.
            indicator.setVisibility(View.GONE);

            // An entry named "add" gets the default drawable and no delete indicator, and its path
            // is never read.
            if(TextUtils.equals("add",data.name)){
                image.setImageResource(R.drawable.default_error);
            }else{
                if (data.path != null && data.path.startsWith("http")) {
                    Picasso.with(context).load(data.path)
                            .placeholder(R.drawable.default_error)
                            .resize(mItemSize, mItemSize)
                            .centerCrop()
                            .into(image);
                    indicator.setImageResource(R.drawable.wc_image_delete);
                    indicator.setVisibility(View.VISIBLE);
                }else {
                    File imageFile = new File(data.path);
                    // Local files load only once an item size is set. With mItemSize 0 the cell
                    // keeps its previous image and shows no indicator.
                    if (mItemSize > 0) {
                        Picasso.with(context).load(imageFile)
                                .placeholder(R.drawable.default_error)
                                .resize(mItemSize, mItemSize)
                                .centerCrop()
                                .into(image);
                        indicator.setImageResource(R.drawable.wc_image_delete);
                        indicator.setVisibility(View.VISIBLE);
                    }
                }
            }

        }
    }
}
