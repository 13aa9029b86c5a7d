/*
 * Shows one quality objection in two tabs: main-item details and sub-item/bundle info. Both are
 * built from the Parcelable passed as "data" and the caller's user level. The title is picked from
 * the objection's dissent status, and the right-hand "保存" text asks the sub-item fragment to save.
 * The fragments call back into the public methods here to pass the weight total to the details
 * tab, toggle the save text, or finish with RESULT_OK. The result carries a flag telling the list
 * whether the operation was a cancel. Without a "data" extra, no tabs or adapter are set up.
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
import com.renrirex.commerceonline.objection.bean.QualityObjectionMainItem;
import com.renrirex.commerceonline.objection.fragment.QualityObjectionMainItemFragment;
import com.renrirex.commerceonline.objection.fragment.QualityObjectionSubItemFragment;
import com.renrirex.commerceonline.visit.html.DetailsAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 质量异议详情页，分为2大块：主项、子项
 */
public class QualityObjectionDetailsActivity extends FragmentActivity {
    private TextView tite_tv, tv_right;
    private Button btn_left;
    private SlidingTabLayout tabLayout;
    private ViewPager pager;
    private QualityObjectionMainItem data;
    private DetailsAdapter pagerAdapter;
    private String userLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_objection_details);
        initViews();
        initListener();
        initData();
    }

    private void initData() {
        tv_right.setText("保存");
        data = getIntent().getParcelableExtra("data");
        // A missing or empty level falls back to "2" further down.
        userLevel = getIntent().getStringExtra("userLevel");
        if (data != null) {
            if (TextUtils.isEmpty(userLevel)) {
                userLevel = "2";
            }
            if ("20".equals(data.getDissent_status())) {
                tite_tv.setText("异议受理");
            } else if ("25".equals(data.getDissent_status())) {
                tite_tv.setText("处理人确认");
            } else if ("26".equals(data.getDissent_status())) {
                tite_tv.setText("待转需求抱怨");
            } else if ("30".equals(data.getDissent_status())) {
                // An empty gf_dissent_id_by picks the first title. Statuses other than those
                // listed leave the title unchanged.
                if ("".equals(data.getGf_dissent_id_by())) {
                    tite_tv.setText("新增异议审核");
                } else {
                    tite_tv.setText("宝时达新增异议审核");
                }
            }

            String[] mTitles = {"详细信息", "子项及捆包信息"};
            List<Fragment> fragmentList = new ArrayList<>();
            // Position 0 must stay the main-item fragment and position 1 the sub-item fragment;
            // setWeightAmount and the save click fetch them by these indices.
            fragmentList.add(QualityObjectionMainItemFragment.newInstance(data, userLevel));
            fragmentList.add(QualityObjectionSubItemFragment.newInstance(data.getDissent_status(), data.getSeg_no(), data.getDissent_id_bsdtemp(), userLevel));
            pagerAdapter = new DetailsAdapter(getSupportFragmentManager(), fragmentList);
            pager.setAdapter(pagerAdapter);
            tabLayout.setViewPager(pager, mTitles);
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

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 保存数据
                QualityObjectionSubItemFragment subItemFragment = (QualityObjectionSubItemFragment) pagerAdapter.getItem(1);
                // Saving is handled entirely by the sub-item fragment fetched at position 1.
                subItemFragment.saveSubItemPackInfo();
            }
        });

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                pager.setCurrentItem(position);
                // On a tab tap the save text is toggled for status 25 at any level; on a swipe
                // below, it also requires level "1".
                if ("25".equals(data.getDissent_status())) {
                    switchSaveBtn(position);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // 跟随分页同步选中按钮
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
                if ("25".equals(data.getDissent_status()) && "1".equals(userLevel)) {
                    switchSaveBtn(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 设置是否显示“保存”按钮，只在子项页显示
     */
    private void switchSaveBtn(int position) {
        // Position 1, the sub-item tab, shows the save text; any other position hides it.
        if (position == 1) {
            showRightText();
        } else {
            hideRightText();
        }
    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        pager = (ViewPager) findViewById(R.id.pager);
    }

    /**
     * 操作成功，返回页面列表并关闭当前页面
     */
    public void finishWithOperationSuccess() {
        Intent intent = new Intent();
        // false tells the list that a normal operation succeeded; finishWithCancelOperationSuccess
        // sends true instead.
        intent.putExtra("is_cancel_operation", false);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 取消操作成功，返回页面列表并关闭当前页面
     */
    public void finishWithCancelOperationSuccess() {
        Intent intent = new Intent();
        intent.putExtra("is_cancel_operation", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 将重量合计传给详细信息页
     */
    public void setWeightAmount(float weightAmount) {
        QualityObjectionMainItemFragment itemFragment = (QualityObjectionMainItemFragment) pagerAdapter.getItem(0);
        // A null fragment from the adapter is skipped, so the weight is simply dropped.
        if (itemFragment != null) {
            itemFragment.setWeightAmount(weightAmount);
        }
    }

    public void showRightText() {
        tv_right.setVisibility(View.VISIBLE);
    }

    public void hideRightText() {
        tv_right.setVisibility(View.GONE);
    }
}
