/*
 * Navigation-bar activity titled "智慧圈" whose layout, view and data hooks are all empty. Its only
 * behaviour is StatService page tracking, started in onResume and ended in onPause.
 */
package com.renrirex.commerceonline.navigation;

import android.widget.Button;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;

public class WisdomCircleAct extends BaseNaviBarActivity {

	@Override
	protected int getLayoutId() {
		return 0;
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
	public String getWinTitle() {
		return "智慧圈";
	}

	@Override
	public void setLeftButton(Button leftBtn) {

	}

	@Override
	public void setRightButton(Button rightBtn) {

	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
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

	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void setViewsShow() {

	}

	@Override
	protected void initViewDataMgr() {
		
	}
	
	/**
	 * Uses the same page name as onPause so that the start and end tracking calls pair up.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "智慧圈");
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "智慧圈");
	}
}
