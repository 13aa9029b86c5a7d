/*
 * Lists chat members as checkable text rows, one per entry of the given list, each showing the
 * member's user name; positions double as item ids.
 */
package com.velnevik.renlemex.xiaoyu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.velnevik.renlemex.cmp.message.model.ChatMemberVo;

import java.util.List;

/**
 * 可邀请入会的群成员
 */
public class XYInviteMemberAdapter extends BaseAdapter {
    private final Context context;
    private final List<ChatMemberVo> members;

    public XYInviteMemberAdapter(Context context, List<ChatMemberVo> members) {
        this.context = context;
        this.members = members;
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public ChatMemberVo getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is already a CheckedTextView; anything else is
        // replaced by a new one.
        CheckedTextView tv = convertView instanceof CheckedTextView ? (CheckedTextView) convertView
                : new CheckedTextView(context);
        // Every row, new or reused, gets the unchecked box image; this adapter keeps no selection
        // state.
        tv.setCheckMarkDrawable(android.R.drawable.checkbox_off_background);
        tv.setText(getItem(position).getUserName());
        return tv;
    }
}
