/*
 * Shows the account and security screen inside the BaseNaviBarActivity frame. It has one row that
 * opens CreateGesturePasswordActivity. The base class calls back for the layout, the views and the
 * navigation buttons. onlyLeftNaviButton returns true, and the left button closes the screen.
 * onResume and onPause report page start and end to Baidu Mobile Stats under one page name.
 */
package com.renrirex.commerceonline.xtsz.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.gesturepwd.act.CreateGesturePasswordActivity;

/**
 * 账户与安全
 */
public class AccountSecurityAct extends BaseNaviBarActivity {

	private RelativeLayout _rlAccount;

	@Override
	public boolean onlyLeftNaviButton() {
		return true;
	}

	@Override
	public boolean onlyTitle() {
		return false;
	}

	@Override
	public String getWinTitle() {
		return "账户与安全";
	}

	@Override
	protected void getParentParas() {

	}

	@Override
	protected void saveLog() {

	}

	@Override
	protected void findViews() {
		// setViews attaches the click listener to _rlAccount, so this lookup has to run before it.
		_rlAccount = (RelativeLayout) findViewById(R.id.rl_accountsecurity_setting);
	}

	@Override
	protected void setViews() {
		_rlAccount.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each tap starts CreateGesturePasswordActivity on top of this screen, which stays
				// in the back stack.
				Intent intent = new Intent(AccountSecurityAct.this,
						CreateGesturePasswordActivity.class);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void setViewsShow() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_account_security_setting;
	}

	@Override
	protected void initViewDataMgr() {

	}

	@Override
	public void setLeftButton(Button leftBtn) {
		leftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void setRightButton(Button rightBtn) {

	}

	// 百度页面统计
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "系统设置_进入账户与安全");
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The label must match the one given to onPageStart, so the start and end of the visit are
		// paired as one page.
		StatService.onPageEnd(this, "系统设置_进入账户与安全");
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
}
