/*
 * Lists the names of all concerned apps from the local AppInfoDBUtil store in a plain ListView
 * built in code. It reports RESULT_OK to its caller straight away.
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
 * 全部应用：本地库中的应用列表
 */
public class AllAppActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("全部应用");
        List<String> names = new ArrayList<String>();
        for (AppInfoVo app : AppInfoDBUtil.getInstance().queryAllConcernedApps()) {
            names.add(app.getAppName());
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        setContentView(listView);
        // The result is set during creation, so the caller receives RESULT_OK whenever this screen
        // closes, whatever the user did here.
        setResult(RESULT_OK);
    }
}
