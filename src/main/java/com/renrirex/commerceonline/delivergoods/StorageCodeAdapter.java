package com.renrirex.commerceonline.delivergoods;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;


import java.util.List;

/**
 * Rows of storage codes found by a search; each shows the warehouse name.
 */
public class StorageCodeAdapter extends BaseAdapter {

    private List<StorageCodeBean> dataList;

    public StorageCodeAdapter(List<StorageCodeBean> dataList) {
        this.dataList = dataList;
    }

    /** 取代数据源并刷新列表 */
    public void replaceDataList(List<StorageCodeBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public StorageCodeBean getItem(int position) {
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
        StorageCodeBean b = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(b.getProvider_name());
        return convertView;
    }
}
