/*
 * Placeholder screen with a navigation bar whose title comes from the "tabName" intent extra. The
 * left button has no action and the right button is hidden. The same tab name labels the page in
 * StatService statistics from onResume to onPause.
 */
package com.renrirex.commerceonline.navigation;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;

/**
 * 空页面
 * 
 */
public class BlankAct extends BaseNaviBarActivity {

	private Button navi_bar_left_btn;
	
	//窗口名称
	private String tabName;
	
	// 点击事件
	View.OnClickListener ocl = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		}
	};

	@Override
	public boolean onlyLeftNaviButton() {
		return true;
	}

	@Override
	public boolean onlyTitle() {
		return false;
	}

	@Override
	public void setLeftButton(Button leftBtn) {
		leftBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_customer_btn));
		// Both this listener and ocl do nothing, so tapping the left button has no effect.
		leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	
            }
        });
	}

	@Override
	public void setRightButton(Button rightBtn) {
	}

	@Override
	public String getWinTitle() {
		return tabName;
	}
	
	@Override
	protected void saveLog() {
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Start and end are reported with the same tabName so that the two calls pair up.
		StatService.onPageStart(this, tabName);
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, tabName);
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void getParentParas() {
		// tabName stays null when the extra is absent. findViews and the statistics calls both
		// read it.
		tabName = getIntent().getStringExtra("tabName");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.blank_activity;
	}

	@Override
	protected void findViews() {
		TextView naviBarTitle = (TextView)findViewById(R.id.tv_navi_bar_title);
		
		//设置title内容
		naviBarTitle.setText(tabName);
		
		View nav_bar_right_btn = findViewById(R.id.navi_bar_right_btn);
		// The right button is hidden here, separately from the empty setRightButton hook.
		nav_bar_right_btn.setVisibility(View.GONE);
		
		navi_bar_left_btn = (Button) findViewById(R.id.navi_bar_left_btn);
		navi_bar_left_btn.setVisibility(View.VISIBLE);
		// 设置样式
		navi_bar_left_btn.setBackgroundResource(R.drawable.bg_customer_btn);
		// 设置点击事件
		navi_bar_left_btn.setOnClickListener(ocl);
	}

	@Override
	protected void initViewDataMgr() {
		
	}

	@Override
	protected void setViewsShow() {
		
	}

	@Override
	protected void setViews() {
		
	}

	@Override
	protected void getShowData() {
		
	}
}
