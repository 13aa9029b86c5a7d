/*
 * Hosts a bottom-navigation screen whose pager pages are the window decor views of
 * FragmentChangeActivity instances, each started through the local activity manager with its own
 * "tab" extra. Taps on the bottom radio buttons move the pager, and page selection checks the
 * matching button and sets PAGEFLAG and PAGECODE, so the bar and pager stay in step in both
 * directions. Each resume requests the unapproved-business count, whose reply arrives in the
 * handler and shows or hides a badge on the information tab, together with the "new_hd_tip"
 * preference. Picture results are rebroadcast under actions keyed by request code, and onDestroy
 * unregisters two static photo receivers.
 */
package com.renrirex.commerceonline.navigation;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.address.contacts.widget.BaosteelColleaguesViewManager;
import com.renrirex.commerceonline.address.contacts.widget.ColleaguesViewManager;
import com.renrirex.commerceonline.bbts.debt.dataMgr.BtnRoleMgr;
import com.renrirex.commerceonline.com.BaseTools;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.navigation.fragment.ContractQueryFragment;
import com.renrirex.commerceonline.navigation.homepage.dataMgr.HomePageDataMgr;
import com.renrirex.commerceonline.yhyb.widget.BadgeView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户金融一户一表页面
 * 
 */
@SuppressWarnings("deprecation")
public class YHYBNavigationActivity extends BottomNavigationFragmentActivity {
	private int bindCount = 0;
	/**
	 * Badge created by the first showBadgeView call and reused by every later one; hideBadgeView
	 * hides this instance.
	 */
	private BadgeView shownBadgeView;
	private RadioButton _btm;// 资讯
	private RadioButton _home, _myinfo;// 首页,我的页面
	@SuppressWarnings("unused")
	private RadioButton _yhyb;// 一户一表

	/**
	 * Pager positions; the first three match the order in which initViewList builds its pages.
	 */
	private final int INDEX_YHYB = 0;
	private final int INDEX_CUST = 1;
	private final int INDEX_BUSINESSTOOL = 2;
	private final int INDEX_CONTRACT = 3;

	private final int INDEX_CONTACT = 4;
	private final int INDEX_CIRCLE = 5;

