/*
 * Lists the members of the chat given by the CHAT_ID extra as plain text rows, with （群主） appended
 * to the owner's name.
 */
package com.velnevik.renlemex.cmp.message.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velnevik.renlemex.base.BaseActivity;
import com.velnevik.renlemex.cmp.message.model.MemberLevel;
import com.velnevik.renlemex.cmp.message.service.entity.ChatMemberEntity;
import com.velnevik.renlemex.cmp.message.service.sqlite3.ChatMemberDBUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员列表（CHAT_ID 的会话），群主标在名字后
 */
public class GroupMemberActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("群成员");
        List<String> names = new ArrayList<String>();
        // Members are queried once in onCreate, and the list is not refreshed while the screen is
        // open.
        for (ChatMemberEntity member : ChatMemberDBUtil.getInstance().queryChatMemberList(getIntent().getStringExtra("CHAT_ID"))) {
            // Only level OWNER gets the suffix. Every other level shows the bare user name.
            names.add(member.getUserName() + (member.getLevel() == MemberLevel.OWNER ? "（群主）" : ""));
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        setContentView(listView);
    }
}
