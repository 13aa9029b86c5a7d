package com.velnevik.renlemex.cmp.message.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velnevik.renlemex.cmp.message.service.bean.MessagePublicAccountHistoryMsg;
import com.velnevik.renlemex.cmp.message.service.util.TimeUtil;

import java.util.List;

/**
 * 公众号的历史消息：时间与第一篇的标题
 */
public class PublicAccountHistoryMsgAdapter extends BaseAdapter {
    private final Context context;
    private final List<MessagePublicAccountHistoryMsg> messages;

    public PublicAccountHistoryMsgAdapter(Context context, List<MessagePublicAccountHistoryMsg> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public MessagePublicAccountHistoryMsg getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        MessagePublicAccountHistoryMsg message = getItem(position);
        String title = message.data == null || message.data.isEmpty() ? "" : message.data.get(0).title;
        tv.setText(TimeUtil.getChatTime(message.sendTime) + "\n" + title);
        return tv;
    }
}
