package com.velnevik.renlemex.icclouddisk.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velnevik.renlemex.icclouddiskservice.bean.GroupInfo;

import java.util.List;

/**
 * The groups of the cloud disk, each with its description.
 */
public class GroupAdapter extends BaseAdapter {

    private final Context context;
    private final List<GroupInfo.GroupDetailInfo> list;

    public GroupAdapter(Context context, List<GroupInfo.GroupDetailInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        GroupInfo.GroupDetailInfo item = list.get(position);
        text.setText(item.name + (item.description == null ? "" : "\n" + item.description));
        return text;
    }
}
