/*
 * Declares a screen titled 价格查询 on the navigation-bar base. Every lifecycle and button hook is
 * empty, so it adds only the title.
 */
package com.renrirex.commerceonline.price.activity;

import android.widget.Button;

import com.renrirex.commerceonline.core.BaseNaviBarActivity;

public class SelectResultActivity extends BaseNaviBarActivity{

	@Override
	protected void getParentParas() {
		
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
		
	}

	@Override
	public void setRightButton(Button rightBtn) {
		
	}

	@Override
	public String getWinTitle() {
		return "价格查询";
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
	protected int getLayoutId() {
		// Hands the base class 0 as the layout id rather than a layout resource.
		return 0;
	}

	@Override
	protected void initViewDataMgr() {
		
	}
	
	@Override
	protected void saveLog() {
		
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

}
