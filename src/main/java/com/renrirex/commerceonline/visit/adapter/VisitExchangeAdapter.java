/*
 * Lists visit exchange records, one row per VisitExchangeInfo, showing the taster name, a read or
 * unread marker and the review date. replaceDataList swaps in a new list and notifies the view.
 * getView reuses recycled rows and rewrites all three text fields, so no stale text remains.
 */
package com.renrirex.commerceonline.visit.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.visit.entity.VisitExchangeInfo;

import java.util.ArrayList;
import java.util.List;

public class VisitExchangeAdapter extends BaseAdapter {
    private List<VisitExchangeInfo> dataList = new ArrayList<>();
    public VisitExchangeAdapter(List<VisitExchangeInfo> dataList) {
        this.dataList = dataList;
    }

    /**
     * Keeps a reference to the given list rather than copying it, then triggers a redraw.
     */
    public void replaceDataList(List<VisitExchangeInfo> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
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
        if (convertView == null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_visitexchange_list_item, null);
        }
        VisitExchangeInfo data = (VisitExchangeInfo) getItem(position);

        TextView user_name = (TextView)convertView.findViewById(R.id.user_name);
        TextView status = (TextView)convertView.findViewById(R.id.status);
        TextView time_tv = (TextView)convertView.findViewById(R.id.time_tv);

        user_name.setText(data.getTaster_name());
        // Only a review status of exactly "10" counts as unread, shown in blue. Any other value,
        // null included, is shown as read in gray. Calling equals on the constant avoids
        // dereferencing a null status.
        if ("10".equals(data.getReview_status())) {
            status.setTextColor(parent.getResources().getColor(R.color.customer_visit_text_blue));
            status.setText("[未读]");
        } else {
            status.setTextColor(parent.getResources().getColor(R.color.customer_visit_text_gray));
            status.setText("[已读]");
        }
        time_tv.setText(data.getReview_date());
        return convertView;
    }
}
