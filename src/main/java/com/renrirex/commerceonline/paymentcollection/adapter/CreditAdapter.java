/*
 * Lists credit entries, one row per CreditBean, each behind a fixed label. A row shows the
 * customer name, the two amounts from getTakeup_amount and getAmount_due, the return type
 * description and the return amount. The list is handled as in the other adapters: the caller's
 * list is kept by reference, replaceDataList swaps and redraws, and addDataList appends into it
 * and redraws. Rows use the holder pattern with five cached text views. The two amount strings are
 * parsed as doubles and shown to two decimals through formatFloatNumber, while the return amount
 * is shown unformatted.
 */
package com.renrirex.commerceonline.paymentcollection.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.paymentcollection.bean.CreditBean;

import java.text.DecimalFormat;
import java.util.List;

public class CreditAdapter extends BaseAdapter {

    private List<CreditBean> dataList;

    public CreditAdapter(List<CreditBean> list) {
        this.setDataList(list);
    }

    public void replaceDataList(List<CreditBean> dataList) {
        setDataList(dataList);
        notifyDataSetChanged();
    }

    public void addDataList(List<CreditBean> dataList) {
        // Grows the caller's own list, since the adapter holds that list rather than a copy.
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setDataList(List<CreditBean> dataList) {
        this.dataList = dataList;
    }

    public List<CreditBean> getDataList(){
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
        // Ids equal positions, so they are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_creditinfo, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.customer_name = (TextView) convertView.findViewById(R.id.customer_name);
            viewHolder.takeup_amount = (TextView) convertView.findViewById(R.id.takeup_amount);
            viewHolder.amount_due = (TextView) convertView.findViewById(R.id.amount_due);
            viewHolder.return_type_desc = (TextView) convertView.findViewById(R.id.return_type_desc);
            viewHolder.return_amount = (TextView) convertView.findViewById(R.id.return_amount);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CreditBean bean = (CreditBean) getItem(position);
        viewHolder.customer_name.setText("客户名称:" + bean.getCustomer_name());

        // Double.parseDouble throws NumberFormatException on a non-numeric string and
        // NullPointerException on null, so both amount fields must hold a number string for the
        // row to bind.
        double takeup_amount = Double.parseDouble(bean.getTakeup_amount());
        viewHolder.takeup_amount.setText("授信占用金额:" + formatFloatNumber(takeup_amount));

        double amount_due = Double.parseDouble(bean.getAmount_due());
        viewHolder.amount_due.setText("本月末到期金额:" + formatFloatNumber(amount_due));

        viewHolder.return_type_desc.setText("回款方式:" + bean.getReturn_type_desc());
        // Shown as stored, without the two-decimal formatting used for the amounts above.
        viewHolder.return_amount.setText("回款金额:" + bean.getReturn_amount());
        return convertView;
    }

    /**
     * The pattern has no required integer digits and exactly two decimals, so 1234.5 gives
     * "1234.50" and 0.5 gives ".50". Zero is handled separately because the pattern alone would
     * render it as ".00". -0.0 also compares equal to 0.00 and yields "0.00". DecimalFormat rounds
     * half-even by default.
     */
    public static String formatFloatNumber(double value) {
        String string;
        if(value != 0.00) {
            DecimalFormat df = new DecimalFormat("########.00");
            string = df.format(value);
        }
        else string = "0.00";
        return string;
    }

    public class ViewHolder {

        TextView customer_name;
        TextView takeup_amount;
        TextView amount_due;
        TextView return_type_desc;
        TextView return_amount;

    }

}
