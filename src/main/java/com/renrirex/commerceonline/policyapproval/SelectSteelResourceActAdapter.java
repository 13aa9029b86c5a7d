/*
 * Adapter that binds contract rows to checkbox list items and reports each tick change to one
 * listener. It holds the list it is given rather than a copy, so addDataList grows the caller's
 * list and replaceDataList swaps in another one. getView writes the tick state onto the row's bean
 * before calling the listener, which lets the listener read the new state from the bean.
 */
package com.renrirex.commerceonline.policyapproval;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.renrirex.commerceonline.R;

import java.util.List;

public class SelectSteelResourceActAdapter extends BaseAdapter {
    private List<ResourcesManageBean> dataList;
    /**
     * Implemented by the hosting screen. position is the row index in the current list, and data
     * is that row's bean.
     */
    public  interface CircleItemClickListener{
        public void onChecxClick(int position,ResourcesManageBean data);
    }
    private CircleItemClickListener itemClickListener;

    public SelectSteelResourceActAdapter(List<ResourcesManageBean> dataList){
        // The constructor does not notify the list view; the list is only stored for the first
        // layout.
        setDataList(dataList);
    }
    public void replaceDataList(List<ResourcesManageBean> dataList){
        setDataList(dataList);
        notifyDataSetChanged();
    }
    public List<ResourcesManageBean> getDataList(){
        return SelectSteelResourceActAdapter.this.dataList;
    }
    public void addDataList(List<ResourcesManageBean> dataList){
        // Appends to the list held by reference, so the caller's list grows too.
        SelectSteelResourceActAdapter.this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setItemClickListener(CircleItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }
    @Override
    public int getCount() {
        return SelectSteelResourceActAdapter.this.dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return SelectSteelResourceActAdapter.this.dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change when the list is replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Item views are inflated once and their child views cached in a ViewHolder stored as the
        // tag; recycled views reuse that holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.activity_selectsteelresource_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.check = (CheckBox) convertView.findViewById(R.id.check);
            viewHolder.steel_plant_resources = (TextView) convertView.findViewById(R.id.steel_plant_resources);
            viewHolder.purchas_end_user = (TextView) convertView.findViewById(R.id.purchas_end_user);
            viewHolder.mark = (TextView) convertView.findViewById(R.id.mark);
            viewHolder.delivery_month = (TextView) convertView.findViewById(R.id.delivery_month);
            viewHolder.order_quantity = (TextView) convertView.findViewById(R.id.order_quantity);
            viewHolder.procurement_policy_preferential = (TextView) convertView.findViewById(R.id.procurement_policy_preferential);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final ResourcesManageBean data = (ResourcesManageBean) getItem(position);
        viewHolder.steel_plant_resources.setText(data.getFactory_product_id());
        viewHolder.purchas_end_user.setText(data.getCg_fin_user_name());
        viewHolder.mark.setText(data.getShopsign());
        viewHolder.delivery_month.setText(data.getDelivery_period());
        viewHolder.order_quantity.setText(data.getWeight_qty());
        viewHolder.procurement_policy_preferential.setText(data.getCg_preferential_policy());
        // The listener is attached before setChecked, so on a recycled view whose box changes
        // state, the listener that fires belongs to this row and writes to this row's bean, not to
        // the row the view showed before. This also means binding a row can call onChecxClick with
        // the row's stored state.
        viewHolder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                data.setIschecked(isChecked);
                if (itemClickListener != null) {
                    itemClickListener.onChecxClick(position, data);
                }
            }
        });
        // Each bind sets the box from the bean's stored state, so ticks survive scrolling and
        // reloads that pre-tick rows.
        viewHolder.check.setChecked(data.ischecked());
        return convertView;
    }

    public class ViewHolder {
        CheckBox check;
        TextView steel_plant_resources;
        TextView purchas_end_user;
        TextView mark;
        TextView delivery_month;
        TextView order_quantity;
        TextView procurement_policy_preferential;
    }

    /**
     * Stores the reference without notifying the list view; replaceDataList adds that notify.
     */
    public void setDataList(List<ResourcesManageBean> dataList) {
        this.dataList = dataList;
    }
}
