/*
 * Binds a list of ContractMainItem records to list rows, filling seven text fields per row. Only
 * items whose contract status is the string "10" also get a checkbox, and its state is written
 * straight back into the item's selected flag. The adapter keeps the caller's list by reference:
 * replaceDataList swaps it in and addDataList appends to it, and both then call
 * notifyDataSetChanged so the attached list view redraws. Selection therefore lives in the items
 * themselves, so the chosen contracts can be found by scanning getDataList() for isSelected().
 */
package com.renrirex.commerceonline.contract.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.contract.entity.ContractMainItem;

import java.util.List;

public class ContractForceEffectiveAdapter extends BaseAdapter {

    private List<ContractMainItem> dataList;

    public ContractForceEffectiveAdapter(List<ContractMainItem> dataList) {
        setDataList(dataList);
    }

    public void replaceDataList(List<ContractMainItem> dataList){
        setDataList(dataList);
        notifyDataSetChanged();
    }

    public void addDataList(List<ContractMainItem> dataList){
        // Appends into the list the adapter holds, which is the caller's own list object, so that
        // list must be mutable and any other holder of it sees the new items too.
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setDataList(List<ContractMainItem> dataList) {
        this.dataList = dataList;
    }

    /**
     * Returns the held list itself, with each item's selected flag as last set by the row
     * checkboxes.
     */
    public List<ContractMainItem> getDataList() {
        return dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply the position, so ids refer to different items after
        // replaceDataList.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates only when no recycled row is offered; a recycled row still holds the previous
        // item's text and checkbox state, so every field below is rewritten.
        if (view == null){
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_contract_force_effective_list_item, null);
        }
        TextView customer_name = view.findViewById(R.id.customer_name);
        CheckBox checkBox = view.findViewById(R.id.checkbox);

        TextView customer_id = view.findViewById(R.id.customer_id);
        TextView contract_id = view.findViewById(R.id.contract_id);
        TextView period_num = view.findViewById(R.id.period_num);
        TextView contract_status_desc = view.findViewById(R.id.contract_status_desc);
        TextView total_qty = view.findViewById(R.id.total_qty);
        TextView contract_amount = view.findViewById(R.id.contract_amount);


        final ContractMainItem data = (ContractMainItem) getItem(i);
        customer_name.setText(data.getCust_name());
        customer_id.setText(data.getCustomer_id());
        contract_id.setText(data.getContract_id());
        period_num.setText(data.getPeriod_num());
        contract_status_desc.setText(data.getContract_status_desc());
        total_qty.setText(data.getTotal_qty());
        contract_amount.setText(data.getContract_amount());
        // getContract_status() must be non-null here; the "" default satisfies that unless a
        // setter or parcel supplied null.
        if (data.getContract_status().equals("10")){
            checkBox.setVisibility(View.VISIBLE);
            // drop the listener of a recycled row so it does not update the previous item
            checkBox.setOnCheckedChangeListener(null);
            // The checked state comes from the item, so a row scrolled away and back shows the
            // same choice.
            checkBox.setChecked(data.isSelected());
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    data.setSelected(b);
                }
            });
        }else{
            // Other statuses take the checkbox out of the layout, and this row leaves their
            // selected flag unchanged.
            checkBox.setVisibility(View.GONE);
        }
        return view;
    }
}
