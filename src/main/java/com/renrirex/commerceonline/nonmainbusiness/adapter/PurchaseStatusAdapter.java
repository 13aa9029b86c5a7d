package com.renrirex.commerceonline.nonmainbusiness.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.nonmainbusiness.bean.PurchaseStatusBean;

import java.util.List;

/**
 * The rows of the list: each shows its apply_id, customer_name, apply_status_name.
 */
public class PurchaseStatusAdapter extends BaseAdapter {

    private List<PurchaseStatusBean> dataList;

    public PurchaseStatusAdapter(List<PurchaseStatusBean> dataList) {
        this.dataList = dataList;
    }

    public void replaceDataList(List<PurchaseStatusBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void addDataList(List<PurchaseStatusBean> dataList) {
        this.dataList.addAll(dataList);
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
        PurchaseStatusBean bean = dataList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_item_text)).setText(bean.getApply_id() + "  " + bean.getCustomer_name() + "  " + bean.getApply_status_name());
        return convertView;
    }
}
