/*
 * Binds SendCheckManageBean records to rows of the shared item_ticketorder_business_approval
 * layout, reusing row views through a ViewHolder cached in each row's tag. The tag string given at
 * construction picks the second text view's content: the check status name when it equals
 * "history", otherwise the future status. The list is held by reference; replaceDataList swaps it,
 * addDataList appends into it, and both notify so visible rows rebind.
 */
package com.renrirex.commerceonline.nonmainbusiness.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.nonmainbusiness.bean.SendCheckManageBean;

import java.util.List;

/**
 * ListView的适配器
 */
public class SendCheckManageAdapter extends BaseAdapter {
    private List<SendCheckManageBean> dataList;
    /**
     * Read with equals in every getView call, so it must be non-null; anything but exactly
     * "history" picks the future-status branch.
     */
    private String tag;

    public SendCheckManageAdapter(List<SendCheckManageBean> dataList, String tag) {
        setDataList(dataList);
        this.tag = tag;
    }

    public void replaceDataList(List<SendCheckManageBean> dataList) {
        setDataList(dataList);
        notifyDataSetChanged();
    }

    public void addDataList(List<SendCheckManageBean> dataList) {
        // Appends into the caller's own list object, which must support addAll.
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setDataList(List<SendCheckManageBean> dataList) {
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
        // The id is just the position, so it changes when items before it change.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Lookups happen once per new row; recycled rows reuse the ViewHolder stored in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ticketorder_business_approval, parent, false);
            viewHolder = new ViewHolder();

            viewHolder.approval_id = (TextView) convertView.findViewById(R.id.approval_id);
            viewHolder.dept_name = (TextView) convertView.findViewById(R.id.dept_name);
            viewHolder.user_name = (TextView) convertView.findViewById(R.id.user_name);
            viewHolder.apply_date = (TextView) convertView.findViewById(R.id.apply_date);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final SendCheckManageBean bean = (SendCheckManageBean) getItem(position);
        // The send-check id is shown in the approval_id view with no label.
        viewHolder.approval_id.setText(bean.getSend_check_id());
        // In this branch the dept_name view shows a status rather than a department.
        if (tag.equals("history")) {
            viewHolder.dept_name.setText(bean.getCheck_status_name());
        } else {
            viewHolder.dept_name.setText(bean.getFuture_status());
        }
        viewHolder.user_name.setText(bean.getCreate_person_name());
        // create_date is shown whole, not cut to ten characters.
        viewHolder.apply_date.setText(bean.getCreate_date());
        return convertView;
    }

    /**
     * Caches one row's four text views so rebinding skips findViewById.
     */
    public class ViewHolder {
        TextView approval_id;
        TextView dept_name;
        TextView user_name;
        TextView apply_date;
    }
}
