/*
 * Shows one row per travel application bean, building the title, time range, reason and status
 * text from the bean's fields. Rows are recycled through a holder kept in the view's tag.
 * replaceDataList and addDataList change the data and redraw. A null list counts as zero rows, but
 * addDataList needs a non-null list.
 */
package com.renrirex.commerceonline.TravelApplication.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.TravelApplication.bean.TravelApplicationBean;

import java.util.List;

/**
 * 出差申请
 */
public class TravelApplicationAdapter extends BaseAdapter {

    private List<TravelApplicationBean> dataList;

    public TravelApplicationAdapter(List<TravelApplicationBean> dataList) {
        setDataList(dataList);
    }

    private void setDataList(List<TravelApplicationBean> dataList) {
        this.dataList = dataList;
    }

    public void replaceDataList(List<TravelApplicationBean> dataList) {
        setDataList(dataList);
        notifyDataSetChanged();
    }

    public void addDataList(List<TravelApplicationBean> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is never asked for a position in that case.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public TravelApplicationBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Viewholder vh;
        if(convertView == null){
            vh = new Viewholder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.travelapplicationitem, null, false);
            vh.travelTitle = (TextView)convertView.findViewById(R.id.tv_bt_title);
            vh.travelDate = (TextView)convertView.findViewById(R.id.tv_bt_date);
            vh.travelLong = (TextView)convertView.findViewById(R.id.tv_bt_longtime);
            vh.travelReason = (TextView)convertView.findViewById(R.id.tv_bt_reason);
            vh.approval = (TextView)convertView.findViewById(R.id.tv_bt_approval);
            vh.travelName = (TextView) convertView.findViewById(R.id.cv_bt_name);
            convertView.setTag(vh);
        }else {
            vh = (Viewholder)convertView.getTag();
        }

        TravelApplicationBean taBean = dataList.get(position);
        vh.travelName.setText(taBean.getCreate_person_name());
        // Appends a fixed suffix to trip_place; a null place shows as the text "null" followed by
        // the suffix.
        vh.travelTitle.setText(taBean.getTrip_place()+"出差");
        // Cleared on every bind so a recycled row does not keep text from an earlier item.
        vh.travelDate.setText("");
        // Joins four bean fields after a fixed prefix: start_time "a", start_date_time "b",
        // end_time "c" and end_date_time "d" give the prefix followed by "a b~c d"; a null field
        // appears as the text "null".
        vh.travelLong.setText("出差时间："+taBean.getStart_time()+" "+taBean.getStart_date_time()+"~"+taBean.getEnd_time()+" "+taBean.getEnd_date_time());
        vh.travelReason.setText("出差事由："+taBean.getTrip_reason());
        vh.approval.setText(taBean.getTrip_status_name());
        return convertView;
    }

    class Viewholder{
        TextView travelTitle;
        TextView travelDate;
        TextView travelLong;
        TextView travelReason;
        TextView approval;
        TextView travelName;
    }
}
