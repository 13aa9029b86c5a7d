/*
 * Bottom-navigation entry page for common problems, with two tabs and no data of its own. Tapping
 * the left tab opens ProblemListAct. Tapping the right tab opens NoOpenningActivity with a fixed
 * title and page url passed as extras. Both tab icons are hidden and neither tab supplies popup
 * items, so taps act only through the listeners set in setLeftNaviStyle and setRightNaviStyle.
 */
package com.renrirex.commerceonline.commonproblem.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.adduser.act.NoOpenningActivity;
import com.renrirex.commerceonline.core.BaseBottomNaviActivity;
import com.renrirex.commerceonline.main.entity.PopupwindowItem;

import java.util.List;

/**
 * 常见问题,在“产品相关问题”和“其他问题”两个子栏目间切换
 * 
 */
public class IndexProblemActivity extends BaseBottomNaviActivity {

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
		// This label differs from the one on the detail screen, so visits here are counted
		// separately; start and end use the same string so they pair.
		StatService.onPageStart(this, "业务&工具_常见问题");
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "业务&工具_常见问题");
	}

	@Override
	protected void getParentParas() {

	}

	@Override
	protected void setViews() {

	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_c_indexproblem;
	}

	@Override
	protected void setViewsShow() {

	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	public String getLeftNaviName() {
		return "产品相关问题";
	}

	@Override
	public String getRightNaviName() {
		return "其他问题";
	}

	@Override
	public boolean isHideLeftNaviImg() {
		return true;
	}

	@Override
	public boolean isHideRightNaviImg() {
		return true;
	}

	@Override
	public List<PopupwindowItem> getLeftNaviData() {
		return null;
	}

	@Override
	public List<PopupwindowItem> getRightNaviData() {
		return null;
	}

	@Override
	public void addChildView2ParentView() {
		
	}

	@Override
	public void setLeftNaviStyle(LinearLayout ll_leftNavi) {
		// Each tap starts a new ProblemListAct on top, and this screen stays on the back stack.
		ll_leftNavi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//产品相关问题
				Intent intent = new Intent(IndexProblemActivity.this,ProblemListAct.class);
				startActivity(intent);
			}
		});
	}
	
	@Override
	public void setRightNaviStyle(LinearLayout ll_rightNavi) {
		ll_rightNavi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//其他问题
				Intent intent = new Intent(IndexProblemActivity.this,NoOpenningActivity.class);
				// The keys "titleName" and "url" must match what NoOpenningActivity reads from its
				// intent.
				intent.putExtra("titleName", "其他问题");
				intent.putExtra("url","http://ecommerce.shop.example/portal/online/MobileBusiness/weixin/building.html");
				startActivity(intent);
			}
		});
	}

	@Override
	public boolean isHideShowPic() {
		return false;
	}
}
