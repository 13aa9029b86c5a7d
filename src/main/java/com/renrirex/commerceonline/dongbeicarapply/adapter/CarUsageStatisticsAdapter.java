/*
 * Binds CarUsageStatisticsBean items to rows of item_car_usage_statistics, each row showing eight
 * labelled values. These are the plate, car type, current mileage, mileage at refuelling, fuel
 * card number and balance, and the amount and litres of fuel added. The caller's list is held by
 * reference. replaceDataList swaps it and refreshes the ListView, addDataList appends and
 * refreshes, and setDataList swaps silently. Rows are inflated only when the ListView offers no
 * recycled view, and their eight text views are cached in a ViewHolder stored as the row tag.
 */
package com.renrirex.commerceonline.dongbeicarapply.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.dongbeicarapply.bean.CarUsageStatisticsBean;

import java.util.List;

public class CarUsageStatisticsAdapter extends BaseAdapter {
    private List<CarUsageStatisticsBean> dataList;

    public CarUsageStatisticsAdapter(List<CarUsageStatisticsBean> dataList) {
        setDataList(dataList);
    }

    public void replaceDataList(List<CarUsageStatisticsBean> dataList) {
        setDataList(dataList);
        notifyDataSetChanged();
    }

    /**
     * Appends into whatever list is held, so it must be mutable; the new items take positions
     * after the existing ones.
     */
    public void addDataList(List<CarUsageStatisticsBean> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Replaces the reference without notifying, so a visible ListView keeps old rows until
     * notifyDataSetChanged runs.
     */
    public void setDataList(List<CarUsageStatisticsBean> dataList) {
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
        // Positions serve as ids, so an id is valid only until the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_usage_statistics, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.car_num = (TextView) convertView.findViewById(R.id.car_num);
            viewHolder.car_type = (TextView) convertView.findViewById(R.id.car_type);
            viewHolder.back_mileage = (TextView) convertView.findViewById(R.id.back_mileage);
            viewHolder.add_fuel_mileage = (TextView) convertView.findViewById(R.id.add_fuel_mileage);
            viewHolder.oil_card_id = (TextView) convertView.findViewById(R.id.oil_card_id);
            viewHolder.oil_card_balance = (TextView) convertView.findViewById(R.id.oil_card_balance);
            viewHolder.add_fuel_amount = (TextView) convertView.findViewById(R.id.add_fuel_amount);
            viewHolder.add_fuel_litre = (TextView) convertView.findViewById(R.id.add_fuel_litre);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row brings its cached ViewHolder, so all eight lookups happen once per
            // inflated row.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CarUsageStatisticsBean bean = (CarUsageStatisticsBean) getItem(position);
        // Values appear exactly as the bean's getters return them, unformatted, and a null appears
        // as "null"; every field is rewritten so recycled rows show nothing stale.
        viewHolder.car_num.setText("车牌号：" + bean.getCar_num());
        viewHolder.car_type.setText("车辆类型：" + bean.getCar_type());
        viewHolder.back_mileage.setText("当前公里数：" + bean.getBack_mileage());
        viewHolder.add_fuel_mileage.setText("加油时公里数：" + bean.getAdd_fuel_mileage());
        viewHolder.oil_card_id.setText("油卡卡号：" + bean.getOil_card_id());
        viewHolder.oil_card_balance.setText("油卡余额：" + bean.getOil_card_balance());
        viewHolder.add_fuel_amount.setText("加油金额：" + bean.getAdd_fuel_amount());
        viewHolder.add_fuel_litre.setText("加油升数：" + bean.getAdd_fuel_litre());
        return convertView;
    }

    public class ViewHolder {
        TextView car_num;
        TextView car_type;
        TextView back_mileage;
        TextView add_fuel_mileage;
        TextView oil_card_id;
        TextView oil_card_balance;
        TextView add_fuel_amount;
        TextView add_fuel_litre;
    }
}
