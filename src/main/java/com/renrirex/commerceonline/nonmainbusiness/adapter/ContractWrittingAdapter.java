/*
 * Lists ContractWrittingBean records in rows of the item_ticketorder_business_approval layout,
 * with a mode string passed to the constructor. One list reference drives the row count and
 * contents. setDataList stores it silently, replaceDataList swaps it and refreshes, and
 * addDataList appends to it and refreshes. getView recycles rows through a tagged ViewHolder, then
 * writes the writing id, a mode-dependent status, the submitter's name and the submit date without
 * labels.
 */
package com.renrirex.commerceonline.nonmainbusiness.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.nonmainbusiness.bean.ContractWrittingBean;

import java.util.List;

public class ContractWrittingAdapter extends BaseAdapter {

    private List<ContractWrittingBean> dataList;
    /**
     * Must be non-null because getView calls equals on it; only "history" differs from the default
     * branch.
     */
    private String tag;

    public ContractWrittingAdapter(List<ContractWrittingBean> dataList, String tag) {
        setDataList(dataList);
        this.tag = tag;
    }

    public void replaceDataList(List<ContractWrittingBean> dataList) {
        setDataList(dataList);
        // The refresh makes the widget re-read getCount and getView for the new list.
        notifyDataSetChanged();
    }

    public void addDataList(List<ContractWrittingBean> dataList) {
        this.dataList.addAll(dataList);
        // The appended items go into the caller's list object, which the adapter shares.
        notifyDataSetChanged();
    }

    public void setDataList(List<ContractWrittingBean> dataList) {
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
        // Ids are just positions and are not tied to the records shown in those rows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ticketorder_business_approval, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.approval_id = (TextView) convertView.findViewById(R.id.approval_id);
            viewHolder.dept_name = (TextView) convertView.findViewById(R.id.dept_name);
            viewHolder.user_name = (TextView) convertView.findViewById(R.id.user_name);
            viewHolder.apply_date = (TextView) convertView.findViewById(R.id.apply_date);
            convertView.setTag(viewHolder);
        } else {
            // The tag cast relies on every recycled row having been inflated and tagged by this
            // method.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ContractWrittingBean item = (ContractWrittingBean) getItem(position);
        viewHolder.approval_id.setText(item.getWritting_id());
        // The "history" mode shows the recorded status name; any other mode shows the future
        // status.
        if (tag.equals("history")) {
            viewHolder.dept_name.setText(item.getStatus_name());
        } else {
            viewHolder.dept_name.setText(item.getFuture_status());
        }
        viewHolder.user_name.setText(item.getSubmit_person_name());
        // The full submit date string is shown, with no label or truncation.
        viewHolder.apply_date.setText(item.getSubmit_date());
        return convertView;
    }

    public class ViewHolder {
        TextView approval_id; //  单号
        TextView dept_name;
        TextView user_name;
        TextView apply_date;
    }
}
