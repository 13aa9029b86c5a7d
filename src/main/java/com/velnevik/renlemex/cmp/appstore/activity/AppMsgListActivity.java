/*
 * Lists every stored app message as one line, for example "<chat time>  <app name>:<title>", using
 * TimeUtil's chat-style time. Once the list is shown, it marks all app messages as read through
 * ICContext's app message controller.
 */
package com.velnevik.renlemex.cmp.appstore.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velnevik.renlemex.base.BaseActivity;
import com.velnevik.renlemex.cmp.appstore.model.AppMsgVo;
import com.velnevik.renlemex.cmp.appstore.service.sqlite.AppMsgDBUtil;
import com.velnevik.renlemex.cmp.message.service.util.TimeUtil;
import com.velnevik.renlemex.context.ICContext;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用消息列表：各应用推送的消息，打开后全部标为已读
 */
public class AppMsgListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("应用消息");
        List<String> rows = new ArrayList<String>();
        // The rows appear in whatever order the query with three null arguments returns them.
        for (AppMsgVo msg : AppMsgDBUtil.getInstance().query(null, null, null)) {
            rows.add(TimeUtil.getChatTime(msg.getSendTime()) + "  " + msg.getAppName() + ":" + msg.getTitle());
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
        setContentView(listView);
        // The controller may not be registered; when it is null the list is still shown, but the
        // messages stay unread.
        if (ICContext.getInstance().getAppMsgController() != null) {
            ICContext.getInstance().getAppMsgController().setAllAppMsgRead();
        }
    }
}