	/**
	 * HAVE_NEW_MESSAGE only ever shows the badge on the information tab; NOT_NEW_MESSAGE shows or
	 * hides it depending on whether the "new_hd_tip" preference is exactly "true".
	 */
	private Handler handle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HomePageDataMgr.HAVE_NEW_MESSAGE:// 待审批业务数MSG
				showBadgeView(_btm);
				break;
			case HomePageDataMgr.NOT_NEW_MESSAGE:// 新活动
				boolean hdTip = "true".equals(Utils.getSPString(
						YHYBNavigationActivity.this, "new_hd_tip"));
				if (hdTip) {
					showBadgeView(_btm);
				} else {
					hideBadgeView(_btm);
				}
				break;
			default:
				break;
			}

		}

	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BtnRoleMgr btnMgr = BtnRoleMgr.getInstance(this);

		btnMgr.callService();
		_btm = (RadioButton) findViewById(R.id.btm_information_center);// 资讯
		_home = (RadioButton) findViewById(R.id.btm_homepage);// 首页
		_myinfo = (RadioButton) findViewById(R.id.btm_myinfo);// 我的
		_yhyb = (RadioButton) findViewById(R.id.btm_yhyb);// 一户一表

		// Only these four buttons are in tabs, so setTab with any other id, such as btm_contact,
		// unchecks all four and checks none.
		tabs.add(_btm);
		tabs.add(_home);
		tabs.add(_myinfo);
		tabs.add(_yhyb);
		_btm.setOnClickListener(clickListener);
		_home.setOnClickListener(clickListener);
		_myinfo.setOnClickListener(clickListener);
		_yhyb.setOnClickListener(clickListener);
	}

	/**
	 * Walks every entry in tabs, checking the one whose id equals btnId and unchecking the rest;
	 * each entry must be a RadioButton or the cast fails.
	 */
	private void setTab(int btnId) {
		for (View tab : tabs) {
			if (tab.getId() == btnId) {
				((RadioButton) tab).setChecked(true);
			} else {
				((RadioButton) tab).setChecked(false);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// commit writes synchronously, so the "isactive" flag is false on disk before teardown
		// continues.
		getSharedPreferences("BXDLog", MODE_PRIVATE).edit()
				.putBoolean("isactive", false).commit();
		adapter.getFragmentList().clear();
		// The receivers are static fields on other classes; unregisterReceiver throws
		// IllegalArgumentException for a receiver not registered with this context, which the
		// catch absorbs so destruction still reaches super.onDestroy.
		if (ColleaguesViewManager.colleaguesPhotoOKReceiver != null) {
			try {
				unregisterReceiver(ColleaguesViewManager.colleaguesPhotoOKReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		if (BaosteelColleaguesViewManager.bsteelColleageuesPhotoOKReceiver != null) {
			try {
				unregisterReceiver(BaosteelColleaguesViewManager.bsteelColleageuesPhotoOKReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.onDestroy();
	}

	/**
	 * Odd request codes 1, 3 and 5 rebroadcast the returned Intent itself, so all its extras go
	 * along; even codes 2, 4 and 6 forward only its Uri under the "uri" extra.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			final Intent data) {

		if (requestCode == 1 && resultCode == RESULT_OK) {

			data.setAction("com.renrirex.photook1");
			sendBroadcast(data);
		}
		if (requestCode == 2 && resultCode == RESULT_OK) {
			Uri uri = data.getData();
			final Intent intent = new Intent();
			intent.putExtra("uri", uri);
			intent.setAction("com.renrirex.photook2");
			sendBroadcast(intent);
		}

		if (requestCode == 3 && resultCode == RESULT_OK) {

			data.setAction("com.renrirex.photook3");
			sendBroadcast(data);
		}
		if (requestCode == 4 && resultCode == RESULT_OK) {
			Uri uri = data.getData();
			final Intent intent = new Intent();
			intent.putExtra("uri", uri);
			intent.setAction("com.renrirex.photook4");
			sendBroadcast(intent);
		}
		if (requestCode == 5 && resultCode == RESULT_OK) {

			data.setAction("com.renrirex.photook5");
			sendBroadcast(data);
		}

		if (requestCode == 6 && resultCode == RESULT_OK) {
			Uri uri = data.getData();
			final Intent intent = new Intent();
			intent.putExtra("uri", uri);
			intent.setAction("com.renrirex.photook6");
			sendBroadcast(intent);
		}

		// The base class still sees every result, including other request codes and results that
		// are not RESULT_OK.
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public String getDialogMsg() {
		// Joins app name, "V" and service version; a name "App" with version "2.1" gives
		// "AppV2.1".
		return ConstantData.getAppName() + "V" + ConstantData.SERVICEVERSION;
	}

	@Override
	public String ExistFileName() {
		String path;
		// Uses external storage when an SD card is present, otherwise a folder under the app's
		// data directory.
		if (BaseTools.hasSdCard()) {
			path = Environment.getExternalStorageDirectory() + "/yhyb_apk";
		} else {
			path = Environment.getDataDirectory() + "/data/"
					+ Utils.getPackageName() + "/yhyb_apk";
		}

		File file = new File(path);
		if (!file.exists()) {
			// mkdir creates only the last folder, so it fails if the parent is missing; the result
			// is just logged and the path is returned either way.
			boolean result = file.mkdir();
			Log.v("mkdir", result + "");
		}

		return path;
	}

	@Override
	public String getFilePath() {
		// Service version 3 gives "/yhyb_3.apk"; the leading slash lets it follow the directory
		// path from ExistFileName.
		return "/yhyb_" + ConstantData.SERVICEVERSION + ".apk";
	}

	@Override
	public int getContentViewLayoutId() {
		return R.layout.navigation_yhyb; // 底部导航视图
	}

	@Override
	public List<Fragment> initFragmentList() {
		// This activity supplies its pages as views from initViewList rather than as fragments.
		return null;
	}

	/**
	 * Field initializers run during construction, so this list exists before onCreate adds to it
	 * even though it is declared further down.
	 */
	private List<View> tabs = new ArrayList<View>();

	@Override
	protected List<View> initViewList() {
		List<View> mList = new ArrayList<View>();
		// One Intent is reused, with "tab" rewritten to 0, 1 and then 2 before each page is
		// started, giving pages in pager order 0, 1, 2.
		Intent intent = new Intent(YHYBNavigationActivity.this,
				FragmentChangeActivity.class);
		intent.putExtra("tab", INDEX_YHYB);
		mList.add(getView("一户一表", intent));
		intent.putExtra("tab", INDEX_CUST);
		mList.add(getView("合同跟踪", intent));
		intent.putExtra("tab", INDEX_BUSINESSTOOL);
		mList.add(getView("业务与工具", intent));
		return mList;
	}

	/**
	 * The id string names the embedded activity inside the local activity manager, and its
	 * window's decor view becomes a pager page.
	 */
	private View getView(String id, Intent intent) {
		Log.e("print", "==" + mLocalActivityManager.startActivity(id, intent));
		return mLocalActivityManager.startActivity(id, intent).getDecorView();
	}

	@Override
	protected void onResume() {
		// The count is fetched on every resume and answers through handle as HAVE_NEW_MESSAGE or
		// NOT_NEW_MESSAGE.
		HomePageDataMgr.getBusinessUnApprovalNumber(this, handle);
		super.onResume();
		// Forwards the resume to the embedded activities, paired with dispatchPause in onPause.
		mLocalActivityManager.dispatchResume();
		// 判断新活动显示tip
		boolean hdTip = "true".equals(Utils.getSPString(this, "new_hd_tip"));
		// This only ever shows the badge; hiding is left to the NOT_NEW_MESSAGE branch of the
		// handler.
		if (hdTip) {
			showBadgeView(_btm);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Passes the pause on to the embedded page activities after this activity pauses.
		mLocalActivityManager.dispatchPause(true);
	}

	// tab样式提示
	private void showBadgeView(View tv) {
		// The first call attaches a BadgeView to the tab; later calls show that same badge again.
		if (shownBadgeView != null) {
			shownBadgeView.show();
			return;
		}
		BadgeView badgeView = new BadgeView(this, tv);
		badgeView.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
		badgeView.setBackgroundResource(R.drawable.iv_newinfo_tip);
		badgeView.setText("");
		// Unequal scales squash the badge to half its height while keeping most of its width.
		badgeView.setScaleX(0.9f);
		badgeView.setScaleY(0.5f);
		badgeView.setTextColor(Color.RED);
		badgeView.show();
		shownBadgeView = badgeView;
	}

	// 隐藏tab提示
	private void hideBadgeView(View tv) {
		if (shownBadgeView != null) {
			shownBadgeView.hide();
		}
		// This second badge is attached to the tab and hidden at once but never stored, so a later
		// showBadgeView still shows shownBadgeView.
		BadgeView badgeView = new BadgeView(this, tv);
		badgeView.setBadgePosition(BadgeView.POSITION_BOTTOM_LEFT);
		badgeView.setBackgroundResource(R.drawable.iv_newinfo_tip);
		badgeView.setText("");
		badgeView.setTextColor(Color.RED);
		badgeView.hide();
	}

	/* 监听事件 */
	// 底部导航监听
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Home goes to page 1, information to page 2 and yhyb to page 0; btm_myinfo has no
			// case, so tapping it changes nothing here.
			switch (v.getId()) {

			case R.id.btm_homepage:// 首页1
				setTab(R.id.btm_homepage);
				viewPager.setCurrentItem(INDEX_CUST);
				break;
			case R.id.btm_information_center:// 资讯2
				setTab(R.id.btm_information_center);
				viewPager.setCurrentItem(INDEX_BUSINESSTOOL);
				break;
			case R.id.btm_yhyb:// 一户一表
				setTab(R.id.btm_yhyb);
				viewPager.setCurrentItem(INDEX_YHYB);
				break;
			case R.id.btm_contact:
				setTab(R.id.btm_contact);
				viewPager.setCurrentItem(3);
				break;
			case R.id.btm_circle:
				setTab(R.id.btm_circle);
				viewPager.setCurrentItem(4);
				break;
			}
		}
	};
	/**
	 * Handed to the base class through getOnCheckedChangeListener; it takes no action on a check
	 * change.
	 */
	private RadioGroup.OnCheckedChangeListener mCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
		}
	};
	private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int position) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// Keeps the bottom bar in step with swipes: swiping to page 2 sets PAGEFLAG and
			// PAGECODE to 2 and checks the information button, while pages 0 and 1 both set
			// PAGECODE to 0.
			switch (position) {
			case INDEX_YHYB:

				PAGEFLAG = 0;
				PAGECODE = 0;
				mSwitcher.check(R.id.btm_yhyb);
				viewPager.setCurrentItem(INDEX_YHYB);

				break;
			case INDEX_CUST:
				PAGEFLAG = 1;
				PAGECODE = 0;
				mSwitcher.check(R.id.btm_homepage);
				viewPager.setCurrentItem(INDEX_CUST);
				break;
			case INDEX_BUSINESSTOOL:
				PAGEFLAG = 2;
				PAGECODE = 2;
				mSwitcher.check(R.id.btm_information_center);
				viewPager.setCurrentItem(INDEX_BUSINESSTOOL);
				break;
			case INDEX_CONTRACT:
				PAGEFLAG = 3;
				PAGECODE = 3;
				mSwitcher.check(R.id.btm_myinfo);
				viewPager.setCurrentItem(INDEX_CONTRACT);
				break;
			case INDEX_CONTACT:
				PAGEFLAG = 4;
				PAGECODE = 4;
				mSwitcher.check(R.id.btm_contact);
				viewPager.setCurrentItem(INDEX_CONTACT);
				break;
			case INDEX_CIRCLE:
				PAGEFLAG = 5;
				PAGECODE = 5;
				mSwitcher.check(R.id.btm_circle);
				viewPager.setCurrentItem(INDEX_CIRCLE);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * The base class gets the page listener here instead of from a field.
	 */
	@Override
	public ViewPager.OnPageChangeListener getOnPageChangeListener() {
		return mPageChangeListener;
	}

	@Override
	public RadioGroup.OnCheckedChangeListener getOnCheckedChangeListener() {
		return mCheckedChangeListener;
	}

	@Override
	public void onBackPressed() {
		// Back is handed to the homepage fragment while its static reference is set; otherwise
		// nothing happens and super is never called, so back never closes this activity from here.
		if (ContractQueryFragment.homepageFragment != null) {
			ContractQueryFragment.homepageFragment.goBack();
			return;
		}
		return;
	}

}
