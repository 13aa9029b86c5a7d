package com.renrirex.commerceonline.weekplan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.weekplan.bean.PickDeptBean;

import java.util.List;

/**
 * Rows of departments to pick from; each shows the department name.
 */
public class PickDeptAdapter extends BaseAdapter {

    private List<PickDeptBean> dataList;

    public PickDeptAdapter(List<PickDeptBean> dataList) {
        this.dataList = dataList;
    }

    /** 取代数据源并刷新列表 */
    public void replaceDataList(List<PickDeptBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public PickDeptBean getItem(int position) {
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
        PickDeptBean b = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(b.getDept_name());
        return convertView;
    }
}
