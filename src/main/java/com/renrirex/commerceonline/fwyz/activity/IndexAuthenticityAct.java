/*
 * Builds the anti-counterfeit entry screen on a bottom-navigation base. The left navigation opens
 * a popup with two items, warranty-book verification and product anti-counterfeit, then logs the
 * chosen item and starts its intent. The right navigation opens an explanation screen. Page visits
 * are reported to StatService between onResume and onPause.
 */
package com.renrirex.commerceonline.fwyz.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.BaseBottomNaviActivity;
import com.renrirex.commerceonline.main.entity.PopupwindowItem;

import java.util.List;

/**
 * 防伪验证
 *
 */
public class IndexAuthenticityAct extends BaseBottomNaviActivity {





	@Override
	public String getLeftNaviName() {

		return "防伪验证";
	}

	@Override
	public String getRightNaviName() {
		return "质保书防伪说明";
	}

	@Override
	public void addChildView2ParentView() {
	}

	@Override
	public boolean isHideShowPic() {
		return false;
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	protected void getParentParas() {

	}

	@Override
	public boolean onlyLeftNaviButton() {

		return true;
	}

	@Override
	public String getWinTitle() {
		return "防伪验证";
	}

	@Override
	public boolean onlyTitle() {

		return false;
	}

	@Override
	protected void initViewDataMgr() {

	}

	@Override
	protected void setViews() {
		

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
	protected void getShowData() {

	}

	@Override
	protected void setViewsShow() {

	}

	@Override
	protected void saveLog() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_j_authenticity;
	}


	@Override
	protected void onResume() {

		super.onResume();
		// Start and end use the same label, so the visit time is paired across resume and pause.
		StatService.onPageStart(IndexAuthenticityAct.this, "栏目_防伪验证");
	}

	@Override
	protected void onPause() {

		super.onPause();
		StatService.onPageEnd(IndexAuthenticityAct.this, "栏目_防伪验证");
	}

	@Override
	public List<PopupwindowItem> getRightNaviData() {
		// There is no right popup; setRightNaviStyle makes the right navigation a direct link
		// instead.
		return null;

	}

	@Override
	public List<PopupwindowItem> getLeftNaviData() {
		// The shared list is cleared and rebuilt on each call, so repeated calls add no duplicates
		// and always return the same two items in the same order.
		mLeftNaviList.clear();
		PopupwindowItem pi1 = new PopupwindowItem("质保书验证",
				new Intent(context, CaptureActivity.class).putExtra("flag","1"));
		PopupwindowItem pi2 = new PopupwindowItem("产品防伪",
				new Intent(context, Product_FanWeiAct.class));
		mLeftNaviList.add(pi1);
		mLeftNaviList.add(pi2);
		return mLeftNaviList;
	}

	@Override
	public void setLeftNaviStyle(LinearLayout ll_leftNavi) {
		ll_leftNavi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each lookup below calls getLeftNaviData again, and because it rebuilds the same
				// two items, position still points into a list matching the one the popup shows.
				showPopupWindow(v, getLeftNaviData(), new ListOnItemClickListener() {
					@Override
					public void onItemClickListene(AdapterView<?> parent, View view, int position, long id) {

						// Records the home, first-level and second-level menu names for the tapped
						// item before launching it.
						if("质保书验证".equals(getLeftNaviData().get(position).getItemName())){
							/*一级栏目名称，防伪验证
							二级栏目名称，质保书验证*/
							dbHelper.insertOperation("首页","防伪验证","质保书验证");
						}else if("产品防伪".equals(getLeftNaviData().get(position).getItemName())){
							/*一级栏目名称，防伪验证
							二级栏目名称，产品防伪*/
							dbHelper.insertOperation("首页","防伪验证","产品防伪");
						}
						Intent intent =getLeftNaviData().get(position).getIntent();
						// Items without an intent are ignored.
						if(intent!=null){
							startActivity(intent);
						}
					}
				});}
		});
	}

	@Override
	public boolean isHideLeftNaviImg() {
		// Sets the left icon as a side effect before reporting that the icon is shown.
		iv_leftMenu.setImageResource(R.drawable.sel_btn_fwsm);
		return false;
	}

	@Override
	public boolean isHideRightNaviImg() {
		return true;
	}

	@Override
	public void setRightNaviStyle(LinearLayout ll_rightNavi) {
		ll_rightNavi.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Tapping the right navigation opens the explanation screen directly, with no
				// popup.
				Intent intent = new Intent(context,Anti_FakeStateAct.class);
				startActivity(intent);
			}
		});

	}
}
