/*
 * backs a list of demand records, each row showing a FindDemandInfo's title, document number,
 * status text, creator name and creation date. The adapter keeps the caller's list by reference.
 * replaceDataList swaps that list and addDataList appends to it, and each then asks attached views
 * to redraw. getView reuses recycled rows through a ViewHolder kept in the row's tag.
 */
package com.renrirex.commerceonline.threebestport.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.threebestport.bean.FindDemandInfo;

import java.util.List;

public class DealDemandAdapter extends BaseAdapter {

    /**
     * the very list object the caller passed in, with no copy made, so any change to it is seen by
     * getCount and getView.
     */
    private List<FindDemandInfo> dataList;

    public DealDemandAdapter (List<FindDemandInfo>  dataList){
        setDataList(dataList);
    }

    public void replaceDataList(List<FindDemandInfo> dataList){
        setDataList(dataList);
        notifyDataSetChanged();
    }
    /**
     * appends into the held list itself, so the caller's last list grows too, e.g. 10 rows plus 5
     * new gives getCount 15.
     */
    public void addDataList(List<FindDemandInfo> dataList){
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }
    /**
     * stores the list without notifying, so a list already on screen should go through
     * replaceDataList.
     */
    public void setDataList(List<FindDemandInfo>  dataList){
        this.dataList =dataList;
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
        // the position doubles as the id, so ids follow rows rather than items when the data is
        // replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // only a fresh row inflates the layout and looks up its five text views; recycled rows
        // take them from the tag set below.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deal_demand, parent,false);
            viewHolder = new ViewHolder();
            viewHolder.demand_id = (TextView) convertView.findViewById(R.id.demand_id);
            viewHolder.title = (TextView) convertView.findViewById(R.id.title);
            viewHolder.status = (TextView) convertView.findViewById(R.id.status);
            viewHolder.create_person = (TextView) convertView.findViewById(R.id.create_person);
            viewHolder.create_date = (TextView) convertView.findViewById(R.id.create_date);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        FindDemandInfo bean = (FindDemandInfo) getItem(position);
        viewHolder.title.setText("标题:"+bean.getTitle());
        viewHolder.demand_id.setText("单据号："+bean.getDemand_id());
        viewHolder.status.setText(bean.getDeal_status_desc());
        viewHolder.create_person.setText(bean.getCreate_person_name());
        viewHolder.create_date.setText(bean.getCreate_date());
        return convertView;
    }
    public class ViewHolder {
        TextView create_date;
        TextView create_person;
        TextView demand_id;
        TextView status;
        TextView title;

    }
}
