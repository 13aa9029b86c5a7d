/*
 * Renders event records as rows with four labelled text lines and five step indicators, text1 to
 * text5. The event_status string decides which indicators get blue drawables and which get gray.
 * Views are recycled through a ViewHolder kept in the view tag. No click handling is done here.
 */
package com.renrirex.commerceonline.event.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.event.bean.EventInfo;

import java.util.List;

public class EventAdapter extends BaseAdapter {
    private List<EventInfo> dataList;

    public EventAdapter(List<EventInfo> dataList) {
        setDataList(dataList);
    }

    /**
     * Keeps the given list reference and redraws.
     */
    public void replaceDataList(List<EventInfo> dataList) {
        setDataList(dataList);
        notifyDataSetChanged();
    }

    /**
     * Appends into the current list object, so the caller's original list grows too.
     */
    public void addDataList(List<EventInfo> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setDataList(List<EventInfo> dataList) {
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
        // The position is used as the id, so ids are not tied to a particular event.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A layout is inflated only when there is no recycled view, and the nine lookups are
        // cached in the holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_list, parent,
                    false);
            viewHolder = new ViewHolder();
            viewHolder.approval_id = (TextView) convertView.findViewById(R.id.approval_id);
            viewHolder.dept_name = (TextView) convertView.findViewById(R.id.dept_name);
            viewHolder.user_name = (TextView) convertView.findViewById(R.id.user_name);
            viewHolder.apply_date = (TextView) convertView.findViewById(R.id.apply_date);
            viewHolder.text1 = (TextView) convertView.findViewById(R.id.text1);
            viewHolder.text2 = (TextView) convertView.findViewById(R.id.text2);
            viewHolder.text3 = (TextView) convertView.findViewById(R.id.text3);
            viewHolder.text4 = (TextView) convertView.findViewById(R.id.text4);
            viewHolder.text5 = (TextView) convertView.findViewById(R.id.text5);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The holder fields are filled from unrelated bean fields: approval_id gets the event type
        // and dept_name gets the user demand. Widget ids therefore do not match their content.
        EventInfo bean = (EventInfo) getItem(position);
        // Each line is a fixed Chinese caption followed by the raw value. A null value is shown as
        // the text "null" by string concatenation.
        viewHolder.approval_id.setText("事件类型:"+bean.getEvent_type_name());
        viewHolder.dept_name.setText("用户诉求:"+bean.getUser_demand());
        viewHolder.user_name.setText("申请人:"+bean.getCreate_person_name());
        viewHolder.apply_date.setText("申请时间:"+bean.getCreate_date());
        // Each branch calls equals on the status, so a null status throws a NullPointerException
        // here. Every branch sets all five backgrounds, which is needed because a recycled row
        // would otherwise keep the colors of the row it showed before. With status "15", only
        // text1 is blue.
        if (bean.getEvent_status().equals("15")){
            viewHolder.text1.setBackground(parent.getResources().getDrawable(R.drawable.blueti));
            viewHolder.text2.setBackground(parent.getResources().getDrawable(R.drawable.grayyi));
            viewHolder.text3.setBackground(parent.getResources().getDrawable(R.drawable.graychu));
            viewHolder.text4.setBackground(parent.getResources().getDrawable(R.drawable.graywan));
            viewHolder.text5.setBackground(parent.getResources().getDrawable(R.drawable.grayjie));
        }else if (bean.getEvent_status().equals("20")){
            viewHolder.text1.setBackground(parent.getResources().getDrawable(R.drawable.blueti));
            viewHolder.text2.setBackground(parent.getResources().getDrawable(R.drawable.blueyi));
            viewHolder.text3.setBackground(parent.getResources().getDrawable(R.drawable.graychu));
            viewHolder.text4.setBackground(parent.getResources().getDrawable(R.drawable.graywan));
            viewHolder.text5.setBackground(parent.getResources().getDrawable(R.drawable.grayjie));
        }else if (bean.getEvent_status().equals("18")){
            viewHolder.text1.setBackground(parent.getResources().getDrawable(R.drawable.blueti));
            viewHolder.text2.setBackground(parent.getResources().getDrawable(R.drawable.blueyi));
            viewHolder.text3.setBackground(parent.getResources().getDrawable(R.drawable.bluechu));
            viewHolder.text4.setBackground(parent.getResources().getDrawable(R.drawable.bluetui));
            viewHolder.text5.setBackground(parent.getResources().getDrawable(R.drawable.grayjie));
        }else if (bean.getEvent_status().equals("21")){
            viewHolder.text1.setBackground(parent.getResources().getDrawable(R.drawable.blueti));
            viewHolder.text2.setBackground(parent.getResources().getDrawable(R.drawable.blueyi));
            viewHolder.text3.setBackground(parent.getResources().getDrawable(R.drawable.bluechu));
            viewHolder.text4.setBackground(parent.getResources().getDrawable(R.drawable.graywan));
            viewHolder.text5.setBackground(parent.getResources().getDrawable(R.drawable.grayjie));
        }else if (bean.getEvent_status().equals("25")||bean.getEvent_status().equals("26")||bean.getEvent_status().equals("27")){
            viewHolder.text1.setBackground(parent.getResources().getDrawable(R.drawable.blueti));
            viewHolder.text2.setBackground(parent.getResources().getDrawable(R.drawable.blueyi));
            viewHolder.text3.setBackground(parent.getResources().getDrawable(R.drawable.bluechu));
            viewHolder.text4.setBackground(parent.getResources().getDrawable(R.drawable.bluewan));
            viewHolder.text5.setBackground(parent.getResources().getDrawable(R.drawable.grayjie));
        }else if(bean.getEvent_status().equals("30")){
            viewHolder.text1.setBackground(parent.getResources().getDrawable(R.drawable.blueti));
            viewHolder.text2.setBackground(parent.getResources().getDrawable(R.drawable.blueyi));
            viewHolder.text3.setBackground(parent.getResources().getDrawable(R.drawable.bluechu));
            viewHolder.text4.setBackground(parent.getResources().getDrawable(R.drawable.bluewan));
            viewHolder.text5.setBackground(parent.getResources().getDrawable(R.drawable.bluejie));
        }else {
            viewHolder.text1.setBackground(parent.getResources().getDrawable(R.drawable.grayti));
            viewHolder.text2.setBackground(parent.getResources().getDrawable(R.drawable.grayyi));
            viewHolder.text3.setBackground(parent.getResources().getDrawable(R.drawable.graychu));
            viewHolder.text4.setBackground(parent.getResources().getDrawable(R.drawable.graywan));
            viewHolder.text5.setBackground(parent.getResources().getDrawable(R.drawable.grayjie));
        }
        return convertView;
    }

    public class ViewHolder {
        TextView approval_id;
        TextView dept_name;
        TextView user_name;
        TextView apply_date;
        TextView text1;
        TextView text2;
        TextView text3;
        TextView text4;
        TextView text5;
    }
}
