/*
 * Shows each history message of a public account as its send time on one line and the title of the
 * first entry in its data on the next.
 */
package com.velnevik.renlemex.cmp.message.adapter;

import android.content.Context;

import com.velnevik.renlemex.cmp.message.service.bean.MessagePublicAccountHistoryMsg;
import com.velnevik.renlemex.cmp.message.service.util.TimeUtil;
import com.velnevik.renlemex.view.TextViewAdapter;

import java.util.List;

/**
 * 公众号的历史消息：时间与第一篇的标题
 */
public class PublicAccountHistoryMsgAdapter extends TextViewAdapter<MessagePublicAccountHistoryMsg> {

    public PublicAccountHistoryMsgAdapter(Context context, List<MessagePublicAccountHistoryMsg> messages) {
        // Passes 10 as the third TextViewAdapter argument.
        super(context, messages, 10);
    }

    @Override
    protected CharSequence text(MessagePublicAccountHistoryMsg message) {
        // A null or empty data list gives an empty second line instead of failing.
        String title = message.data == null || message.data.isEmpty() ? "" : message.data.get(0).title;
        return TimeUtil.getChatTime(message.sendTime) + "\n" + title;
    }
}
