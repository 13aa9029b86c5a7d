package com.renrirex.commerceonline.contractNfSh.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.contractNfSh.bean.SaleBean;

import java.util.List;

/**
 * Rows of salespersons to pick from; each shows the name.
 */
public class PickSalerAdapter extends BaseAdapter {

    private List<SaleBean> dataList;

    public PickSalerAdapter(List<SaleBean> dataList) {
        this.dataList = dataList;
    }

    /** 取代数据源并刷新列表 */
    public void replaceDataList(List<SaleBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public SaleBean getItem(int position) {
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
        SaleBean b = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(b.getPers_name());
        return convertView;
    }
}
