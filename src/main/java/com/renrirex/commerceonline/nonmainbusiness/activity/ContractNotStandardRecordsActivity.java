/*
 * Shows the history of non-standard contract approvals for the current segment and user id as a
 * paged list that grows by pull-to-refresh and load-more. onCreate binds views, wires listeners
 * and then starts a refresh, and the request itself is sent only from the refresh listener, which
 * calls BybusinessData. BybusinessData builds the query on a worker thread, parses the web service
 * reply into beans and hands the outcome to onSuccess or onFail. Those two run on the UI thread
 * and update the adapter and paging state. pageNum and isLastPage are shared between the listener,
 * the worker thread and these callbacks.
 */
package com.renrirex.commerceonline.nonmainbusiness.activity;

import android.app.Activity;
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
import com.renrirex.commerceonline.nonmainbusiness.adapter.ContractNotStandardAdapter;
import com.renrirex.commerceonline.nonmainbusiness.bean.ContractNotStandardBean;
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
 * 非标合同历史记录
 */
public class ContractNotStandardRecordsActivity extends FragmentActivity {

    private TextView tite_tv;
    private Button btn_left;
    private TextView tv_right;
    private XRefreshView mRefreshView;
    private ListView listView;
    /**
     * Number of pages already loaded: each request asks for pageNum + 1, onSuccess increments it
     * and a refresh resets it to 0.
     */
    private int pageNum = 0;
    private int pageSize = 10;
    /**
     * Set once a page returns fewer rows than a full page, and it stops further load-more requests
     * until the next refresh.
     */
    private boolean isLastPage = false;
    private ContractNotStandardAdapter adapter;

    /**
     * Request code for the detail screen: a RESULT_OK reply with this code reloads the list from
     * the first page.
     */
    public static final int REQUST_CODE_DEJECT = 10002;
    /**
     * Only touched in onFail, where it is dismissed if it is non-null and showing.
     */
    protected LoadingDialog proDialog;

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
                // Going back always reports RESULT_OK with an empty intent, so the caller can
                // reload whatever it shows.
                Intent intent = new Intent();
                ContractNotStandardRecordsActivity.this.setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Paging is reset before the request so that onSuccess sees pageNum become 1 and
                // replaces the list instead of appending to it.
                pageNum = 0;
                isLastPage = false;
                BybusinessData();
                mRefreshView.setPullLoadEnable(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Load-more fetches only while more pages may exist. Otherwise the spinner is
                // stopped, load-more is turned off and a notice is shown.
                if (isLastPage == false) {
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
                // The tapped row's bean goes to the detail screen with a fixed tag value, and the
                // result comes back through onActivityResult.
                ContractNotStandardBean businessBean = (ContractNotStandardBean) adapter.getItem(i);
                Intent intent = new Intent(ContractNotStandardRecordsActivity.this, ContractNotStandardDetailsActivity.class);
                intent.putExtra("tag", "historical");
                intent.putExtra("businessBean", businessBean);
                startActivityForResult(intent, REQUST_CODE_DEJECT);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the detail screen triggers a reload. Any other result
        // leaves the list as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUST_CODE_DEJECT) {
            refreshData();
        }
    }

    private void initData() {
        tite_tv.setText("非标合同审批历史记录");
        // The adapter starts empty and is filled by onSuccess.
        adapter = new ContractNotStandardAdapter(new ArrayList<ContractNotStandardBean>(), "history");
        listView.setAdapter(adapter);
        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setPinnedContent(true);
        // Starts the first load through the refresh listener.
        refreshData();
    }

    private void refreshData() {
        // Clears the last-page flag before the pull refresh starts.
        isLastPage = false;
        mRefreshView.startRefresh();
    }

    /**
     * 获取历史记录数据
     */
    private void BybusinessData() {
        // A new pool is made on every call. Calling shutdown after submitting lets the single task
        // finish and then frees the thread.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(ContractNotStandardRecordsActivity.this));
                    json.put("user_id", Utils.getUserId(ContractNotStandardRecordsActivity.this));
                    // page_num is one-based: with pageNum 0 the request asks for page 1, and after
                    // two loaded pages it asks for page 3.
                    json.put("page_num", String.valueOf(pageNum + 1));
                    json.put("page_size", String.valueOf(pageSize));
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "findHistoryContractNotstandard"),
                            CustomerVisitActivity.URL);

                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    List<ContractNotStandardBean> dataList = new ArrayList<ContractNotStandardBean>();

                    // A status of 1 means the call succeeded, and a mess of 1 means rows exist
                    // under zhuxiang. Any other mess value still goes to onSuccess with an empty
                    // list, so the spinners stop and paging advances.
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mess");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");

                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject jsonItem = jsonArr.getJSONObject(i);
                                dataList.add(convert2ContractNotStandardBean(jsonItem));
                            }
                            onSuccess(dataList);
                        } else {
                            onSuccess(dataList);
                        }
                    } else {
                        // A status other than 1 shows the server's msg text.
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

    private void onSuccess(final List<ContractNotStandardBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both indicators are stopped because this callback follows either a refresh or a
                // load-more.
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                if (dataList.size() >= 0) {
                    // The page is counted first, so pageNum 1 marks the first page of a refresh,
                    // which replaces the list and scrolls to the top. Later pages are appended.
                    pageNum++;
                    if (pageNum == 1) {
                        adapter.replaceDataList(dataList);
                        listView.setSelection(0);
                    } else {
                        adapter.addDataList(dataList);
                    }

                    // A short page marks the end: for example, 7 rows set isLastPage and turn off
                    // load-more, while a full 10 rows allow another load.
                    if (dataList.size() < 10) {
                        isLastPage = true;
                        mRefreshView.setPullLoadEnable(false);
                    }
                } else {
                    isLastPage = true;
                    mRefreshView.setPullLoadEnable(false);
                }

                // When no rows are listed at all, a notice is shown and both gestures are
                // re-enabled so the user can try again.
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

                // If a refresh fails while pageNum is still 0, the page count is rebuilt from the
                // rows still shown, rounding up. For example, 25 rows give 3, 20 rows give 2 and
                // no rows give 0, so a later load-more asks for the page after the ones on screen.
                if (pageNum == 0) {
                    if (adapter.getCount()  % pageSize == 0) {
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
        Toast.makeText(ContractNotStandardRecordsActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    private ContractNotStandardBean convert2ContractNotStandardBean(JSONObject object) {
        // Turns the item into its JSON text and maps that text to a bean with JsonUtils.
        return JsonUtils.String2Object((object.toString()), ContractNotStandardBean.class);
    }
}
