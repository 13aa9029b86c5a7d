/*
 * Shows two SentCarFragment pages, the "0" (未派车) and "1" (已派车) lists, in a tab strip over a
 * ViewPager whose swiping is blocked, so the page only changes through tab taps. The tab listener
 * and the company picker dialog both copy the activity's seg_no into the fragment at the current
 * position and call its refreshData. That makes seg_no and index the shared state that keeps the
 * visible page filtered. onCreate must run initViews first because initListener and initData use
 * the views it finds, and initTabs fills fragmentList, which the listeners read later.
 */
package com.renrirex.commerceonline.carbooking.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.carbooking.fragment.SentCarFragment;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.visit.html.DetailsAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的派车管理
 */
public class MySentCarManageActivity extends FragmentActivity {
    private TextView tite_tv, tv_right;
    private Button btn_left;
    private SlidingTabLayout tabLayout;
    private DetailsAdapter pagerAdapter;
    private ViewPager pager;
    private List<Fragment> fragmentList;
    /**
     * Position of the tab last chosen through onTabSelect; it starts at 0 to match
     * setCurrentItem(0), and the picker dialog refreshes only the fragment at this position.
     */
    private int index = 0;                  //fragment索引
    /**
     * Set from Utils.getSeg_no() in initData and replaced by the dialog choice; each tab selection
     * hands the current value to the fragment it shows.
     */
    private String seg_no = "";             //分公司代码值

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_objection);
        initViews();
        initListener();
        initData();
    }

    /**
     * 初始化组件
     */
    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        pager = (ViewPager) findViewById(R.id.pager);
    }

    /**
     * 显示分公司选择对话框，并刷新当前fragment
     */
    private void showSelectSegNoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择公司类型");
        // The two arrays are parallel: the label at position which goes into tv_right and the code
        // at the same position becomes seg_no, so they must keep the same length and order.
        final String[] style = {"天津宝钢", "天津宝井", "天津北辰"};
        final String[] style_leave_type = {"00129", "00145", "00186"};
        //    设置一个下拉的列表选择项
        builder.setItems(style, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                seg_no = style_leave_type[which];
                tv_right.setText(style[which]);
                // Only the visible page reloads here; the other page receives the new seg_no when
                // its tab is next selected.
                SentCarFragment sentCarFragment = (SentCarFragment) fragmentList.get(index);
                sentCarFragment.seg_no = seg_no;
                sentCarFragment.refreshData();
            }
        });
        builder.show();
    }

    /**
     * 初始化
     */
    private void initData() {
        tite_tv.setText("我的派车管理");
        // The filter entry appears only when the user's own code is one of the three codes the
        // dialog offers; otherwise it is hidden and seg_no stays the user's own code.
        if (Utils.getSeg_no().equals("00129") || Utils.getSeg_no().equals("00145") || Utils.getSeg_no().equals("00186")) {
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText("筛选");
        } else {
            tv_right.setVisibility(View.GONE);
        }
        seg_no = Utils.getSeg_no();
        initTabs();
    }

    /**
     * 添加未派车和已派车两个fragment，并显示在Tab中
     */
    private void initTabs() {
        fragmentList = new ArrayList<Fragment>();
        String[] titles = new String[]{"未派车", "已派车"};
        // seg_no must already be set before this runs, and the "0"/"1" argument order must match
        // the titles array.
        fragmentList.add(SentCarFragment.newInstance("0", seg_no));
        fragmentList.add(SentCarFragment.newInstance("1", seg_no));
        pagerAdapter = new DetailsAdapter(getSupportFragmentManager(), fragmentList);
        pager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(pager, titles);
        pager.setCurrentItem(0);
        // A limit equal to the page count (2) keeps both fragments alive, so neither page is
        // rebuilt when tabs switch.
        pager.setOffscreenPageLimit(fragmentList.size());
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectSegNoDialog();
            }
        });
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                pager.setCurrentItem(position);
                // Recorded so a later dialog choice refreshes the page now on screen.
                index = position;
                SentCarFragment sentCarFragment = (SentCarFragment) fragmentList.get(position);
                sentCarFragment.seg_no = seg_no;
                sentCarFragment.refreshData();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // 禁止滑动切换页面
        pager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming every touch means swipes never reach the pager, which keeps index in
                // step with the visible page because only tab taps can change it.
                return true;
            }
        });
    }
}
