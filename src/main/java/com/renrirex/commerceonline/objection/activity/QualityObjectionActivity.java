/*
 * Shows the quality objection list as swipeable tabs, whose set depends on the user's permission
 * level, and shares one filter condition with every tab. On create it binds the views and
 * listeners, then asks a web service on a background thread for the user's level. onSuccess or
 * onFail switch back to the UI thread, dismiss the loading dialog, and then either build the tabs
 * or show a toast. The filter button opens QualityObjectionFilterActivity with the current
 * condition. When a different condition comes back, the visible tab reloads at once and the other
 * tabs are only flagged. fragmentList stays null until the level reply arrives, so a filter result
 * before then only replaces the stored condition.
 */
package com.renrirex.commerceonline.objection.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.objection.bean.QualityObjectionFilterCondition;
import com.renrirex.commerceonline.objection.fragment.QualityObjectionFragment;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.visit.html.DetailsAdapter;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.renrirex.iplat4mandroid.ui.view.login.DeviceAdminActiveActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 质量异议首页
 */
public class QualityObjectionActivity extends FragmentActivity {
    public static String URL = ConstantData.YWSP_URL;
    public static String NAMESPACE = ConstantData.YWSP_NAMESPACE;
    /**
     * Must match the request code checked in onActivityResult, or returned filter conditions are
     * ignored.
     */
    private static final int REQUST_CODE_FILTER = 10001;
    private TextView tite_tv;
    private Button btn_left, btn_right;
    private SlidingTabLayout tabLayout;
    private ViewPager pager;
    private LoadingDialog proDialog;
    /**
     * Starts as a default condition so the filter screen and every fragment get a non-null object.
     * A new filter replaces it rather than changing it in place.
     */
    private QualityObjectionFilterCondition filterCondition = new QualityObjectionFilterCondition();
    private DetailsAdapter pagerAdapter;
    /**
     * Null until initTabs runs; onActivityResult checks this before touching any tab.
     */
    private List<Fragment> fragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_objection);
        // Order matters: views must be bound before listeners attach, and before initData sets
        // text and starts the query.
        initViews();
        initListener();
        initData();
    }

    private void initData() {
        tite_tv.setText(getString(R.string.quality_objection));
        btn_right.setBackgroundResource(R.drawable.icon_shaixuan);
        btn_right.setVisibility(View.VISIBLE);
        // Tabs are not built here; they appear only after the permission query succeeds.
        queryPermissions();
    }

    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QualityObjectionActivity.this, QualityObjectionFilterActivity.class);
                intent.putExtra("filter_condition", filterCondition);
                // The result comes back through onActivityResult with the same request code.
                startActivityForResult(intent, REQUST_CODE_FILTER);
            }
        });
        // Tab and pager listeners mirror each other: a tab tap moves the pager, and a swipe marks
        // the matching tab.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                pager.setCurrentItem(position);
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
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        btn_right = (Button) findViewById(R.id.btn_right);
        tabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        pager = (ViewPager) findViewById(R.id.pager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUST_CODE_FILTER && resultCode == RESULT_OK) {
            // The new condition is compared with equals, so an unchanged filter triggers no reload
            // at all.
            QualityObjectionFilterCondition condition = data.getParcelableExtra("filter_condition");
            if (!condition.equals(filterCondition)) {
                filterCondition = condition;
                if (fragmentList != null) {
                    // The visible tab reloads immediately; every other index is passed to
                    // notificationChildFragmentRefresh, which only sets its refresh flag.
                    int index = tabLayout.getCurrentTab();
                    refreshFragmentData(index);
                    for (int i = 0; i < fragmentList.size(); i++) {
                        if (i != index) {
                            notificationChildFragmentRefresh(i);
                        }
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 根据索引位置标记Fragment子项需要刷新
     */
    public void notificationChildFragmentRefresh(int index) {
        // 只有两个分页时，不标记第一项
        if (index == 0 && fragmentList.size() == 2) {
            // With the two-tab layout, index 0 is skipped. Example: with four tabs and current tab
            // 2, indices 0, 1 and 3 are flagged; with two tabs and current tab 1, nothing is
            // flagged.
            return;
        }
        // An index past the end is ignored instead of throwing.
        if (index <= fragmentList.size() - 1) {
            QualityObjectionFragment fragment = (QualityObjectionFragment) fragmentList.get(index);
            fragment.setNeedRefreshData(true);
        }
    }

    /**
     * 刷新当前选中项的子Fragment数据
     */
    public void refreshFragmentData(int index) {
        // No bounds check here, so index must be a valid tab position.
        QualityObjectionFragment fragment = (QualityObjectionFragment) fragmentList.get(index);
        // Sets the same flag used for background tabs, then asks the fragment to reload now.
        fragment.setNeedRefreshData(true);
        fragment.refreshData();
    }

    /**
     * Returns whichever condition object is current; onActivityResult swaps in a new one when the
     * filter changes.
     */
    public QualityObjectionFilterCondition getFilterCondition() {
        return filterCondition;
    }


    // ----------------------------------- 权限查询相关 -----------------------------------
    // 查询权限
    private void queryPermissions() {
        // Created before the background work starts; both onSuccess and onFail dismiss it.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        // A new pool is made on every call. The shutdown below lets this single task finish and
        // stops further submissions.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject param = null;
                try {
                    param = new JSONObject();
                    param.put("seg_no", Utils.getSeg_no(DeviceAdminActiveActivity.getActivity()));
                    param.put("user_id", Utils.getUserId(DeviceAdminActiveActivity.getActivity()));
                    // A blocking network call, which is why it runs off the UI thread.
                    Object returnObj = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE,
                            NAMESPACE,
                            CustomerVisitActivity.paramsPack(param, "findBSDDessentTreater"), URL);

                    // Any JSON parse or missing-key error lands in the catch and is reported as a
                    // server error.
                    JSONObject jsonObj = new JSONObject(returnObj.toString());
                    String status = jsonObj.get("status").toString();
                    // Success needs both the top-level status and data.mes to equal "1". Every
                    // failure branch shows the top-level msg.
                    if ("1".equals(status)) {
                        JSONObject jsonData = jsonObj.getJSONObject("data");
                        String mes = jsonData.getString("mes");
                        if ("1".equals(mes)) {// 成功
                            JSONArray jsonArr = jsonData.getJSONArray("zhuxiang");
                            if (jsonArr.length() > 0) {
                                // Only the first array entry is read. A missing pers_level stays
                                // "", which leads to the two-tab layout.
                                JSONObject jsonObject = jsonArr.getJSONObject(0);
                                String pers_level = "";
                                if (jsonObject.has("pers_level")) {
                                    pers_level = jsonObject.getString("pers_level");
                                }
                                onSuccess(pers_level);
                            } else {
                                onFail("数据错误");
                            }
                        } else if ("0".equals(mes)) {// 错误
                            onFail(jsonObj.getString("msg"));
                        } else {// 其它
                            onFail(jsonObj.getString("msg"));
                        }
                    } else {
                        onFail(jsonObj.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        });
        executorService.shutdown();
    }

    private void onSuccess(final String pers_level) {
        // UI-thread hop is required because the dialog and the tab views are touched here.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                initTabs(pers_level);
            }
        });
    }

    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(QualityObjectionActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initTabs(String pers_level) {
        String[] mTitles;
        // Rebuilt from scratch each call, so tab indices always match this list.
        fragmentList = new ArrayList<>();
        // 级别为1时，页面上要有“全部”和“待审核”这2个按钮
        if ("1".equals(pers_level)) {
            // Titles pair with fragments by position: level "1" gives all, 20, 25, 30; any other
            // level gives 25 and 30 only.
            mTitles = new String[]{"全部", "待审核", "待确认", "已确认"};
            fragmentList.add(QualityObjectionFragment.newInstance("all", filterCondition));
            fragmentList.add(QualityObjectionFragment.newInstance("20", filterCondition));
        } else {// 其他级别，页面上只有“待确认”和“已确认”按钮
            mTitles = new String[]{"待确认", "已确认"};
        }
        // These two status tabs are added in both layouts, after the level-1 extras.
        fragmentList.add(QualityObjectionFragment.newInstance("25", filterCondition));
        fragmentList.add(QualityObjectionFragment.newInstance("30", filterCondition));
        pagerAdapter = new DetailsAdapter(getSupportFragmentManager(), fragmentList);
        pager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(pager, mTitles);
        pager.setCurrentItem(0);
        // The limit equals the tab count, so the pager keeps every page instead of destroying
        // off-screen ones.
        pager.setOffscreenPageLimit(fragmentList.size());
    }
}
