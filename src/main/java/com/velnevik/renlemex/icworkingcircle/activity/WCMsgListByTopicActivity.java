/*
 * Shows messages for one topic, read from the intent extra "topic" as a serializable TopicBean,
 * under a tab strip over a view pager with two pages. The title shows the topic's name when the
 * extra is present, and the adapter gets the two tab titles and the topic, which may be null.
 * initView must run before initData, which uses the views it finds. Selecting a page does nothing
 * beyond the pager's own switch.
 */
package com.velnevik.renlemex.icworkingcircle.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.velnevik.renlemex.base.BaseActivity;
import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.icworkingcircle.adapter.WcMsgByTopicPagerAdapter;
import com.velnevik.renlemex.icworkingcircleservice.bean.TopicBean;
import com.velnevik.renlemex.utils.DisplayUtil;
import com.velnevik.renlemex.view.CustomViewPager;
import com.velnevik.renlemex.view.PagerSlidingTabStrip;

/**
 * @ClassName: WCMsgListByTopicActivity
 * @Description: 按话题显示消息列表
 * 
 */
public class WCMsgListByTopicActivity extends BaseActivity {
  private PagerSlidingTabStrip tabs;
  private WcMsgByTopicPagerAdapter mAdapter;
  private CustomViewPager mViewPager;
  private TextView mBackTv;
  private TextView mTitleTv;
  /**
   * Read once in initData and null when the intent has no "topic" extra. In that case the title
   * stays unset and the adapter receives null.
   */
  private TopicBean mTopicBean;
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_wc_topic_msg);
    initView();
    initData();
  }
  
  private void initView() {
    mBackTv = (TextView) findViewById(R.id.header_bar_tv_back);
    mTitleTv = (TextView) findViewById(R.id.header_bar_tv_title);
    mViewPager = (CustomViewPager) findViewById(R.id.pager);
    tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
    
    tabs.setShouldExpand(true);
    // The strip is styled with dip2px sizes of 16, 1 and 4 and with the wc_title normal and
    // selected colour resources.
    tabs.setTextSize(DisplayUtil.dip2px(this, 16));
    tabs.setTextColor(getResources().getColor(R.color.wc_title_normal_color));
    tabs.setTabBackground(R.color.transparent);
    tabs.setSelectedTextColorResource(R.color.wc_title_selected_color);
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
    // getSerializableExtra returns null when the "topic" key is missing, and the cast fails if
    // another serializable type was stored under it.
    mTopicBean = (TopicBean) getIntent().getSerializableExtra("topic");
    if (mTopicBean != null) {
      mTitleTv.setText(mTopicBean.topicName);
    }
    
    String[] titles = new String[] { getString(R.string.wc_msg_topic_title),
            getString(R.string.wc_msg_topic_file) };
    // The adapter receives the topic along with the two titles. The topic is passed even when it
    // is null.
    mAdapter = new WcMsgByTopicPagerAdapter(getSupportFragmentManager(),
            titles, mTopicBean);
    // 绑定适配器
    mViewPager.setAdapter(mAdapter);
    // 绑定到Tab
    tabs.setViewPager(mViewPager);
    // 设置page监听事件
    tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      
      // This listener is empty, so a page change here triggers no refresh, unlike the page
      // listener in WCMoreListActivity.
      @Override
      public void onPageSelected(int arg0) {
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
