package com.renrirex.commerceonline.nopaperfetch.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.nopaperfetch.bean.NoPaperFetchSegPersonBean;

import java.util.List;

/**
 * Rows of fetch persons; each shows the name and mobile number.
 */
public class NoPaperFetchSegPersonAdapter extends BaseAdapter {

    private List<NoPaperFetchSegPersonBean> dataList;

    public NoPaperFetchSegPersonAdapter(List<NoPaperFetchSegPersonBean> dataList) {
        this.dataList = dataList;
    }

    /** 取代数据源并刷新列表 */
    public void replaceDataList(List<NoPaperFetchSegPersonBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public NoPaperFetchSegPersonBean getItem(int position) {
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
        NoPaperFetchSegPersonBean b = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(b.getFetch_person() + "  " + b.getFetch_person_mobile());
        return convertView;
    }
}
