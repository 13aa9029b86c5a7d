/*
 * Lists payment collection records, one row per PaymentCollectionBean, showing month, status,
 * applicant name and department, each behind a fixed label. The adapter keeps the caller's list by
 * reference. replaceDataList swaps it and redraws, addDataList appends into it and redraws, and
 * setDataList swaps it with no refresh. Unlike the sibling adapters it has no getter for the list.
 * Rows use the holder pattern with four cached text views.
 */
package com.renrirex.commerceonline.paymentcollection.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.paymentcollection.bean.PaymentCollectionBean;

import java.util.List;

public class PaymentCollectionAdapter extends BaseAdapter {

    /**
     * Must be non-null once attached, because getCount and getItem read it directly.
     */
    private List<PaymentCollectionBean> dataList;

    public PaymentCollectionAdapter(List<PaymentCollectionBean> list) {
        this.setDataList(list);
    }

    public void replaceDataList(List<PaymentCollectionBean> dataList) {
        setDataList(dataList);
        notifyDataSetChanged();
    }

    /**
     * Appends into the list the caller handed over, since no copy is made.
     */
    public void addDataList(List<PaymentCollectionBean> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setDataList(List<PaymentCollectionBean> dataList) {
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
        // Ids are positions, so they are not tied to a record across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null) {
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

        // getItem returns Object, so the cast is needed to reach the bean's getters.
        PaymentCollectionBean bean = (PaymentCollectionBean) getItem(position);
        viewHolder.approval_id.setText("月度：" + bean.getMonthly());
        viewHolder.dept_name.setText("状态：" + bean.getStatus_desc());
        viewHolder.user_name.setText("申请人：" + bean.getCreate_person_name());
        viewHolder.apply_date.setText("部门：" + bean.getDept_name());

        return convertView;
    }

    /**
     * Field names follow the layout's view ids, not what they display: approval_id shows the
     * month, dept_name the status, user_name the applicant and apply_date the department.
     */
    public class ViewHolder {

        TextView approval_id;
        TextView dept_name;
        TextView user_name;
        TextView apply_date;

    }

}
