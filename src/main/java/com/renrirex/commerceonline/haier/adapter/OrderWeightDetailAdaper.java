/*
 * Backs the list on the order-quantity detail screen, which creates it with an empty list and
 * later calls replaceDataList with the parsed server rows. Each row shows the factory product ID,
 * product description, spec, shop sign and weight in tons.
 */
package com.renrirex.commerceonline.haier.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.haier.bean.OrderWeightDetailEntity;

import java.util.List;

public class OrderWeightDetailAdaper extends BaseAdapter {
    /**
     * Must be non-null: getCount calls size on it, which is why the activity passes an empty list
     * rather than null.
     */
    private List<OrderWeightDetailEntity> dataList;

    public OrderWeightDetailAdaper(List<OrderWeightDetailEntity> dataList) {
        setDataList(dataList);
    }

    public void setDataList(List<OrderWeightDetailEntity> dataList) {
        this.dataList = dataList;
    }

    /**
     * Keeps the given list by reference and notifies the ListView, which then calls getCount and
     * getView again.
     */
    public void replaceDataList(List<OrderWeightDetailEntity> dataList) {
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
        // Reuses a recycled row; all five text views are set on every call, so earlier values
        // never linger.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_order_weight_detail_item, null);
        }

        OrderWeightDetailEntity data = (OrderWeightDetailEntity) getItem(position);

        TextView factory_product_id = (TextView) convertView.findViewById(R.id.factory_product_id);
        TextView product = (TextView) convertView.findViewById(R.id.product);
        TextView spec = (TextView) convertView.findViewById(R.id.spec);
        TextView shopsign = (TextView) convertView.findViewById(R.id.shopsign);
        TextView weight = (TextView) convertView.findViewById(R.id.weight);


        factory_product_id.setText(data.getFactory_product_id());
        product.setText(data.getProduct_dscr());
        spec.setText(data.getSpec());
        shopsign.setText(data.getShopsign());
        // The weight gets "吨" appended, e.g. a weight_qty of 20 shows as "20吨".
        weight.setText(data.getWeight_qty() + "吨");

        return convertView;
    }

}
