/*
 * Skin picker offering blue and red, with a check mark shown on the selected row. The choice is
 * read from the cache for the current user at start and changed by tapping either row. Each change
 * is announced with a "mine.change_skin" broadcast carrying a boolean "mine_is_blue" extra, and
 * the choice is saved for the user when the screen stops.
 */
package com.velnevik.renlemex.cmp.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevik.renlemex.base.BaseActivity;
import com.velnevik.renlemex.cmp.mime.R;
import com.velnevik.renlemex.utils.CacheUtil;

/**
 * 
 * 换肤页面
 *
 */
public class SkinActivity extends BaseActivity {

	private TextView mBackTv;
    
    private RelativeLayout mHeaderRoot;
    private TextView mTitleTv;
    private LinearLayout mRedLayout;
    private LinearLayout mBlueLayout;
    
    private ImageView mRedIv;
    private ImageView mBlueIv;
    /**
     * True means blue and false means red. The cached value and the broadcast extra use the same
     * meaning.
     */
    private boolean mIsBlue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_setting_skin);
    	initView();
    	initListeners();
    	initData();
    }
    /**
     * 数据初始化
     */
    private void initData() {
    	mIsBlue = CacheUtil.getInstance().getSkinColor(CacheUtil.getInstance().getUserId());
    	changeLayoutVisible(mIsBlue);
	}
	/**
     * 事件注册
     */
    private void initListeners() {
    	mBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	SkinActivity.this.finish();
            }
        });
    	mRedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	selectSkin(false);
            }
        });
    	mBlueLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	selectSkin(true);
            }
        });
    }
    private void selectSkin(boolean isBlue) {
    	// Tapping the colour that is already selected returns here, so no broadcast is sent and
    	// nothing changes.
    	if (mIsBlue == isBlue) {
    		return;
    	}
    	mIsBlue = isBlue;
    	changeLayoutVisible(isBlue);
    	sendChangeSkinBroadCast(isBlue);
    }
    private void sendChangeSkinBroadCast(boolean isChangeBlue) {
		// The intent has an action but no target component, so it goes to every receiver
		// registered for that action.
		final Intent intent = new Intent();
		intent.putExtra("mine_is_blue", isChangeBlue);
		intent.setAction("mine.change_skin");
		sendBroadcast(intent);
    }
	private void changeLayoutVisible(boolean isBlue) {
		// Exactly one check mark is visible. For example, isBlue true gives blue VISIBLE and red
		// INVISIBLE, and INVISIBLE keeps the row's space in the layout.
		int blueVisible = isBlue ? View.VISIBLE:View.INVISIBLE;
		int redVisible = !isBlue ? View.VISIBLE:View.INVISIBLE;
		mBlueIv.setVisibility(blueVisible);
		mRedIv.setVisibility(redVisible);
	}
    private void initView() {
    	mHeaderRoot = (RelativeLayout) findViewById(R.id.header_bar_root);
        mBackTv = (TextView) findViewById(R.id.header_bar_tv_back);
        mBackTv.setVisibility(View.VISIBLE);
        mTitleTv = (TextView) findViewById(R.id.header_bar_tv_title);
        mTitleTv.setText("换肤");
        mBlueLayout = (LinearLayout) findViewById(R.id.skin_blue);
        mBlueIv = (ImageView) findViewById(R.id.skin_blue_check);
        mRedLayout = (LinearLayout) findViewById(R.id.skin_red);
        mRedIv = (ImageView) findViewById(R.id.skin_red_check);
    }
	@Override
	protected void onStop() {
		// The colour is passed first and the user id second, while getSkinColor takes only the
		// user id.
		CacheUtil.getInstance().saveSkinColor(mIsBlue,CacheUtil.getInstance().getUserId());
		super.onStop();
	}
}
