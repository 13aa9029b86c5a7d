/*
 * Shows a paged, pull-to-refresh list of ticket order history records loaded from a web service,
 * and opens a detail screen for a tapped record. onCreate binds views, installs listeners and then
 * starts the first refresh; data only loads through the refresh listener, so that listener must be
 * set before initData runs. Each fetch runs off the main thread in BybusinessData and hands its
 * result to onSuccess or onFail, which post back to the UI thread. pageNum and isLastPage are
 * shared across these steps: each request asks for page pageNum + 1, a success advances pageNum,
 * and a short page stops further loading.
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
import com.renrirex.commerceonline.nonmainbusiness.adapter.TicketOrderAdapter;
import com.renrirex.commerceonline.nonmainbusiness.bean.TicketOrderBean;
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

public class TicketOrderHistoricalRecordsActivity extends FragmentActivity {
    /**
     * Request code for the detail screen; onActivityResult reloads the list only for this code
     * together with RESULT_OK.
     */
    public static final int REQUST_CODE_DEJECT = 10002;
    /**
     * Count of pages already merged into the adapter; at zero, the next successful fetch replaces
     * the list instead of appending.
     */
    private int pageNum = 0;
    /**
     * Rows asked for per request, and the divisor onFail uses to rebuild pageNum.
     */
    private int pageSize = 10;
    /**
     * Set once a page comes back with fewer than 10 rows; while true, pulling to load more only
     * shows a toast.
     */
    private boolean isLastPage = false;
    private TextView tite_tv;
    protected LoadingDialog proDialog;
    private TicketOrderAdapter adapter;
    private ListView listView;
    private Button btn_left;
    private TextView tv_right;

    private XRefreshView mRefreshView;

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
                // Finishing with RESULT_OK lets a caller that started this screen for a result
                // react to the user leaving it.
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts paging: with pageNum at 0 the request asks for page 1, and
                // onSuccess replaces the list instead of appending.
                pageNum = 0;
                isLastPage = false;
                BybusinessData();
                // This runs before the background response arrives, so a later short first page
                // can still switch load-more off again in onSuccess.
                mRefreshView.setPullLoadEnable(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                if (isLastPage == false) {
                    BybusinessData();
                } else {
                    // No request is sent here, so the load-more indicator is stopped at once.
                    mRefreshView.stopLoadMore();
                    mRefreshView.setPullLoadEnable(false);
                    showToast("已全部加载完毕");
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TicketOrderBean businessBean = (TicketOrderBean) adapter.getItem(i);
                Intent intent = new Intent(TicketOrderHistoricalRecordsActivity.this, TicketOrderDetailsActivity.class);
                // The bean is passed as an extra, so TicketOrderBean must be Serializable or
                // Parcelable.
                intent.putExtra("tag", "historical");
                intent.putExtra("businessBean", businessBean);
                startActivityForResult(intent, REQUST_CODE_DEJECT);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUST_CODE_DEJECT) {
            refreshData();
        }
    }

    private void initData() {
        tite_tv.setText("机票订购历史记录");
        adapter = new TicketOrderAdapter(new ArrayList<TicketOrderBean>());
        listView.setAdapter(adapter);
        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setPinnedContent(true);
        refreshData();
    }

    private void refreshData() {
        // The fetch happens only through the listener's onRefresh; this starts the refresh view
        // rather than calling BybusinessData directly.
        isLastPage = false;
        mRefreshView.startRefresh();
    }

    private void BybusinessData() {
        // A new pool is made for each fetch; shutdown lets the submitted task finish but accepts
        // no more work.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(TicketOrderHistoricalRecordsActivity.this));
                    json.put("user_id", Utils.getUserId(TicketOrderHistoricalRecordsActivity.this));
                    // Server pages start at 1: with two pages loaded, pageNum is 2 and this sends
                    // "3".
                    json.put("page_num", String.valueOf(pageNum + 1));
                    json.put("page_size", String.valueOf(pageSize));
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "findTicketApprovalHistory"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    List<TicketOrderBean> dataList = new ArrayList<>();
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mess");
                        // A mess value other than "1" is handled as a successful empty page, which
                        // onSuccess then treats as the last page.
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject jsonItem = jsonArr.getJSONObject(i);
                                dataList.add(convert2TicketOrderBean(jsonItem));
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

    private void onSuccess(final List<TicketOrderBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                if (dataList.size() >= 0) {
                    // pageNum becomes 1 only for the first page after a refresh; that page
                    // replaces the list and scrolls to the top.
                    pageNum++;
                    if (pageNum == 1) {
                        adapter.replaceDataList(dataList);
                        listView.setSelection(0);
                    } else {
                        adapter.addDataList(dataList);
                    }
                    // 10 matches pageSize. A page of 7 rows ends paging, but a full last page of
                    // 10 does not, so one more empty fetch is needed to reach the end.
                    if (dataList.size() < 10) {
                        isLastPage = true;
                        mRefreshView.setPullLoadEnable(false);
                    }
                } else {
                    isLastPage = true;
                    mRefreshView.setPullLoadEnable(false);
                }
                // With no rows at all, both pulls stay enabled so the user can retry.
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
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                // restore the page counter from the items already shown
                if (pageNum == 0) {
                    // pageNum is still 0 after a failed refresh; it becomes count / pageSize
                    // rounded up, so the next load-more follows the rows still shown. For example,
                    // 23 rows gives 23 / 10 + 1 = 3, 20 rows gives 2, and 0 rows gives 0.
                    if (adapter.getCount() % pageSize == 0) {
                        pageNum = adapter.getCount() / pageSize;
                    } else {
                        pageNum = adapter.getCount() / pageSize + 1;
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

    private TicketOrderBean convert2TicketOrderBean(JSONObject object) {
        // Turns the item back into JSON text and lets JsonUtils map it onto TicketOrderBean.
        return JsonUtils.String2Object(object.toString(), TicketOrderBean.class);
    }
}
