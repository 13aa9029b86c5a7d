/*
 * Binds a list of CarApplyBean to ListView rows, each showing plate, status, applicant, department
 * and request time after fixed labels. The adapter holds the caller's list by reference.
 * replaceDataList swaps the list and notifies the view, addDataList appends and notifies, and
 * setDataList swaps without notifying. getView inflates item_car_approval only when no recycled
 * row is given, and caches its text views in a ViewHolder kept in the row's tag.
 */
package com.renrirex.commerceonline.dongbeicarapply.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.dongbeicarapply.bean.CarApplyBean;

import java.util.List;

public class CarApplyAdapter extends BaseAdapter {
    private List<CarApplyBean> dataList;

    public CarApplyAdapter(List<CarApplyBean> dataList) {
        setDataList(dataList);
    }

    public void replaceDataList(List<CarApplyBean> dataList) {
        setDataList(dataList);
        notifyDataSetChanged();
    }

    /**
     * Appends into the list currently held, so that list must be mutable; a fixed-size list such
     * as one from Arrays.asList throws UnsupportedOperationException here.
     */
    public void addDataList(List<CarApplyBean> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * No notification is sent, so after construction callers should use replaceDataList or call
     * notifyDataSetChanged themselves.
     */
    public void setDataList(List<CarApplyBean> dataList) {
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
        // Ids are positions, so an id names a different item after the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_approval, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.apply_id = (TextView) convertView.findViewById(R.id.apply_id);
            viewHolder.apply_status_desc = (TextView) convertView.findViewById(R.id.apply_status_desc);
            viewHolder.use_car_person_name = (TextView) convertView.findViewById(R.id.use_car_person_name);
            viewHolder.dept_name = (TextView) convertView.findViewById(R.id.dept_name);
            viewHolder.use_car_time = (TextView) convertView.findViewById(R.id.use_car_time);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row already carries its ViewHolder, so the findViewById lookups happen
            // once per inflated row.
            viewHolder = (CarApplyAdapter.ViewHolder) convertView.getTag();
        }
        CarApplyBean bean = (CarApplyBean) getItem(position);
        // Every text view is rewritten for each position, so a recycled row never keeps the
        // previous item's text; a null getter value is concatenated as the text "null".
        viewHolder.apply_id.setText("车牌:" + bean.getCar_num());
        viewHolder.apply_status_desc.setText("状态:" + bean.getApply_status_desc());
        viewHolder.use_car_person_name.setText("申请人:" + bean.getUse_car_person_name());
        viewHolder.dept_name.setText("部门:" + bean.getDept_name());
        viewHolder.use_car_time.setText("请车时间:" + bean.getUse_car_time());

        return convertView;
    }

    public class ViewHolder {
        TextView apply_id;
        TextView apply_status_desc;
        TextView use_car_person_name;
        TextView dept_name;
        TextView use_car_time;

    }
}
