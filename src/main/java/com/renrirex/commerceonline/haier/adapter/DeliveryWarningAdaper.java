/*
 * Feeds a ListView with delivery-warning rows, one layout_delivery_warning_item per entity. The
 * adapter holds the caller's list as given. replaceDataList swaps that reference and calls
 * notifyDataSetChanged so the list redraws, while setDataList alone does not trigger a redraw.
 */
package com.renrirex.commerceonline.haier.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.haier.bean.DeliveryWarningEntity;

import java.util.List;

public class DeliveryWarningAdaper extends BaseAdapter {
    /**
     * Must be non-null, since getCount and getItem use it directly; positions are list indices and
     * also serve as item IDs.
     */
    private List<DeliveryWarningEntity> dataList;

    public DeliveryWarningAdaper(List<DeliveryWarningEntity> dataList) {
        setDataList(dataList);
    }

    public void setDataList(List<DeliveryWarningEntity> dataList) {
        this.dataList = dataList;
    }

    /**
     * Stores the list by reference, not as a copy, so later changes the caller makes show up on
     * the next redraw.
     */
    public void replaceDataList(List<DeliveryWarningEntity> dataList) {
        setDataList(dataList);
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
        // Reuses a recycled row when one is given. Every text view below is set on each call, so a
        // reused row never keeps values from an earlier position.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_delivery_warning_item, null);
        }

        DeliveryWarningEntity data = (DeliveryWarningEntity) getItem(position);

        TextView delivery_period = (TextView) convertView.findViewById(R.id.delivery_period);
        TextView factory_product_id = (TextView) convertView.findViewById(R.id.factory_product_id);
        TextView producing_area_name = (TextView) convertView.findViewById(R.id.producing_area_name);
        TextView product_dscr = (TextView) convertView.findViewById(R.id.product_dscr);
        TextView stocking_wt = (TextView) convertView.findViewById(R.id.stocking_wt);
        TextView weight_qty = (TextView) convertView.findViewById(R.id.weight_qty);

        delivery_period.setText(data.getDelivery_period());

        factory_product_id.setText(data.getFactory_product_id());

        producing_area_name.setText(data.getProducing_area_name());

        product_dscr.setText(data.getProduct_dscr());

        // Both weights get "吨" appended by string concatenation, e.g. a value of 12.5 shows as
        // "12.5吨".
        stocking_wt.setText(data.getStocking_wt() + "吨");

        weight_qty.setText(data.getWeight_qty() + "吨");
        return convertView;
    }
}
