package com.velnevik.renlemex.cmp.message.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velnevik.renlemex.utils.initdata.ChatMoreItem;
import com.velnevik.renlemex.utils.initdata.ParseXmlFile;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天“更多”面板一页中的功能项（来自配置文件的 chat-more-items），每页 8 项
 */
public class MoreAdapter extends BaseAdapter {
    private static final int PAGE_SIZE = 8;
    private final Context context;
    private final List<ChatMoreItem> items = new ArrayList<ChatMoreItem>();

    public MoreAdapter(Context context, int page) {
        this.context = context;
        List<ChatMoreItem> all = new ParseXmlFile().parseChatMoreItemXml(context);
        if (all != null) {
            for (int i = page * PAGE_SIZE; i < all.size() && i < (page + 1) * PAGE_SIZE; i++) {
                items.add(all.get(i));
            }
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ChatMoreItem getItem(int position) {
        return items.get(position);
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
        tv.setGravity(Gravity.CENTER);
        tv.setText(getItem(position).title);
        return tv;
    }
}
