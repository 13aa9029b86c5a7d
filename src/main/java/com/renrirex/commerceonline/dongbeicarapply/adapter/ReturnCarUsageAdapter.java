/*
 * Renders ReturnCarUsageBean rows for ReturnCarUsageActivity, which creates it over an empty
 * ArrayList and calls replaceDataList with each parsed reply. Each row of item_returncar_usage
 * shows the plate, car status and current mileage. It also shows the status, requester and time of
 * the latest car request. Views are recycled through a ViewHolder kept in the row tag, so
 * findViewById runs once per inflated row.
 */
package com.renrirex.commerceonline.dongbeicarapply.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.dongbeicarapply.bean.ReturnCarUsageBean;

import java.util.List;

public class ReturnCarUsageAdapter extends BaseAdapter {
    private List<ReturnCarUsageBean> dataList;

    public ReturnCarUsageAdapter(List<ReturnCarUsageBean> dataList) {
        setDataList(dataList);
    }

    /**
     * The activity relies on this notification and then checks getCount to decide whether to show
     * its empty view.
     */
    public void replaceDataList(List<ReturnCarUsageBean> dataList) {
        setDataList(dataList);
        notifyDataSetChanged();
    }

    /**
     * Appends to the held list, which must be mutable; the activity's ArrayList accepts this.
     */
    public void addDataList(List<ReturnCarUsageBean> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setDataList(List<ReturnCarUsageBean> dataList) {
        this.dataList = dataList;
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
        // Ids are positions, so they change meaning whenever a new reply replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_returncar_usage, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.car_num = (TextView) convertView.findViewById(R.id.car_num);
            viewHolder.car_status = (TextView) convertView.findViewById(R.id.car_status);
            viewHolder.back_mileage = (TextView) convertView.findViewById(R.id.back_mileage);
            viewHolder.apply_status = (TextView) convertView.findViewById(R.id.apply_status);
            viewHolder.use_car_person = (TextView) convertView.findViewById(R.id.use_car_person);
            viewHolder.use_car_time = (TextView) convertView.findViewById(R.id.use_car_time);
            convertView.setTag(viewHolder);
        } else {
            // The tag was set when the row was inflated, so a recycled row always has a holder of
            // this type.
            viewHolder = (ReturnCarUsageAdapter.ViewHolder) convertView.getTag();
        }
        ReturnCarUsageBean bean = (ReturnCarUsageBean) getItem(position);
        // All six fields are rewritten per position, so no recycled row keeps old text; a null
        // getter value appears as "null".
        viewHolder.car_num.setText("车牌号：" + bean.getCar_num());
        viewHolder.car_status.setText("车辆状态：" + bean.getCar_status());
        viewHolder.back_mileage.setText("当前公里数：" + bean.getBack_mileage());
        viewHolder.apply_status.setText("最新请车单据状态：" + bean.getApply_status());
        viewHolder.use_car_person.setText("最新请车人：" + bean.getUse_car_person());
        viewHolder.use_car_time.setText("最新请车时间：" + bean.getUse_car_time());

        return convertView;
    }

    public class ViewHolder {
        TextView car_num;
        TextView car_status;
        TextView back_mileage;
        TextView apply_status;
        TextView use_car_person;
        TextView use_car_time;
    }
}
