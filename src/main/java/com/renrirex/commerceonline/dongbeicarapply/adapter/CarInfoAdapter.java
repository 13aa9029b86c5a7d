/*
 * Binds CarInfo items to rows of item_car_info, showing plate, car status, car type and mileage
 * after fixed labels. The ListView shows the caller's list by reference. replaceDataList swaps it
 * and addDataList appends to it, and both notify the view, while setDataList swaps without
 * notifying. Rows are inflated only when none is recycled, and their text views are cached in a
 * ViewHolder stored in the row tag.
 */
package com.renrirex.commerceonline.dongbeicarapply.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.dongbeicarapply.bean.CarInfo;

import java.util.List;

public class CarInfoAdapter extends BaseAdapter {
    private List<CarInfo> dataList;

    public CarInfoAdapter(List<CarInfo> dataList) {
        setDataList(dataList);
    }

    public void replaceDataList(List<CarInfo> dataList) {
        setDataList(dataList);
        notifyDataSetChanged();
    }

    /**
     * The held list must accept addAll, so a fixed-size or unmodifiable list fails here.
     */
    public void addDataList(List<CarInfo> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Does not notify the view; use replaceDataList when the ListView is already showing data.
     */
    public void setDataList(List<CarInfo> dataList) {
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
        // Row positions double as ids, so ids are not stable across replacements.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_info, parent, false);
            viewHolder = new ViewHolder();
            // Holder field names follow the layout ids, not the data: use_car_person_name shows
            // the car type and dept_name shows the mileage, as bound below.
            viewHolder.apply_id = (TextView) convertView.findViewById(R.id.apply_id); //车牌
            viewHolder.apply_status_desc = (TextView) convertView.findViewById(R.id.apply_status_desc);//状态
            viewHolder.use_car_person_name = (TextView) convertView.findViewById(R.id.use_car_person_name);//型号
            viewHolder.dept_name = (TextView) convertView.findViewById(R.id.dept_name);//公里数
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CarInfoAdapter.ViewHolder) convertView.getTag();
        }
        CarInfo bean = (CarInfo) getItem(position);
        // Each row is fully rewritten for its position, so recycled rows show no stale values; a
        // null getter value appears as "null".
        viewHolder.apply_id.setText("车牌:" + bean.getCar_num());
        viewHolder.apply_status_desc.setText("状态:" + bean.getCar_status_desc());
        viewHolder.use_car_person_name.setText("车辆型号:" + bean.getCar_type());
        viewHolder.dept_name.setText("公里数:" + bean.getUse_mileage());

        return convertView;
    }

    public class ViewHolder {
        TextView apply_id;
        TextView apply_status_desc;
        TextView use_car_person_name;
        TextView dept_name;
    }
}
