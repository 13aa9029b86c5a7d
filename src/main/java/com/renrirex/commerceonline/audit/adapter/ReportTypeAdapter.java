package com.renrirex.commerceonline.audit.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.audit.bean.ReportTypeInfo;

import java.util.List;

/**
 * Rows of report types to pick from; each shows its name.
 */
public class ReportTypeAdapter extends BaseAdapter {

    private List<ReportTypeInfo> dataList;

    public ReportTypeAdapter(List<ReportTypeInfo> dataList) {
        this.dataList = dataList;
    }

    /** 取代数据源并刷新列表 */
    public void replaceDataList(List<ReportTypeInfo> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public ReportTypeInfo getItem(int position) {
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
        ReportTypeInfo b = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(b.getReport_type_name());
        return convertView;
    }
}
