package com.velnevik.renlemex.icclouddisk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velnevik.renlemex.icclouddiskservice.bean.UserListResponse;

import java.util.List;

/**
 * The users to share with, each with its department.
 */
public class UserListAdapter extends BaseAdapter {

    private final Context context;
    private final List<UserListResponse.UserEntity> list;

    public UserListAdapter(Context context, List<UserListResponse.UserEntity> list) {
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
        UserListResponse.UserEntity item = list.get(position);
        text.setText(item.name + "  " + item.deptPathname);
        return text;
    }
}
