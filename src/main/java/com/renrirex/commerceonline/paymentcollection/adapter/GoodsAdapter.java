/*
 * Lists goods entries, one row per GoodsBean, showing the customer name, the cash collection and
 * the value from getSilver_collention, each behind a fixed label. The adapter keeps the caller's
 * list by reference. replaceDataList swaps it and redraws, addDataList appends into it and
 * redraws, and setDataList swaps it without a refresh. Rows use the holder pattern, caching three
 * text views in the row's tag and reusing them when a row is recycled.
 */
package com.renrirex.commerceonline.paymentcollection.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.paymentcollection.bean.GoodsBean;

import java.util.List;

public class GoodsAdapter extends BaseAdapter {

    /**
     * Must be non-null before the list view asks for getCount.
     */
    private List<GoodsBean> dataList;

    public GoodsAdapter(List<GoodsBean> list) {
        this.setDataList(list);
    }

    public void replaceDataList(List<GoodsBean> dataList) {
        setDataList(dataList);
        notifyDataSetChanged();
    }

    /**
     * Modifies the held list in place, which is the caller's own list.
     */
    public void addDataList(List<GoodsBean> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setDataList(List<GoodsBean> dataList) {
        this.dataList = dataList;
    }

    public List<GoodsBean> getDataList(){
        return dataList;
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
        // Positions double as ids, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goodsinfo, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.customer_name = (TextView) convertView.findViewById(R.id.customer_name);
            viewHolder.cash_collection = (TextView) convertView.findViewById(R.id.cash_collection);
            viewHolder.silver_collention = (TextView) convertView.findViewById(R.id.silver_collention);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        GoodsBean bean = (GoodsBean) getItem(position);
        viewHolder.customer_name.setText("客户名称:" + bean.getCustomer_name());
        // Both values are concatenated as returned, so a null shows as the text "null".
        viewHolder.cash_collection.setText("现金回款:" + bean.getCash_collection());
        viewHolder.silver_collention.setText("银票回款:" + bean.getSilver_collention());
        return convertView;
    }

    public class ViewHolder {

        TextView customer_name;
        TextView cash_collection;
        TextView silver_collention;

    }

}
