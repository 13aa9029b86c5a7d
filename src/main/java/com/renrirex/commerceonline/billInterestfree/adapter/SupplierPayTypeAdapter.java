package com.renrirex.commerceonline.billInterestfree.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.billInterestfree.bean.SupplierPayTypeBean;

import java.util.List;

/**
 * The rows of the list to pick from: each shows its paytype_name.
 */
public class SupplierPayTypeAdapter extends BaseAdapter {

    private List<SupplierPayTypeBean> dataList;

    public SupplierPayTypeAdapter(List<SupplierPayTypeBean> dataList) {
        this.dataList = dataList;
    }

    public void replaceDataList(List<SupplierPayTypeBean> dataList) {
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
        SupplierPayTypeBean bean = dataList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_item_text)).setText(bean.getPayType_name());
        return convertView;
    }
}
