/*
 * Full-width popup with a grid of CollectionTypeBean items. Tapping an item passes its id to the
 * BaseMoreItemOperate, if one is set, and closes the popup. The list is given at construction and
 * handed to the adapter in initPopuwindow. Click handling reads the list field by position, so
 * that field has to match the grid's rows.
 */
package com.velnevik.renlemex.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.velnevik.renlemex.BaseMoreItemOperate;
import com.velnevik.renlemex.adapter.CollectionTypeAdapter;
import com.velnevik.renlemex.base.R;
import com.velnevik.renlemex.utils.initdata.CollectionTypeBean;

import java.util.List;

public class CollectionTypePopuwindow {

    private PopupWindow mPopupWindow;
    private GridView gridView;
    private BaseMoreItemOperate mBaseMoreItemOperate;
    private CollectionTypeAdapter mAdapter;
    private Context mContext;
    private List<CollectionTypeBean> list;

    public void setBaseMoreItemOperate(BaseMoreItemOperate baseMoreItemOperate) {
        mBaseMoreItemOperate = baseMoreItemOperate;
    }

    public CollectionTypePopuwindow(Context context,List<CollectionTypeBean> l) {
        mContext = context;
        list = l;
        initPopuwindow();
    }

    /**
     * Replaces the list used by click lookups and asks the adapter to redraw. It assumes
     * initPopuwindow has already created mAdapter, which the constructor ensures.
     */
    public void setData(List<CollectionTypeBean> data) {
        list = data;
        mAdapter.notifyDataSetChanged();
    }

    public void initPopuwindow() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.base_collection_type, null);
        // Touching this background view closes the popup without choosing anything.
        v.findViewById(R.id.base_collection_type).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        gridView = (GridView) v.findViewById(R.id.gridview);
        mAdapter = new CollectionTypeAdapter(mContext,list);
        gridView.setAdapter(mAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no operate set, a tap still closes the popup but passes nothing on.
                if (mBaseMoreItemOperate != null) {
                    mBaseMoreItemOperate.baseMoreMenuItemOperate(list.get(position).id);
                }
                mPopupWindow.dismiss();
            }
        });

        mPopupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_fade_style);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
    }

    /**
     * Unlike the one-argument form, this one checks for a missing popup. x and y offset the popup
     * from the anchor's bottom-left corner.
     */
    public void show(View v, int x, int y) {
        if (mPopupWindow != null) {
            mPopupWindow.showAsDropDown(v, x, y);
        }
    }

    public void show(View v) {
        mPopupWindow.showAsDropDown(v);
    }

}
