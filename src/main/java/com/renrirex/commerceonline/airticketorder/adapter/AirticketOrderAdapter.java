/*
 * Backs a list view with air-ticket order rows, each showing the approval number, the status
 * description, the applicant and the first ten characters of the creation date. The adapter keeps
 * the caller's list by reference: the constructor and replaceDataList install it, and addDataList
 * appends into it, so the caller's list grows too. Both mutators call notifyDataSetChanged so the
 * view redraws, but setDataList alone does not. getView inflates a row once, caches its four text
 * views in a ViewHolder tag, and then reuses them for recycled rows.
 */
package com.renrirex.commerceonline.airticketorder.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.airticketorder.bean.AirticketOrderBean;

import java.util.List;

public class AirticketOrderAdapter extends BaseAdapter {
    private List<AirticketOrderBean> dataList;

    public AirticketOrderAdapter(List<AirticketOrderBean> beens) {
       setDataList(beens);
    }
    public void replaceDataList(List<AirticketOrderBean> beens) {
        setDataList(beens);
        notifyDataSetChanged();
    }
    public void addDataList(List<AirticketOrderBean> beens) {
        // Appends into the list that was installed earlier, so that list must accept additions; an
        // unmodifiable list would throw here.
        this.dataList.addAll(beens);
        notifyDataSetChanged();
    }
    public void setDataList(List<AirticketOrderBean> beens) {
        this.dataList = beens;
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
        // The position doubles as the id, so ids are not stable once the list is replaced or
        // grows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_ticketorder_business_approval, parent, false);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.approval_id = (TextView) convertView.findViewById(R.id.approval_id);
            viewHolder.dept_name = (TextView) convertView.findViewById(R.id.dept_name);
            viewHolder.user_name = (TextView) convertView.findViewById(R.id.user_name);
            viewHolder.apply_date = (TextView) convertView.findViewById(R.id.apply_date);
            convertView.setTag(viewHolder);
        }
        // A recycled convertView already carries its holder, so only new rows pay for
        // findViewById.
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        AirticketOrderBean bean = (AirticketOrderBean) getItem(position);
        viewHolder.approval_id.setText("单号:"+bean.getApproval_id());
        // The view named dept_name actually receives the status description, not the department.
        viewHolder.dept_name.setText("状态:"+bean.getStatus_desc());
        viewHolder.user_name.setText("申请人:"+bean.getUser_name());
        // This keeps a prefix such as "yyyy-MM-dd" from a longer timestamp; a create_date shorter
        // than ten characters throws StringIndexOutOfBoundsException, and a null one throws
        // NullPointerException.
        viewHolder.apply_date.setText("申请日期:"+bean.getCreate_date().substring(0,10));
        return convertView;
    }

    public class ViewHolder {
        TextView approval_id;
        TextView dept_name;
        TextView user_name;
        TextView apply_date;
    }
}
