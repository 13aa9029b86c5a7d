/*
 * Adapter over the list of topics it is given; each row inflates wc_topic_item and shows the topic
 * name between # marks. setDataList swaps in a new list and redraws, and rows are reused through
 * convertView.
 */
package com.velnevik.renlemex.icworkingcircle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.icworkingcircleservice.bean.TopicBean;

import java.util.List;

/**
 * 话题列表的Adapter: one row per topic, shown as #name#.
 */
public class WCTopicAdapter extends BaseAdapter {

    private List<TopicBean> dataList;
    private LayoutInflater mInflater;

    public WCTopicAdapter(Context context, List<TopicBean> dataList) {
        this.dataList = dataList;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setDataList(List<TopicBean> dataList) {
        // The list is kept by reference, so later changes to it show only after a notification.
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // dataList must not be null, since the count calls size() on it.
        return dataList.size();
    }

    @Override
    public TopicBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A view is inflated only when there is no recycled row to reuse.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.wc_topic_item, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.wc_topic_item_name_tv);
        // A null topicName shows as "#null#", because string concatenation does not skip it.
        name.setText("#" + dataList.get(position).topicName + "#");
        return convertView;
    }
}
