/*
 * Lists purchase application statuses page by page from a web service, narrowed by five filter
 * values that the filter screen edits. Pull-to-refresh reloads from page 1, and pull-up fetches
 * the next page. Both go through BybusinessData, which sends the current filters and page number
 * on a one-off worker thread. It passes the parsed rows to onSuccess, or an error text to onFail,
 * on the UI thread. The listeners and callbacks share pageNum and isLastPage; the filter fields
 * change only when the filter screen returns RESULT_OK, which then restarts the load. Tapping a
 * row opens its details with the row and its sub-items.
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
import com.renrirex.commerceonline.nonmainbusiness.adapter.PurchaseStatusAdapter;
import com.renrirex.commerceonline.nonmainbusiness.bean.PurchaseStatusBean;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.visit.view.loadview.LoadViewHelper;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseStatusActivity extends FragmentActivity {

    public static final int REQUST_CODE_DEJECT = 10002;
    /**
     * Request code for the filter screen; a RESULT_OK reply under it carries the new filter
     * values.
     */
    public static final int REQUST_CODE_FILTER = 10003;
    private PurchaseStatusAdapter adapter;
    /**
     * Wraps the list so onFail can put up an empty view with a tap-to-retry action.
     */
    private LoadViewHelper mLoadViewHelper;
    private Button btn_left;
    private ListView listView;
    private TextView tite_tv;
    private TextView tv_right;
    private XRefreshView mRefreshView;
    protected LoadingDialog proDialog;
    /**
     * Pages already loaded; the request sends pageNum + 1, and only onSuccess increments it.
     */
    private int pageNum = 0;
    private int pageSize = 10;
    /**
     * Set when a page has fewer than 10 rows; only onRefresh clears it.
     */
    private boolean isLastPage = false;
    /**
     * The five filter values start empty, are sent with every request, are passed to the filter
     * screen, and are overwritten from its result.
     */
    private String apply_id = "";
    private String contract_input_date_start = "";
    private String contract_input_date_end = "";
    private String provider_id = "";
    private String sale_user_id = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_non_main_business);
        initViews();
        initListener();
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
        mLoadViewHelper = new LoadViewHelper(listView);
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without setting a result.
                finish();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current filter values along; the filter screen's answer returns
                // through onActivityResult under REQUST_CODE_FILTER.
                Intent intent = new Intent(PurchaseStatusActivity.this, PurchaseStatusFilterActivity.class);
                intent.putExtra("sale_user_id", sale_user_id);
                intent.putExtra("apply_id", apply_id);
                intent.putExtra("provider_id", provider_id);
                intent.putExtra("contract_input_date_start", contract_input_date_start);
                intent.putExtra("contract_input_date_end", contract_input_date_end);
                startActivityForResult(intent, REQUST_CODE_FILTER);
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
                // Besides the bean, its zixiang list is sent as a separate extra; the cast to
                // Serializable throws if the object getZixiang returns is not serializable.
                PurchaseStatusBean businessBean = adapter.getItem(position);
                Intent intent = new Intent(PurchaseStatusActivity.this, PurchaseStatusDetailsActivity.class);
                intent.putExtra("businessBean", businessBean);
                intent.putExtra("subitem", (Serializable) businessBean.getZixiang());
                // Started without requesting a result, so returning from details does not reload
                // the list.
                startActivity(intent);
            }
        });

        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting pageNum makes the request ask for page 1 and makes onSuccess replace
                // the list instead of appending to it.
                pageNum = 0;
                isLastPage = false;
                BybusinessData();
                // Turns pull-up back on in case an earlier short page switched it off.
                mRefreshView.setPullLoadEnable(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Fetches only while the last page has not been reached; otherwise it stops the
                // animation, disables pull-up and tells the user all rows are loaded.
                if (isLastPage == false) {
                    BybusinessData();
                } else {
                    mRefreshView.stopLoadMore();
                    mRefreshView.setPullLoadEnable(false);
                    showToast("已全部加载完毕");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUST_CODE_FILTER) {
                // All five filters are replaced together from the returned Intent, then
                // refreshData reloads the list with them.
                apply_id = data.getStringExtra("apply_id");
                sale_user_id = data.getStringExtra("sale_user_id");
                provider_id = data.getStringExtra("provider_id");
                contract_input_date_start = data.getStringExtra("contract_input_date_start");
                contract_input_date_end = data.getStringExtra("contract_input_date_end");
                refreshData();
            }
        }
    }

    private void initData() {
        tite_tv.setText("采购申请状态查询");
        // The right-hand text view is shown with a filter icon background and acts as the filter
        // button.
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setBackground(getResources().getDrawable(R.drawable.icon_shaixuan));
        adapter = new PurchaseStatusAdapter(new ArrayList<>());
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
        // Starts the refresh from code; pageNum and isLastPage are reset in the onRefresh listener
        // this leads to, not here.
        mRefreshView.startRefresh();// 开始自动刷新
    }

    /**
     * 获取采购申请列表
     */
    private void BybusinessData() {
        // A new cached pool is created per call for a single task; shutting it down after
        // submitting lets that task run to completion and the thread then end.
        ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
        cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject params = new JSONObject();
                    params.put("seg_no", Utils.getSeg_no(PurchaseStatusActivity.this));
                    // The filter fields are read on the worker thread when the request is built,
                    // so values set in onActivityResult before refreshData are the ones sent.
                    params.put("apply_id", apply_id);
                    params.put("contract_input_date_start", contract_input_date_start);
                    params.put("contract_input_date_end", contract_input_date_end);
                    params.put("provider_id", provider_id);
                    params.put("sale_user_id", sale_user_id);
                    // The page number is one more than the pages already loaded: pageNum 0 sends
                    // "1", and pageNum 3 sends "4".
                    params.put("page_num", String.valueOf((pageNum + 1)));
                    params.put("page_size", String.valueOf(pageSize));
                    Object callWebService = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(params, "findPurchaseStatus"), CustomerVisitActivity.URL);
                    JSONObject jsonObject = new JSONObject(callWebService.toString());
                    // Status "1" with data.mess "1" yields the rows in data.zhuxiang. Status "1"
                    // with any other mess is a success with no rows. Any other status sends msg to
                    // onFail.
                    String code = jsonObject.get("status").toString();
                    List<PurchaseStatusBean> dataList = new ArrayList<>();
                    if ("1".equals(code)) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String mes = data.getString("mess");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject jsonItem = jsonArr.getJSONObject(i);
                                // Each row is mapped by convert2PurchaseStatusBean from its JSON
                                // object.
                                PurchaseStatusBean purchaseStatusBean = convert2PurchaseStatusBean(jsonItem);
                                dataList.add(purchaseStatusBean);
                            }
                            onSuccess(dataList);
                        } else {
                            // No matching rows still counts as success: the empty page advances
                            // pageNum and marks the last page.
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
    private void onSuccess(final List<PurchaseStatusBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                if (dataList.size() >= 0) {
                    // Incremented first, so pageNum 1 identifies the first page: it replaces the
                    // adapter contents and scrolls to the top, while later pages are appended.
                    pageNum++;
                    if (pageNum == 1) {
                        adapter.replaceDataList(dataList);
                        listView.setSelection(0);
                    } else {
                        adapter.addDataList(dataList);
                    }
                    // Fewer than 10 rows ends paging: 4 rows sets isLastPage and disables pull-up,
                    // while a full 10 leaves it on, so one more request may come back empty.
                    if (dataList.size() < 10) {
                        isLastPage = true;
                        mRefreshView.setPullLoadEnable(false);//设置上拉刷新是否可用
                    }
                } else {
                    isLastPage = true;
                    mRefreshView.setPullLoadEnable(false);//设置上拉刷新是否可用
                }
                // An empty list, such as a filter matching nothing, gets both pull gestures back
                // so the user can retry; no message is shown here.
                if (adapter.getCount() == 0) {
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
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                // With no rows shown, the empty view is put up; tapping it shows the loading view
                // and calls BybusinessData directly, bypassing the refresh listener. pageNum is
                // not touched on failure, so after a failed refresh (pageNum 0) the retry asks for
                // page 1.
                if (adapter.getCount() == 0) {
                    mLoadViewHelper.showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mLoadViewHelper.showLoading();
                            BybusinessData();
                        }
                    });
                }
                // The toast shows either the service's msg or the generic failure text from
                // BybusinessData.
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
    private PurchaseStatusBean convert2PurchaseStatusBean(JSONObject jsonObject) {
        // Converts one JSON row by passing its string form to JsonUtils.
        return JsonUtils.String2Object(jsonObject.toString(), PurchaseStatusBean.class);
    }
}
