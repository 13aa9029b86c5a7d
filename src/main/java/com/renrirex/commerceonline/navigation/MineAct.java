/*
 * Web-view screen titled "我" that returns a fixed page address from getUrl. It shows only a title,
 * returning true from onlyTitle and false from isShowTopView and onlyLeftNaviButton. Its button
 * and logging hooks do nothing.
 */
package com.renrirex.commerceonline.navigation;

import android.widget.Button;

import com.renrirex.commerceonline.webview.BaseWebViewActivity;

/**
 * 我的
 */
public class MineAct extends BaseWebViewActivity {

	@Override
	public String getWinTitle() {
		return "我";
	}

	@Override
	public boolean onlyLeftNaviButton() {
		return false;
	}

	@Override
	public boolean onlyTitle() {
		return true;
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
	protected void getShowData() {

	}

	@Override
	protected void initViewDataMgr() {

	}

	@Override
	public boolean isShowTopView() {
		return false;
	}

	@Override
	public String getUrl() {
		return "http://ecommerce.example/portal/online/MobileBusiness/weixin/building.html";
	}

	@Override
	public void saveWebLog(String pageId) {

	}

}
