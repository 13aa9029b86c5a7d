/*
 * Shows the user's past in-city travel reimbursement records as a paged, pull-to-refresh list
 * fetched from a web service, and opens a detail screen for a tapped record. A refresh or
 * load-more gesture calls BybusinessData, which asks a background thread to request page pageNum +
 * 1 and passes the parsed beans to onSuccess or an error text to onFail. Both of those switch back
 * to the UI thread. pageNum and isLastPage are the shared paging state: a refresh resets them, and
 * onSuccess advances pageNum and marks the last page when fewer than pageSize items arrive. Coming
 * back from the detail screen with RESULT_OK starts a new refresh.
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
import com.renrirex.commerceonline.nonmainbusiness.adapter.TravelReimbursementAdapter;
import com.renrirex.commerceonline.nonmainbusiness.bean.TravelReimbursementBean;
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

public class TravelReimbursementHistoricalRecordsActivity extends FragmentActivity {

    /**
     * Request code for the detail screen; onActivityResult reloads the list only for this code
     * combined with RESULT_OK.
     */
    public static final int REQUST_CODE_DEJECT = 10002;
    private TextView tite_tv;
    private Button btn_left;
    private TextView tv_right;

    private TravelReimbursementAdapter adapter;

    private XRefreshView mRefreshView;
    private ListView listView;
    /**
     * Number of pages already loaded, not the page being requested: the request sends pageNum + 1,
     * so 0 means the next response is page 1.
     */
    private int pageNum = 0;
    /**
     * Items asked for per page; a response shorter than this is taken as the end of the list.
     */
    private int pageSize = 10;
    /**
     * Set once a short page arrives; onLoadMore then stops the spinner and disables loading
     * instead of fetching again.
     */
    private boolean isLastPage = false;
    protected LoadingDialog proDialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_non_main_business);

        // Views must be found before listeners are attached, and initData must come last because
        // it sets the adapter and starts the first load.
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
                // The back button reports RESULT_OK with an empty intent rather than just
                // finishing.
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting paging here makes the next response count as page 1, so it replaces
                // the list instead of appending to it.
                pageNum = 0;
                isLastPage = false;
                BybusinessData();
                // Turns load-more back on after onSuccess may have turned it off following a short
                // page.
                mRefreshView.setPullLoadEnable(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Once the last page is reached, pulling up only shows a toast and disables
                // further loading until the next refresh.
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
                // The clicked position is used directly as the adapter index; the bean goes to the
                // detail screen under "businessBean", with tag "historical" marking where it was
                // opened from.
                TravelReimbursementBean businessBean = (TravelReimbursementBean) adapter.getItem(i);
                Intent intent = new Intent(TravelReimbursementHistoricalRecordsActivity.this, TravelReimbursementDetailsActivity.class);
                intent.putExtra("tag", "historical");
                intent.putExtra("businessBean", businessBean);
                startActivityForResult(intent, REQUST_CODE_DEJECT);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel or plain back from the detail screen keeps the current list; only a successful
        // result reloads it.
        if (resultCode == RESULT_OK && requestCode == REQUST_CODE_DEJECT) {
            refreshData();
        }
    }

    private void initData() {
        tite_tv.setText("市内出差报销历史记录");

        // The adapter starts empty; onSuccess later either replaces or appends its data.
        adapter = new TravelReimbursementAdapter(new ArrayList<TravelReimbursementBean>());
        listView.setAdapter(adapter);

        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setPinnedContent(true);

        // pageNum is not reset here; the reset to page 1 happens in the refresh listener's
        // onRefresh.
        refreshData();
    }

    private void refreshData() {
        isLastPage = false;
        mRefreshView.startRefresh();
    }

    private void BybusinessData() {
        // A new pool is made for each request and shut down right after submitting, which lets the
        // one queued task finish but accepts no more.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(TravelReimbursementHistoricalRecordsActivity.this));
                    json.put("user_id", Utils.getUserId(TravelReimbursementHistoricalRecordsActivity.this));
                    // The server counts pages from 1 while pageNum counts loaded pages, so pageNum
                    // 0 requests "1"; both numbers are sent as strings.
                    json.put("page_num", String.valueOf(pageNum + 1));//传递加一
                    json.put("page_size", String.valueOf(pageSize));
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "applyHistoryTravelDetailsSN"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    // Appending "" turns the value into text, so both a numeric 1 and a string "1"
                    // match the check below.
                    String status = result.get("status") + "";
                    List<TravelReimbursementBean> dataList = new ArrayList<>();
                    // Only status "1" with data.mess "1" reads the "zhuxiang" array. Status "1"
                    // with any other mess still goes to onSuccess, but with an empty list, which
                    // counts as a short page.
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mess");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject jsonItem = jsonArr.getJSONObject(i);
                                dataList.add(convert2TravelReimbursementBean(jsonItem));
                            }
                            onSuccess(dataList);
                        } else {
                            onSuccess(dataList);
                        }
                    } else {
                        // For a status other than "1", the server's own "msg" text is shown.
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

    private void onSuccess(final List<TravelReimbursementBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 如果listview允许刷新或者加载更多，则停止
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                if (dataList.size() >= 0) {
                    // pageNum goes up before it is checked, so the first success after a reset
                    // gives 1 and replaces the data. With pageNum 1 the next success gives 2 and
                    // appends.
                    pageNum++;
                    if (pageNum == 1) {
                        adapter.replaceDataList(dataList);
                        listView.setSelection(0);
                    } else {
                        adapter.addDataList(dataList);
                    }
                    // With pageSize 10, a page of 7 sets isLastPage and disables load-more. A full
                    // page of 10 leaves loading enabled, so the end is only found when a later
                    // page comes back shorter or empty.
                    if (dataList.size() < pageSize) {
                        isLastPage = true;
                        mRefreshView.setPullLoadEnable(false);
                    }
                } else {
                    isLastPage = true;
                    mRefreshView.setPullLoadEnable(false);
                }
                // With no rows at all, both gestures are re-enabled so the user can pull again to
                // retry.
                if (adapter.getCount() == 0) {
                    showToast("查询结果为空！");
                    mRefreshView.setPullLoadEnable(true);//让加载更多可用
                    mRefreshView.setPullRefreshEnable(true);//让下拉刷新可用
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
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                // 刷新失败时，如果没有数据，页面数恢复
                if (pageNum == 0) {
                    if (adapter.getCount() % pageSize == 0) {
                        pageNum = adapter.getCount() / pageSize;
                    } else {
                        pageNum = adapter.getCount() / pageSize + 1;
                    }
                }
                if (adapter.getCount() == 0) {
                    mRefreshView.setPullLoadEnable(true);//让加载更多可用
                    mRefreshView.setPullRefreshEnable(true);//让下拉刷新可用
                }
                showToast(message);
            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The item is written back to JSON text and JsonUtils maps that text onto the bean class.
     */
    private TravelReimbursementBean convert2TravelReimbursementBean(JSONObject object) {
        return JsonUtils.String2Object(object.toString(), TravelReimbursementBean.class);
    }

}
