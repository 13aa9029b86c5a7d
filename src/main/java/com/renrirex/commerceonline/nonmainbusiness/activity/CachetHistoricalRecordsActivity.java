/*
 * Shows a paged history list of approval records from a web service, with pull-down refresh and
 * pull-up load-more handled by XRefreshView. Each fetch runs on a worker thread and builds a
 * request from the segment number, the user id and the next page number. The parsed rows go to
 * onSuccess or onFail, which run on the UI thread. pageNum counts the pages already loaded, and
 * isLastPage blocks further load-more requests. Tapping a row opens the detail screen, and an OK
 * result from that screen starts a fresh refresh from page one.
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
import com.renrirex.commerceonline.nonmainbusiness.adapter.CachetAdapter;
import com.renrirex.commerceonline.nonmainbusiness.bean.CachetBean;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 印章证照使用审批历史记录
 */
public class CachetHistoricalRecordsActivity extends FragmentActivity {
    private Button btn_left;
    private TextView tite_tv, tv_right;
    private XRefreshView mRefreshView;
    private ListView listView;
    private CachetAdapter adapter;

    /**
     * Number of pages already loaded. It is read on the worker thread when building a request and
     * changed on the UI thread. It only advances in onSuccess, so a failed load-more asks for the
     * same page again.
     */
    private int pageNum = 0;
    /**
     * Sent as page_size. onSuccess decides end of data by comparing against a fixed 10, which
     * matches this value.
     */
    private int pageSize = 10;
    private boolean isLastPage = false; // 已经是最后一页
    /**
     * Request code for the detail screen. onActivityResult reloads only when this code comes back
     * together with RESULT_OK.
     */
    public static final int REQUST_CODE_DEJECT = 10002; // 页面请求返回数据跳转标识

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
            public void onClick(View view) {
                Intent intent = new Intent();
                // An empty intent with RESULT_OK is set before finishing, so an activity that
                // started this one for a result receives OK.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down starts over from the first page. With pageNum at 0, onSuccess raises
                // it to 1 and replaces the list instead of appending to it.
                pageNum = 0;
                isLastPage = false;
                BybusinessData();
                // Load-more is turned back on because an earlier short page may have disabled it.
                mRefreshView.setPullLoadEnable(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // After a short page has set isLastPage, load-more makes no request. It only stops
                // its spinner, disables itself and tells the user everything is loaded.
                if (!isLastPage) {
                    BybusinessData();
                } else {
                    mRefreshView.stopLoadMore();
                    mRefreshView.setPullLoadEnable(false);
                    showToast("已全部加载完毕");
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CachetBean businessBean  = (CachetBean) adapter.getItem(position);
                Intent intent = null;
                intent = new Intent(CachetHistoricalRecordsActivity.this,CachetDetailsActivity.class);
                intent.putExtra("tag","");
                // The selected bean travels as the businessBean extra, and tag is sent as an empty
                // string.
                intent.putExtra("businessBean",businessBean);
                startActivityForResult(intent,REQUST_CODE_DEJECT);
            }
        });
    }
    /*
    * 流程审批返回回调
    * */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are required, so cancelling the detail screen or getting a result for
        // another request leaves the list unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUST_CODE_DEJECT){
            refreshData();
        }
    }

    private void initData() {
        tite_tv.setText("印章证照使用审批历史记录");
        adapter = new CachetAdapter(new ArrayList<CachetBean>());
        listView.setAdapter(adapter);
        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setPinnedContent(true); // 刷新时固定无法被刷新的
        // The first page is loaded through the refresh header rather than by calling
        // BybusinessData directly.
        refreshData();
    }

    private void refreshData() {
        // Only isLastPage is cleared here. pageNum is reset to 0 by the onRefresh listener.
        isLastPage = false;
        mRefreshView.startRefresh();
    }

    private void BybusinessData() {
        // A new pool is created for every fetch. shutdown() right after submitting lets the single
        // task finish and then releases the threads.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(CachetHistoricalRecordsActivity.this));
                    json.put("user_id", Utils.getUserId(CachetHistoricalRecordsActivity.this));
                    // page_num is 1-based, while pageNum counts completed pages. For example,
                    // after two pages have loaded, the request asks for page 3.
                    json.put("page_num", String.valueOf(pageNum + 1));
                    json.put("page_size", String.valueOf(pageSize));

                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "querySaleUseHistoryAuditLog"),
                            CustomerVisitActivity.URL);
                    // If the response has no status key, get() throws JSONException, and the catch
                    // below reports a generic failure.
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    List<CachetBean> dataList = new ArrayList<>();

                    // A status of "1" with a message other than "1" still calls onSuccess with an
                    // empty list. That empty list counts as a loaded page and marks the end of
                    // data.
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("message");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject jsonItem = jsonArr.getJSONObject(i);
                                dataList.add(convert2CachetBean(jsonItem));
                            }
                            onSuccess(dataList);
                        } else {
                            onSuccess(dataList);
                        }
                    } else {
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

    private void onSuccess(final List<CachetBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                if (dataList.size() >= 0) {
                    // pageNum is incremented before it is tested, so a value of 1 means this was
                    // the first page. The first page replaces the list and scrolls to the top, and
                    // every later page is appended.
                    pageNum++;
                    if (pageNum == 1) {
                        adapter.replaceDataList(dataList);
                        listView.setSelection(0);
                    } else {
                        adapter.addDataList(dataList);
                    }
                    // A short page, for example 7 rows, ends paging. A full page of exactly 10
                    // leaves load-more on, and the next request may then return 0 rows.
                    if (dataList.size() < 10) { // 页面已经展示所有数据了
                        isLastPage = true;
                        mRefreshView.setPullLoadEnable(false);
                    }
                } else {
                    isLastPage = true;
                    mRefreshView.setPullLoadEnable(false);
                }
                // When nothing is displayed, both pull directions are turned back on so the user
                // can retry. This overrides the disable just above.
                if (adapter.getCount() == 0) {
                    showToast("查询结果为空！");
                    mRefreshView.setPullLoadEnable(true);
                    mRefreshView.setPullRefreshEnable(true);
                }
            }
        });
    }

    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                // pageNum is 0 only when a refresh has failed. It is then rebuilt from the rows
                // still shown, so 25 rows with pageSize 10 gives 3 and 20 rows gives 2. The next
                // load-more then continues after the existing rows.
                if (pageNum == 0) {
                    if (adapter.getCount() % pageSize == 0) {
                        pageNum = (adapter.getCount() / pageSize);
                    } else {
                        pageNum = (adapter.getCount() / pageSize + 1);
                    }
                }
                if (adapter.getCount() == 0) {
                    mRefreshView.setPullLoadEnable(true);
                    mRefreshView.setPullRefreshEnable(true);
                }
                showToast(message);
            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private CachetBean convert2CachetBean(JSONObject object) {
        // Each array item is serialised back to text and mapped onto CachetBean by JsonUtils.
        return JsonUtils.String2Object(object.toString(), CachetBean.class);
    }
}
