/*
 * Fills item_audit_report rows from AuditReportXQInfo beans, prefixing each value with a Chinese
 * label. Each row's five TextViews are cached in a ViewHolder kept as the row's tag, so recycled
 * rows skip the lookups. The adapter keeps the caller's list by reference: replaceDataList swaps
 * it and refreshes, and addDataList appends to it and refreshes.
 */
package com.renrirex.commerceonline.audit.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.audit.bean.AuditReportXQInfo;

import java.util.List;

public class AuditReportAdapter extends BaseAdapter {
    /**
     * Must be non-null before getCount runs. setDataList alone does not notify the list view.
     */
    private List<AuditReportXQInfo> dataList;

    public AuditReportAdapter(List<AuditReportXQInfo> dataList) {
        setDataList(dataList);
    }

    public void replaceDataList(List<AuditReportXQInfo> dataList) {
        setDataList(dataList);
        notifyDataSetChanged();
    }

    public void addDataList(List<AuditReportXQInfo> dataList) {
        // Appends into whatever list was last set, so that list must be mutable, and the caller's
        // own list changes too.
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setDataList(List<AuditReportXQInfo> dataList) {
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
        // Ids are plain positions, so they change whenever rows are replaced or added.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audit_report, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.report_num = (TextView) convertView.findViewById(R.id.report_num);
            viewHolder.report_status = (TextView)convertView.findViewById(R.id.report_status);
            viewHolder.report_title = (TextView)convertView.findViewById(R.id.report_title);
            viewHolder.apply_person_name = (TextView)convertView.findViewById(R.id.apply_person_name);
            viewHolder.apply_date = (TextView)convertView.findViewById(R.id.apply_date);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }
        AuditReportXQInfo bean = (AuditReportXQInfo)getItem(position);
        viewHolder.report_num.setText("单号:"+bean.getReport_num());
        viewHolder.report_status.setText("状态:"+bean.getReport_status_desc());
        viewHolder.report_title.setText("报告名称:"+bean.getReport_title());
        viewHolder.apply_person_name.setText("申请人:"+bean.getApply_person_name());
        // apply_date must be non-null and at least 10 characters long; a 19-character value shows
        // only its first 10.
        viewHolder.apply_date.setText("申请时间:"+bean.getApply_date().substring(0,10));
        return convertView;
    }
    public class ViewHolder {
        TextView report_num;
        TextView report_status;
        TextView report_title;
        TextView apply_person_name;
        TextView apply_date;
    }
}
