/*
 * Supplies production plan rows to a list widget through Android's BaseAdapter contract. The
 * adapter keeps a reference to the caller's list rather than a copy. replaceDataList swaps that
 * reference and addDataList appends into it, and both then call notifyDataSetChanged so the widget
 * asks again for getCount and getView. getView inflates a row layout only when no recycled view is
 * offered, caches its four text views in a ViewHolder stored as the view's tag, and on recycled
 * views reads that holder back before filling it from the bean at the position.
 */
package com.renrirex.commerceonline.productionplan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.productionplan.bean.ProductionPlanBean;

import java.util.List;

public class ProductionPlanAdapter extends BaseAdapter {

    /**
     * Must be non-null for getCount and getItem, and must be mutable for addDataList to succeed.
     */
    private List<ProductionPlanBean> dataList;

    public ProductionPlanAdapter(List<ProductionPlanBean> dataList) {
        setDataList(dataList);
    }

    public void replaceDataList (List<ProductionPlanBean> productionPlanBeanList) {
        setDataList(productionPlanBeanList);
        notifyDataSetChanged();
    }

    public void addDataList (List<ProductionPlanBean> productionPlanBeanList) {
        dataList.addAll(productionPlanBeanList);
        notifyDataSetChanged();
    }

    /**
     * Only swaps the reference and does not notify, which is why the constructor can use it; after
     * construction, replaceDataList is the call that also redraws.
     */
    public void setDataList(List<ProductionPlanBean> productionPlanBeanList) {
        dataList = productionPlanBeanList;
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
        // The position doubles as the id, so an id does not stay with the same bean after a
        // replace.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_producttion_plan_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.productionOrderCode = (TextView) convertView.findViewById(R.id.productionOrderCode);
            viewHolder.sumFMWeight = (TextView) convertView.findViewById(R.id.sumFMWeight);
            viewHolder.dealPerson = (TextView) convertView.findViewById(R.id.dealPerson);
            viewHolder.dealDate = (TextView) convertView.findViewById(R.id.dealDate);

            // Storing the holder as the tag is what lets the else branch get the views back
            // without calling findViewById again.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ProductionPlanBean productionPlanBean = (ProductionPlanBean) getItem(position);

        viewHolder.productionOrderCode.setText(productionPlanBean.getProductionOrderCode());
        viewHolder.sumFMWeight.setText(productionPlanBean.getSumFMWeight());
        viewHolder.dealPerson.setText(productionPlanBean.getUserName());
        viewHolder.dealDate.setText(productionPlanBean.getDealDate());

        return convertView;
    }

    public class ViewHolder {
        TextView productionOrderCode;
        TextView sumFMWeight;
        TextView dealPerson;
        TextView dealDate;
    }
}
