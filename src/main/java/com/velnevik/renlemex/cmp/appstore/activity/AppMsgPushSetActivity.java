/*
 * Read-only list of concerned apps. Each line is the app's name followed by "推送" or "不推送",
 * depending on getPushEnable. No click listener is set, so nothing can be changed from this
 * screen.
 */
package com.velnevik.renlemex.cmp.appstore.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velnevik.renlemex.base.BaseActivity;
import com.velnevik.renlemex.cmp.appstore.model.AppInfoVo;
import com.velnevik.renlemex.cmp.appstore.service.sqlite.AppInfoDBUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用消息推送设置：列出关注的应用及其是否推送
 */
public class AppMsgPushSetActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("应用消息推送");
        List<String> rows = new ArrayList<String>();
        for (AppInfoVo app : AppInfoDBUtil.getInstance().queryAllConcernedApps()) {
            rows.add(app.getAppName() + (app.getPushEnable() ? "  推送" : "  不推送"));
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
        setContentView(listView);
    }
}
