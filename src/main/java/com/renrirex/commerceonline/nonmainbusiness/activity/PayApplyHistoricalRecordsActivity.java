/*
 * Shows the current user's payment application history as a paged list fetched from a web service.
 * Pull-to-refresh reloads from the first page, and pull-up loads the next page. Every load goes
 * through BybusinessData, which runs the request on a one-off worker thread and passes the parsed
 * rows to onSuccess, or an error text to onFail; both post their work to the UI thread. The
 * listeners and callbacks share pageNum (pages already shown) and isLastPage: a request always
 * asks for page pageNum + 1, and only onSuccess advances pageNum. Tapping a row opens its details,
 * and a RESULT_OK return from there reloads the list.
 */
package com.renrirex.commerceonline.nonmainbusiness.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.nonmainbusiness.adapter.PayApplyAdapter;
import com.renrirex.commerceonline.nonmainbusiness.bean.PayApplyBean;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayApplyHistoricalRecordsActivity extends FragmentActivity {

    /**
     * Request code for the details screen; onActivityResult reloads the list only for this code
     * combined with RESULT_OK.
     */
    public static final int REQUST_CODE_DEJECT = 10002;
    private PayApplyAdapter adapter;
    private Button btn_left;
    private ListView listView;
    private TextView tite_tv;
    private TextView tv_right;
    private XRefreshView mRefreshView;
    protected LoadingDialog proDialog;
    /**
     * Number of pages already loaded into the adapter; 0 means none, so the next request sends
     * page 1.
     */
    private int pageNum = 0;
    /**
     * Rows requested per page; onFail also divides the adapter count by it to rebuild pageNum.
     */
    private int pageSize = 10;
    /**
     * Set once a page comes back with fewer than 10 rows; it blocks further load-more requests
     * until a refresh clears it.
     */
    private boolean isLastPage = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_non_main_business);
        initViews();
        initListener();
        // initData ends in refreshData, whose load is carried out by the onRefresh listener, so
        // initListener has to run first.
        initData();
    }

    /**
     * 控件初始化
     */
    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        mRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        listView = (ListView) findViewById(R.id.lv_policy_approval);
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Reports RESULT_OK with an empty Intent to the caller before closing.
                PayApplyHistoricalRecordsActivity.this.setResult(RESULT_OK, intent);
                finish();
            }
        });
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting pageNum before the request makes BybusinessData ask for page 1 and
                // makes onSuccess replace the list rather than append to it.
                pageNum = 0;
                isLastPage = false;
                BybusinessData();
                // Re-enables pull-up, which onSuccess or onLoadMore may have switched off after
                // the last page.
                mRefreshView.setPullLoadEnable(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // While more pages may exist, fetch page pageNum + 1; otherwise end the load-more
                // animation, switch pull-up off and tell the user everything is loaded.
                if (isLastPage == false) {
                    BybusinessData();
                } else {
                    mRefreshView.stopLoadMore();
                    mRefreshView.setPullLoadEnable(false);
                    showToast("已全部加载完毕");
                }
            }
        });
        /**
         item点击监听器
         @param parent     实际是ListView
         @param view       每个layout根布局
         @param position   每条数据的下标，从0开始
         @param id         每条数据的id，一般与position一样
         */
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's bean at this position is sent whole as an extra; the details
                // screen's answer returns through onActivityResult under REQUST_CODE_DEJECT.
                PayApplyBean businessBean = (PayApplyBean) adapter.getItem(position);
                Intent intent = new Intent(PayApplyHistoricalRecordsActivity.this, PayApplyDetailsActivity.class);
                intent.putExtra("tag", "historical");
                intent.putExtra("businessBean", businessBean);
                startActivityForResult(intent, REQUST_CODE_DEJECT);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code or request code leaves the list unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUST_CODE_DEJECT) {
                refreshData();
            }
        }
    }

    private void initData() {
        tite_tv.setText("付款申请历史记录");
        // The adapter starts empty; the first page arrives through refreshData.
        adapter = new PayApplyAdapter(new ArrayList<>());
        listView.setAdapter(adapter);
        mRefreshView.setPullRefreshEnable(true);//设置下拉刷新是否可见
        mRefreshView.setPullLoadEnable(true);//设置上拉刷新是否可用
        mRefreshView.setPinnedContent(true);//设置刷新View是固定还是跟随内容滚动
        refreshData();
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Clears the last-page flag so a reload started from here, at start-up or after returning
        // from details, can page again.
        isLastPage = false;
        mRefreshView.startRefresh();// 开始自动刷新
    }

    /**
     * 获取付款申请历史记录列表
     */
    private void BybusinessData() {
        // A new cached pool is created per call for this single task; the shutdown below lets the
        // submitted task finish and its thread then end.
        ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
        cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject params = new JSONObject();
                    params.put("seg_no", Utils.getSeg_no(PayApplyHistoricalRecordsActivity.this));
                    params.put("user_id", Utils.getUserId(PayApplyHistoricalRecordsActivity.this));
                    // pageNum counts pages already shown, so the request asks for the next one:
                    // pageNum 0 sends "1", and pageNum 2 sends "3".
                    params.put("page_num", String.valueOf((pageNum + 1)));
                    params.put("page_size", String.valueOf(pageSize));
                    Object callWebService = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(params, "findPayApplyFormHistory"), CustomerVisitActivity.URL);
                    JSONObject jsonObject = new JSONObject(callWebService.toString());
                    // Status "1" with data.mess "1" yields the rows in data.zhuxiang. Status "1"
                    // with any other mess counts as success with no rows. Any other status passes
                    // the service's msg to onFail.
                    String code = jsonObject.get("status").toString();
                    List<PayApplyBean> dataList = new ArrayList<>();
                    if ("1".equals(code)) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String mes = data.getString("mess");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject jsonItem = jsonArr.getJSONObject(i);
                                dataList.add(convert2PayApplyBean(jsonItem));
                            }
                            onSuccess(dataList);
                        } else {
                            onSuccess(dataList);
                        }
                    } else {
                        String errorMsg = jsonObject.getString("msg");
                        onFail(errorMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("加载失败！");
                }
            }
        });

        // 关闭线程池
        cachedThreadPool.shutdown();
    }

    /**
     * 成功回调
     */
    private void onSuccess(final List<PayApplyBean> dataList) {
        // Posted to the UI thread because the adapter and refresh view are changed here, while the
        // request ran on a worker thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                if (dataList.size() >= 0) {
                    // pageNum is advanced before the check, so pageNum 1 means this was the first
                    // page: it replaces the list and scrolls to the top. Later pages are appended.
                    pageNum++;
                    if (pageNum == 1) {
                        adapter.replaceDataList(dataList);
                        listView.setSelection(0);
                    } else {
                        adapter.addDataList(dataList);
                    }
                    // A page shorter than 10 rows is taken as the last one. For example, 7 rows
                    // ends paging, while exactly 10 leaves pull-up on, so a further request may
                    // return 0 rows.
                    if (dataList.size() < 10) {
                        isLastPage = true;
                        mRefreshView.setPullLoadEnable(false);//设置上拉刷新是否可用
                    }
                } else {
                    isLastPage = true;
                    mRefreshView.setPullLoadEnable(false);//设置上拉刷新是否可用
                }
                //如果数据为空，也会显示toast
                if (adapter.getCount() == 0) {
                    // When the list holds nothing at all, both pull gestures are switched back on
                    // so the user can retry, overriding the last-page disabling above.
                    showToast("查询结果为空！");
                    mRefreshView.setPullLoadEnable(true);//设置上拉刷新是否可用
                    mRefreshView.setPullRefreshEnable(true);//设置下拉刷新是否可见
                }
            }
        });
    }

    /**
     * 失败回调
     */
    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                //如果请求失败，pageNum要根据adapter原始集合大小重新算
                if (pageNum == 0) {
                    // After a failed refresh pageNum is 0, so it is rebuilt from the rows still
                    // shown, rounding up: 25 rows with pageSize 10 gives 3, 20 rows gives 2, and
                    // no rows gives 0.
                    if (adapter.getCount() % pageSize == 0) {
                        pageNum = adapter.getCount() / pageSize;
                    } else {
                        pageNum = adapter.getCount() / pageSize + 1;
                    }
                }
                // Keeps both pull gestures usable while the list is empty, so the user can try
                // again.
                if (adapter.getCount() == 0) {
                    mRefreshView.setPullLoadEnable(true);//设置上拉刷新是否可用
                    mRefreshView.setPullRefreshEnable(true);//设置下拉刷新是否可见
                }
                showToast(message);
            }
        });
    }

    /**
     * Toast
     *
     * @param message
     */
    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * JsonObject转对象
     */
    private PayApplyBean convert2PayApplyBean(JSONObject jsonObject) {
        // Maps one JSON row onto a PayApplyBean by turning it back into text for JsonUtils.
        return JsonUtils.String2Object(jsonObject.toString(), PayApplyBean.class);
    }
}
