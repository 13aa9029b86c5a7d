/*
 * Shows one contract main item, passed in through the launching Intent, across two swipeable pages
 * under a tab strip. onCreate binds the views, wires the listeners, then fills the data. Listeners
 * in both directions keep the selected tab and the visible page in step. If the Intent carries no
 * item, only the title is set and no pages are built.
 */
package com.renrirex.commerceonline.contract.act;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.contract.entity.ContractMainItem;
import com.renrirex.commerceonline.contract.fragment.ContractMainItemDetailFragment;
import com.renrirex.commerceonline.objection.fragment.ContractSubItemListFragment;
import com.renrirex.commerceonline.visit.html.DetailsAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class ContractDetailActivity extends FragmentActivity {
    /**
     * Intent extra key under which the caller puts the ContractMainItem as a Parcelable.
     */
    public static final String ARG_PARAM_DATA = "data";


    private TextView tite_tv;
    private Button btn_left;
    private SlidingTabLayout mTabLayout;
    private ViewPager mPager;
    private List<Fragment> fragmentList;
    private DetailsAdapter mPagerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_detail);
        // initViews must run first because initListener and initData dereference the views it
        // assigns.
        initViews();
        initListener();
        initData();
    }

    private void initData() {
        tite_tv.setText("合同强制生效申请详情");
        ContractMainItem mainItemData = getMainItemData();
        // Without the extra, no adapter is attached, so the pager and tabs stay empty.
        if(mainItemData!=null){
            // Titles pair with pages by index: index 0 is the detail fragment and index 1 is the
            // sub-item list, matching the add order below.
            String[] mTitles = {"详细信息", "子项信息"};
            fragmentList = new ArrayList<>();
            fragmentList.add(ContractMainItemDetailFragment.newInstance(mainItemData));
            fragmentList.add(ContractSubItemListFragment.newInstance(mainItemData));
            mPagerAdapter = new DetailsAdapter(getSupportFragmentManager(), fragmentList);
            mPager.setAdapter(mPagerAdapter);
            mTabLayout.setViewPager(mPager, mTitles);
            mPager.setCurrentItem(0);
            // The limit equals the page count (2), so both fragments stay alive and are not
            // rebuilt when switching tabs.
            mPager.setOffscreenPageLimit(fragmentList.size());
        }
    }

    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab tap moves the pager; the page listener below does the reverse for swipes.
                mPager.setCurrentItem(position);
            }
            @Override
            public void onTabReselect(int position) {

            }
        });
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        mTabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        mPager = (ViewPager) findViewById(R.id.pager);
    }

    private ContractMainItem getMainItemData() {
        // Returns null when the caller put no item under ARG_PARAM_DATA, which initData checks
        // for.
        return getIntent().getParcelableExtra(ARG_PARAM_DATA);
    }
}
