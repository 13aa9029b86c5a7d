package com.renrirex.commerceonline.advletter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.advletter.bean.AdvletterCodeValueInfo;

import java.util.List;

/**
 * The rows of the list to pick from: each shows its label.
 */
public class AdvletterCodeValueAdapter extends BaseAdapter {

    private List<AdvletterCodeValueInfo> dataList;

    public AdvletterCodeValueAdapter(List<AdvletterCodeValueInfo> dataList) {
        this.dataList = dataList;
    }

    public void replaceDataList(List<AdvletterCodeValueInfo> dataList) {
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
        AdvletterCodeValueInfo bean = dataList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_item_text)).setText(bean.getLabel());
        return convertView;
    }
}
