/*
 * Shows one information record read-only, taken from the launching Intent as a Parcelable under
 * ARG_PARAM_DATA. onCreate inflates the layout, then initViews looks up the views and attaches
 * listeners before initData writes the record's fields into them. The back button closes the
 * screen, and tapping the url text opens InformationWebViewActivity with that record's url.
 */
package com.renrirex.commerceonline.information.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.information.bean.InfomationManagerData;

public class InfomationManagerDetailActivity extends FragmentActivity {

    public static final String ARG_PARAM_DATA = "data";
    private Button btn_left;
    private TextView tite_tv;
    private TextView project_name;
    private TextView url;
    private TextView location;
    private TextView project_type_name;
    private TextView release_date;
    private TextView digest;
    private TextView content;
    private TextView remark;
    private TextView creater;
    private TextView create_date;
    private InfomationManagerData data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_infomation_manager_detail);

        // initViews must run first, because initData writes into the view fields that initViews
        // assigns and they are null until then.
        initViews();
        initData();
    }

    private void initData() {
        tite_tv.setText("信息管理");
        // With no extra under this key, data stays null and every detail view keeps its layout
        // text; only the title is set.
        data = getIntent().getParcelableExtra(ARG_PARAM_DATA);
        if(data != null){
            project_name.setText(data.getProject_name());
            url.setText(data.getUrl());
            location.setText(data.getLocation());
            project_type_name.setText(data.getProject_type_name());
            release_date.setText(data.getRelease_date());
            digest.setText(data.getDigest());
            content.setText(data.getContent());
            remark.setText(data.getRemark());
            creater.setText(data.getCreater());
            create_date.setText(data.getCreate_date());

        }
    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        project_name = (TextView) findViewById(R.id.project_name);
        url = (TextView) findViewById(R.id.url);
        location = (TextView) findViewById(R.id.location);
        project_type_name = (TextView) findViewById(R.id.project_type_name);
        release_date = (TextView) findViewById(R.id.release_date);
        digest = (TextView) findViewById(R.id.digest);
        content = (TextView) findViewById(R.id.content);
        remark = (TextView) findViewById(R.id.remark);
        creater = (TextView) findViewById(R.id.creater);
        create_date = (TextView) findViewById(R.id.create_date);

        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The click handler reads data when the tap happens, so it uses the record loaded by
        // initData rather than anything captured when the view was built.
        url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(InfomationManagerDetailActivity.this, InformationWebViewActivity.class);
                // The url is passed under the plain key "url", which the web view screen has to
                // read back with the same key.
                intent.putExtra("url",data.getUrl());
                startActivity(intent);
            }
        });
    }
}
