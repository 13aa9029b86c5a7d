/*
 * Shows a title and a block of text that the caller passes as "title" and "content" extras;
 * LackOfCompetenceNewActivity opens it this way. Unlike the sibling screens, it has no btn_back
 * lookup of its own. The back action comes through the left navigation button handed to
 * setLeftButton, and getWinTitle returns the same title that onCreate puts in text_topTitle.
 */
package com.renrirex.commerceonline.navigation.LackOfCompetence;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;

/**
 * 缺能明细
 *
 */
public class LackOfCompetenceDetailsActivity extends BaseNaviBarActivity {
    /**
     * onCreate replaces these "" defaults with whatever getStringExtra returns, and that may be
     * null.
     */
    String title = "";
    String content = "";
    private TextView text_topTitle, tv_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        text_topTitle = (TextView) findViewById(R.id.text_topTitle);
        // The body text goes into the view with id R.id.content in
        // activity_lackofcompentence_details.
        tv_content = (TextView) findViewById(R.id.content);
        text_topTitle.setText(title);
        tv_content.setText(content);


    }

    @Override
    public String getWinTitle() {
        // Gives back the extra read in onCreate. Before onCreate has run, this is the "" default.
        return title;
    }

    @Override
    public boolean onlyLeftNaviButton() {
        return false;
    }

    @Override
    public boolean onlyTitle() {
        return false;
    }

    @Override
    public void setLeftButton(Button leftBtn) {
        // The left button closes the screen. setRightButton leaves the right button without any
        // listener.
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    finish();
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lackofcompentence_details;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setViews() {
        // Sets the same content text that onCreate already set. tv_content must already be
        // assigned when this runs, or the call throws a NullPointerException.
        tv_content.setText(content);
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }
}
