/*
 * Binds TravelOverproofBean records to rows of the shared item_ticketorder_business_approval
 * layout, showing approval id, status, applicant and department. Row views are inflated once and
 * reused through a ViewHolder cached in the row's tag. The list is held by reference;
 * replaceDataList swaps it and addDataList appends into it, each followed by a notify so visible
 * rows rebind.
 */
package com.renrirex.commerceonline.nonmainbusiness.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.nonmainbusiness.bean.TravelOverproofBean;

import java.util.List;

/**
 * ListView的适配器
 */
public class TravelOverproofAdapter extends BaseAdapter {
    /**
     * The caller's list, not a copy; it must be non-null before the ListView asks for rows.
     */
    private List<TravelOverproofBean> dataList;

    public TravelOverproofAdapter(List<TravelOverproofBean> dataList) {
        setDataList(dataList);
    }

    public void replaceDataList(List<TravelOverproofBean> dataList) {
        setDataList(dataList);
        notifyDataSetChanged();
    }

    public void addDataList(List<TravelOverproofBean> dataList) {
        // Adds into the caller's own list object, so the caller's list grows too.
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setDataList(List<TravelOverproofBean> dataList) {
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
        // The id is just the position, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only new rows are inflated and looked up; recycled rows take their ViewHolder from the
        // tag.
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
        final TravelOverproofBean bean = (TravelOverproofBean) getItem(position);
        viewHolder.approval_id.setText("单号:" + bean.getApproval_id());
        // The dept_name view shows the status name with no label.
        viewHolder.dept_name.setText(bean.getStatus_name());
        viewHolder.user_name.setText("申请人:" + bean.getUser_name());
        // The apply_date view shows the department with its label, so no date appears in this row.
        viewHolder.apply_date.setText("部门:" + bean.getDept_name());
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
