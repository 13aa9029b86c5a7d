/*
 * Shows a checkable list of sale contract rows and keeps each row's check state on its
 * SaleContractInfoBean rather than in the view. getView fills ten views through a cached
 * ViewHolder. It then installs a fresh check listener that writes the new state into the bean and
 * forwards the position and bean to an optional CircleItemClickListener. Because the state lives
 * in the beans, a caller can read which items are checked through getDataList. The list is kept by
 * reference and must be non-null, since getCount and getItem use it unguarded.
 */
package com.renrirex.commerceonline.policyapproval.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.policyapproval.bean.SaleContractInfoBean;

import java.util.List;

public class FreeInterestDetailedChoiceAdapter extends BaseAdapter {

    private List<SaleContractInfoBean> dataList;
    /**
     * Optional; while null, check changes only update the bean.
     */
    private CircleItemClickListener itemClickListener ;

    public FreeInterestDetailedChoiceAdapter(List<SaleContractInfoBean> dataList) {
        setDataList(dataList);
    }

    public void replaceDataList(List<SaleContractInfoBean> dataList) {
        setDataList(dataList);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list rather than a copy, so its beans carry the check states written in
     * getView.
     */
    public List<SaleContractInfoBean> getDataList() {
        return dataList;
    }

    public void addDataList(List<SaleContractInfoBean> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setItemClickListener(CircleItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        // No null guard, so a list must be set before the list view asks for the count.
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
        // Final so the anonymous listener below can capture it together with position and data.
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.activity_interest_free_selection_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.check = (CheckBox) convertView.findViewById(R.id.check);
            viewHolder.steel_plant_resources = (TextView) convertView.findViewById(R.id.steel_plant_resources);
            viewHolder.payStyle = (TextView) convertView.findViewById(R.id.payment_style);
            viewHolder.delivery_month = (TextView) convertView.findViewById(R.id.delivery_month);
            viewHolder.breed = (TextView) convertView.findViewById(R.id.breed);
            viewHolder.number = (TextView) convertView.findViewById(R.id.number);
            viewHolder.unitPrice = (TextView) convertView.findViewById(R.id.purchasing_unit_price);
            viewHolder.salesUnitPrice = (TextView) convertView.findViewById(R.id.sales_unit_price);
            viewHolder.inside_price = (TextView) convertView.findViewById(R.id.inside_price);
            viewHolder.interest_rate = (TextView) convertView.findViewById(R.id.interest_rate);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Each bind captures the bean for the position now shown, so the listener created below
        // always writes to that bean.
        final SaleContractInfoBean data = (SaleContractInfoBean) getItem(position);
        viewHolder.steel_plant_resources.setText(data.getFactory_product_id());
        viewHolder.payStyle.setText(data.getPay_type_name());
        viewHolder.delivery_month.setText(data.getDelivery_period());
        viewHolder.breed.setText(data.getProduct_type_name());
        viewHolder.number.setText(data.getQuantity());
        viewHolder.unitPrice.setText(data.getCg_price());
        viewHolder.salesUnitPrice.setText(data.getXs_price());
        viewHolder.inside_price.setText(data.getFreight_price());
        viewHolder.interest_rate.setText(data.getInterest_rate());
        // The listener is replaced before setChecked runs, so restoring a recycled row writes to
        // this row's bean and not to the bean it showed before. If the recycled box's state
        // differs from data.ischecked(), setChecked fires this listener during binding. It then
        // stores the same value again and also calls itemClickListener.
        viewHolder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // 改变选择状态
                data.setIschecked(b);
                if(itemClickListener!=null){
                    itemClickListener.onChecxClick(position,data);
                }
            }
        });
        // Restores the box from the bean; for example, a row scrolled away while checked comes
        // back checked even if its recycled view was unchecked.
        viewHolder.check.setChecked(data.ischecked());

        return convertView;
    }

    public void setDataList(List<SaleContractInfoBean> dataList) {
        this.dataList = dataList;
    }

    public class ViewHolder {
        CheckBox check;
        TextView steel_plant_resources;
        TextView payStyle;
        TextView delivery_month;
        TextView breed;
        TextView number;
        TextView unitPrice;
        TextView salesUnitPrice;
        TextView inside_price;
        TextView interest_rate;
    }

    /**
     * Called after the bean's check flag has been updated, with the row position and that bean.
     */
    public interface CircleItemClickListener{
        void onChecxClick(int postion,SaleContractInfoBean bean);

    }
}
