/*
 * Feeds FreightInvoiceBean rows to a ListView, showing number, name and a labelled tax number per
 * row. Row views are reused through a ViewHolder kept in each view's tag. The adapter keeps the
 * list it is given by reference, so replaceDataList swaps in the caller's list and addDatas
 * appends into it.
 */
package com.renrirex.commerceonline.delivergoods;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;

import java.util.List;

public class FreightInvoiceAdapter extends BaseAdapter {

    private List<FreightInvoiceBean> dataList;

    public FreightInvoiceAdapter(List<FreightInvoiceBean> dataList) {
        setDataList(dataList);
    }

    public void replaceDataList(List<FreightInvoiceBean> dataList) {
        setDataList(dataList);
        notifyDataSetChanged();
    }

    /**
     * Appends into the held list itself, so that list must be mutable; the activity starts it with
     * an ArrayList.
     */
    public void addDatas(List<FreightInvoiceBean> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a new row is inflated and has its three TextViews looked up; a recycled row reuses
        // the holder stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.pick_freightinvoice_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.user_num = (TextView) convertView.findViewById(R.id.user_num);
            viewHolder.chinese_user_name = (TextView) convertView.findViewById(R.id.chinese_user_name);
            viewHolder.tax_num = (TextView) convertView.findViewById(R.id.tax_num);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        FreightInvoiceBean data = (FreightInvoiceBean) getItem(position);
        viewHolder.user_num.setText(data.getUser_num());
        viewHolder.chinese_user_name.setText(data.getChinese_user_name());
        String tax_num = "发票税号：" + data.getTax_num();
        viewHolder.tax_num.setText(tax_num);
        return convertView;
    }

    /**
     * Swaps the list without notifyDataSetChanged; replaceDataList adds the notification.
     */
    public void setDataList(List<FreightInvoiceBean> dataList) {
        this.dataList = dataList;
    }

    public class ViewHolder {
        TextView user_num;
        TextView chinese_user_name;
        TextView tax_num;
    }
}
