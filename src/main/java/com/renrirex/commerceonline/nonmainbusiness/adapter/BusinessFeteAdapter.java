/*
 * Feeds a list widget with one row per BusinessFeteBean, each drawn into the
 * item_ticketorder_business_approval layout. The adapter holds the caller's list by reference. The
 * constructor and setDataList only store it, replaceDataList swaps it and refreshes, and
 * addDataList appends into it and refreshes. getView recycles rows through a ViewHolder kept in
 * the view tag, then writes the labelled order number, department number, applicant id and date.
 */
package com.renrirex.commerceonline.nonmainbusiness.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.nonmainbusiness.bean.BusinessFeteBean;

import java.util.List;

public class BusinessFeteAdapter extends BaseAdapter {

    /**
     * Not copied, so it must be non-null before getCount runs, and it must be modifiable if
     * addDataList is used.
     */
    private List<BusinessFeteBean> dataList;

    public BusinessFeteAdapter(List<BusinessFeteBean> dataList) {
        setDataList(dataList);
    }

    public void replaceDataList(List<BusinessFeteBean> dataList) {
        setDataList(dataList);
        // Makes the widget call getCount and getView again; setDataList alone would leave the old
        // rows on screen.
        notifyDataSetChanged();
    }

    public void addDataList(List<BusinessFeteBean> dataList) {
        // Grows the caller's own list object, because the adapter shares that reference.
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setDataList(List<BusinessFeteBean> dataList) {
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
        // Position is used as the id, so ids describe slots, not records, and can point at
        // different beans after replaceDataList.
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
            // Storing the holder in the tag lets the else branch skip the four findViewById
            // lookups when a row is recycled.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        BusinessFeteBean item = (BusinessFeteBean) getItem(position);
        viewHolder.approval_id.setText("单号:" + item.getApproval_id());
        viewHolder.dept_name.setText("部门:" + item.getDept_no());
        viewHolder.user_name.setText("申请人:" + item.getUser_id());
        // A null or empty date shows only the label. Otherwise the first ten characters are kept,
        // so a non-empty fete date needs at least ten characters; for example, a 19-character
        // timestamp is cut to its leading ten.
        if (TextUtils.isEmpty(item.getFete_date())) {
            viewHolder.apply_date.setText("申请日期:");
        } else {
            viewHolder.apply_date.setText("申请日期:" + item.getFete_date().substring(0, 10));
        }
        return convertView;
    }

    public class ViewHolder {
        TextView approval_id; //  单号
        TextView dept_name;
        TextView user_name;
        TextView apply_date;
    }

}
