/*
 * Loads every message of the chat given by chatId and keeps those whose content contains keyWord,
 * or all of them when keyWord is null. Each kept message is shown as its send time plus its
 * content. Tapping any row opens ChatActivity for the same chat with isChatRoomExist set. The
 * tapped position and message are not passed on.
 */
package com.velnevik.renlemex.cmp.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velnevik.renlemex.base.BaseActivity;
import com.velnevik.renlemex.cmp.message.service.sqlite3.MessageDBUtil;
import com.velnevik.renlemex.cmp.message.service.util.TimeUtil;
import com.velnevik.renlemex.cmp.message.service.vo.MessageUiVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个会话（chatId、title）中含关键字（keyWord）的消息；点一条进入该会话
 */
public class SearchListDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String chatId = getIntent().getStringExtra("chatId");
        String keyWord = getIntent().getStringExtra("keyWord");
        setTitle(getIntent().getStringExtra("title"));
        List<String> rows = new ArrayList<String>();
        for (MessageUiVo message : MessageDBUtil.getInstance().queryMessagesByChatId(chatId)) {
            // Matching is literal and case-sensitive. An empty keyWord matches every message with
            // non-null content, and a null keyWord keeps messages with null content too.
            if (keyWord == null || (message.getContent() != null && message.getContent().contains(keyWord))) {
                rows.add(TimeUtil.getChatTime(message.getSendTime()) + "  " + message.getContent());
            }
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every row opens the same chat, because only chatId is forwarded.
                Intent intent = new Intent(SearchListDetailActivity.this, ChatActivity.class);
                intent.putExtra("chatId", chatId);
                intent.putExtra("isChatRoomExist", true);
                startActivity(intent);
            }
        });
        setContentView(listView);
    }
}
