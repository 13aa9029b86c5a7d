/*
 * Shows a list of packs, each with a checkbox, and keeps each pack's selection on the pack itself:
 * ticking a box writes "1" or "0" into that PackInfo's selected flag. getSelectedPackList later
 * scans the same list for flags equal to "1", so what the user ticked is what the caller gets
 * back. The adapter keeps the caller's list by reference; replaceDataList swaps it and addDataList
 * appends to it, and both refresh the list view.
 */
package com.renrirex.commerceonline.objection.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.objection.bean.PackInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：选择包件信息适配器
 */
public class QualityObjectionSelectPackAdapter extends BaseAdapter {

    /**
     * Caller's list held by reference, not copied; getCount calls size() on it, so it must be
     * non-null while the list view is showing.
     */
    private List<PackInfo> dataList;

    public QualityObjectionSelectPackAdapter(List<PackInfo> dataList){
        setDataList(dataList);
    }

    public void replaceDataList(List<PackInfo> dataList) {
        setDataList(dataList);
        notifyDataSetChanged();
    }

    /**
     * Appends into the list currently held, so the list the caller passed in also grows; fails if
     * that list is null or cannot be modified.
     */
    public void addDataList(List<PackInfo> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    private void setDataList(List<PackInfo> dataList) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflate and look up the four views only for a new row; recycled rows reuse the cached
        // ViewHolder from the tag.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.layout_quality_objection_subitem_pack_item, null, false);

            viewHolder = new ViewHolder();
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            viewHolder.primary_pack_id = (TextView) convertView.findViewById(R.id.primary_pack_id);
            viewHolder.dissent_weight = (TextView) convertView.findViewById(R.id.dissent_weight);
            viewHolder.dissent_qty = (TextView) convertView.findViewById(R.id.dissent_qty);
            viewHolder.checkBox.setTag(position);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final PackInfo data = (PackInfo) getItem(position);
        viewHolder.checkBox.setVisibility(View.VISIBLE);
        // detach the listener of a recycled row so it does not change the previous item
        viewHolder.checkBox.setOnCheckedChangeListener(null);
        // The box is ticked only when the flag is exactly "1"; null, "0" or any other value shows
        // as unticked.
        viewHolder.checkBox.setChecked("1".equals(data.getYd_selected_flag()));
        // The listener captures this row's PackInfo, so a tick is stored on the item and survives
        // scrolling and recycling of the row.
        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    data.setYd_selected_flag("1");
                } else {
                    data.setYd_selected_flag("0");
                }

            }
        });


        viewHolder.primary_pack_id.setText(data.getPrimary_pack_id());
        viewHolder.dissent_weight.setText(data.getDissent_weight());
        viewHolder.dissent_qty.setText(data.getDissent_qty());

        return convertView;
    }

    public ArrayList<PackInfo> getSelectedPackList(){
        ArrayList<PackInfo> selectedPackList = new ArrayList<PackInfo>();
        if(dataList != null){
            for(PackInfo pack : dataList){
                // The isEmpty check stops a null flag from reaching equals; for flags "1", null
                // and "0" only the first pack is returned.
                if(!TextUtils.isEmpty(pack.getYd_selected_flag()) && pack.getYd_selected_flag().equals("1")){
                    selectedPackList.add(pack);
                }
            }
        }
        return selectedPackList;
    }

    /**
     * Caches the row's views so getView does not call findViewById on every bind.
     */
    class ViewHolder {
        CheckBox checkBox;
        TextView primary_pack_id;
        TextView dissent_weight;
        TextView dissent_qty;
    }
}
