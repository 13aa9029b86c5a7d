/*
 * Shows one demand record, received as the "data" extra, in two swipeable tabs: a details page and
 * a processing page, both built from the same record. The tab strip and the pager keep each other
 * in step by listening to each other. When the status is "20" and the creator is the current user,
 * a withdraw action appears in the title bar. Confirming it posts the record's identifiers to the
 * web service on a background thread. On success the screen returns RESULT_OK so the list that
 * opened it reloads; on failure it shows a toast and stays open.
 */
package com.renrirex.commerceonline.threebestport.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.threebestport.bean.FindDemandInfo;
import com.renrirex.commerceonline.threebestport.fragment.DetailsFragment;
import com.renrirex.commerceonline.threebestport.fragment.OpinonFragment;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.visit.act.VisitCustomerActivity;
import com.renrirex.commerceonline.visit.html.DetailsAdapter;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FindDemandDetailsActivity extends FragmentActivity {

    private TextView tite_tv;
    private Button btn_left;
    private TextView tv_right;
    private SlidingTabLayout tabLayout;
    private ViewPager pager;
    private DetailsAdapter pagerAdapter;
    private FindDemandInfo data;
    /**
     * Mode text from the caller, passed on to the processing tab; it stays empty until initData
     * reads the extra.
     */
    private String tag = "";
    protected LoadingDialog proDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_demand_details);

        // Views must be found first, because the listeners and the data binding both use the
        // fields that initViews sets.
        initViews();
        initListener();
        initData();
    }

    private void initData() {
        // Without a record the screen stays blank: the title, the tabs and the withdraw button are
        // all skipped.
        data = getIntent().getParcelableExtra("data");
        tag = getIntent().getStringExtra("tag");

        if (data != null) {
            // The withdraw button stays hidden unless both conditions hold. For example, status
            // "20" on a record created by another user shows no button.
            if (data.getStatus().equals("20") && data.getCreate_person().equals(Utils.getUserId(this))) {//已提交,并且是申请人显示撤回
                tv_right.setText("撤回");
                tv_right.setVisibility(View.VISIBLE);
            }
            tite_tv.setText("”三最“港详情");

            String[] titles = {"详情", "处理情况"};

            List<Fragment> fragmentList = new ArrayList<>();

            // The fragment order must match the titles array, because the tab layout labels pages
            // by index.
            fragmentList.add(DetailsFragment.newInstance(data));
            fragmentList.add(OpinonFragment.newInstance(data, tag));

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

        // Tab taps move the pager and page swipes move the tab, so each control keeps the other in
        // sync.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                pager.setCurrentItem(position);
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
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBackAlertDialog();
            }
        });
    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        pager = (ViewPager) findViewById(R.id.pager);
    }

    private void showBackAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定撤回这条单据？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //点击确认相关的操作
                        FindDemandDetailsActivity.this.cancelApproval();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void cancelApproval() {
        // The loading dialog is kept in a field so the UI-thread callbacks can dismiss it when the
        // request ends.
        proDialog = LoadingDialog.getInstance(FindDemandDetailsActivity.this, getResources().getString(R.string.data_obtain), false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject paraJson = new JSONObject();
                    // The request names the record by its segment, creator, current status and
                    // demand id, adds the current user, and is packed under "exeSubmitBackG".
                    paraJson.put("seg_no", data.getSeg_no());
                    paraJson.put("user_id", Utils.getUserId(FindDemandDetailsActivity.this));
                    paraJson.put("create_person", data.getCreate_person());
                    paraJson.put("apply_status", data.getStatus());
                    paraJson.put("apply_id", data.getDemand_id());
                    Object webResult = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            VisitCustomerActivity.paramsPack(paraJson, "exeSubmitBackG"),
                            CustomerVisitActivity.URL);
                    JSONObject webObj = new JSONObject(webResult.toString());
                    String status = webObj.getString("status"); //status：1表示获取到数据
                    // Success needs status "1" and mess "1". Status "1" with another mess shows
                    // mess_desc, and any other status shows msg. If any of these keys is missing,
                    // JSONException falls through to the generic server-error toast.
                    if ("1".equals(status)) {
                        JSONObject joData = webObj.getJSONObject("data"); //data保存详细返回数据

                        String mess = joData.getString("mess");
                        if ("1".equals(mess)) {//1代表撤回成功
                            onBackSuccess();
                        } else {
                            String message = joData.getString("mess_desc");
                            onFail(message);
                        }
                    } else {
                        String rtnMsg = webObj.getString("msg");
                        onFail(rtnMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).start();
    }

    /**
     * Returns the intent that started this screen as the result and finishes; the list screen
     * reloads on RESULT_OK.
     */
    private void onBackSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Intent intent = getIntent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    /**
     * Keeps the screen open after dismissing the dialog, so the user can try the withdrawal again.
     */
    private void onFail(final String s) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(FindDemandDetailsActivity.this, s, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Public entry that closes the screen with RESULT_OK and an empty intent; the list screen
     * reloads on that result just as after a withdrawal.
     */
    public void dealSuccess() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }
}
