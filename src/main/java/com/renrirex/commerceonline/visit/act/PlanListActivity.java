/*
 * Shows two PlanListFragment pages in a ViewPager driven by a SlidingTabLayout, titled 未完成 and
 * 已完成. onCreate must run findViews before setViews, because setViews configures the tab layout and
 * pager that findViews looks up. Both pages are built from the same intent extras and differ only
 * in the first argument, "0" or "1". Selecting a tab moves the pager and asks that page to
 * refresh. The back button finishes the activity, and the right title button is hidden.
 */
package com.renrirex.commerceonline.visit.act;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.visit.fragment.PlanListFragment;
import com.renrirex.commerceonline.visit.html.DetailsAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PlanListActivity extends FragmentActivity implements View.OnClickListener {


    private Button btn_left;
    private TextView tite_tv;
    private ViewPager mViewPager;

    private SlidingTabLayout mTabLayout;
    private DetailsAdapter mAdapter;
    private String year_month,dept_no,pers_level,year;
    private Button tv_right;
    List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_gmdatails);
        findViews();
        setViews();
    }

    private void findViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        tite_tv.setText("年度走访计划");

        tv_right= (Button) findViewById(R.id.tv_right);
        tv_right.setOnClickListener(this);
        tv_right.setVisibility(View.GONE);
        Drawable drawable= getResources().getDrawable(R.drawable.gm_search);
        tv_right.setBackground(drawable);

        btn_left = (Button) findViewById(R.id.btn_back);
        mTabLayout = (SlidingTabLayout) findViewById(R.id.bldz_circle_tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.pager);
        btn_left.setOnClickListener(this);
    }

    private void setViews() {

        // These extras are read as they are, so a missing year_month, pers_level or dept_no stays
        // null and is handed to both fragments unchanged.
        year_month=getIntent().getStringExtra("year_month");
        pers_level=getIntent().getStringExtra("pers_level");
        dept_no=getIntent().getStringExtra("dept_no");
        // Only year gets a default: without the extra it becomes the current calendar year as a
        // string from Calendar.YEAR, so the fragments always receive a non-null year.
        if(getIntent().getStringExtra("year")!=null){
            year=getIntent().getStringExtra("year");
        }else {
            Calendar a = Calendar.getInstance();
            year=String.valueOf(a.get(Calendar.YEAR));
        }

        mTabLayout.setIndicatorColor(getResources().getColor(R.color.blue_Color));
        mTabLayout.setTextSelectColor(getResources().getColor(R.color.blue_Color));
        mTabLayout.setDividerColor(getResources().getColor(R.color.blue_Color));

        String[] titles = {"未完成", "已完成"};


        fragments = new ArrayList<>();

        // List order fixes the tab mapping: index 0 holds the "0" fragment under the first title
        // and index 1 holds the "1" fragment under the second. The tab listener relies on this
        // when it looks up fragments by tab position.
        PlanListFragment planListFragmentAll = PlanListFragment.newInstance("0",dept_no,pers_level,year_month,year);

        PlanListFragment planListFragmentUnDo = PlanListFragment.newInstance("1", dept_no,pers_level,year_month,year);

        fragments.add(planListFragmentAll);
        fragments.add(planListFragmentUnDo);

        mAdapter = new DetailsAdapter(getSupportFragmentManager(), fragments);

        mViewPager.setAdapter(mAdapter);
        mTabLayout.setViewPager(mViewPager, titles);
        mViewPager.setCurrentItem(0);
        // Selecting a tab switches the page, then calls refreshData on the matching fragment; the
        // cast holds because both list entries are PlanListFragment. Reselecting the current tab
        // does nothing, so it does not refresh.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
                PlanListFragment planListFragment = (PlanListFragment) fragments.get(position);
                planListFragment.refreshData();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Swiping between pages is disabled; pages change only via the tabs
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so the pager never receives a drag gesture.
                return true;
            }
        });

    }


    @Override
    public void onClick(View v) {
        // Only the back button is handled; any other id falls through without effect.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }


}
