/*
 * Shows credit customers in an editable list, one row per CreditBean, where a return amount can be
 * typed for each customer. Each row shows the customer name, the two formatted amounts, the
 * segment name and the return type, plus an EditText. Every change to that field is written
 * straight back into the row's bean, so getDataList returns the edited beans. Taps on the return
 * type go to a CircleItemClickListener with the row position and bean. Because rows are recycled,
 * getView rebinds the text watcher and the click listener on each call, so they act on the bean
 * currently shown.
 */
package com.renrirex.commerceonline.paymentcollection.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.paymentcollection.bean.CreditBean;

import java.text.DecimalFormat;
import java.util.List;

public class CreditCustomerAdapter extends BaseAdapter {

    private List<CreditBean> dataList;
    /**
     * Null until setItemClickListener is called. It is read at click time, so it can be set after
     * rows are already drawn.
     */
    private CircleItemClickListener itemClickListener;

    public CreditCustomerAdapter(List<CreditBean> list) {
        this.setDataList(list);
    }

    public void replaceDataList(List<CreditBean> dataList) {
        setDataList(dataList);
        notifyDataSetChanged();
    }

    public void addDataList(List<CreditBean> dataList) {
        // Appends into the caller's list held by reference, and those beans also receive the typed
        // amounts.
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setDataList(List<CreditBean> dataList) {
        this.dataList = dataList;
    }

    public List<CreditBean> getDataList(){
        return dataList;
    }

    public void setItemClickListener(CircleItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_credit_customer, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.customer_name = (TextView) convertView.findViewById(R.id.customer_name);
            viewHolder.use_amount = (TextView) convertView.findViewById(R.id.use_amount);
            viewHolder.month_overdue_amoun = (TextView) convertView.findViewById(R.id.month_overdue_amoun);
            viewHolder.customer_seg_name = (TextView) convertView.findViewById(R.id.customer_seg_name);
            viewHolder.return_type = (TextView) convertView.findViewById(R.id.return_type);
            viewHolder.return_amount = (EditText) convertView.findViewById(R.id.return_amount);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final CreditBean bean = (CreditBean) getItem(position);
        viewHolder.customer_name.setText(bean.getCustomer_name());

        // A null or non-numeric amount string makes parseDouble throw, so the row cannot bind
        // without both numbers.
        double takeup_amount = Double.parseDouble(bean.getTakeup_amount());
        viewHolder.use_amount.setText(formatFloatNumber(takeup_amount));

        double amount_due = Double.parseDouble(bean.getAmount_due());
        viewHolder.month_overdue_amoun.setText(formatFloatNumber(amount_due));

        viewHolder.customer_seg_name.setText(bean.getCustomer_seg_name());
        viewHolder.return_type.setText(bean.getReturn_type_desc());
        // a recycled row still carries the watcher of its previous bean
        if(viewHolder.returnAmountWatcher != null)
            viewHolder.return_amount.removeTextChangedListener(viewHolder.returnAmountWatcher);
        // This runs while no watcher is attached, so showing the stored value writes nothing back
        // into any bean. The new watcher is added only afterwards.
        viewHolder.return_amount.setText(bean.getReturn_amount());
        viewHolder.returnAmountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This runs on each keystroke, so the bean always holds the field's current text,
                // including an empty string once the field is cleared.
                bean.setReturn_amount(s.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        // The holder keeps this watcher so that the next bind of this recycled row can remove it.
        viewHolder.return_amount.addTextChangedListener(viewHolder.returnAmountWatcher);
        // setOnClickListener replaces the previous listener, so the captured position and bean
        // always match the latest bind.
        viewHolder.return_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while no listener is set.
                if(itemClickListener != null)
                    itemClickListener.onReturnTypeClick(position, bean);
            }
        });
        return convertView;
    }

    /**
     * Works like CreditAdapter.formatFloatNumber: 1234.5 gives "1234.50", 0.5 gives ".50", and
     * zero gives "0.00" through the separate branch.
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
        TextView use_amount;
        TextView month_overdue_amoun;
        TextView customer_seg_name;
        TextView return_type;
        EditText return_amount;
        TextWatcher returnAmountWatcher;

    }

    /**
     * The bean passed to onReturnTypeClick is the same object held in the list, so setting a
     * return type on it changes the adapter's data directly. The row redraws only after a refresh.
     */
    public interface CircleItemClickListener {

        void onReturnTypeClick(int position, CreditBean bean);

    }

}
