/*
 * Shows a screen with a back button, a title and a tab strip over a view pager whose two pages
 * take their titles from string resources and come from WCMoreListAdapter. onCreate inflates the
 * layout, then initView finds and styles the views, then initData wires the header, the adapter
 * and the page listener; initData uses fields that only initView sets, so that order is required.
 * Selecting a page calls changeRefreshData on the adapter's item for that position.
 */
package com.velnevik.renlemex.icworkingcircle.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.velnevik.renlemex.base.BaseActivity;
import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.icworkingcircle.adapter.WCMoreListAdapter;
import com.velnevik.renlemex.utils.DisplayUtil;
import com.velnevik.renlemex.view.CustomViewPager;
import com.velnevik.renlemex.view.PagerSlidingTabStrip;

public class WCMoreListActivity extends BaseActivity {
  private PagerSlidingTabStrip tabs;
  private WCMoreListAdapter mWCMoreListAdapter;
  private CustomViewPager viewPager;
  private TextView mBackTv;
  private TextView mTitleTv;
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_wc_morelist);
    initView();
    initData();
  }
  
  private void initView() {
    mBackTv = (TextView) findViewById(R.id.header_bar_tv_back);
    mTitleTv = (TextView) findViewById(R.id.header_bar_tv_title);
    viewPager = (CustomViewPager) findViewById(R.id.viewpager);
    tabs = (PagerSlidingTabStrip) findViewById(R.id.wc_morelist_tabs);
    
    tabs.setShouldExpand(true);
    // Text size, underline height and indicator height go through DisplayUtil.dip2px with 16, 1
    // and 4; colours and the transparent tab background come from resources.
    tabs.setTextSize(DisplayUtil.dip2px(this, 16));
    tabs.setTextColor(getResources().getColor(R.color.wc_morelist_title_normal_color));
    tabs.setTabBackground(R.color.transparent);
    tabs.setSelectedTextColorResource(R.color.wc_morelist_title_selected_color);
    
    tabs.setUnderlineHeight(DisplayUtil.dip2px(this, 1));
    tabs.setIndicatorHeight(DisplayUtil.dip2px(this, 4));
  }
  
  private void initData() {
    // 显示返回键
    mBackTv.setVisibility(View.VISIBLE);
    mBackTv.setOnClickListener(new View.OnClickListener() {
      
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    mTitleTv.setText(getResources().getString(R.string.wc_more_list_title));
    String[] titles = new String[] { getString(R.string.wc_more_list_allwc),
            getString(R.string.wc_more_list_minewc) };
    // The two-element titles array is passed with the support fragment manager, and the adapter is
    // set on the pager before the pager is bound to the tab strip.
    mWCMoreListAdapter = new WCMoreListAdapter(getSupportFragmentManager(), titles);
    // 绑定适配器
    viewPager.setAdapter(mWCMoreListAdapter);
    // 绑定到Tab
    tabs.setViewPager(viewPager);
    // 设置page监听事件
    tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      
      @Override
      public void onPageSelected(int arg0) {
        // On every selection, including a tap on a tab, the adapter's item at the new position
        // gets changeRefreshData, so getItem must return a type that has that method.
        mWCMoreListAdapter.getItem(arg0).changeRefreshData();
      }
      
      @Override
      public void onPageScrolled(int arg0, float arg1, int arg2) {
        
      }
      
      @Override
      public void onPageScrollStateChanged(int arg0) {
        
      }
    });
    // 设置是否滑动
    tabs.setScanScroll(true);
  }
}
