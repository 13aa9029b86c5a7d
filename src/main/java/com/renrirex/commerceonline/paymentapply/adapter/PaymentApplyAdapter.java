/*
 * Feeds a list widget with one row per PaymentApplyBean, showing its apply id, status, supplier,
 * employee and department, each after a fixed Chinese label. The list is held by reference.
 * replaceDataList swaps it and addDataList appends to it, and each then calls notifyDataSetChanged
 * so the rows are rebuilt. getView inflates item_payment_apply_list only for new row views and
 * caches the five TextViews in a ViewHolder kept as the view's tag. Recycled views then only need
 * their text reset.
 */
package com.renrirex.commerceonline.paymentapply.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.paymentapply.bean.PaymentApplyBean;

import java.util.List;

public class PaymentApplyAdapter extends BaseAdapter {

    private List<PaymentApplyBean> dataList;

    public PaymentApplyAdapter(List<PaymentApplyBean> dataList) {
        setDataList(dataList);
    }

    /**
     * setDataList alone does not notify the widget, so rows on screen stay stale until this
     * method, or another notify, runs.
     */
    public void replaceDataList(List<PaymentApplyBean> dataList) {
        setDataList(dataList);
        notifyDataSetChanged();
    }

    /**
     * Adds to the end of the current list object, which is the caller's list, so both sides see
     * the new items.
     */
    public void addDataList(List<PaymentApplyBean> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setDataList(List<PaymentApplyBean> dataList) {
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
        // Returns the position itself, so an item's id is only as steady as its place in the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // Views are inflated with attachToRoot false because the widget attaches the returned row
        // itself. A non-null convertView is assumed to carry the ViewHolder tag set here.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payment_apply_list, parent, false);

            viewHolder = new ViewHolder();

            viewHolder.apply_id = (TextView) convertView.findViewById(R.id.apply_id);
            viewHolder.apply_status = (TextView) convertView.findViewById(R.id.apply_status);
            viewHolder.provider_name = (TextView) convertView.findViewById(R.id.provider_name);
            viewHolder.pers_name = (TextView) convertView.findViewById(R.id.pers_name);
            viewHolder.dept_name = (TextView) convertView.findViewById(R.id.dept_name);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The widget passes a position from 0 to getCount() - 1. getItem returns Object, so it is
        // cast back to the bean.
        PaymentApplyBean bean = (PaymentApplyBean) getItem(position);

        viewHolder.apply_id.setText("请款申请单号:" + bean.getApply_id());
        // The status shown is apply_status_type, not apply_status; a null value prints as
        // "状态:null".
        viewHolder.apply_status.setText("状态:" + bean.getApply_status_type());
        viewHolder.provider_name.setText("供应商:" + bean.getProvider_name());
        viewHolder.pers_name.setText("员工:" + bean.getPers_name());
        viewHolder.dept_name.setText("部门:" + bean.getDept_name());

        return convertView;
    }

    public class ViewHolder {
        TextView apply_id;
        TextView apply_status;
        TextView provider_name;
        TextView pers_name;
        TextView dept_name;
    }
}
