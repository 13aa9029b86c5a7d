/*
 * Shows the details of one pending-upload record in two swipeable tabs, and returns a success
 * result once a follow-up upload screen reports success. onCreate looks up the views, attaches the
 * listeners and then reads the "data" and "userLevel" extras to build the pages, in that order.
 * The tab strip and the ViewPager each move the other when one changes. finishWithOperationSuccess
 * starts the contract screen for a result, and onActivityResult passes RESULT_OK back to this
 * screen's caller.
 */
package com.renrirex.commerceonline.objection.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.objection.bean.UploadInformationBean;
import com.renrirex.commerceonline.objection.fragment.UploadInformationMainItemFragment;
import com.renrirex.commerceonline.objection.fragment.UploadInformationSubItemFragment;
import com.renrirex.commerceonline.visit.html.DetailsAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 待上传股份详情
 */
public class UploadInformationDetailsActivity extends FragmentActivity {
	private Button btn_left;
	private TextView tite_tv;
	/**
	 * Record read from the "data" Parcelable extra; the pages and finishWithOperationSuccess both
	 * read it.
	 */
	private UploadInformationBean data;
	/**
	 * Request code for the contract screen; onActivityResult acts only on results carrying this
	 * code.
	 */
	public static final int REQUST_CODE_DETAIL = 10002;

	private ViewPager pager;
	private SlidingTabLayout tabLayout;
	private DetailsAdapter pagerAdapter;

	/**
	 * Defaults to "2" when the extra is missing or empty, but only when a record was passed.
	 */
	private String userLevel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quality_objection_details);
		// Views must be found before initListener attaches listeners to them, or it would throw a
		// NullPointerException.
		initViews();
		initListener();
		initData();
	}

	private void initData() {
		data = getIntent().getParcelableExtra("data");
		userLevel = getIntent().getStringExtra("userLevel");

		// With no record the pager gets no adapter and the title keeps its layout text.
		if (data != null) {
			if (TextUtils.isEmpty(userLevel)) {
				userLevel = "2";
			}
			tite_tv.setText("待上传股份详情");
			String[] titles = new String[] { "详细信息", "子项信息" };

			List<Fragment> fragmentList = new ArrayList<Fragment>();

			// The order of fragments must match titles: index 0 is the main detail page and index
			// 1 is the sub-item page.
			fragmentList.add(UploadInformationMainItemFragment.newInstance(data));
			fragmentList.add(UploadInformationSubItemFragment.newInstance(data));
			pagerAdapter = new DetailsAdapter(getSupportFragmentManager(), fragmentList);
			pager.setAdapter(pagerAdapter);
			tabLayout.setViewPager(pager, titles);
			pager.setCurrentItem(0);
		}
	}

	private void initListener() {
		btn_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabSelect(int position) {
				// Moves the pager when a tab is tapped; onPageSelected below does the reverse for
				// swipes.
				pager.setCurrentItem(position);
			}

			@Override
			public void onTabReselect(int position) {}
		});

		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

			@Override
			public void onPageSelected(int position) {
				tabLayout.setCurrentTab(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {}
		});
	}

	private void initViews() {
		tite_tv = (TextView) findViewById(R.id.text_topTitle);
		btn_left = (Button) findViewById(R.id.btn_back);
		tabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
		pager = (ViewPager) findViewById(R.id.pager);
	}
	/**
	 * Needs data to be non-null; it forwards the record's number under "information_num_ex".
	 */
	public void finishWithOperationSuccess() {
		Intent intent = new Intent(this, UploadContractDetailsActivity.class);
		intent.putExtra("information_num_ex", data.getInformation_num_ex());
		startActivityForResult(intent, REQUST_CODE_DETAIL);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The data parameter here is the returned Intent, not the record field; a cancelled or
		// differently coded result leaves this screen open.
		if (requestCode == REQUST_CODE_DETAIL && resultCode == RESULT_OK) {
			Intent intent = new Intent();
			setResult(RESULT_OK, intent);
			finish();
		}
	}
}
