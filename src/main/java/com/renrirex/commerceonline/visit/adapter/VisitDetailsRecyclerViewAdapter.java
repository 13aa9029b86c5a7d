package com.renrirex.commerceonline.visit.adapter;

import android.content.Context;

import com.renrirex.commerceonline.visit.view.photopick.bean.ImageInfo;

import java.util.ArrayList;

/**
 * The photos of a visit's details, in a grid: the visit photo grid of BLDZRecyclerViewAdapter.
 */
public class VisitDetailsRecyclerViewAdapter extends BLDZRecyclerViewAdapter {

    public VisitDetailsRecyclerViewAdapter(ArrayList<ImageInfo> datas, Context context) {
        super(datas, context);
    }
}
