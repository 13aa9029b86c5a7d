/*
 * Shows the gesture-password guide screen, whose single button opens
 * CreateGesturePasswordActivity. The ComBaseActivity hooks are left empty or return fixed values.
 * onResume and onPause report the start and end of this page to StatService under one page name.
 */
package com.renrirex.commerceonline.gesturepwd.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.ComBaseActivity;

/**
 * 手势密码使用引导页面
 */
public class GuideGesturePasswordActivity extends ComBaseActivity { 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gesturepwd_guide);
    	findViewById(R.id.gesturepwd_guide_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(GuideGesturePasswordActivity.this,CreateGesturePasswordActivity.class);
				startActivity(intent);
				// Finishing here takes the guide off the back stack, so going back from the create
				// screen does not show it again.
				finish();
			}
		});
	}

	@Override
	public String getWinTitle() {
		return null;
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
		return R.layout.gesturepwd_guide;
	}

	@Override
	protected void initViewDataMgr() {

	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "手势密码_手势密码引导页");
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "手势密码_手势密码引导页");
	}
}
