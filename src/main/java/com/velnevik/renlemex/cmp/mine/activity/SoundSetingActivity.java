/*
 * Sound and vibration switches for notifications. Each toggle reads its state from the cache at
 * start, where only the string "1" counts as on. Every tap writes "1" or "0" back straight away,
 * so nothing is left to save in onStop.
 */
package com.velnevik.renlemex.cmp.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.velnevik.renlemex.base.BaseActivity;
import com.velnevik.renlemex.cmp.mime.R;
import com.velnevik.renlemex.utils.CacheUtil;

/**
 * 通知设置界面
 *
 */
public class SoundSetingActivity extends BaseActivity {

	private TextView mBackTv;
    
    private RelativeLayout mHeaderRoot;
    private TextView mTitleTv;
    
    private ToggleButton soundToggleBtn;
    private ToggleButton vibrationToggleBtn;
    /**
     * Read once in initData to set the toggles. Taps write to the cache but do not update these
     * fields.
     */
    private String mIsOpenSound;
    private String mIsOpenvibration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_setting_sound);
    	initView();
    	initListeners();
    	initData();
    }
    /**
     * 事件注册
     */
    private void initListeners() {
    	mBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	SoundSetingActivity.this.finish();
            }
        });
    	soundToggleBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The button has already flipped when this runs, so isChecked gives the new state:
				// checked stores "1" and unchecked stores "0".
				if (soundToggleBtn.isChecked()) {
					CacheUtil.getInstance().setSound("1");
				}else{
					CacheUtil.getInstance().setSound("0");
				}
			}
		});
    	vibrationToggleBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (vibrationToggleBtn.isChecked()) {
					CacheUtil.getInstance().setVibration("1");
				}else{
					CacheUtil.getInstance().setVibration("0");
				}
			}
		});
    	
    }
    
    private void initView() {
    	mHeaderRoot = (RelativeLayout) findViewById(R.id.header_bar_root);
        mBackTv = (TextView) findViewById(R.id.header_bar_tv_back);
        mBackTv.setVisibility(View.VISIBLE);
        mTitleTv = (TextView) findViewById(R.id.header_bar_tv_title);
        mTitleTv.setText(R.string.mine_sound_setting_title);
        soundToggleBtn = (ToggleButton) findViewById(R.id.sound_toggle);
        vibrationToggleBtn = (ToggleButton) findViewById(R.id.vibration_toggle);
    }
	
    @Override
	protected void onResume() {
		super.onResume();
	}
	private void initData() {
    	mIsOpenSound = CacheUtil.getInstance().getSound();
		// Any stored value other than "1", such as "0", leaves the toggle off.
		soundToggleBtn.setChecked(mIsOpenSound.equals("1"));
		mIsOpenvibration = CacheUtil.getInstance().getVibration();
		vibrationToggleBtn.setChecked(mIsOpenvibration.equals("1"));
	}
    @Override
	protected void onStop() {
		super.onStop();
	}
}
