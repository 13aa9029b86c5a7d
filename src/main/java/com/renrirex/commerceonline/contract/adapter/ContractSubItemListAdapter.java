/*
 * Binds a list of ContractSubItem records to list rows, copying nine of their string fields into
 * matching TextViews with no formatting and no selection state. As in the main-item adapter, the
 * list is kept by reference. replaceDataList swaps it and addDataList appends to it, and both are
 * followed by notifyDataSetChanged so the list view redraws.
 */
package com.renrirex.commerceonline.contract.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.contract.entity.ContractSubItem;

import java.util.List;

public class ContractSubItemListAdapter extends BaseAdapter {

    private List<ContractSubItem> dataList;

    public ContractSubItemListAdapter(List<ContractSubItem> dataList) {
        setDataList(dataList);
    }

    public void replaceDataList(List<ContractSubItem> dataList){
        setDataList(dataList);
        notifyDataSetChanged();
    }

    public void addDataList(List<ContractSubItem> dataList){
        // addAll writes into the caller's list, so it must be mutable and any other holder of it
        // sees the additions.
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setDataList(List<ContractSubItem> dataList) {
        this.dataList = dataList;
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
        // The position doubles as the row id, so ids refer to different items after
        // replaceDataList.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row is reused as it is, and every TextView is overwritten below, so no value
        // from the previous item survives.
        if (view == null){
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_contract_zixiang_list_item, null);
        }
        TextView contract_subid = view.findViewById(R.id.contract_subid);
        TextView actuser_name = view.findViewById(R.id.actuser_name);
        TextView factory_product_id = view.findViewById(R.id.factory_product_id);
        TextView shopsign = view.findViewById(R.id.shopsign);
        TextView spec = view.findViewById(R.id.spec);
        TextView weight_qty = view.findViewById(R.id.weight_qty);
        TextView sale_price = view.findViewById(R.id.sale_price);
        TextView deliver_type_desc = view.findViewById(R.id.deliver_type_desc);
        TextView consignee_name = view.findViewById(R.id.consignee_name);

        // The cast holds because dataList only contains ContractSubItem; getItem throws
        // IndexOutOfBoundsException for a position outside 0 to getCount() minus one.
        ContractSubItem data = (ContractSubItem) getItem(i);
        contract_subid.setText(data.getContract_subid());
        actuser_name.setText(data.getActuser_name());
        factory_product_id.setText(data.getFactory_product_id());
        shopsign.setText(data.getShopsign());
        spec.setText(data.getSpec());
        weight_qty.setText(data.getWeight_qty());
        sale_price.setText(data.getSale_price());
        deliver_type_desc.setText(data.getDeliver_type_desc());
        consignee_name.setText(data.getConsignee_name());
        return view;
    }
}
