/*
 * Shows the cloud-disk choice screen, whose header offers a back button and a title. onCreate
 * inflates the layout and looks up the header views before it attaches the click listener. Both
 * the header back button and the system back key call the OnBack handler supplied through
 * setOnBack. The more-button methods of the base contract do nothing here.
 */
package com.velnevik.renlemex.icclouddisk.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velnevik.renlemex.icclouddisk.R;
import com.velnevik.renlemex.icclouddiskservice.util.OnBack;

public class ChoiceCloudDiskActivity extends BaseCloudDiskActivity  {
    private TextView mTvBack;
    private TextView mTvTitle;
    private OnBack onBack;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choice_activity_clouddisk);
        // Must run before initListeners and before any header setter, because until it runs
        // mTvBack and mTvTitle are null.
        initView();
        initListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initView() {
        mTvBack =(TextView)findViewById(R.id.header_bar_tv_back);
        mTvTitle = (TextView)findViewById(R.id.header_bar_tv_title);
    }

    private void initListeners() {
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onBack != null){
                    onBack.onBackClick();
                }
            }
        });
    }

    /**
     * super is never called, so the system back key neither finishes nor leaves this screen. It
     * does nothing at all until setOnBack has supplied a handler.
     */
    @Override
    public void onBackPressed() {
        if(onBack != null){
            onBack.onBackClick();
        }
    }

    @Override
    public void setHeadBarTitle(String title) {
        // A null title clears the header text instead of being passed to setText.
        if (title != null) {
            mTvTitle.setText(title);
        } else {
            mTvTitle.setText("");
        }
    }

    @Override
    public void setBackBtnVisibility(boolean isShow) {
        if(isShow) {
            mTvBack.setVisibility(View.VISIBLE);
        } else {
            // GONE, rather than INVISIBLE, also frees the space the button took up in the header
            // layout.
            mTvBack.setVisibility(View.GONE);
        }
    }

    @Override
    public void setMoreBtnVisibility(boolean isShow) {

    }

    @Override
    public void setHeadBarMoreTextVisibility(boolean isShow) {

    }

    @Override
    public void setHeadBarMoreText(String moreText) {

    }

    @Override
    public void setOnBack(OnBack onBack) {
        this.onBack = onBack;
    }
}
