package com.renrirex.commerceonline.audit.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.audit.bean.AuditLevelInfo;

import java.util.List;

/**
 * Rows of audit levels to pick from; each shows its label.
 */
public class AuditLevelAdapter extends BaseAdapter {

    private List<AuditLevelInfo> dataList;

    public AuditLevelAdapter(List<AuditLevelInfo> dataList) {
        this.dataList = dataList;
    }

    /** 取代数据源并刷新列表 */
    public void replaceDataList(List<AuditLevelInfo> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public AuditLevelInfo getItem(int position) {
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
        AuditLevelInfo b = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(b.getAudit_level_desc());
        return convertView;
    }
}
