/*
 * Hosts two tabs of bill interest-free applications in a ViewPager linked to a SlidingTabLayout.
 * Each tab is a BillInterestFreeFragment built with a status code: "11" for submitted and "10" for
 * pending. The right title button opens AddBillInterestFreeActivity. When it returns RESULT_OK,
 * its FLAG extra decides which tab is shown and refreshed.
 */
package com.renrirex.commerceonline.billInterestfree.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.billInterestfree.fragment.BillInterestFreeFragment;
import com.renrirex.commerceonline.visit.html.DetailsAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class BillInterestFreeActivity extends FragmentActivity {

    /**
     * Passed to startActivityForResult and matched in onActivityResult, so both places must use
     * this same constant.
     */
    public static final int REQUST_CODE_ADD = 10001;
    private SlidingTabLayout tabLayout;
    /*底下的视图*/
    private ViewPager pager;
    private List<Fragment> fragmentList;


    private DetailsAdapter pagerAdapter;
    private TextView tite_tv;
    private Button btn_left;
    private TextView tv_right;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quality_objection);

        // initViews must come first, because the listeners and initData both use the views it
        // finds.
        initViews();
        initListener();
        initData();

    }

    private void initViews() {

        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);

        tabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        pager = (ViewPager) findViewById(R.id.pager);
    }

    private void initData() {
        tite_tv.setText("票据计免息申请");
        tv_right.setText("新增");
        tv_right.setVisibility(View.VISIBLE);

        initTabs();
    }


    private void initTabs() {
        fragmentList = new ArrayList<>();
        String[] titles = {"已提交", "待提交"};
        // Index 0 is the submitted tab and index 1 the pending tab. onActivityResult depends on
        // this order.
        fragmentList.add(BillInterestFreeFragment.newInstance("11")); //  已提交
        //  待提交
        fragmentList.add(BillInterestFreeFragment.newInstance("10"));

        // With the offscreen limit set below to the page count (2), neither fragment's view is
        // dropped while the other tab is shown.
        pagerAdapter = new DetailsAdapter(getSupportFragmentManager(), fragmentList);
        pager.setAdapter(pagerAdapter);

        // The titles array pairs with fragmentList by position, so both must keep the same order.
        tabLayout.setViewPager(pager, titles);
        pager.setCurrentItem(0);
        //  缓存其他的frament
        pager.setOffscreenPageLimit(fragmentList.size());

    }

    /**
     * 初始化按钮点击事件
     */
    private void initListener() {
        // 返回
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // 新增
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(BillInterestFreeActivity.this, AddBillInterestFreeActivity.class);
                // The "tag" extra with the value "add" is the only data passed to the add screen.
                intent.putExtra("tag", "add");
                startActivityForResult(intent, REQUST_CODE_ADD);
            }
        });



        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab tap both switches the page and refreshes that fragment. A swipe only
                // reaches onPageSelected, which moves the tab indicator without refreshing.
                pager.setCurrentItem(position);
                BillInterestFreeFragment billInterestFreeFragment = (BillInterestFreeFragment) fragmentList.get(position);
                billInterestFreeFragment.refreshData();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab indicator in step with swipes. No data refresh happens on this
                // path.
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //  待提交
        if (resultCode == RESULT_OK && requestCode == REQUST_CODE_ADD) {
            // FLAG "SAVE" shows and refreshes the pending tab at index 1. Any other FLAG value
            // goes to the submitted tab at index 0.
            if (data.getStringExtra("FLAG").equals("SAVE")) {

                pager.setCurrentItem(1);
                BillInterestFreeFragment billInterestFreeFragment = (BillInterestFreeFragment) fragmentList.get(1);
                billInterestFreeFragment.refreshData();

            //  已提交
            } else {
                pager.setCurrentItem(0);
                BillInterestFreeFragment billInterestFreeFragment = (BillInterestFreeFragment) fragmentList.get(0);
                billInterestFreeFragment.refreshData();
            }
        }

    }
}
