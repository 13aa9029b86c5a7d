package com.renrirex.commerceonline.agencyrate.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.agencyrate.bean.AgencyRateBean;

import java.util.List;

/**
 * Rows of deposit-ratio discount applications; each shows the number, state, customer and end user.
 */
public class AgencyRateAdapter extends BaseAdapter {

    private List<AgencyRateBean> dataList;

    public AgencyRateAdapter(List<AgencyRateBean> dataList) {
        this.dataList = dataList;
    }

    /** 取代数据源并刷新列表 */
    public void replaceDataList(List<AgencyRateBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /** 追加数据并刷新列表 */
    public void addDataList(List<AgencyRateBean> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public AgencyRateBean getItem(int position) {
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
        AgencyRateBean b = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(b.getApply_id() + "  " + b.getStatus_name() + "  " + b.getCust_name() + "  " + b.getActuser_name());
        return convertView;
    }
}
