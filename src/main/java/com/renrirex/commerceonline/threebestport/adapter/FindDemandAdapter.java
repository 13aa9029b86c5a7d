package com.renrirex.commerceonline.threebestport.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.threebestport.bean.FindDemandInfo;

import java.util.List;

/**
 * Rows of demands; each shows the title, who made it and when, and its handling state.
 */
public class FindDemandAdapter extends BaseAdapter {

    private List<FindDemandInfo> dataList;

    public FindDemandAdapter(List<FindDemandInfo> dataList) {
        this.dataList = dataList;
    }

    /** 取代数据源并刷新列表 */
    public void replaceDataList(List<FindDemandInfo> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public FindDemandInfo getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        FindDemandInfo b = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(b.getTitle() + "  " + b.getCreate_person_name() + "  " + b.getCreate_date() + "  " + b.getDeal_status_desc());
        return convertView;
    }
}
