/*
 * Hosts the main bottom-tab navigation screen on top of BottomNavigationFragmentActivity. It
 * supplies the layout, the pages and the listeners, plus the names used for the update package.
 * Tapping a tab button moves the ViewPager to that button's page. A page change records the page
 * in the static PAGEFLAG and PAGECODE fields and checks the matching button in mSwitcher. A red
 * dot on the information-center tab follows server replies and the "new_hd_tip" preference, and
 * picture results are sent back out as broadcasts.
 */
package com.renrirex.commerceonline.navigation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.address.contacts.widget.BaosteelColleaguesViewManager;
import com.renrirex.commerceonline.address.contacts.widget.ColleaguesViewManager;
import com.renrirex.commerceonline.bbts.debt.dataMgr.BtnRoleMgr;
import com.renrirex.commerceonline.com.BaseTools;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.navigation.fragment.BusinessToolsFragment;
import com.renrirex.commerceonline.navigation.fragment.ContractQueryFragment;
import com.renrirex.commerceonline.navigation.fragment.YhybFragment;
import com.renrirex.commerceonline.navigation.homepage.dataMgr.HomePageDataMgr;
import com.renrirex.commerceonline.yhyb.widget.BadgeView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class YHYBNavigationFragmentActivity extends BottomNavigationFragmentActivity {
	/**
	 * ViewPager page positions shared by the click listener and the page-change listener; each tab
	 * id is mapped to one of these indices.
	 */
	private final int INDEX_YHYB = 0;
	private final int INDEX_CUST = 1;
	private final int INDEX_BUSINESSTOOL = 2;
	private final int INDEX_CONTRACT = 3;
	private final int INDEX_CONTACT = 4;
	private final int INDEX_CIRCLE = 5;
	private int bindCount = 0;
	private Handler handle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The handler is passed to HomePageDataMgr in onResume. HAVE_NEW_MESSAGE always shows
			// the dot, while NOT_NEW_MESSAGE shows or hides it from the "new_hd_tip" preference.
			switch (msg.what) {
			case HomePageDataMgr.HAVE_NEW_MESSAGE:
				showBadgeView(_btm);
				break;
			case HomePageDataMgr.NOT_NEW_MESSAGE:
				if("true".equals(Utils.getSPString(YHYBNavigationFragmentActivity.this,
					"new_hd_tip"))){
					showBadgeView(_btm);
				}else{
					hideBadgeView(_btm);
				}
				break;
			default:
				break;
			}
		};
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		BtnRoleMgr btnMgr=BtnRoleMgr.getInstance(this);
		btnMgr.callService();
		// The four buttons are looked up after super.onCreate, so the base class must have already
		// set the content view from getContentViewLayoutId.
		_btm = (RadioButton) findViewById(R.id.btm_information_center);
		_home = (RadioButton) findViewById(R.id.btm_homepage);
		_myinfo = (RadioButton) findViewById(R.id.btm_myinfo);
		_yhyb = (RadioButton)findViewById(R.id.btm_yhyb);
		// Only these four buttons get clickListener, so only their cases in its switch are reached
		// from here.
		tabs.add(_btm);
		tabs.add(_home);
		tabs.add(_myinfo);
		tabs.add(_yhyb);

		_btm.setOnClickListener(clickListener);
		_home.setOnClickListener(clickListener);
		_myinfo.setOnClickListener(clickListener);
		_yhyb.setOnClickListener(clickListener);

	}

	private void setTab(int id) {

	}

	@Override
	protected void onDestroy() {
		// Marks the app inactive in the "BXDLog" preferences before teardown; commit writes
		// synchronously.
		getSharedPreferences("BXDLog", MODE_PRIVATE).edit().putBoolean("isactive", false).commit();	
		adapter.getFragmentList().clear();
		if(ColleaguesViewManager.colleaguesPhotoOKReceiver!=null){
			// Each receiver is a shared static, and unregisterReceiver throws if it was never
			// registered on this context, so each call is wrapped and the error is only logged.
			try {
				unregisterReceiver(ColleaguesViewManager.colleaguesPhotoOKReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		if(BaosteelColleaguesViewManager.bsteelColleageuesPhotoOKReceiver!=null){
			try {
				unregisterReceiver(BaosteelColleaguesViewManager.bsteelColleageuesPhotoOKReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		/***** 拍摄图片 ********/
		if ((requestCode == 1) && (resultCode == Activity.RESULT_OK)) {
			data.setAction("com.renrirex.photook1");
			sendBroadcast(data);
		}
		/*************** 系统图片处理 *********************/
		if ((requestCode == 2) && (resultCode == Activity.RESULT_OK)) {
			Uri uri = data.getData();
			Intent intent = new Intent();
			intent.putExtra("uri", uri);
			intent.setAction("com.renrirex.photook2");
			sendBroadcast(intent);
		}
		if ((requestCode == 3) && (resultCode == Activity.RESULT_OK)) {
			data.setAction("com.renrirex.photook3");
			sendBroadcast(data);
		}
		if ((requestCode == 4) && (resultCode == Activity.RESULT_OK)) {
			Uri uri = data.getData();
			Intent intent = new Intent();
			intent.putExtra("uri", uri);
			intent.setAction("com.renrirex.photook4");
			sendBroadcast(intent);
		}
		if ((requestCode == 5) && (resultCode == Activity.RESULT_OK)) {
			data.setAction("com.renrirex.photook5");
			sendBroadcast(data);
		}
		if ((requestCode == 6) && (resultCode == Activity.RESULT_OK)) {
			Uri uri = data.getData();
			Intent intent = new Intent();
			intent.putExtra("uri", uri);
			intent.setAction("com.renrirex.photook6");
			sendBroadcast(intent);
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public String getDialogMsg() {
		// Combines the app name with "V" and the service version, for example "AppV2.0" when the
		// version is "2.0".
		return ConstantData.getAppName() + "V" + ConstantData.SERVICEVERSION;
	}

	@Override
	public String ExistFileName() {
		String path;
		// With an SD card the folder is on external storage; otherwise it is built under the app's
		// private data directory. mkdir creates only the last folder level, and its result is just
		// logged.
		if (BaseTools.hasSdCard()) {
			path = Environment.getExternalStorageDirectory() + "/yhyb_apk";
		} else {
			path = Environment.getDataDirectory() + "/data/"
					+ Utils.getPackageName() + "/yhyb_apk";
		}
		File file = new File(path);
		if (!file.exists()) {
			boolean result = file.mkdir();
			Log.v("mkdir", "" + result);
		}
		return path;
	}

	@Override
	public String getFilePath() {
		// A version of "2.0" gives "/yhyb_2.0.apk".
		return "/yhyb_" + ConstantData.SERVICEVERSION + ".apk";
	}

	@Override
	public int getContentViewLayoutId() {
		return R.layout.navigation_yhyb;
	}

	@Override
	public List<Fragment> initFragmentList() {
		// The order of this list sets the page positions: YhybFragment at 0, ContractQueryFragment
		// at 1, BusinessToolsFragment at 2.
		List<Fragment> mFragmentList = new ArrayList<Fragment>();
		mFragmentList.add(new YhybFragment());
		mFragmentList.add(new ContractQueryFragment());
		mFragmentList.add(new BusinessToolsFragment());
		return mFragmentList;
	}

	@Override
	protected void onResume() {
		// Starts the request for the unapproved count before super.onResume; the reply comes back
		// later through handle, which shows or hides the dot.
		HomePageDataMgr.getBusinessUnApprovalNumber(this, handle);
		super.onResume();
		// Shows the dot at once from the stored preference, without waiting for the server reply.
		if("true".equals(Utils.getSPString(YHYBNavigationFragmentActivity.this,
			"new_hd_tip"))){
			showBadgeView(_btm);
		}
	}

	// 显示小圆点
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
		badgeView.setScaleX(0.9f);
		badgeView.setScaleY(0.5f);
		badgeView.setTextColor(Color.RED);
		badgeView.show();
		shownBadgeView = badgeView;
	}

	// 隐藏小圆点
	private void hideBadgeView(View tv) {
		// Hiding acts on the badge kept in shownBadgeView; if none was ever shown, nothing visible
		// changes.
		if (shownBadgeView != null) {
			shownBadgeView.hide();
		}
		BadgeView badgeView = new BadgeView(this, tv);
		badgeView.setBadgePosition(BadgeView.POSITION_BOTTOM_LEFT);
		badgeView.setBackgroundResource(R.drawable.iv_newinfo_tip);
		badgeView.setText("");
		badgeView.setTextColor(Color.RED);
		badgeView.hide();
	}

	@Override
	public OnPageChangeListener getOnPageChangeListener() {
		return mPageChangeListener;
	}

	@Override
	public OnCheckedChangeListener getOnCheckedChangeListener() {
		return mCheckedChangeListener;
	}

	/**
	 * The single badge attached by showBadgeView; once set, later show and hide calls reuse it
	 * rather than attaching another.
	 */
	private BadgeView shownBadgeView;
	private RadioButton _btm;
	private RadioButton _home;
	private RadioButton _myinfo;
	private RadioButton _yhyb;
	private List<View> tabs = new ArrayList<View>();
	/**
	 * Maps each tab id to a page: homepage to 1, information center to 2, myinfo to 3, yhyb to 0,
	 * contact to 4 and circle to 5.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btm_homepage:
				setTab(R.id.btm_homepage);
				viewPager.setCurrentItem(INDEX_CUST);
				break;
			case R.id.btm_information_center:
				setTab(R.id.btm_information_center);
				viewPager.setCurrentItem(INDEX_BUSINESSTOOL);
				break;
			case R.id.btm_myinfo:
				setTab(R.id.btm_myinfo);
				viewPager.setCurrentItem(INDEX_CONTRACT);
				break;
			case R.id.btm_yhyb:
				setTab(R.id.btm_yhyb);
				viewPager.setCurrentItem(INDEX_YHYB);
				break;
			case R.id.btm_contact:
				setTab(R.id.btm_contact);
				viewPager.setCurrentItem(INDEX_CONTACT);
				break;
			case R.id.btm_circle:
				setTab(R.id.btm_circle);
				viewPager.setCurrentItem(INDEX_CIRCLE);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Does nothing on check changes; tab switching is driven by the click listener and the page
	 * listener instead.
	 */
	private OnCheckedChangeListener mCheckedChangeListener = new OnCheckedChangeListener() {
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			
		}
	};

	// 页面切换监听
	private OnPageChangeListener mPageChangeListener = new OnPageChangeListener() {
		// When the user swipes, checks the button matching the new position so the tab bar follows
		// the pager. Calling setCurrentItem with the current position leaves the page where it is.
		public void onPageSelected(int position) {
			switch (position) {
			case INDEX_CUST:
				YHYBNavigationFragmentActivity.PAGEFLAG = INDEX_CUST;
				// For this page PAGEFLAG becomes 1 while PAGECODE is set to 0; every other case
				// sets both fields to the same index.
				YHYBNavigationFragmentActivity.PAGECODE = 0;
				mSwitcher.check(R.id.btm_homepage);
				viewPager.setCurrentItem(position);
				break;
			case INDEX_BUSINESSTOOL:
				YHYBNavigationFragmentActivity.PAGEFLAG = INDEX_BUSINESSTOOL;
				YHYBNavigationFragmentActivity.PAGECODE = INDEX_BUSINESSTOOL;
				mSwitcher.check(R.id.btm_information_center);
				viewPager.setCurrentItem(position);
				break;
			case INDEX_CONTRACT:
				YHYBNavigationFragmentActivity.PAGEFLAG = INDEX_CONTRACT;
				YHYBNavigationFragmentActivity.PAGECODE = INDEX_CONTRACT;
				mSwitcher.check(R.id.btm_myinfo);
				viewPager.setCurrentItem(position);
				break;
			case INDEX_YHYB:
				YHYBNavigationFragmentActivity.PAGEFLAG = INDEX_YHYB;
				YHYBNavigationFragmentActivity.PAGECODE = INDEX_YHYB;
				mSwitcher.check(R.id.btm_yhyb);
				viewPager.setCurrentItem(position);
				break;
			case INDEX_CONTACT:
				YHYBNavigationFragmentActivity.PAGEFLAG = INDEX_CONTACT;
				YHYBNavigationFragmentActivity.PAGECODE = INDEX_CONTACT;
				mSwitcher.check(R.id.btm_contact);
				viewPager.setCurrentItem(position);
				break;
			case INDEX_CIRCLE:
				YHYBNavigationFragmentActivity.PAGEFLAG = INDEX_CIRCLE;
				YHYBNavigationFragmentActivity.PAGECODE = INDEX_CIRCLE;
				mSwitcher.check(R.id.btm_circle);
				viewPager.setCurrentItem(position);
				break;
			}
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		public void onPageScrollStateChanged(int arg0) {
		}
	};
	
	@Override
	public void onBackPressed() {
		// Does not call super, so this method never finishes the activity. Back is forwarded to
		// the static homepageFragment's goBack only when that field is set.
		if(ContractQueryFragment.homepageFragment !=null)
		ContractQueryFragment.homepageFragment.goBack();
	}
}
