/*
 * Feeds a grid of color swatches in which one index is marked as selected. Each cell inflates a
 * layout holding a selected-style view and a normal-style view. getView shows exactly one of them,
 * based on selectedIndex, and tints both backgrounds with the cell's color. The selection is read
 * and changed through getSelectedIndex and setSelectedIndex.
 */
package com.renrirex.commerceonline.visit.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renrirex.commerceonline.R;

import java.util.List;

public class RichEditColorGridAdapter extends BaseAdapter {
    private List<Integer> colorDataList;
    /**
     * Starts at 0, so the first color looks selected until setSelectedIndex is called.
     */
    private int selectedIndex;

    public RichEditColorGridAdapter(List<Integer> colorDataList) {
        this.colorDataList = colorDataList;
        selectedIndex = 0;
    }

    @Override
    public int getCount() {
        return colorDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return colorDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_rich_edit_color_item, null);
        }

        // Unboxes the Integer stored at this position, which is passed straight to setColor as a
        // color int.
        int color = (int) getItem(position);

        View seletedColor = convertView.findViewById(R.id.color_selected);
        View normalColor = convertView.findViewById(R.id.color_normal);

        if (position == selectedIndex) {
            seletedColor.setVisibility(View.VISIBLE);
            normalColor.setVisibility(View.GONE);
        } else {
            seletedColor.setVisibility(View.GONE);
            normalColor.setVisibility(View.VISIBLE);
        }

        // Both backgrounds are tinted, not just the visible one, so a recycled cell is right
        // whichever view the next selection shows. The cast requires both layout backgrounds to be
        // GradientDrawable shapes.
        GradientDrawable seletedColorBg = (GradientDrawable) seletedColor.getBackground();
        seletedColorBg.setColor(color);

        GradientDrawable normalColorBg = (GradientDrawable) normalColor.getBackground();
        normalColorBg.setColor(color);

        return convertView;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Only stores the index; call notifyDataSetChanged afterwards so that getView redraws both the
     * old and the new selection.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
