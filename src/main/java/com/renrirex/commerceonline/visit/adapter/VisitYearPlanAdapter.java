/*
 * Fills a twelve-cell month grid with TextViews built in code. getItem makes the month label,
 * which is also the key looked up in validMap, so the map's keys must be written exactly as "1月"
 * to "12月" for a month to show its plans.
 */
package com.renrirex.commerceonline.visit.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The twelve months of the year's visit plan, "1月" to "12月"; a month that has plans shows how many.
 */
public class VisitYearPlanAdapter extends BaseAdapter {

    private Map<String, ArrayList<String>> validMap = new HashMap<>();

    public void setValidMap(Map<String, ArrayList<String>> validMap) {
        this.validMap = validMap;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return 12;
    }

    @Override
    public Object getItem(int position) {
        return (position + 1) + "月";
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell when it is a TextView, and builds one otherwise.
        TextView month = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        // The height is 64 dp in pixels: at density 2.0 each cell is 128 px tall.
        month.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (64 * parent.getResources().getDisplayMetrics().density)));
        month.setGravity(Gravity.CENTER);
        String key = (String) getItem(position);
        ArrayList<String> plans = validMap.get(key);
        // A month found in the map shows its plan count on a second line, so "3月" with two entries
        // reads "3月\n2"; a month not in the map shows the label alone in grey.
        month.setText(plans == null ? key : key + "\n" + plans.size());
        month.setTextColor(plans == null ? Color.DKGRAY : Color.parseColor("#1F9ADE"));
        return month;
    }
}
