package com.renrirex.commerceonline.mandatoryeffect.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.visit.entity.PickCustomerInfo;

import java.util.List;

/**
 * Rows of customers found by a search; each shows the customer name.
 */
public class PickCustomerAdapter extends BaseAdapter {

    private List<PickCustomerInfo> dataList;

    public PickCustomerAdapter(List<PickCustomerInfo> dataList) {
        this.dataList = dataList;
    }

    /** 取代数据源并刷新列表 */
    public void replaceDataList(List<PickCustomerInfo> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public PickCustomerInfo getItem(int position) {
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
        PickCustomerInfo b = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(b.getCust_name());
        return convertView;
    }
}
