package com.renrirex.commerceonline.billInterestfree.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.billInterestfree.bean.BankNameBean;

import java.util.List;

/**
 * The rows of the list to pick from: each shows its bank_name.
 */
public class BankAdapter extends BaseAdapter {

    private List<BankNameBean> dataList;

    public BankAdapter(List<BankNameBean> dataList) {
        this.dataList = dataList;
    }

    public void replaceDataList(List<BankNameBean> dataList) {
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
        BankNameBean bean = dataList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_item_text)).setText(bean.getBank_name());
        return convertView;
    }
}
