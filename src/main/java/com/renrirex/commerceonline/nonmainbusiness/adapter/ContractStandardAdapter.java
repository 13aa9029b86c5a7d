/*
 * Turns ContractStandardBean records into rows of the item_ticketorder_business_approval layout
 * for a list widget, in a mode fixed at construction. The same list reference serves getCount,
 * getItem and getView. setDataList stores it, replaceDataList swaps it and refreshes, and
 * addDataList appends to it and refreshes. After a ViewHolder lookup or inflation, each row shows
 * the standard id, a status picked by mode, the submitter's name and the submit date, all
 * unlabelled.
 */
package com.renrirex.commerceonline.nonmainbusiness.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.nonmainbusiness.bean.ContractStandardBean;

import java.util.List;

public class ContractStandardAdapter extends BaseAdapter {

    private List<ContractStandardBean> dataList;
    /**
     * Mode string checked in getView; must be non-null, and only "history" changes behaviour.
     */
    private String tag;

    public ContractStandardAdapter(List<ContractStandardBean> dataList, String tag) {
        setDataList(dataList);
        this.tag = tag;
    }

    public void replaceDataList(List<ContractStandardBean> dataList) {
        setDataList(dataList);
        // Needed so the widget redraws from the swapped-in list instead of the stale one.
        notifyDataSetChanged();
    }

    public void addDataList(List<ContractStandardBean> dataList) {
        // Mutates the caller's list in place; the list must accept addAll.
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setDataList(List<ContractStandardBean> dataList) {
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
        // Position stands in for the id, so an id names a row slot, not a contract.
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
            // Tagging the holder lets later recycled calls skip the findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ContractStandardBean item = (ContractStandardBean) getItem(position);
        viewHolder.approval_id.setText(item.getStandard_id());
        // "history" shows the stored status name; any other tag shows the future status instead.
        if (tag.equals("history")) {
            viewHolder.dept_name.setText(item.getStatus_name());
        } else {
            viewHolder.dept_name.setText(item.getFuture_status());
        }
        viewHolder.user_name.setText(item.getSubmit_name());
        // The submit date is shown as stored, without trimming to ten characters.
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
