/*
 * Feeds a list widget with one row per MoneyTypeBankBean, showing its money type, bank name and
 * bank account, each after a fixed Chinese label. The adapter holds the caller's list by
 * reference. replaceDataList swaps that list and addDataList appends to it; both then call
 * notifyDataSetChanged so the widget asks getCount and getView again. getView inflates
 * item_money_type_bank_list only when it gets no view to recycle. It keeps the three TextViews in
 * a ViewHolder stored as the view's tag, so a recycled view skips the findViewById lookups.
 */
package com.renrirex.commerceonline.paymentapply.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.paymentapply.bean.MoneyTypeBankBean;

import java.util.List;

public class MoneyTypeBankAdapter extends BaseAdapter {

    private List<MoneyTypeBankBean> dataList;

    public MoneyTypeBankAdapter(List<MoneyTypeBankBean> dataList) {
        setDataList(dataList);
    }

    /**
     * Use this instead of setDataList while the list is on screen, because setDataList alone never
     * tells the widget to redraw.
     */
    public void replaceDataList(List<MoneyTypeBankBean> dataList) {
        setDataList(dataList);
        notifyDataSetChanged();
    }

    /**
     * Appends into the list object last handed in, so the caller's own list grows as well.
     */
    public void addDataList(List<MoneyTypeBankBean> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setDataList(List<MoneyTypeBankBean> dataList) {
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

    /**
     * The id is just the position, so it is tied to the row's place in the list, not to the bean
     * in it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // A null convertView means there is nothing to recycle. Otherwise its tag must be the
        // ViewHolder set below, which holds for views this method returned.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_money_type_bank_list, parent, false);

            viewHolder = new ViewHolder();

            viewHolder.money_type = (TextView) convertView.findViewById(R.id.money_type);
            viewHolder.bank_name = (TextView) convertView.findViewById(R.id.bank_name);
            viewHolder.bank_account = (TextView) convertView.findViewById(R.id.bank_account);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MoneyTypeBankBean bean = (MoneyTypeBankBean) getItem(position);

        // String concatenation turns a null field into the text "null", so a bean with no bank
        // name shows "付款银行: null".
        viewHolder.money_type.setText("款项类别: " + bean.getMoney_type());
        viewHolder.bank_name.setText("付款银行: " + bean.getBank_name());
        viewHolder.bank_account.setText("银行帐号: " + bean.getBank_account());

        return convertView;
    }

    public class ViewHolder {
        TextView money_type;
        TextView bank_name;
        TextView bank_account;
    }
}
