package com.velnevik.renlemex.cmp.message.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velnevik.renlemex.netty.protocol.IcolleagueProtocol;

import java.util.List;

/**
 * 搜到的同事群，每行一个群名
 */
public class SearchColleagueAdapter extends BaseAdapter {
    private final Context context;
    private final List<IcolleagueProtocol.ChatForSearch> chats;

    public SearchColleagueAdapter(Context context, List<IcolleagueProtocol.ChatForSearch> chats) {
        this.context = context;
        this.chats = chats;
    }

    @Override
    public int getCount() {
        return chats.size();
    }

    @Override
    public IcolleagueProtocol.ChatForSearch getItem(int position) {
        return chats.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setText(getItem(position).getTitle());
        return tv;
    }
}
