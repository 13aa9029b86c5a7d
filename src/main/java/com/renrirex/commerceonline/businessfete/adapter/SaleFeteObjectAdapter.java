package com.renrirex.commerceonline.businessfete.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.businessfete.bean.SaleFeteStyleBean;

import java.util.List;

/**
 * Rows of entertainment objects to pick from; each shows its label.
 */
public class SaleFeteObjectAdapter extends BaseAdapter {

    private List<SaleFeteStyleBean> dataList;

    public SaleFeteObjectAdapter(List<SaleFeteStyleBean> dataList) {
        this.dataList = dataList;
    }

    /** 取代数据源并刷新列表 */
    public void replaceDataList(List<SaleFeteStyleBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public SaleFeteStyleBean getItem(int position) {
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
        SaleFeteStyleBean b = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(b.getCode_desc());
        return convertView;
    }
}
