/*
 * Shows a paged, pull-to-refresh list of sales-customer rebate approval history. Pages are fetched
 * from the "findHistorySalesCustomerRebate" web service on a background thread, parsed into
 * SalesCustomerBean items, and handed to onSuccess or onFail on the UI thread. pageNum and
 * isLastPage are shared by the refresh listener, the loader and both callbacks: a pull-down resets
 * pageNum to 0 so the next result replaces the list, and a pull-up appends the next page. Tapping
 * a row opens the detail screen, and a RESULT_OK coming back from it triggers a fresh reload.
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
import com.renrirex.commerceonline.nonmainbusiness.adapter.SaleCustomerAdapter;
import com.renrirex.commerceonline.nonmainbusiness.bean.SalesCustomerBean;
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
 * 销售客户返利历史记录
 */

public class SaleCustomerHistoricalRecordsActivity extends FragmentActivity{

    /**
     * Request code for the detail screen; onActivityResult reloads the list only for this code
     * together with RESULT_OK.
     */
    public static final int REQUST_CODE_DEJECT = 10002;

    private Button btn_left;
    private TextView tite_tv;
    private TextView tv_right;

    private XRefreshView mRefreshView;
    private ListView listView;
    private SaleCustomerAdapter  adapter;

    /**
     * Only dismissed in onFail when it is non-null and showing; nothing shown here creates it.
     */
    protected LoadingDialog proDialog;
    /**
     * Number of pages already loaded; 0 means the next successful load replaces the list instead
     * of appending to it.
     */
    private int pageNum = 0;// 当前第几页
    private int pageSize = 10;// 每页多少数据
    /**
     * Set once a short page arrives, so onLoadMore stops asking the server.
     */
    private boolean isLastPage = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_non_main_business);
        initViews();
        initListener();
        // initViews must run first because the other two steps use the views it looks up.
        initData();
    }

    private void initViews() {
        tite_tv = findViewById(R.id.text_topTitle);
        btn_left = findViewById(R.id.btn_back);
        tv_right = findViewById(R.id.tv_right);
        mRefreshView = findViewById(R.id.xrefreshview);
        listView = findViewById(R.id.lv_policy_approval);
    }

    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Returns RESULT_OK even on back, so the screen that opened this one gets a result
                // each time it is left this way.
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 makes onSuccess take its replace path and scroll to the top, and
                // makes the request ask for page 1.
                pageNum = 0;
                isLastPage = false;
                BybusinessData();
                // Re-enables pull-up, which onSuccess may have turned off after a short page.
                mRefreshView.setPullLoadEnable(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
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
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter's position matches the ListView position because the list has no
                // header views added here.
                SalesCustomerBean businessBean = (SalesCustomerBean) adapter.getItem(i);
                Intent intent = new Intent(SaleCustomerHistoricalRecordsActivity.this,SaleCutomerDetailsActivity.class);
                // The "historical" tag tells the detail screen it was opened from history rather
                // than from the pending list.
                intent.putExtra("tag","historical");
                intent.putExtra("businessBean",businessBean);
                startActivityForResult(intent,REQUST_CODE_DEJECT);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK && requestCode == REQUST_CODE_DEJECT){
            // The detail screen reported a change, so the whole list is reloaded from page one.
            refreshData();
        }
    }

    private void initData() {
        tite_tv.setText("销售客户返利审批历史记录");
        // Starts with an empty list; the first refresh fills it through replaceDataList.
        adapter = new SaleCustomerAdapter(new ArrayList<>());
        listView.setAdapter(adapter);
        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setPinnedContent(true);
        // Only load trigger at startup; the list stays empty until the refresh completes.
        refreshData();
    }

    private void refreshData() {
        isLastPage = false;
        // Starts the pull-to-refresh, which goes through the listener set in initListener and
        // reloads from page one.
        mRefreshView.startRefresh();
    }


    /**
     * Runs the request off the UI thread because the web-service call blocks. Calling shutdown
     * right after execute lets the submitted task finish and then lets the pool's threads end.
     */
    private void BybusinessData() {
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(SaleCustomerHistoricalRecordsActivity.this));
                    json.put("user_id", Utils.getUserId(SaleCustomerHistoricalRecordsActivity.this));
                    // The server counts pages from 1 while pageNum counts loaded pages, so with 2
                    // pages loaded this asks for page 3.
                    json.put("page_num", String.valueOf(pageNum + 1));
                    json.put("page_size", String.valueOf(pageSize));
                    Object obj = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "findHistorySalesCustomerRebate"),   //接口
                            CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());

                    String status = result.get("status").toString();
                    List<SalesCustomerBean> dataList = new ArrayList<>();
                    // Both "status" and "mess" must be "1" to read the "zhuxiang" array. Any other
                    // "mess" is treated as an empty page, and any other "status" goes to onFail
                    // with the server's "msg".
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mess");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for(int i=0;i<jsonArr.length();i++){
                                JSONObject jsonItem = jsonArr.getJSONObject(i);
                                SalesCustomerBean salesCustomerBean = convert2SalesCustomerBean(jsonItem);
                                dataList.add(salesCustomerBean);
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


    /**
     * Runs on the UI thread because it changes the adapter and the refresh view. The first page
     * after a reset replaces the list and later pages are appended. A page with fewer than ten
     * rows, such as 7, marks the end and disables pull-up.
     */
    private void onSuccess(final List<SalesCustomerBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();

                if (dataList.size()>=0) {
                    pageNum++;
                    if (pageNum == 1) {
                        adapter.replaceDataList(dataList);
                        listView.setSelection(0);
                    } else {
                        adapter.addDataList(dataList);
                    }
                    if (dataList.size() < 10) {
                        isLastPage = true;
                        mRefreshView.setPullLoadEnable(false);
                    }
                } else {
                    isLastPage = true;
                    mRefreshView.setPullLoadEnable(false);
                }

                // When nothing is shown at all, both pull directions are re-enabled so the user
                // can still try again.
                if (adapter.getCount() == 0) {
                    showToast("查询结果为空！");
                    mRefreshView.setPullLoadEnable(true);
                    mRefreshView.setPullRefreshEnable(true);
                }
            }
        });
    }

    /**
     * Clears the loading indicators and shows the message.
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
                // After a failed refresh, pageNum is rebuilt from the rows still shown. With
                // pageSize 10 and 25 rows it becomes 3, and with 20 rows it becomes 2, so the next
                // pull-up appends rather than replaces.
                if (pageNum == 0) {
                    // 加载失败时按已有数据条数恢复页码
                    if (adapter.getCount() % pageSize == 0) {
                        pageNum = adapter.getCount() / pageSize;
                    } else {
                        pageNum = adapter.getCount() / pageSize + 1;
                    }
                }
                // Keeps both pull gestures available on an empty list so a failed first load can
                // be retried.
                if (adapter.getCount() == 0) {
                    mRefreshView.setPullLoadEnable(true);
                    mRefreshView.setPullRefreshEnable(true);
                }
                showToast(message);
            }
        });
    }


    private void showToast(String txt) {
        Toast.makeText(this, txt, Toast.LENGTH_SHORT).show();
    }


    /**
     * Maps one "zhuxiang" entry to a bean by serialising it back to a string and parsing it with
     * JsonUtils.
     */
    private SalesCustomerBean convert2SalesCustomerBean(JSONObject object) {
        return JsonUtils.String2Object(object.toString(), SalesCustomerBean.class);
    }

}
