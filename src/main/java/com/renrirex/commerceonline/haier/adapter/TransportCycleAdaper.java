/*
 * Supplies one list row per TransportCycleEntity to an adapter-backed list view. It holds a list
 * reference and reports its size and items by index. In getView it inflates or reuses a row layout
 * and copies the entity's string fields into the row's TextViews. After the adapter is attached,
 * callers should swap data through replaceDataList, because setDataList alone changes the
 * reference without telling the view.
 */
package com.renrirex.commerceonline.haier.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.haier.bean.TransportCycleEntity;

import java.util.List;

public class TransportCycleAdaper extends BaseAdapter {

    /**
     * Kept by reference, not copied, so later edits to the caller's list appear on the next
     * redraw. It must be non-null once the view asks for rows, because getCount and getItem both
     * read it.
     */
    private List<TransportCycleEntity> dataList;

    public TransportCycleAdaper(List<TransportCycleEntity> mDataList) {
        setDataList(mDataList);
    }

    public void setDataList(List<TransportCycleEntity> mDataList) {
        this.dataList = mDataList;
    }

    /**
     * Swaps the list and then notifies observers, which makes the attached view call getCount and
     * getView again with the new data.
     */
    public void replaceDataList(List<TransportCycleEntity> mDataList) {
        setDataList(mDataList);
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
        // A recycled row already uses the same layout, so inflation happens only when no view is
        // offered for reuse.
        if (convertView == null)
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_transport_cycle_item, null);

        TransportCycleEntity data = (TransportCycleEntity) getItem(position);

        // These lookups run on every call, including for recycled rows, because no holder is
        // cached on the view.
        TextView consignee_name = (TextView) convertView.findViewById(R.id.consignee_name),
                delivery_date_chr = (TextView) convertView.findViewById(R.id.delivery_date_chr),
                dlv_spot_name = (TextView) convertView.findViewById(R.id.dlv_spot_name),
                normal_days = (TextView) convertView.findViewById(R.id.normal_days),
                order_num = (TextView) convertView.findViewById(R.id.order_num),
                product_dscr = (TextView) convertView.findViewById(R.id.product_dscr),
                ready_num = (TextView) convertView.findViewById(R.id.ready_num),
                safe_days = (TextView) convertView.findViewById(R.id.safe_days),
                shopsign = (TextView) convertView.findViewById(R.id.shopsign),
                stacking_rec_num = (TextView) convertView.findViewById(R.id.stacking_rec_num),
                time_space = (TextView) convertView.findViewById(R.id.time_space),
                unormal_days = (TextView) convertView.findViewById(R.id.unormal_days),
                vehicle_code = (TextView) convertView.findViewById(R.id.vehicle_code);

        consignee_name.setText(data.getConsignee_name());
        delivery_date_chr.setText(data.getDelivery_date_chr());
        dlv_spot_name.setText(data.getDlv_spot_name());
        // The four day counts get the 天 suffix through string concatenation, so a null count would
        // display as "null天".
        normal_days.setText(data.getNormal_days() + "天");
        order_num.setText(data.getOrder_num());
        product_dscr.setText(data.getProduct_dscr());
        ready_num.setText(data.getReady_num());
        safe_days.setText(data.getSafe_days() + "天");
        shopsign.setText(data.getShopsign());
        stacking_rec_num.setText(data.getStacking_rec_num());
        time_space.setText(data.getTime_space() + "天");
        unormal_days.setText(data.getUnormal_days() + "天");
        vehicle_code.setText(data.getVehicle_code());

        return convertView;
    }
}
