/*
 * A list adapter that shows one row per SpecialBankBean, numbered from 1. Each bind fills seven
 * text views from the bean. The view ids do not match the values placed in them (the amount goes
 * to delivery_period, the bank name to weight_qty), so the ids alone don't tell which bean field a
 * row view shows.
 */
package com.renrirex.commerceonline.policyapproval.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.policyapproval.bean.SpecialBankBean;

import java.util.List;

public class SbankAdaper extends BaseAdapter {
    private List<SpecialBankBean> dataList;

    public SbankAdaper(List<SpecialBankBean> dataList) {
        setDataList(dataList);
    }


    /**
     * Stores the reference without notifying the view; replaceDataList is the variant that also
     * redraws.
     */
    public void setDataList(List<SpecialBankBean> dataList) {
        this.dataList = dataList;
    }

    public void replaceDataList(List<SpecialBankBean> dataList){
        setDataList(dataList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list must be non-null, since size() is called on it directly.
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
        if (convertView == null){
            // Inflated with no parent, so layout parameters on the item layout's root are not
            // applied by inflation.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_sbank_item, null);
        }
        SpecialBankBean data = (SpecialBankBean) getItem(position);

        TextView index = convertView.findViewById(R.id.index);
        TextView delivery_period = convertView.findViewById(R.id.delivery_period);
        TextView factory_product_id = convertView.findViewById(R.id.factory_product_id);
        TextView producing_area_name = convertView.findViewById(R.id.producing_area_name);
        TextView product_dscr = convertView.findViewById(R.id.product_dscr);
        TextView stocking_wt = convertView.findViewById(R.id.stocking_wt);
        TextView weight_qty = convertView.findViewById(R.id.weight_qty);

        // The shown index is 1-based: position 0 displays "1".
        index.setText(String.valueOf(position+1));
        factory_product_id.setText(data.getBill_no());
        // Concatenation with "" turns the amount, whatever its type, into text before setText.
        delivery_period.setText(data.getAmount()+"");
        product_dscr.setText(data.getIssue_date());
        producing_area_name.setText(data.getDue_date());
        weight_qty.setText(data.getBank_name());
        stocking_wt.setText(data.getPossessor());
        return  convertView;
    }
}
