/*
 * Binds deposit-release applications to list rows, with each row showing five plain values of one
 * DepositReleaseBean. It keeps the caller's list object, refreshes on replaceDataList and
 * addDataList, and reuses row views through a tagged ViewHolder.
 */
package com.renrirex.commerceonline.release.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.release.bean.DepositReleaseBean;

import java.util.List;

public class DepositReleaseAdapter extends BaseAdapter {
    /**
     * Shared with the caller rather than copied, so addDataList appends into the caller's list.
     */
    private List<DepositReleaseBean> dataList;

    public DepositReleaseAdapter(List<DepositReleaseBean> dataList) {
        setDataList(dataList);
    }

    public void replaceDataList(List<DepositReleaseBean> dataList) {
        setDataList(dataList);
        notifyDataSetChanged();
    }

    public void addDataList(List<DepositReleaseBean> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Does not refresh the view; replaceDataList pairs it with notifyDataSetChanged.
     */
    public void setDataList(List<DepositReleaseBean> dataList) {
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
        // Position-based ids change meaning whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.deposit_release_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.apply_id =  (TextView)convertView.findViewById(R.id.apply_id);
            viewHolder.cust_name =  (TextView)convertView.findViewById(R.id.cust_name);
            viewHolder.audit_status_name =  (TextView)convertView.findViewById(R.id.audit_status_name);
            viewHolder.apply_user_name =  (TextView)convertView.findViewById(R.id.apply_user_name);
            viewHolder.apply_date =  (TextView)convertView.findViewById(R.id.apply_date);
            // Caching the holder lets recycled rows skip the five view lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        DepositReleaseBean bean = (DepositReleaseBean) getItem(position);
        // Unlike the contract rows, the values are set without label prefixes, so the row layout
        // must give them their context.
        viewHolder.apply_id.setText(bean.getApply_id());
        viewHolder.audit_status_name.setText(bean.getAudit_status_name());
        viewHolder.cust_name.setText(bean.getCust_name());
        viewHolder.apply_user_name.setText(bean.getApply_user_name());
        viewHolder.apply_date.setText(bean.getApply_date());
        return convertView;
    }

    /**
     * Holds the five TextViews found when the row was first inflated.
     */
    public class ViewHolder{
        TextView apply_id;
        TextView cust_name;
        TextView audit_status_name;
        TextView apply_user_name;
        TextView apply_date;
    }
}
