/*
 * Lock-screen PIN management screen: onCreate inflates the layout and binds the header, the
 * lock-time label, the on/off toggle and the three setting rows, with the back label made visible
 * and the title set. refreshData runs on every resume, so whatever it does is repeated each time
 * the screen returns to the foreground.
 */
package com.velnevik.renlemex.cmp.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.velnevik.renlemex.base.BaseActivity;
import com.velnevik.renlemex.cmp.mime.R;

/**
 * 锁屏管理
 */

public class PinManaActivity extends BaseActivity {
    
    private RelativeLayout mHeaderRoot;
    private TextView mBackTv;
    private TextView mTitleTv;
    private TextView mLockTimeTv;// 锁屏时间选择
    private ToggleButton mToggleBtn;// 锁屏开关
    /**
     * Whether the PIN lock is currently on.
     */
    private boolean mIsPinOn;// Pin是否开启

    private LinearLayout mReSetLockLayout;//重新设置锁屏密码
    private LinearLayout mStartLockLayout;//开启锁屏
    private LinearLayout mLockTimeLayout;//自动锁屏时间设定

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_pin_mana);
        initView();
        initListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
    }

    private void refreshData() {
    }

    private void initListeners() {
    }

    private void showChoiceTime() {
    }

    /**
     * Header ids come from the shared header bar inside this layout.
     */
    private void initView() {
        mHeaderRoot = (RelativeLayout) findViewById(R.id.header_bar_root);
        mBackTv = (TextView) findViewById(R.id.header_bar_tv_back);
        mBackTv.setVisibility(View.VISIBLE);
        mTitleTv = (TextView) findViewById(R.id.header_bar_tv_title);
        mLockTimeTv = (TextView) findViewById(R.id.set_lock_time_tv);
        mTitleTv.setText(R.string.mine_pin_manager_title);
        mToggleBtn = (ToggleButton) findViewById(R.id.pin_mana_toggle);
        mReSetLockLayout = (LinearLayout) findViewById(R.id.reset_pin_mana_layout);
        mStartLockLayout = (LinearLayout) findViewById(R.id.start_pin_mana_layout);
        mLockTimeLayout = (LinearLayout) findViewById(R.id.mine_pin_time_layout);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
