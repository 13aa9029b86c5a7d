package com.renrirex.commerceonline.haier.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.haier.bean.OrderKeepItemEntity;

import java.util.List;

/**
 * Detail rows under one stock row: product, stock weight and days in stock.
 */
public class OrderKeepDetailAdaper extends BaseAdapter {

    private List<OrderKeepItemEntity> dataList;

    public OrderKeepDetailAdaper(List<OrderKeepItemEntity> dataList) {
        this.dataList = dataList;
    }

    /** 取代数据源并刷新列表 */
    public void replaceDataList(List<OrderKeepItemEntity> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public OrderKeepItemEntity getItem(int position) {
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
        OrderKeepItemEntity b = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(b.getParent_product_name() + "  " + b.getStock_wt() + "  " + b.getDays());
        return convertView;
    }
}
