/*
 * Lays out the message list for this module from yhyb_msg_list; every hook for data, views and
 * logging is left empty, so the screen shows only the inflated layout.
 */
package com.renrirex.commerceonline.yhyb.activity;

import android.view.View;
import android.widget.Button;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;

/**
 * 一户一表消息列表
 */
public class YhybMsgListAct extends BaseNaviBarActivity {

	@Override
	public boolean onlyLeftNaviButton() {
		// Returns false, unlike the tree screens, so the base bar is not limited to the left
		// button.
		return false;
	}

	@Override
	public boolean onlyTitle() {
		return false;
	}

	@Override
	public void setLeftButton(Button leftBtn) {
		// The left navigation button simply finishes this activity, returning to whichever screen
		// opened it.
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
	public String getWinTitle() {
		return "我的一户一表";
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
	protected int getLayoutId() {
		return R.layout.yhyb_msg_list;
	}

	@Override
	protected void initViewDataMgr() {

	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

}
