package com.renrirex.commerceonline.dsp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.dsp.bean.WeightBean;

import java.util.List;

/**
 * The rows of the list: each shows its timebucket, weight.
 */
public class WeightAdapter extends BaseAdapter {

    private List<WeightBean> dataList;

    public WeightAdapter(List<WeightBean> dataList) {
        this.dataList = dataList;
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
        WeightBean bean = dataList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_item_text)).setText(bean.getTimeBucket() + "  " + bean.getWeight());
        return convertView;
    }
}
