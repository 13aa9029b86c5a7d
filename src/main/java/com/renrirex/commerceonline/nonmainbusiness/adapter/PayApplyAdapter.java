/*
 * Binds PayApplyBean records to rows of the shared item_ticketorder_business_approval layout, each
 * text view showing a fixed label followed by one bean field. Row views are inflated once and
 * reused through a ViewHolder cached in the row's tag. The list is held by reference:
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
import com.renrirex.commerceonline.nonmainbusiness.bean.PayApplyBean;

import java.util.List;

/**
 * ListView的适配器
 */
public class PayApplyAdapter extends BaseAdapter {
    /**
     * The caller's list, not a copy; it must be non-null before the ListView asks for rows.
     */
    private List<PayApplyBean> dataList;

    public PayApplyAdapter(List<PayApplyBean> dataList) {
        setDataList(dataList);
    }

    public void replaceDataList(List<PayApplyBean> dataList) {
        setDataList(dataList);
        notifyDataSetChanged();
    }

    public void addDataList(List<PayApplyBean> dataList) {
        // Appends into the caller's own list object, which must support addAll.
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setDataList(List<PayApplyBean> dataList) {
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
        // Position is used as the id, so an item's id changes when items before it change.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled convertView already holds its ViewHolder as its tag, so lookups run only for
        // new rows.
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
        final PayApplyBean bean = (PayApplyBean) getItem(position);
        // Each value follows a fixed label through string concatenation, so a null field shows as
        // the label followed by "null".
        viewHolder.approval_id.setText("单号:" + bean.getApproval_id());
        viewHolder.dept_name.setText("部门:" + bean.getDept_name());
        viewHolder.user_name.setText("申请人:" + bean.getUser_name());
        // Only the first ten characters of create_date are shown; it must be non-null and at least
        // ten characters long, or substring throws.
        viewHolder.apply_date.setText("申请日期:" + bean.getCreate_date().substring(0, 10));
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
