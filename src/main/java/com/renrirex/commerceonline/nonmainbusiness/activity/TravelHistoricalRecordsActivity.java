/*
 * Lists the current user's past out-of-town travel subsidy and expense records page by page, with
 * pull-to-refresh and pull-up load-more. Both gestures call BybusinessData, which queries the web
 * service on a background thread and hands the parsed TravelBean list to onSuccess or onFail; both
 * switch back to the UI thread. pageNum counts the pages already loaded, and isLastPage stops
 * further loading once a short page arrives; a refresh resets both. Tapping a row opens
 * TravelDetailsActivity, and an OK result from it triggers a fresh refresh.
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
import com.renrirex.commerceonline.nonmainbusiness.adapter.TravelAdapter;
import com.renrirex.commerceonline.nonmainbusiness.bean.TravelBean;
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

/**
 * 市外差旅补贴及费用历史记录
 */
public class TravelHistoricalRecordsActivity extends FragmentActivity {
    /**
     * Request code used when opening the detail screen; onActivityResult matches it to decide
     * whether to reload.
     */
    public static final int REQUST_CODE_DEJECT = 10002;

    private TextView tite_tv; // 标题
    private TextView tv_right;
    private Button btn_left; // 左边按钮
    private TravelAdapter adapter;
    /**
     * Zero means the next successful response replaces the list instead of appending to it.
     */
    private int pageNum = 0; // 当前是第几页
    /**
     * Sent to the server as page_size and used by onFail to turn a row count back into a page
     * count.
     */
    private int pageSize = 10; // 设置每页显示数量
    private XRefreshView mRefreshView;
    private boolean isLastPage = false; // 是否已加载最后一页
    protected LoadingDialog proDialog;
    private ListView listView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_non_main_business);
        initViews();
        initListener();
        initData();
    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        mRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        listView = (ListView) findViewById(R.id.lv_policy_approval);
    }


    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Reports RESULT_OK with an empty Intent to whatever started this screen.
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        //设置xRefreshView监听
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting pageNum before the request makes onSuccess see page 1 and replace the
                // list rather than append to it.
                pageNum = 0;
                isLastPage = false;
                BybusinessData();
                // 处理刷新后，列表变为有底可加载状态
                mRefreshView.setPullLoadEnable(true);

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // More pages are requested only while isLastPage is false. Otherwise the spinner
                // stops, pull-up is disabled and the user is told that everything is loaded.
                if (!isLastPage) {
                    BybusinessData();
                } else {
                    mRefreshView.stopLoadMore();
                    mRefreshView.setPullLoadEnable(false);
                    showToast("已全部加载完毕");
                }
            }
        });

        //列表监听
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TravelBean businessBean = (TravelBean) adapter.getItem(position);
                Intent intent = new Intent(TravelHistoricalRecordsActivity.this, TravelDetailsActivity.class);
                intent.putExtra("tag", "historical");
                // Passing the bean as an extra requires TravelBean to be Parcelable or
                // Serializable.
                intent.putExtra("businessBean", businessBean);
                startActivityForResult(intent, REQUST_CODE_DEJECT);
            }
        });
    }

    /**
     * TravelDetailsActivity 的回调方法
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUST_CODE_DEJECT:
                    // Reloads through refreshData, so the refresh header is shown and paging
                    // starts again from the first page.
                    refreshData();
            }
        }
    }

    private void initData() {
        tite_tv.setText("市外差旅补贴及费用历史记录");
        adapter = new TravelAdapter(new ArrayList<TravelBean>());
        listView.setAdapter(adapter);
        //设置上拉下拉是否可用
        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);
        //使刷新按钮固定于列表顶
        mRefreshView.setPinnedContent(true);
        // The first page is not fetched directly. refreshData starts the refresh view, and the
        // load then runs from the onRefresh listener above.
        refreshData();
    }


    /**
     * 刷新数据
     */
    private void refreshData() {
        isLastPage = false;
        mRefreshView.startRefresh();
    }

    /**
     * 历史记录查询
     */
    private void BybusinessData() {
        // A new pool is created for each request. shutdown() still lets the one submitted task run
        // to completion, after which the pool's threads end.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(TravelHistoricalRecordsActivity.this));
                    json.put("user_id", Utils.getUserId(TravelHistoricalRecordsActivity.this));
                    // The server counts pages from 1. pageNum 0 sends "1", and after two pages
                    // have loaded pageNum 2 sends "3".
                    json.put("page_num", String.valueOf(pageNum + 1));
                    json.put("page_size", String.valueOf(pageSize));
                    // This is a blocking network call, which is why the whole request runs off the
                    // UI thread.
                    Object ret = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "findTravelDetailsHistory"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(ret.toString());
                    String bstatus = result.get("status").toString();
                    List<TravelBean> dataList = new ArrayList<TravelBean>();
                    if ("1".equals(bstatus)) {
                        JSONObject dataobject = result.getJSONObject("data");
                        String mess = dataobject.getString("mess");
                        // A mess value other than "1" is treated as an empty result, not an error,
                        // so onSuccess still runs with an empty list.
                        if ("1".equals(mess)) {
                            JSONArray jsonArr = dataobject.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject jsonObj = jsonArr.getJSONObject(i);
                                dataList.add(convert2TravelBean(jsonObj));
                            }
                            onSuccess(dataList);
                        } else {
                            onSuccess(dataList);
                        }
                    } else {
                        // Any status other than "1" shows the server's own msg text as a toast.
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("加载失败！");
                }
            }

        });
        executorService.shutdown();
    }

    /**
     * 列表加载完成
     */
    private void onSuccess(final List<TravelBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both animations are stopped because this handler serves both refresh and
                // load-more.
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                if (dataList.size() >= 0) {
                    // pageNum is incremented first, so a value of 1 means this response is the
                    // first page: it replaces the list and scrolls to the top. Later pages are
                    // appended.
                    pageNum++;
                    if (pageNum == 1) {
                        adapter.replaceDataList(dataList);
                        listView.setSelection(0);
                    } else {
                        adapter.addDataList(dataList);
                    }
                    // A short page marks the end: 7 items is fewer than 10, so pull-up is
                    // disabled. A full page of exactly 10 leaves loading enabled, and the next
                    // request may come back empty and then mark the end.
                    if (dataList.size() < 10) {
                        isLastPage = true;
                        mRefreshView.setPullLoadEnable(false);
                    }
                } else {
                    isLastPage = true;
                    mRefreshView.setPullLoadEnable(false);
                }
                // When nothing is shown, both gestures are re-enabled so the user can try again.
                if (adapter.getCount() == 0) {
                    showToast("查询结果为空！");
                    mRefreshView.setPullLoadEnable(true);// 启用上拉
                    mRefreshView.setPullRefreshEnable(true);// 启用下拉
                }
            }
        });
    }

    /**
     * 列表请求失败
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
                // If no page has been counted yet, pageNum is rebuilt from the rows shown,
                // rounding up: 23 rows gives 23/10 = 2 with a remainder, so 3; 20 rows gives 2; 0
                // rows gives 0.
                if (pageNum == 0) {
                    if (adapter.getCount() % pageSize == 0) {
                        pageNum = adapter.getCount() / pageSize;
                    } else {
                        pageNum = adapter.getCount() / pageSize + 1;
                    }
                }
                if (adapter.getCount() == 0) {
                    mRefreshView.setPullLoadEnable(true);// 启用上拉
                    mRefreshView.setPullRefreshEnable(true);// 启用下拉
                }
                showToast(message);
            }
        });
    }


    /**
     * toast提示msg
     */
    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * json数据转TravelBean
     */
    private TravelBean convert2TravelBean(JSONObject jsonObj) {
        // Each object is serialised back to a string and then mapped to TravelBean through
        // JsonUtils.
        return JsonUtils.String2Object(jsonObj.toString(), TravelBean.class);
    }
}
