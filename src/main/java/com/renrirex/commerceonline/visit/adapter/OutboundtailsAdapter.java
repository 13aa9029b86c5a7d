package com.renrirex.commerceonline.visit.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.visit.entity.OutboundtatilsInfo;

import java.util.List;

/**
 * The rows of the list to pick from: each shows its customer_name, prod_type_desc, putout_weight.
 */
public class OutboundtailsAdapter extends BaseAdapter {

    private List<OutboundtatilsInfo> dataList;

    public OutboundtailsAdapter(List<OutboundtatilsInfo> dataList) {
        this.dataList = dataList;
    }

    public void replaceDataList(List<OutboundtatilsInfo> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pick_text, parent, false);
        }
        OutboundtatilsInfo bean = dataList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_item_text)).setText(bean.getCustomer_name() + "  " + bean.getProd_type_desc() + "  " + bean.getPutout_weight());
        return convertView;
    }
}
