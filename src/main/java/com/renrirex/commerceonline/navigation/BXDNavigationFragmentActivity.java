/*
 * Bottom-tab navigation screen that keeps a ViewPager and a RadioGroup of tab buttons in step.
 * Checking a button moves the pager, and selecting a page stores its index in PAGEFLAG and
 * PAGECODE and checks the matching button. The base class gets the fragment list, layout,
 * listeners and update-file details through the overridden hooks. On creation the screen asks
 * BtnRoleMgr to load the buttons the user may use, and results from started activities are passed
 * on as broadcasts.
 */
package com.renrirex.commerceonline.navigation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.RadioGroup;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.bbts.debt.dataMgr.BtnRoleMgr;
import com.renrirex.commerceonline.com.BaseTools;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.navigation.fragment.BusinessToolsFragment;
import com.renrirex.commerceonline.navigation.fragment.CustomerFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BXDNavigationFragmentActivity extends BottomNavigationFragmentActivity {

	/**
	 * Page indices shared by both listeners. initFragmentList supplies pages only at positions 0
	 * and 1.
	 */
	private final int INDEX_CUST = 0;
	private final int INDEX_BUSINESSTOOL = 1;
	private final int INDEX_CONTRACT = 2;
	private int bindCount = 0;

	private RadioGroup.OnCheckedChangeListener mCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// An unknown checked id leaves cur at 0, so the pager goes to the first page.
			int cur = 0;
			switch (checkedId) {
			case R.id.btm_homepage:
				cur = INDEX_CUST;
				break;
			case R.id.btm_information_center:
				cur = INDEX_BUSINESSTOOL;
				break;
			case R.id.btm_myinfo:
				cur = INDEX_CONTRACT;
				break;
			default:
				break;
			}
			System.out.println("cur-----=" + cur);
			System.out.println("onCheckedChanged viewPager.getCurrentItem()="
					+ viewPager.getCurrentItem());
			// Moving only when the index differs stops the two listeners from calling each other
			// repeatedly. setCurrentItem raises onPageSelected, which checks a button again.
			if (viewPager.getCurrentItem() != cur) {
				// 滑动界面
				viewPager.setCurrentItem(cur);
				System.out
						.println("onCheckedChanged viewPager.getCurrentItem()="
								+ viewPager.getCurrentItem());
			}
		}
	};

	private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			// Copies the pager position back into the radio group. Checking a button that is
			// already checked raises no new change event, so the round trip ends here.
			switch (arg0) {
			case INDEX_CUST:
				PAGEFLAG = 0;
				PAGECODE = 0;
				mSwitcher.check(R.id.btm_homepage);
				viewPager.setCurrentItem(INDEX_CUST);
				break;
			case INDEX_BUSINESSTOOL:
				PAGEFLAG = 1;
				PAGECODE = 1;
				mSwitcher.check(R.id.btm_information_center);
				viewPager.setCurrentItem(INDEX_BUSINESSTOOL);
				break;
			case INDEX_CONTRACT:
				PAGEFLAG = 2;
				PAGECODE = 2;
				mSwitcher.check(R.id.btm_myinfo);
				viewPager.setCurrentItem(INDEX_CONTRACT);
				break;
			}

		}

	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 查询有权限的按钮
		BtnRoleMgr btnMgr = BtnRoleMgr.getInstance(this);
		// The lookup of permitted buttons starts once per creation, after the base setup has run.
		btnMgr.callService();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Odd request codes 1, 3 and 5 rebroadcast the returned intent under a new action. Even
		// codes 2, 4 and 6 copy only its data Uri into a fresh intent as the "uri" extra. A result
		// other than RESULT_OK sends nothing.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			data.setAction("com.renrirex.photook1");
			sendBroadcast(data);
		}

		if (requestCode == 2 && resultCode == RESULT_OK) {
			Uri uri = data.getData();
			Intent intent = new Intent();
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
			Intent intent = new Intent();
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
			Intent intent = new Intent();
			intent.putExtra("uri", uri);
			intent.setAction("com.renrirex.photook6");
			sendBroadcast(intent);
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public String getDialogMsg() {
		// The app name followed by "V" and the service version; version 2.0 gives "<name>V2.0".
		return ConstantData.getAppName() + "V" + ConstantData.SERVICEVERSION;
	}

	@Override
	public String ExistFileName() {
		String path;
		// Uses a bxd_apk folder on external storage when a card is present, and otherwise one
		// under the app's private data directory.
		if (BaseTools.hasSdCard()) {
			path = Environment.getExternalStorageDirectory() + "/bxd_apk";
		} else {
			path = Environment.getDataDirectory() + "/data/"
					+ Utils.getPackageName() + "/bxd_apk";
		}

		File file = new File(path);
		if (!file.exists()) {
			// mkdir creates only the last level, so the parent must already exist. The result is
			// only logged.
			boolean result = file.mkdir();
			Log.v("mkdir", "" + result);
		}
		return path;
	}

	@Override
	public String getFilePath() {
		// A name starting with "/" that includes the service version, for example "/bxd_2.0.apk".
		return "/bxd_" + ConstantData.SERVICEVERSION + ".apk";
	}

	@Override
	public int getContentViewLayoutId() {
		return R.layout.navigation_bxd;
	}

	@Override
	public List<Fragment> initFragmentList() {
		List<Fragment> mFragmentList = new ArrayList<Fragment>();

		// 客户
		CustomerFragment fragment1 = new CustomerFragment();
		mFragmentList.add(fragment1);

		// 商务工具
		BusinessToolsFragment fragment2 = new BusinessToolsFragment();
		mFragmentList.add(fragment2);

		return mFragmentList;
	}

	@Override
	public ViewPager.OnPageChangeListener getOnPageChangeListener() {
		return mPageChangeListener;
	}

	@Override
	public RadioGroup.OnCheckedChangeListener getOnCheckedChangeListener() {
		return mCheckedChangeListener;
	}
}
