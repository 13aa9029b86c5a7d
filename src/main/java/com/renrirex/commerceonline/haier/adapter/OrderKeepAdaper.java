/*
 * Lists stock totals per base, and each row can expand into a nested MaxListView of detail rows.
 * The expanded state lives in each OrderKeepEntity's showDetail flag, not in the view, so it
 * survives row recycling. Tapping the arrow flips that flag, and notifyDataSetChanged rebuilds
 * every visible row from it.
 */
package com.renrirex.commerceonline.haier.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.QualityObjection.MaxListView;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.haier.bean.OrderKeepEntity;

import java.util.List;

public class OrderKeepAdaper extends BaseAdapter {
    /**
     * Must be non-null: getCount and getItem call it directly, and each position doubles as the
     * item ID.
     */
    private List<OrderKeepEntity> dataList;

    public OrderKeepAdaper(List<OrderKeepEntity> dataList) {
        setDataList(dataList);
    }

    public void setDataList(List<OrderKeepEntity> dataList) {
        this.dataList = dataList;
    }

    public void replaceDataList(List<OrderKeepEntity> dataList) {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_order_keep_item, null);
        }

        final OrderKeepEntity data = (OrderKeepEntity) getItem(position);

        // A new detail adapter is built on every bind from this entity's own list, so a recycled
        // row's nested list always shows the current entity's details.
        final OrderKeepDetailAdaper detailAdaper = new OrderKeepDetailAdaper(data.getDataList());

        TextView base_name = (TextView) convertView.findViewById(R.id.base_name);
        TextView order_weight = (TextView) convertView.findViewById(R.id.order_weight);
        MaxListView maxListView = (MaxListView) convertView.findViewById(R.id.max_listview);
        final LinearLayout detailLayout = (LinearLayout) convertView.findViewById(R.id.detail_layout);
        final ImageView arrowD = (ImageView) convertView.findViewById(R.id.arrow);

        base_name.setText(data.getBaseName());

        // The total gets a fixed prefix and the ton suffix, e.g. a weight of 30 shows as
        // "库存量：30吨".
        order_weight.setText("库存量：" + data.getOrderWeight() + "吨");

        maxListView.setAdapter(detailAdaper);
        // Both branches set visibility and rotation, so a recycled row that was expanded is reset
        // for a collapsed entity; the arrow is turned 180 degrees while details show.
        if (data.isShowDetail()) {
            detailLayout.setVisibility(View.VISIBLE);
            arrowD.setRotation(180);
        } else{
            detailLayout.setVisibility(View.GONE);
            arrowD.setRotation(0f);
        }

        // The listener is replaced on every bind and captures this position's entity, so a tap
        // toggles the right item even on a reused row.
        arrowD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data.setShowDetail(!data.isShowDetail());
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
