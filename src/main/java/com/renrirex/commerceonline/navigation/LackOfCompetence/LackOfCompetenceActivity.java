/*
 * Shows a screen whose header and body text both come from the launching intent's "title" and
 * "content" string extras, with a back button that closes it. All of the wiring happens in
 * onCreate, and the other BaseNaviBarActivity overrides either return fixed values or do nothing.
 */
package com.renrirex.commerceonline.navigation.LackOfCompetence;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;

/**
 * 缺能 说明
 *
 */
public class LackOfCompetenceActivity extends BaseNaviBarActivity {
    /**
     * Both views are looked up and filled once in onCreate and are not touched again, since
     * findViews and setViews are empty here.
     */
    private TextView textview_content, text_topTitle;
    private Button btn_back;
    private String title;
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every findViewById below expects the layout to be in place once this call returns, so
        // the lookups must stay after it.
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The extras are used as they are. If the caller leaves one out, the field is null and
        // that null is handed straight to setText.
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
        btn_back = (Button) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only closes this screen and sends no result to the caller.
                finish();
            }
        });
        text_topTitle = (TextView) findViewById(R.id.text_topTitle);
        textview_content = (TextView) findViewById(R.id.textview_content);

        textview_content.setText(content);
        text_topTitle.setText(title);
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_of_competnce;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setViews() {

    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected void saveLog() {

    }

    @Override
    public boolean onlyTitle() {
        return false;
    }

    @Override
    public boolean onlyLeftNaviButton() {
        return false;
    }


    @Override
    public void setRightButton(Button rightBtn) {

    }

    @Override
    public void setLeftButton(Button leftBtn) {

    }

    @Override
    public String getWinTitle() {
        return null;
    }
}
