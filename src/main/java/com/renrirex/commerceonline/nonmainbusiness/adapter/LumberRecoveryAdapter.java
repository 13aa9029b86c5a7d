/*
 * Presents LumberRecoveryBean records in rows of the item_ticketorder_business_approval layout for
 * a list widget. The adapter reads from one shared list reference. setDataList stores it,
 * replaceDataList swaps it and refreshes, and addDataList appends to it and refreshes. getView
 * recycles rows through a ViewHolder tag and then uses the four slots for production data instead
 * of their named roles: the plan number, the unlabelled approval status, the material allocation
 * number and the unit yield rate.
 */
package com.renrirex.commerceonline.nonmainbusiness.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.nonmainbusiness.bean.LumberRecoveryBean;

import java.util.List;

public class LumberRecoveryAdapter extends BaseAdapter {

    /**
     * Held by reference; must be non-null for getCount and modifiable for addDataList.
     */
    private List<LumberRecoveryBean> dataList;

    public LumberRecoveryAdapter(List<LumberRecoveryBean> dataList) {
        setDataList(dataList);
    }

    public void replaceDataList(List<LumberRecoveryBean> dataList) {
        setDataList(dataList);
        // Without the refresh the widget keeps showing rows built from the old list.
        notifyDataSetChanged();
    }

    public void addDataList(List<LumberRecoveryBean> dataList) {
        // Extends the caller's list itself, not a private copy.
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setDataList(List<LumberRecoveryBean> dataList) {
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
        // Position doubles as id, so ids are not stable across replaceDataList.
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
            // The tag carries the holder so recycled rows skip the four lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        LumberRecoveryBean item = (LumberRecoveryBean) getItem(position);
        // The order-number slot holds the plan number here; concatenating with the label turns a
        // null id into the text "null".
        viewHolder.approval_id.setText("生产计划号:" + item.getProcess_plan_id());
        viewHolder.dept_name.setText(item.getApproval_status_yd_name());
        viewHolder.user_name.setText("原料分配号:" + item.getDistribute_id());
        // The yield rate is concatenated as returned, with no rounding or percent formatting
        // applied here.
        viewHolder.apply_date.setText("机组成材率:" + item.getProduction_rate());
        return convertView;
    }

    public class ViewHolder {
        TextView approval_id;
        TextView dept_name;
        TextView user_name;
        TextView apply_date;
    }
}
