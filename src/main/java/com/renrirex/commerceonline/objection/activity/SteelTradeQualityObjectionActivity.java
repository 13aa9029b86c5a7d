/*
 * Shows a paged list of quality objections loaded from a web service and narrowed by a filter
 * condition. onCreate reads the status, title and user level from the launching intent, builds an
 * empty adapter and loads the first page. getDataByPage builds a JSON request from filterCondition
 * and pageNum on a worker thread, then passes the parsed rows or an error text to onSuccess or
 * onFail, which both run on the UI thread. pageNum, isLastPage and the adapter form the shared
 * paging state that pull-to-refresh, load-more and the retry views reset or advance. A changed
 * filter or a RESULT_OK return from the detail screen reloads the list through refreshData.
 */
package com.renrirex.commerceonline.objection.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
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
import com.renrirex.commerceonline.objection.adapter.QualityObjectionListAdapter;
import com.renrirex.commerceonline.objection.bean.QualityObjectionFilterCondition;
import com.renrirex.commerceonline.objection.bean.QualityObjectionMainItem;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.visit.view.loadview.LoadViewHelper;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.velnevik.renlemex.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 钢贸质量异议主页面
 */
public class SteelTradeQualityObjectionActivity extends FragmentActivity {
    /**
     * Endpoint and namespace passed to WebServiceRequest.CallWebService on every page request;
     * they are public static, so other classes can read or replace them.
     */
    public static String URL = ConstantData.YWSP_URL;
    public static String NAMESPACE = ConstantData.YWSP_NAMESPACE;
    /**
     * Matched in onActivityResult to read the filter screen's result; the detail screen uses the
     * literal 10002 instead.
     */
    private final static int REQUST_CODE_FILTER = 10001;//筛选页面requstCode
    private TextView title_tv;
    private ListView listView;
    private Button btn_left;
    private Button btn_right;
    private Button button_history;
    private LoadingDialog proDialog;
    private XRefreshView mRefreshView;
    /**
     * Count of pages already loaded. The request sends pageNum + 1, so 0 means the next call asks
     * for page 1 and onSuccess replaces the list rather than appending to it.
     */
    private int pageNum = 0;
    private int pageSize = 10;
    /**
     * Set by onSuccess when a page returns fewer than 10 rows; onLoadMore checks it to stop asking
     * for more pages.
     */
    private boolean isLastPage = false;
    private QualityObjectionListAdapter adapter;
    private LoadViewHelper mLoadViewHelper;
    /**
     * Sent to the filter screen and read field by field into each request; replaced when the
     * filter screen returns a different condition.
     */
    private QualityObjectionFilterCondition filterCondition = new QualityObjectionFilterCondition();
    private String status = "";
    private String title = "";
    /**
     * Forwarded to the filter, detail and history screens and sent to the server as pers_level.
     */
    private String userLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_steel_trade_quality_objection);
        // initViews must run first, because initListener and initData dereference the views it
        // looks up.
        initViews();
        initListener();
        initData();
    }


    private void initViews() {
        title_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        btn_right = (Button) findViewById(R.id.btn_right);
        button_history = (Button) findViewById(R.id.button_confirm);
        mRefreshView = (XRefreshView) findViewById(R.id.x_refresh_view_qo);
        listView = (ListView) findViewById(R.id.lv_quality_objection);
        // The helper swaps the list for loading or empty views and later restores it.
        mLoadViewHelper = new LoadViewHelper(listView);
    }

    private void initListener() {
        //返回事件的设置
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SteelTradeQualityObjectionActivity.this.finish();
            }
        });

        //进入筛选界面
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SteelTradeQualityObjectionActivity.this,
                        QualityObjectionFilterActivity.class);
                // The current condition is passed so the filter screen opens with the active
                // values; its result comes back under REQUST_CODE_FILTER.
                intent.putExtra("filter_condition", filterCondition);
                intent.putExtra("userLevel", userLevel);
                startActivityForResult(intent, REQUST_CODE_FILTER);
            }
        });

        //XRefreshView的设置
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh() {
                // Resetting to 0 makes the request ask for page 1 and makes onSuccess replace the
                // adapter contents instead of appending.
                pageNum = 0;
                getDataByPage();
                // Load-more may have been turned off when the last page was reached, so a refresh
                // turns it back on.
                mRefreshView.setPullLoadEnable(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                if (!isLastPage) {
                    // pageNum is not changed here; onSuccess increments it only after the page
                    // arrives.
                    getDataByPage();
                } else {
                    Toast.makeText(SteelTradeQualityObjectionActivity.this, "已全部加载完毕", Toast.LENGTH_SHORT).show();
                    mRefreshView.stopLoadMore();
                    // Turning off pull-load stops further load-more callbacks until a refresh or a
                    // retry turns it back on.
                    mRefreshView.setPullLoadEnable(false);
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast assumes the adapter holds only QualityObjectionMainItem rows, which is
                // all getDataByPage ever adds.
                QualityObjectionMainItem mainItem = (QualityObjectionMainItem) adapter.getItem(position);
                Intent intent = new Intent(SteelTradeQualityObjectionActivity.this,
                        QualityObjectionDetailsActivity.class);
                intent.putExtra("data", mainItem);
                intent.putExtra("userLevel", userLevel);
                // A RESULT_OK return under 10002 reloads the list in onActivityResult.
                startActivityForResult(intent, 10002);
            }
        });
        //设置历史按钮监听
        button_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SteelTradeQualityObjectionActivity.this, QualityObjectionHistoryActivity.class);
                intent.putExtra("status", status);
                intent.putExtra("userLevel", userLevel);
                startActivity(intent);
            }
        });
    }


    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Any extra may be missing. A null status is then stored in filterCondition, and the
            // history button stays hidden because "25".equals(null) is false.
            status = intent.getStringExtra("status");
            title = intent.getStringExtra("title");
            userLevel = intent.getStringExtra("userLevel");
        }
        // Seeding the condition with the launch status makes the first request send it as
        // dissent_status.
        filterCondition.setStatus(status);
        if ("25".equals(status)) {
            //状态为25时显示历史异议按钮
            button_history.setVisibility(View.VISIBLE);
        } else {
            button_history.setVisibility(View.GONE);
        }
        // Falls back to the default title string when the extra is null or empty.
        if (TextUtils.isEmpty(title)) {
            title_tv.setText(getString(R.string.quality_objection));

        } else {
            title_tv.setText(title);
        }
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setBackgroundResource(R.drawable.icon_shaixuan);
        // The adapter starts empty and receives the screen width from DisplayUtil.
        adapter = new QualityObjectionListAdapter(new ArrayList<QualityObjectionMainItem>(),
                DisplayUtil.getWidthPixel(this));
        listView.setAdapter(adapter);
        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setPinnedContent(true);
        isLastPage = false;
        getDataByPage();
    }

    /**
     * Clears isLastPage so load-more works again after a new filter or a return from the detail
     * screen. The reload itself goes through the refresh view instead of a direct getDataByPage
     * call.
     */
    private void refreshData() {
        isLastPage = false;
        mRefreshView.startRefresh();
    }

    private void getDataByPage() {
        // The dialog is obtained before the request starts; onSuccess and onFail dismiss it.
        proDialog = LoadingDialog.getInstance(this,
                getResources().getString(R.string.data_obtain), false);
        // Each call creates its own executor and shuts it down right after submitting. shutdown
        // lets the submitted task finish and accepts no more tasks.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(SteelTradeQualityObjectionActivity.this));
                    json.put("user_id", Utils.getUserId(SteelTradeQualityObjectionActivity.this));
                    json.put("customer_id", filterCondition.getCustomerId());
                    json.put("factory_product_id", filterCondition.getFactoryProductId());
                    json.put("begin_submit_date", filterCondition.getBeginSubmitDate());
                    json.put("end_submit_date", filterCondition.getEndSubmitDate());
                    json.put("begin_accept_date", filterCondition.getBeginAcceptDate());
                    json.put("end_accept_date", filterCondition.getEndAcceptDate());
                    json.put("treater_id", filterCondition.getTreaterId());
                    json.put("dissent_status", filterCondition.getStatus());
                    json.put("treater_flag", "");
                    // The page number is 1-based on the wire: pageNum 0 sends "1", and pageNum 2
                    // sends "3".
                    json.put("page_num", String.valueOf((pageNum + 1)));
                    json.put("page_size", String.valueOf(pageSize));
                    json.put("pers_level", userLevel);
                    // Blocking network call on the worker thread; its result's string form is
                    // parsed as the JSON response.
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            NAMESPACE, CustomerVisitActivity.paramsPack(json, "findBSDDessentMainList"), URL);
                    JSONObject result = new JSONObject(obj.toString());
                    // This local status shadows the field of the same name.
                    String status = result.get("status").toString();
                    List<QualityObjectionMainItem> dataList = new ArrayList<>();
                    // The outer status "1" means the call succeeded. The inner mes "1" carries
                    // rows, "0" passes an empty list so the paging state still updates, and any
                    // other value fails with the top-level msg.
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mes");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");

                            // Each element of the "zhuxiang" array is mapped to a bean through
                            // convert2MainItem.
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject jsonObject = jsonArr.getJSONObject(i);
                                QualityObjectionMainItem mainItem = convert2MainItem(jsonObject);
                                dataList.add(mainItem);
                            }
                            onSuccess(dataList);
                        } else if ("0".equals(mes)) {
                            onSuccess(dataList);
                        } else {
                            onFail(result.getString("msg"));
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

    private void onSuccess(final List<QualityObjectionMainItem> dataList) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Puts the list back in place of any loading or empty view shown earlier.
                mLoadViewHelper.restore();
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // Both indicators are stopped because either a refresh or a load-more may have
                // started this request.
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();

                if (dataList.size() >= 0) {
                    // The page counts as loaded before the branch. After a refresh, pageNum goes
                    // 0→1 and the rows replace the list; a following load-more goes 1→2 and its
                    // rows are appended.
                    pageNum++;
                    if (pageNum == 1) {
                        adapter.replaceDataList(dataList);
                        listView.setSelection(0);
                    } else {
                        adapter.addDataList(dataList);
                    }
                    // The row count is compared with 10, the same value as pageSize. A page of 7
                    // rows marks the last page and disables pull-load, while a full page of 10
                    // leaves loading on.
                    if (dataList.size() < 10) {
                        isLastPage = true;
                        mRefreshView.setPullLoadEnable(false);
                    } else {
                        isLastPage = false;
                    }
                } else {
                    isLastPage = true;
                    mRefreshView.setPullLoadEnable(false);
                }
                // An empty list shows a retry view that turns pull-refresh and load-more back on
                // and requests the first page again.
                if (adapter.getCount() == 0) {
                    mLoadViewHelper.showEmpty(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            pageNum = 0;
                            mLoadViewHelper.showLoading();
                            mRefreshView.setPullLoadEnable(true);
                            mRefreshView.setPullRefreshEnable(true);
                            getDataByPage();
                        }
                    });
                }
            }
        });
    }

    /**
     * Runs the failure handling on the UI thread. It does not advance pageNum for a failed page,
     * so the same page is requested again next time.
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

                // After a failed refresh (pageNum 0), pageNum is rebuilt from the rows still shown
                // so load-more continues after them. For example, 25 rows give 25 / 10 + 1 = 3, 20
                // rows give 2, and 0 rows leave 0.
                if (pageNum == 0) {
                    if (adapter.getCount() % pageSize == 0) {
                        pageNum = adapter.getCount() / pageSize;
                    } else {
                        pageNum = adapter.getCount() / pageSize + 1;
                    }
                }
                if (adapter.getCount() == 0) {
                    // With nothing shown, a retry view reloads with pageNum as it stands and turns
                    // both pull directions back on.
                    mLoadViewHelper.showEmpty(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            mLoadViewHelper.showLoading();
                            mRefreshView.setPullLoadEnable(true);
                            mRefreshView.setPullRefreshEnable(true);
                            getDataByPage();
                        }
                    });
                }
                // Shows the server's msg or the generic server-error text.
                Toast.makeText(SteelTradeQualityObjectionActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK returns are handled; cancelled screens leave the list as it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUST_CODE_FILTER && resultCode == RESULT_OK) {
                QualityObjectionFilterCondition condition =
                        (QualityObjectionFilterCondition) data.getParcelableExtra("filter_condition");
                // Reloads only when the returned condition differs by equals; an unchanged filter
                // keeps the current rows and paging state.
                if (!condition.equals(filterCondition)) {
                    filterCondition = condition;
                    refreshData();
                }
            }
            // A RESULT_OK return from the detail screen always reloads, whatever the filter.
            if (requestCode == 10002) {
                refreshData();
            }
        }
    }

    /**
     * Serializes the JSON object back to text and lets JsonUtils map it onto the bean's fields.
     */
    private static QualityObjectionMainItem convert2MainItem(JSONObject jsonObject) {
        return JsonUtils.String2Object(jsonObject.toString(), QualityObjectionMainItem.class);
    }
}
