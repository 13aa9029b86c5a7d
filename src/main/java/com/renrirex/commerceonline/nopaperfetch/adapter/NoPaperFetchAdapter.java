/*
 * Shows a list of NoPaperFetchBean records as rows, each with three labelled lines of text: bill
 * id, plan weight and customer name. The adapter keeps the list object it is given rather than a
 * copy. replaceDataList swaps that reference, and addDataList appends into it; both then call
 * notifyDataSetChanged so the attached list view redraws. getView reuses row views by keeping a
 * ViewHolder in each view's tag.
 */
package com.renrirex.commerceonline.nopaperfetch.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.nopaperfetch.bean.NoPaperFetchBean;

import java.util.List;

public class NoPaperFetchAdapter extends BaseAdapter {

    /**
     * This is the caller's own list object. If it is null, getCount and addDataList throw
     * NullPointerException.
     */
    private List<NoPaperFetchBean> dataList;

    public NoPaperFetchAdapter(List<NoPaperFetchBean> datalist) {
        setDataList(datalist);
    }

    public void replaceDataList(List<NoPaperFetchBean> newDataList) {
        setDataList(newDataList);
        this.notifyDataSetChanged();
    }

    /**
     * This adds the items into whichever list was last passed in, so the caller's list grows too.
     * A null argument throws from addAll.
     */
    public void addDataList(List<NoPaperFetchBean> newDataList) {
        this.dataList.addAll(newDataList);
        this.notifyDataSetChanged();
    }

    public void setDataList(List<NoPaperFetchBean> datalist) {
        this.dataList = datalist;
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
        // The id is just the position. Appending keeps existing ids, but replaceDataList can give
        // a row a different id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Rows are inflated only when there is no recycled view. attachToRoot is false because the
        // AdapterView attaches the row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nopaper_fetch_list, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.bill_id = (TextView) convertView.findViewById(R.id.bill_id);
            viewHolder.seg_no = (TextView) convertView.findViewById(R.id.seg_no);
            viewHolder.cust_name = (TextView) convertView.findViewById(R.id.cust_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        NoPaperFetchBean contract = (NoPaperFetchBean) getItem(position);
        viewHolder.bill_id.setText("提单号:" + contract.getBill_id());
        // The view with id seg_no shows the plan weight. A null field prints as "null" after its
        // label.
        viewHolder.seg_no.setText("提单重量:" + contract.getPlan_weight());
        viewHolder.cust_name.setText("客户名称:" + contract.getCust_name());
        return convertView;
    }

    public class ViewHolder {
        TextView bill_id;
        TextView seg_no;
        TextView shopsign;
        TextView spec;
        TextView cust_name;
    }
}
