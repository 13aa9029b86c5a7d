/*
 * Shows every result of one search group. The group extra supplies the title and the child extra
 * the items, and each item is drawn as its chat title over its message content. Tapping a row
 * opens SearchListDetailActivity for that item's chat and forwards this screen's keyWord, so the
 * detail list filters by the same word.
 */
package com.velnevik.renlemex.cmp.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velnevik.renlemex.base.BaseActivity;
import com.velnevik.renlemex.cmp.message.service.vo.SearchListGroupUiVo;
import com.velnevik.renlemex.cmp.message.service.vo.SearchListItemUiVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天记录搜索中一组的全部结果；点一条打开该会话中的搜索详情
 */
public class SearchListMoreActivity extends BaseActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SearchListGroupUiVo group = (SearchListGroupUiVo) getIntent().getSerializableExtra("group");
        // A missing group gives an empty title instead of failing.
        setTitle(group == null ? "" : group.getTitle());
        // The cast checks only that the extra is an ArrayList. Element types are checked when each
        // item is used.
        final ArrayList<SearchListItemUiVo> items = (ArrayList<SearchListItemUiVo>) getIntent().getSerializableExtra("child");
        List<String> rows = new ArrayList<String>();
        if (items != null) {
            for (SearchListItemUiVo item : items) {
                // Each row has two lines, for example "Team\nhello".
                rows.add(item.getChatRoomVo().getTitle() + "\n" + item.getMessageUiVo().getContent());
            }
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows were built one per item in the same order, so position indexes items
                // directly. items is non-null whenever a row exists to tap.
                SearchListItemUiVo item = items.get(position);
                Intent intent = new Intent(SearchListMoreActivity.this, SearchListDetailActivity.class);
                intent.putExtra("chatId", item.getChatRoomVo().getChatId());
                intent.putExtra("title", item.getChatRoomVo().getTitle());
                intent.putExtra("keyWord", getIntent().getStringExtra("keyWord"));
                startActivity(intent);
            }
        });
        setContentView(listView);
    }
}
