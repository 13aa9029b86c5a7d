/*
 * Shows a paged list of business entertainment records fetched from a web service, and lets the
 * user add one, edit one or open its details. Every load goes through the XRefreshView callbacks:
 * onRefresh resets paging and calls BybusinessData, and onLoadMore calls it again until isLastPage
 * is set. BybusinessData runs the request on a worker thread and hands the parsed beans, or an
 * error message, to onSuccess or onFail. Those switch to the UI thread to update the adapter, the
 * paging counters and the empty view. pageNum and isLastPage are shared by the listeners, the
 * worker and the UI callbacks, and any child screen that closes with RESULT_OK reloads the list
 * from the first page.
 */
package com.renrirex.commerceonline.businessfete.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.renrirex.commerceonline.businessfete.adapter.BusinessFeteListAdapter;
import com.renrirex.commerceonline.businessfete.bean.BusinessFeteBean;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.visit.view.loadview.LoadViewHelper;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业务招待
 */

public class BusinessFeteListActivity extends FragmentActivity {

    private TextView tite_tv;
    private Button btn_left;
    private TextView tv_right;
    private XRefreshView mRefreshView;
    private ListView listView;
    /**
     * Number of pages already received. The next request asks for pageNum + 1, and 0 means the
     * list is being loaded from scratch.
     */
    private int pageNum = 0;
    /**
     * Page size sent to the server. onFail also uses it to rebuild pageNum from the adapter's item
     * count.
     */
    private int pageSize = 10;
    /**
     * Set once a page comes back short. onLoadMore then stops asking the server for more.
     */
    private boolean isLastPage = false;
    protected LoadingDialog proDialog;
    private BusinessFeteListAdapter adapter;
    private LoadViewHelper mLoadViewHelper;
    /**
     * The add, edit and detail screens all use this one request code, so RESULT_OK from any of
     * them triggers a reload.
     */
    private static final int REQUST_CODE_ADD=10001;//新建
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usecachet_list);
        // initListener must run before initData, because initData ends with refreshData and the
        // first load is issued from the refresh listener installed here.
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
        // Wraps the list so it can be swapped for an empty placeholder and restored later.
        mLoadViewHelper = new LoadViewHelper(listView);
    }


    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BusinessFeteListActivity.this, AddBusinessFeteActivity.class);
                // The "add" tag opens the form blank; the item click below reuses the same screen
                // with "edit".
                intent.putExtra("tag", "add");
                startActivityForResult(intent,REQUST_CODE_ADD);
            }
        });

        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting pageNum to 0 makes the next onSuccess treat its page as page 1, so it
                // replaces the list instead of appending.
                pageNum = 0;
                isLastPage = false;
                BybusinessData();
                // Re-enables pull-up loading, which onSuccess, onLoadMore or showEmptyView may
                // have turned off.
                mRefreshView.setPullLoadEnable(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Once the last page is in, no request is made. The footer is stopped and
                // disabled, and a toast says everything is loaded.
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
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Items are read from the adapter by position, so this relies on the adapter
                // holding the same rows the list shows.
                BusinessFeteBean businessfeteBean = adapter.getItem(position);
                Intent intent ;
                // Records whose status is "10" reopen in the editable form, and every other status
                // opens the details screen. getStatus must not return null here.
                if(businessfeteBean.getStatus().equals("10")){
                    intent = new Intent(BusinessFeteListActivity.this, AddBusinessFeteActivity.class);
                    intent.putExtra("tag", "edit");
                }else{
                    intent = new Intent(BusinessFeteListActivity.this, BusinessFeteDetailsActivity.class);
                }
                intent.putExtra("data", businessfeteBean);
                startActivityForResult(intent,REQUST_CODE_ADD);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK on REQUST_CODE_ADD reloads. Cancelling a child screen leaves the list and
        // the paging as they are.
        if(resultCode==RESULT_OK&&requestCode==REQUST_CODE_ADD){
            refreshData();
        }
    }

    private void initData() {
        tite_tv.setText("业务招待");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("新增");
        adapter = new BusinessFeteListAdapter(new ArrayList<BusinessFeteBean>());
        listView.setAdapter(adapter);
        // Both pull directions start enabled; onSuccess and showEmptyView turn load-more off when
        // there is nothing more to fetch.
        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setPinnedContent(true);
        refreshData();
    }

    private void refreshData() {
        isLastPage = false;
        // startRefresh shows the refresh header and drives the onRefresh callback, which resets
        // pageNum and issues the request. isLastPage is cleared here too, so load-more works
        // afterwards.
        mRefreshView.startRefresh();
    }

    private void BybusinessData() {
        // A new pool is made for each call and shut down right after the task is submitted.
        // shutdown lets that task finish and then releases the thread.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(BusinessFeteListActivity.this));
                    json.put("user_id", Utils.getUserId(BusinessFeteListActivity.this));
                    // The server counts pages from 1, so pageNum 0 asks for page 1 and pageNum 2
                    // asks for page 3.
                    json.put("page_num", String.valueOf(pageNum + 1));
                    json.put("page_size", String.valueOf(pageSize));
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "findBusinessFete", true), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    List<BusinessFeteBean> dataList = new ArrayList<>();
                    // Outer status "1" with data.message "1" turns the "zhuxiang" array into
                    // beans. Status "1" with any other message is passed on as an empty page. Any
                    // other status sends the response's "msg" text to onFail.
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("message");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject item = jsonArr.getJSONObject(i);
                                BusinessFeteBean businessfeteBean = convert2BusinessFeteBean(item);
                                dataList.add(businessfeteBean);
                            }
                            onSuccess(dataList);
                        } else {
                            onSuccess(dataList);
                        }
                    } else {
                        String msg = result.getString("msg");
                        onFail(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("加载失败！");
                }
            }
        });
        executorService.shutdown();
    }

    private void onSuccess(final List<BusinessFeteBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread. It clears any empty placeholder and stops both the header
                // and footer animations before touching the data.
                mLoadViewHelper.restore();
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                if (dataList.size() >= 0) {
                    // pageNum is advanced before the check, so pageNum 1 means this was the first
                    // page. The first page replaces the list and scrolls to the top, while later
                    // pages are appended.
                    pageNum++;
                    if (pageNum == 1) {
                        adapter.replaceDataList(dataList);
                        listView.setSelection(0);
                    } else {
                        adapter.addDataList(dataList);
                    }
                    // A page with fewer than 10 rows marks the end. For example, 23 records arrive
                    // as 10, 10 and 3, and the third page sets isLastPage and disables load-more.
                    // An empty first page also ends paging.
                    if (dataList.size() < 10) {
                        isLastPage = true;
                        mRefreshView.setPullLoadEnable(false);
                    }
                } else {
                    isLastPage = true;
                    mRefreshView.setPullLoadEnable(false);
                }
                // The empty view only appears when the adapter has no rows at all, not when a
                // later page comes back empty.
                if (adapter.getCount() == 0) {
                    showEmptyView();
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
                // When a refresh fails before any page arrives, pageNum is rebuilt from the rows
                // still shown, rounding up: 20 rows give 2, 25 rows give 3 and 0 rows stay at 0. A
                // later load-more then continues after the rows on screen.
                if (pageNum == 0) {
                    if (adapter.getCount() % pageSize == 0) {
                        pageNum = adapter.getCount() / pageSize;
                    } else {
                        pageNum = adapter.getCount() / pageSize + 1;
                    }
                }
                // A failed load with nothing on screen also shows the empty view, which retries
                // when tapped.
                if (adapter.getCount() == 0) {
                    showEmptyView();
                }
                showToast(message);
            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private BusinessFeteBean convert2BusinessFeteBean(JSONObject object) {
        // Each JSON item is written back to a string and JsonUtils maps it onto BusinessFeteBean.
        return JsonUtils.String2Object(object.toString(), BusinessFeteBean.class);
    }

    private void showEmptyView() {
        // The Handler is created on the UI thread, since showEmptyView is only called from the
        // onSuccess and onFail runnables. The 300 ms delay lets the refresh animations stop first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshView.setPullRefreshEnable(true);
                // While the placeholder is up, only pull-down refresh stays active.
                mRefreshView.setPullLoadEnable(false);
                mLoadViewHelper.showEmpty(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the placeholder restores the list, re-enables both pull
                        // directions and starts a refresh, which reloads from page 1.
                        mLoadViewHelper.restore();
                        mRefreshView.setPullLoadEnable(true);
                        mRefreshView.setPullRefreshEnable(true);
                        mRefreshView.startRefresh();
                    }
                });
            }
        }, 300L);
    }
}
