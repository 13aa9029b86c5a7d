/*
 * Shows the vote options typed so far as a numbered list, one text row per option, read straight
 * from the list the caller passed in, so a caller that changes that list must call
 * notifyDataSetChanged to redraw it.
 */
package com.velnevik.renlemex.icworkingcircle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgVoteResultBean;

import java.util.List;

/**
 * 新建投票的选项列表: the options entered so far, numbered from 1.
 */
public class WCVoteItemAdapter extends BaseAdapter {

    private List<WCMsgVoteResultBean> dataList;
    private LayoutInflater mInflater;

    public WCVoteItemAdapter(Context context, List<WCMsgVoteResultBean> dataList) {
        this.dataList = dataList;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public WCMsgVoteResultBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused as it is; only its text is set again below.
            convertView = mInflater.inflate(R.layout.wc_vote_item, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.wc_vote_item_name_tv);
        // Numbers are position plus one: the option at position 0 named Yes shows as "1.Yes".
        name.setText((position + 1) + "." + dataList.get(position).itemName);
        return convertView;
    }
}
