/*
 * Adapts a list of job orders to a list view, showing each order's plan number, confirm date and
 * confirm person in a joborder_list_item row. The list can be swapped with replaceDataList or
 * extended with addDataList; both refresh the views through notifyDataSetChanged, while
 * setDataList only stores the reference. getView inflates a row once and keeps its three text
 * views in a ViewHolder set as the row's tag, so recycled rows skip findViewById.
 */
package com.renrirex.commerceonline.joborder.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.joborder.bean.JoborderBean;

import java.util.List;

/**
 * 加工指令单界面列表集合adapter
 */
public class JoborderAdapter extends BaseAdapter {

    private List<JoborderBean> dataList;

    public JoborderAdapter(List<JoborderBean> dataList) {
        setDataList(dataList);
    }

    public void replaceDataList(List<JoborderBean> dataList) {
        setDataList(dataList);
        notifyDataSetChanged();
    }

    public void addDataList(List<JoborderBean> dataList) {
        // Appends into the list object currently held, which is the caller's own list, so that
        // list grows as well.
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setDataList(List<JoborderBean> dataList) {
        // Stores the reference without copying or refreshing. Call notifyDataSetChanged
        // afterwards, or use replaceDataList instead.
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
        // Ids are just positions, so they change when the list is replaced or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.joborder_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.product_plan_id = (TextView)convertView.findViewById(R.id.product_plan_id);
            viewHolder.confirm_date = (TextView)convertView.findViewById(R.id.confirm_date);
            viewHolder.confirm_person = (TextView)convertView.findViewById(R.id.confirm_person);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row already carries the holder that was set when it was first inflated.
            viewHolder = (ViewHolder)convertView.getTag();
        }

        JoborderBean bean = (JoborderBean) getItem(position);
        viewHolder.product_plan_id.setText(bean.getProduct_plan_id());
        viewHolder.confirm_date.setText(bean.getConfirm_date());
        viewHolder.confirm_person.setText(bean.getConfirm_person());
        return convertView;
    }


    public class ViewHolder {

        TextView product_plan_id;
        TextView confirm_date;
        TextView confirm_person;
    }
}
