/*
 * Shows a paged list of quality objection history records fetched from a SOAP-style web service,
 * with pull-to-refresh and pull-to-load-more. Each fetch runs on a worker thread, builds a JSON
 * request from the current filter condition and page counter, and hands parsed rows or an error
 * message back to the UI thread through onSuccess or onFail. The toolbar's right button opens a
 * filter screen, and tapping a row opens a detail screen. When either screen returns RESULT_OK,
 * the list reloads from the first page.
 */
package com.renrirex.commerceonline.objection.activity;

import android.content.Intent;
import android.os.Bundle;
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

public class QualityObjectionHistoryActivity extends FragmentActivity {
    //钢贸质量异议过滤requestCode
    private static final int REQUST_CODE_FILTER = 10001;
    /**
     * Public, mutable static endpoint and namespace read by every request in getDataByPage, so
     * reassigning them elsewhere changes where this screen sends its queries.
     */
    public static String URL = ConstantData.YWSP_URL;
    public static String NAMESPACE = ConstantData.YWSP_NAMESPACE;
    private String userLevel;
    private XRefreshView mRefreshView;
    /**
     * Counts pages already shown, not the page being requested: a request sends pageNum + 1, and
     * onSuccess increments it only after rows arrive.
     */
    private int pageNum = 0;
    /**
     * onSuccess compares row counts against the literal 10 instead of this field, so changing the
     * page size means changing both.
     */
    private int pageSize = 10;
    private boolean isLastPage = false;
    private ListView listView;
    private QualityObjectionListAdapter adapter;
    private LoadingDialog proDialog;
    private LoadViewHelper mLoadViewHelper;
    /**
     * Passed to the filter screen as a Parcelable and replaced by the returned copy, so every
     * request reads the most recently applied condition.
     */
    private QualityObjectionFilterCondition filterCondition = new QualityObjectionFilterCondition();
    private String status = "";
    private Button btn_right;
    private TextView title_tv;
    private Button btn_left;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_steel_trade_quality_objection);
        // initViews must run first because the listeners and initData dereference the view fields;
        // initData runs last because it creates the adapter and fires the first request.
        initViews();
        initListener();
        initData();
    }

    private void initViews() {
        title_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        btn_right = (Button) findViewById(R.id.btn_right);
        mRefreshView = (XRefreshView) findViewById(R.id.x_refresh_view_qo);
        listView = (ListView) findViewById(R.id.lv_quality_objection);
        mLoadViewHelper = new LoadViewHelper(listView);
    }


    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                QualityObjectionHistoryActivity.this.finish();
            }
        });
        btn_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QualityObjectionHistoryActivity.this, QualityObjectionFilterActivity.class);
                intent.putExtra("filter_condition", filterCondition);
                intent.putExtra("userLevel", userLevel);
                QualityObjectionHistoryActivity.this.startActivityForResult(intent, REQUST_CODE_FILTER);
            }
        });
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 makes the next onSuccess see pageNum == 1, which replaces the
                // list instead of appending to it.
                pageNum = 0;
                getDataByPage();
                mRefreshView.setPullLoadEnable(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // isLastPage is set by onSuccess from the size of the last page, so load-more
                // stops asking the server once a short page has arrived.
                if (!isLastPage) {
                    getDataByPage();
                } else {
                    Toast.makeText(QualityObjectionHistoryActivity.this, "已全部加载完毕", Toast.LENGTH_SHORT).show();
                    mRefreshView.stopLoadMore();
                    mRefreshView.setPullLoadEnable(false);
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter holds QualityObjectionMainItem rows, so the cast matches whatever
                // onSuccess stored.
                QualityObjectionMainItem data = (QualityObjectionMainItem) adapter.getItem(position);
                Intent intent = new Intent(QualityObjectionHistoryActivity.this, QualityObjectionDetailsActivity.class);
                intent.putExtra("data", data);
                intent.putExtra("userLevel", userLevel);
                // Request code 10002 is matched in onActivityResult to reload the list when the
                // detail screen returns RESULT_OK.
                startActivityForResult(intent, 10002);
            }
        });
    }


    private void initData() {
        if (getIntent() != null) {
            // getStringExtra yields null when the extra is absent, so status and userLevel can be
            // null and are sent to the server as such.
            status = getIntent().getStringExtra("status");
            userLevel = getIntent().getStringExtra("userLevel");
        }
        filterCondition.setStatus(status);
        title_tv.setText("历史纪录");
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setBackgroundResource(R.drawable.icon_shaixuan);
        // Starts empty; the first successful page fills it through replaceDataList.
        adapter = new QualityObjectionListAdapter(new ArrayList<QualityObjectionMainItem>(), DisplayUtil.getWidthPixel(this));
        listView.setAdapter(adapter);
        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setPinnedContent(true);
        isLastPage = false;
        getDataByPage();
    }

    private void refreshData() {
        isLastPage = false;
        // Reloading is driven through the refresh view so its header animation shows; the
        // listener's onRefresh then resets pageNum and fetches page 1.
        mRefreshView.startRefresh();
    }

    private void getDataByPage() {
        // A loading dialog is obtained for every request and dismissed by whichever of onSuccess
        // or onFail runs.
        proDialog = LoadingDialog.getInstance(QualityObjectionHistoryActivity.this, QualityObjectionHistoryActivity.this.getResources().getString(R.string.data_obtain), false);
        // A new pool is created per request; shutdown right after execute lets the single task
        // finish and then lets its thread end.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(QualityObjectionHistoryActivity.this));
                    json.put("user_id", Utils.getUserId(QualityObjectionHistoryActivity.this));
                    json.put("customer_id", filterCondition.getCustomerId());
                    json.put("factory_product_id", filterCondition.getFactoryProductId());
                    json.put("begin_submit_date", filterCondition.getBeginSubmitDate());
                    json.put("end_submit_date", filterCondition.getEndSubmitDate());
                    json.put("begin_accept_date", filterCondition.getBeginAcceptDate());
                    json.put("end_accept_date", filterCondition.getEndAcceptDate());
                    json.put("treater_id", filterCondition.getTreaterId());
                    json.put("dissent_status", "");
                    json.put("treater_flag", "");
                    // The server's page number is 1-based: after two pages are loaded pageNum is
                    // 2, so this sends "3".
                    json.put("page_num", String.valueOf(pageNum + 1));
                    json.put("page_size", String.valueOf(pageSize));
                    json.put("pers_level", userLevel);

                    json.put("history", "1");
                    Object obj = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE, NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "findBSDDessentMainList"), URL);
                    JSONObject result = new JSONObject(obj.toString());
                    // Only status "1" counts as a response; inside it, mes "1" carries rows in
                    // "zhuxiang", mes "0" is treated as a successful empty page, and anything else
                    // shows the server's msg.
                    String status = result.get("status").toString();
                    List<QualityObjectionMainItem> dataList = new ArrayList<>();
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mes");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject jsonItem = jsonArr.getJSONObject(i);
                                QualityObjectionMainItem mainItem = convert2MainItem(jsonItem);
                                dataList.add(mainItem);
                            }
                            onSuccess(dataList);
                        } else if ("0".equals(mes)) {
                            onSuccess(dataList);
                        } else {
                            // If "msg" is missing, getString throws JSONException, which lands in
                            // the catch below and shows the generic server error instead.
                            onFail(result.getString("msg"));
                        }
                    } else {
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    // Malformed JSON or a missing key ends the request through onFail, so the
                    // dialog and refresh animations are still stopped.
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
                // Removes any empty or loading view shown over the list by an earlier round.
                mLoadViewHelper.restore();
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();

                // A successful response always counts as one more loaded page, including an empty
                // one.
                if (dataList.size() >= 0) {
                    pageNum++;
                    // Page 1 replaces the rows and scrolls to the top; later pages append.
                    if(pageNum == 1){
                        adapter.replaceDataList(dataList);
                        listView.setSelection(0);
                    }else{
                        adapter.addDataList(dataList);
                    }
                    // A short page marks the end: with 23 records, pages of 10, 10 and 3 arrive,
                    // and the third sets isLastPage and disables pull-to-load.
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

                // The empty view's retry calls getDataByPage directly for the
                // first page.
                if (adapter.getCount() == 0) {
                    mLoadViewHelper.showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Resetting pageNum makes the retried result replace the list as page
                            // 1.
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

    private void onFail(final String fail_message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                // pageNum is 0 only when a first-page load failed, having been reset by a refresh
                // or retry; it is rebuilt from the rows still shown so a later load-more asks for
                // the next page. With 20 rows it becomes 2, and with 25 rows it becomes 3.
                if (pageNum == 0) {
                    if (adapter.getCount() % pageSize == 0) {
                        pageNum = adapter.getCount() / pageSize;
                    } else {
                        pageNum = adapter.getCount() / pageSize + 1;
                    }
                }
                // Unlike the empty-result retry in onSuccess, this retry goes through
                // startRefresh, so the refresh listener resets pageNum and runs the request.
                if (adapter.getCount() == 0) {
                    mLoadViewHelper.showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mLoadViewHelper.showLoading();
                            mRefreshView.setPullLoadEnable(true);
                            mRefreshView.setPullRefreshEnable(true);
                            mRefreshView.startRefresh();
                        }
                    });
                }
                // Shown in every failure case, including when rows are still displayed.
                Toast.makeText(QualityObjectionHistoryActivity.this, fail_message, Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches act only on RESULT_OK; cancelling either screen leaves the list and filter
        // as they are.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUST_CODE_FILTER && resultCode == RESULT_OK) {
                // The filter screen is expected to return the condition under the same key it was
                // given; the list reloads only when equals reports a change, so reapplying an
                // identical filter costs no request.
                QualityObjectionFilterCondition condition = data.getParcelableExtra("filter_condition");
                if (!condition.equals(filterCondition)) {
                    filterCondition = condition;
                    //刷新数据
                    refreshData();
                }
            }
            // Reloading after the detail screen picks up any changes made there, starting again
            // from page 1.
            if (requestCode == 10002) {
                //刷新数据
                refreshData();
            }
        }
    }

    /**
     * Re-serializes each array element and maps it onto the bean with JsonUtils, so field mapping
     * depends on the JSON keys matching what QualityObjectionMainItem expects.
     */
    private static QualityObjectionMainItem convert2MainItem(JSONObject jsonObject) {
        return JsonUtils.String2Object(jsonObject.toString(), QualityObjectionMainItem.class);
    }
}
