/*
 * Screen for a single common-problem detail built on BaseNaviBarActivity's template hooks, using
 * the item_aboutproblem layout. Only a left navigation button is shown, and it closes the screen.
 * findViews binds the two text views, and onResume/onPause bracket each visit for StatService page
 * statistics.
 */
package com.renrirex.commerceonline.commonproblem.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;

/**
 * 常见问题详情
 * 
 */
public class AboutProblemActivity extends BaseNaviBarActivity {
	private TextView tv_aboutPro;
	private TextView tv_proContent;

	@Override
	public boolean onlyTitle() {
		return false;
	}

	@Override
	public boolean onlyLeftNaviButton() {
		return true;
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

	@Override
	public String getWinTitle() {

		return "常见问题";
	}

	@Override
	protected void initViewDataMgr() {

	}

	@Override
	protected void saveLog() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onPageStart and onPageEnd must get the same label so the statistics service can pair
		// them into one page visit.
		StatService.onPageStart(this, "栏目_常见问题");
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "栏目_常见问题");
	}

	@Override
	protected void getParentParas() {

	}

	@Override
	protected void findViews() {
		// Both ids must exist in item_aboutproblem, otherwise findViewById returns null here.
		tv_aboutPro = (TextView) findViewById(R.id.tv_aboutpro);
		tv_proContent = (TextView) findViewById(R.id.tv_proContent);
	}

	@Override
	protected void setViews() {

	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.item_aboutproblem;
	}

	@Override
	protected void setViewsShow() {

	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

}
