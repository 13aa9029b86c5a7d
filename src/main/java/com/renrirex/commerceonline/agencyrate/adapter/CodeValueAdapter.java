package com.renrirex.commerceonline.agencyrate.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.agencyrate.bean.CodeValueBean;

import java.util.List;

/**
 * Rows of codes to pick from; each shows its label (code_desc).
 */
public class CodeValueAdapter extends BaseAdapter {

    private List<CodeValueBean> dataList;

    public CodeValueAdapter(List<CodeValueBean> dataList) {
        this.dataList = dataList;
    }

    /** 取代数据源并刷新列表 */
    public void replaceDataList(List<CodeValueBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public CodeValueBean getItem(int position) {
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
        CodeValueBean b = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(b.getCode_desc());
        return convertView;
    }
}
