/*
 * Shows one upload record in two tabs, a main-details fragment and a sub-item fragment, held in a
 * ViewPager that is linked to a sliding tab strip. initData builds the tabs and then, only when
 * the intent carries a non-empty information_num_ex, fetches the record on a worker thread through
 * the findToUploadList call. The record is sent to the endpoint and namespace of
 * QualityObjectionNewActivity. onSuccess passes the first returned record to both fragments, and
 * onFail shows a toast. finishWithOperationSuccess closes the screen with RESULT_OK for a caller
 * that started it for a result.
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
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.objection.bean.UploadInformationBean;
import com.renrirex.commerceonline.objection.fragment.UploadContractMainItemFragment;
import com.renrirex.commerceonline.objection.fragment.UploadContractSubItemFragment;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.visit.html.DetailsAdapter;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadContractDetailsActivity extends FragmentActivity {
    private TextView tite_tv;
    private Button btn_left;
    private SlidingTabLayout tabLayout;
    private ViewPager pager;
    private DetailsAdapter pagerAdapter;
    /**
     * Key of the record to load; when it is null or empty, no request is made and the tabs stay
     * without data.
     */
    private String information_num_ex;
    private LoadingDialog proDialog;
    /**
     * Kept as fields so onSuccess can push the loaded record straight into both fragments.
     */
    UploadContractMainItemFragment uploadContractMainItemFragment;
    UploadContractSubItemFragment uploadContractSubItemFragment;
    /**
     * Never changed in this class, so every request asks for page 1 with a size of 10.
     */
    private int pageNum = 0;
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_objection_details);
        // initViews must run first, because initListener and initData use the views it looks up.
        initViews();
        initListener();
        initData();

    }

    private void initData() {
        information_num_ex = getIntent().getStringExtra("information_num_ex");
        tite_tv.setText("上传合同");
        // The titles follow fragmentList order: index 0 is the main-item fragment and index 1 is
        // the sub-item fragment.
        String[] titles = {"详细信息", "子项信息"};
        List<Fragment> fragmentList = new ArrayList<>();
        uploadContractMainItemFragment = UploadContractMainItemFragment.newInstance();
        uploadContractSubItemFragment = UploadContractSubItemFragment.newInstance();

        fragmentList.add(uploadContractMainItemFragment);
        fragmentList.add(uploadContractSubItemFragment);
        pagerAdapter = new DetailsAdapter(getSupportFragmentManager(), fragmentList);
        pager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(pager, titles);
        pager.setCurrentItem(0);
        if (!TextUtils.isEmpty(information_num_ex)) {
            // The dialog is created only when a request will follow, because only the request's
            // onSuccess or onFail dismisses it.
            proDialog = LoadingDialog.getInstance(this,
                    getResources().getString(R.string.data_obtain), false);
            getDataByPage();
        }
    }

    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UploadContractDetailsActivity.this.finish();
            }
        });
        // Together with the page-change listener below, keeps the tab strip and the pager in step
        // in both directions.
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
    }

    private void getDataByPage() {
        // A fresh executor per call; shutdown after submitting lets the task run to completion and
        // accepts no more tasks.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(UploadContractDetailsActivity.this));
                    json.put("user_id", Utils.getUserId(UploadContractDetailsActivity.this));
                    json.put("page_num", String.valueOf((pageNum + 1)));
                    json.put("page_size", String.valueOf(pageSize));
                    json.put("information_num_ex", information_num_ex);
                    // Uses the static URL and NAMESPACE of QualityObjectionNewActivity, not this
                    // class's own fields.
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionNewActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "findToUploadList"), QualityObjectionNewActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    List<UploadInformationBean> dataList = new ArrayList<>();
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        // This response reads its inner flag from "message" and its error text
                        // from "message_desc"; the outer failure still uses "msg".
                        String mes = data.getString("message");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");

                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject jsonObject = jsonArr.getJSONObject(i);

                                UploadInformationBean mainItem = convert2UploadInformation(jsonObject);
                                dataList.add(mainItem);
                            }
                            onSuccess(dataList);
                        } else if ("0".equals(mes)) {
                            // An empty result reaches onSuccess, which only dismisses the dialog,
                            // so the fragments stay as they were.
                            onSuccess(dataList);
                        } else {
                            onFail(data.getString("message_desc"));
                        }
                    } else {
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        });
        executorService.shutdown();
    }

    private void onSuccess(final List<UploadInformationBean> dataList) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // Only the first record is used, and both fragments get the same object; extra
                // rows and a null first entry are ignored.
                if (dataList.size() > 0) {
                    UploadInformationBean data = dataList.get(0);
                    if (data != null) {
                        uploadContractMainItemFragment.initData(data);
                        uploadContractSubItemFragment.initsubData(data);
                    }
                }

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
                Toast.makeText(UploadContractDetailsActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Round-trips the JSON object through its text form so JsonUtils can map it onto
     * UploadInformationBean.
     */
    private static UploadInformationBean convert2UploadInformation(JSONObject jsonObject) {
        return JsonUtils.String2Object(jsonObject.toString(), UploadInformationBean.class);
    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        pager = (ViewPager) findViewById(R.id.pager);
    }

    /**
     * Sets RESULT_OK with an empty intent before finishing, so the launching screen sees success
     * in its onActivityResult.
     */
    public void finishWithOperationSuccess() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }
}
